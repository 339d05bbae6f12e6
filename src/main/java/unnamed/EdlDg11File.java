package unnamed;

import java.util.Map;

/**
 * The driving licence's DG11 (domestic personal details), its fields keyed by their tag numbers.
 */
public final class EdlDg11File extends DrivingLicenseFile {

    public final Map<Integer, Object> fieldMap;

    public EdlDg11File(Map<Integer, Object> fieldMap) {
        this.fieldMap = fieldMap;
    }
}

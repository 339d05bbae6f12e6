package unnamed;

import java.util.List;

/**
 * The driving licence's EF.COM: its LDS version and the tags of the data groups present.
 */
public final class EdlEfcomFile extends DrivingLicenseFile {

    public final String ldsVersion;
    public final List<Integer> tags;

    public EdlEfcomFile(String ldsVersion, List<Integer> tags) {
        this.ldsVersion = ldsVersion;
        this.tags = tags;
    }
}

/*
 * Orders PACEInfo entries by two configured preferences, one for mapping and one for key
 * agreement. Null entries sort after non-null ones. Entries whose mapping values match are ordered
 * by agreement preference. When the mappings differ, or the agreement order is not recognized, the
 * mapping preference decides.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

import org.jmrtd.lds.PACEInfo;

public final class PaceInfoComparator implements Comparator, Serializable {
    private PacePreferences.MappingOrder mappingOrder;
    private PacePreferences.AgreementOrder agreementOrder;

    public PaceInfoComparator(PacePreferences.MappingOrder mappingOrder, PacePreferences.AgreementOrder agreementOrder) {
        this.mappingOrder = mappingOrder;
        this.agreementOrder = agreementOrder;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        PACEInfo info = (PACEInfo) obj;
        PACEInfo info2 = (PACEInfo) obj2;
        // Non-null entries come before nulls, so sorting puts nulls at the end. Two nulls compare
        // as equal.
        if (info != null && info2 == null) {
            return -1;
        }
        if (info == null && info2 != null) {
            return 1;
        }
        if (info == null && info2 == null) {
            return 0;
        }
        // Both values come from the static helper applied to each entry's d field, and they are
        // compared by identity below.
        PACEInfo.RemoteActionCompatParcelizer mapping = PACEInfo.f(info.d);
        PACEInfo.RemoteActionCompatParcelizer mapping2 = PACEInfo.f(info2.d);
        if (mapping == mapping2) {
            String agreement = PACEInfo.b(info.d);
            String agreement2 = PACEInfo.b(info2.d);
            // Each case passes the reference pair named in the configured order, the favored one
            // first, together with the two agreement strings.
            switch (agreementOrder) {
                case PREFER_ECDH_OVER_DH:
                    return SecurityInfoSelection.compareByReference("ECDH", "DH", agreement, agreement2);
                case PREFER_DH_OVER_ECDH:
                    return SecurityInfoSelection.compareByReference("DH", "ECDH", agreement, agreement2);
                // An unrecognized agreement order only logs a warning, then falls through to the
                // mapping comparison below.
                default:
                    SecurityInfoSelection.LOGGER.warning("Unexpected agreement type preferred order: " + agreementOrder);
                    break;
            }
        }
        // Each order constant supplies the mapping values named first and last in it. For example,
        // PREFER_GM_OVER_CAM_OVER_IM passes GM and IM.
        switch (mappingOrder) {
            case PREFER_GM_OVER_CAM_OVER_IM:
                return SecurityInfoSelection.compareByReference(PACEInfo.RemoteActionCompatParcelizer.GM, PACEInfo.RemoteActionCompatParcelizer.IM, mapping, mapping2);
            case PREFER_IM_OVER_CAM_OVER_GM:
                return SecurityInfoSelection.compareByReference(PACEInfo.RemoteActionCompatParcelizer.IM, PACEInfo.RemoteActionCompatParcelizer.GM, mapping, mapping2);
            case PREFER_GM_OVER_IM_OVER_CAM:
                return SecurityInfoSelection.compareByReference(PACEInfo.RemoteActionCompatParcelizer.GM, PACEInfo.RemoteActionCompatParcelizer.CAM, mapping, mapping2);
            case PREFER_IM_OVER_GM_OVER_CAM:
                return SecurityInfoSelection.compareByReference(PACEInfo.RemoteActionCompatParcelizer.IM, PACEInfo.RemoteActionCompatParcelizer.CAM, mapping, mapping2);
            case PREFER_CAM_OVER_GM_OVER_IM:
                return SecurityInfoSelection.compareByReference(PACEInfo.RemoteActionCompatParcelizer.CAM, PACEInfo.RemoteActionCompatParcelizer.IM, mapping, mapping2);
            case PREFER_CAM_OVER_IM_OVER_GM:
                return SecurityInfoSelection.compareByReference(PACEInfo.RemoteActionCompatParcelizer.CAM, PACEInfo.RemoteActionCompatParcelizer.GM, mapping, mapping2);
            // An unrecognized mapping order logs both entries and treats them as equal.
            default:
                SecurityInfoSelection.LOGGER.warning("Unexpected mapping preferred order: " + mappingOrder);
                SecurityInfoSelection.LOGGER.warning("Cannot compare " + info + " with " + info2);
                return 0;
        }
    }
}

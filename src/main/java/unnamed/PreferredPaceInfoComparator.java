package unnamed;

import java.io.Serializable;
import java.util.Comparator;

import org.jmrtd.lds.PACEInfo;

/**
 * Orders PACE infos by the preferred mapping (generic, integrated or chip authentication mapping),
 * then by the preferred key agreement; the first one is the one to run.
 */
public final class PreferredPaceInfoComparator implements Comparator<PACEInfo>, Serializable {
    private final ChipReadSettings.MappingOrder mappingOrder;
    private final ChipReadSettings.AgreementOrder agreementOrder;

    public PreferredPaceInfoComparator(ChipReadSettings.MappingOrder mappingOrder, ChipReadSettings.AgreementOrder agreementOrder) {
        this.mappingOrder = mappingOrder;
        this.agreementOrder = agreementOrder;
    }

    @Override
    public int compare(PACEInfo first, PACEInfo second) {
        int byMapping = Integer.compare(rank(PACEInfo.toMappingType(first.getObjectIdentifier())),
                rank(PACEInfo.toMappingType(second.getObjectIdentifier())));
        if (byMapping != 0) {
            return byMapping;
        }
        String firstAgreement = PACEInfo.toKeyAgreementAlgorithm(first.getObjectIdentifier());
        String secondAgreement = PACEInfo.toKeyAgreementAlgorithm(second.getObjectIdentifier());
        if (firstAgreement.equals(secondAgreement)) {
            return 0;
        }
        switch (this.agreementOrder) {
            case PREFER_ECDH_OVER_DH:
                return SecurityInfoSelection.compareByReference("ECDH", "DH", firstAgreement, secondAgreement);
            case PREFER_DH_OVER_ECDH:
                return SecurityInfoSelection.compareByReference("DH", "ECDH", firstAgreement, secondAgreement);
            default:
                SecurityInfoSelection.LOGGER.warning("Unexpected agreement type preferred order: " + this.agreementOrder);
                return 0;
        }
    }

    /** The place of the mapping in the preferred order, 0 first. */
    private int rank(PACEInfo.MappingType mapping) {
        final PACEInfo.MappingType[] order;
        switch (this.mappingOrder) {
            case PREFER_CAM_OVER_GM_OVER_IM:
                order = new PACEInfo.MappingType[] {PACEInfo.MappingType.CAM, PACEInfo.MappingType.GM, PACEInfo.MappingType.IM};
                break;
            case PREFER_CAM_OVER_IM_OVER_GM:
                order = new PACEInfo.MappingType[] {PACEInfo.MappingType.CAM, PACEInfo.MappingType.IM, PACEInfo.MappingType.GM};
                break;
            case PREFER_GM_OVER_IM_OVER_CAM:
                order = new PACEInfo.MappingType[] {PACEInfo.MappingType.GM, PACEInfo.MappingType.IM, PACEInfo.MappingType.CAM};
                break;
            case PREFER_IM_OVER_GM_OVER_CAM:
                order = new PACEInfo.MappingType[] {PACEInfo.MappingType.IM, PACEInfo.MappingType.GM, PACEInfo.MappingType.CAM};
                break;
            case PREFER_GM_OVER_CAM_OVER_IM:
                order = new PACEInfo.MappingType[] {PACEInfo.MappingType.GM, PACEInfo.MappingType.CAM, PACEInfo.MappingType.IM};
                break;
            default:
                order = new PACEInfo.MappingType[] {PACEInfo.MappingType.IM, PACEInfo.MappingType.CAM, PACEInfo.MappingType.GM};
                break;
        }
        for (int i = 0; i < order.length; i++) {
            if (order[i] == mapping) {
                return i;
            }
        }
        return order.length;
    }
}

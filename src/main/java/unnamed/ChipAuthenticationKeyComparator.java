package unnamed;

import java.io.Serializable;
import java.util.Comparator;

import org.jmrtd.lds.ChipAuthenticationPublicKeyInfo;

/** Orders the chip's authentication public keys by the preferred key agreement (ECDH or DH). */
public final class ChipAuthenticationKeyComparator implements Comparator<ChipAuthenticationPublicKeyInfo>, Serializable {
    private final ChipReadSettings.AgreementOrder agreementOrder;

    public ChipAuthenticationKeyComparator(ChipReadSettings.AgreementOrder agreementOrder) {
        this.agreementOrder = agreementOrder;
    }

    @Override
    public int compare(ChipAuthenticationPublicKeyInfo first, ChipAuthenticationPublicKeyInfo second) {
        String firstAgreement = ChipAuthenticationPublicKeyInfo.toKeyAgreementAlgorithm(first.getObjectIdentifier());
        String secondAgreement = ChipAuthenticationPublicKeyInfo.toKeyAgreementAlgorithm(second.getObjectIdentifier());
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
}

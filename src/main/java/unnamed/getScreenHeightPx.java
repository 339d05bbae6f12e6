/*
 * Translates VerificationStatus reason codes and verdicts into the ChipVerificationReason and
 * ChipVerificationVerdict constants of the same names, one case per constant. Both methods are
 * static and keep no state. Any input not listed in a switch ends in a setPages exception instead
 * of a default value.
 */
package unnamed;

import nl.galtatia.analytics.models.ChipVerificationReason;
import nl.galtatia.analytics.models.ChipVerificationVerdict;
import nl.galtatia.mrtd.model.VerificationStatus;

public abstract class getScreenHeightPx {
    /**
     * Twenty reason codes are mapped by name; a null reasonCode throws NullPointerException when
     * the switch reads its ordinal, before any case is tried.
     */
    public static ChipVerificationReason toChipReason(VerificationStatus.ReasonCode reasonCode) {
        switch (reasonCode) {
            case ALL_HASHES_MATCH:
                return ChipVerificationReason.ALL_HASHES_MATCH;
            case CERTIFICATE_EXPIRED:
                return ChipVerificationReason.CERTIFICATE_EXPIRED;
            case COULD_NOT_BUILD_CHAIN_FAILURE:
                return ChipVerificationReason.COULD_NOT_BUILD_CHAIN_FAILURE;
            case FOUND_A_CHAIN_SUCCEEDED:
                return ChipVerificationReason.FOUND_A_CHAIN_SUCCEEDED;
            case HASH_MISMATCH_FAILURE:
                return ChipVerificationReason.HASH_MISMATCH_FAILURE;
            case NO_CSCA_TRUST_ANCHORS_FOUND_FAILURE:
                return ChipVerificationReason.NO_CSCA_TRUST_ANCHORS_FOUND_FAILURE;
            case NO_VERIFIER:
                return ChipVerificationReason.NO_VERIFIER;
            case NOT_SUPPORTED:
                return ChipVerificationReason.NOT_SUPPORTED;
            case PRESENCE_DETECTED:
                return ChipVerificationReason.PRESENCE_DETECTED;
            case READ_ERROR_CONFIGURATION_FAILURE:
                return ChipVerificationReason.READ_ERROR_CONFIGURATION_FAILURE;
            case READ_ERROR_SOD_FAILURE:
                return ChipVerificationReason.READ_ERROR_SOD_FAILURE;
            case SIGNATURE_CHECKED:
                return ChipVerificationReason.SIGNATURE_CHECKED;
            case SIGNATURE_FAILURE:
                return ChipVerificationReason.SIGNATURE_FAILURE;
            case STORED_HASH_NOT_FOUND_FAILURE:
                return ChipVerificationReason.STORED_HASH_NOT_FOUND_FAILURE;
            case SUCCEEDED:
                return ChipVerificationReason.SUCCEEDED;
            case UNEXPECTED_EXCEPTION_FAILURE:
                return ChipVerificationReason.UNEXPECTED_EXCEPTION_FAILURE;
            case UNKNOWN:
                return ChipVerificationReason.UNKNOWN;
            case UNSUPPORTED_DIGEST_ALGORITHM_FAILURE:
                return ChipVerificationReason.UNSUPPORTED_DIGEST_ALGORITHM_FAILURE;
            case UNSUPPORTED_KEY_TYPE_FAILURE:
                return ChipVerificationReason.UNSUPPORTED_KEY_TYPE_FAILURE;
            case UNSUPPORTED_SIGNATURE_ALGORITHM_FAILURE:
                return ChipVerificationReason.UNSUPPORTED_SIGNATURE_ALGORITHM_FAILURE;
            // Reached only for a reason code with no case above; a constant added to ReasonCode
            // without a matching case here makes this method throw for it.
            default:
                throw new setPages();
        }
    }

    /**
     * Five verdicts are mapped by name; as in toChipReason, null input throws NullPointerException
     * at the switch.
     */
    public static ChipVerificationVerdict toChipVerdict(VerificationStatus.Verdict verdict) {
        switch (verdict) {
            case NOT_PRESENT:
                return ChipVerificationVerdict.NOT_PRESENT;
            case PRESENT_FAILED:
                return ChipVerificationVerdict.PRESENT_FAILED;
            case PRESENT_NOT_CHECKED:
                return ChipVerificationVerdict.PRESENT_NOT_CHECKED;
            case PRESENT_SUCCEEDED:
                return ChipVerificationVerdict.PRESENT_SUCCEEDED;
            case UNKNOWN:
                return ChipVerificationVerdict.UNKNOWN;
            // A verdict without a case above throws setPages instead of falling back to UNKNOWN.
            default:
                throw new setPages();
        }
    }
}

/*
 * Orders JMRTD ChipAuthenticationInfo entries by two configured preferences, one for the cipher
 * and one for the key agreement algorithm. Null entries sort after non-null ones. Entries with the
 * same key agreement name are ranked through SecurityInfoSelection.compareByReference under the
 * cipher preference. Other pairs, or a cipher preference the switch does not know, go on to the
 * agreement preference.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

import org.jmrtd.lds.ChipAuthenticationInfo;

/**
 * The Comparator is raw, so compare takes Objects and casts them; passing anything other than a
 * ChipAuthenticationInfo throws ClassCastException.
 */
public final class ChipAuthenticationInfoComparator implements Comparator, Serializable {
    private ChipReadSettings.CipherOrder cipherOrder;
    private ChipReadSettings.AgreementOrder agreementOrder;

    public ChipAuthenticationInfoComparator(ChipReadSettings.CipherOrder cipherOrder, ChipReadSettings.AgreementOrder agreementOrder) {
        this.cipherOrder = cipherOrder;
        this.agreementOrder = agreementOrder;
    }

    @Override
    public final int compare(Object left, Object right) {
        ChipAuthenticationInfo first = (ChipAuthenticationInfo) left;
        ChipAuthenticationInfo second = (ChipAuthenticationInfo) right;
        // A non-null entry comes before a null one and two nulls are equal, so in an ascending
        // sort the nulls gather at the end.
        if (first != null && second == null) {
            return -1;
        }
        if (first == null && second != null) {
            return 1;
        }
        if (first == null && second == null) {
            return 0;
        }
        // The JMRTD helpers map each object identifier to a key agreement name and, when needed, a
        // cipher name; the comparison works on these names, not on the identifiers.
        String firstName = first.getObjectIdentifier();
        String secondName = second.getObjectIdentifier();
        String firstAgreement = ChipAuthenticationInfo.toKeyAgreementAlgorithm(firstName);
        String secondAgreement = ChipAuthenticationInfo.toKeyAgreementAlgorithm(secondName);
        // With equal agreement types the cipher preference decides.
        if (firstAgreement.equals(secondAgreement)) {
            String firstCipher = ChipAuthenticationInfo.toCipherAlgorithm(firstName);
            String secondCipher = ChipAuthenticationInfo.toCipherAlgorithm(secondName);
            switch (this.cipherOrder) {
                case PREFER_AES_OVER_DESEDE:
                    return SecurityInfoSelection.compareByReference("AES", "DESede", firstCipher, secondCipher);
                case PREFER_DESEDE_OVER_AES:
                    return SecurityInfoSelection.compareByReference("DESede", "AES", firstCipher, secondCipher);
                // An unexpected cipher preference is only logged; control leaves this switch and
                // the agreement switch below decides.
                default:
                    SecurityInfoSelection.LOGGER.warning("Unexpected cipher algorithm preferred order: " + this.cipherOrder);
                    break;
            }
        }
        switch (this.agreementOrder) {
            case PREFER_ECDH_OVER_DH:
                return SecurityInfoSelection.compareByReference("", "", firstAgreement, secondAgreement);
            case PREFER_DH_OVER_ECDH:
                return SecurityInfoSelection.compareByReference("", "", firstAgreement, secondAgreement);
            // With no known agreement preference, both the preference and the two entries are
            // logged and the entries count as equal.
            default:
                SecurityInfoSelection.LOGGER.warning("Unexpected agreement type preferred order: " + this.agreementOrder);
                SecurityInfoSelection.LOGGER.warning("Cannot compare " + first + " with " + second);
                return 0;
        }
    }
}

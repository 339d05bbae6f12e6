/*
 * Holds what was recorded about one document chip as a Serializable value: whether it was read,
 * its chip types, its verification and access-control status, and extended-length APDU support.
 * Equality and hashing cover all five fields and treat two nulls as equal. chipTypes is compared
 * by content, so separately built arrays with the same elements match.
 */
package nl.galtatia.logging.data;

import java.io.Serializable;
import java.util.Arrays;

import internal.AccessControlStatus;
import internal.VerificationStatus;

public class Chip implements Serializable {
    /**
     * Java serialization checks this value, so changing it makes earlier serialized Chips
     * unreadable.
     */
    private static final long serialVersionUID = 469633L;

    /**
     * Boxed, so it may be null; in equals a null matches only another null.
     */
    public Boolean chipRead;

    public ChipType[] chipTypes;

    /**
     * Starts as a fresh default object, so comparisons depend on VerificationStatus's own equals,
     * and likewise for the access-control status below.
     */
    public VerificationStatus verificationStatus = new VerificationStatus();

    public AccessControlStatus accessControlStatus = new AccessControlStatus();

    public Boolean extendedLengthAPDUSupported;

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Chip)) return false;
        Chip other = (Chip) o;
        Object this$chipRead = this.chipRead;
        Object other$chipRead = other.chipRead;
        if (this$chipRead == null ? other$chipRead != null : !this$chipRead.equals(other$chipRead)) return false;
        Object this$extendedLengthAPDUSupported = this.extendedLengthAPDUSupported;
        Object other$extendedLengthAPDUSupported = other.extendedLengthAPDUSupported;
        if (this$extendedLengthAPDUSupported == null ? other$extendedLengthAPDUSupported != null : !this$extendedLengthAPDUSupported.equals(other$extendedLengthAPDUSupported)) return false;
        if (!Arrays.deepEquals(this.chipTypes, other.chipTypes)) return false;
        Object this$verificationStatus = this.verificationStatus;
        Object other$verificationStatus = other.verificationStatus;
        if (this$verificationStatus == null ? other$verificationStatus != null : !this$verificationStatus.equals(other$verificationStatus)) return false;
        Object this$accessControlStatus = this.accessControlStatus;
        Object other$accessControlStatus = other.accessControlStatus;
        if (this$accessControlStatus == null ? other$accessControlStatus != null : !this$accessControlStatus.equals(other$accessControlStatus)) return false;
        return true;
    }

    /**
     * Mixes the same fields as equals, using multiplier 59 and 43 for a null. A field added to one
     * method must be added to the other. With every field null (chipTypes contributing 0), the
     * result is 1244804699.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $chipRead = this.chipRead;
        result = result * PRIME + ($chipRead == null ? 43 : $chipRead.hashCode());
        Object $extendedLengthAPDUSupported = this.extendedLengthAPDUSupported;
        result = result * PRIME + ($extendedLengthAPDUSupported == null ? 43 : $extendedLengthAPDUSupported.hashCode());
        result = result * PRIME + Arrays.deepHashCode(this.chipTypes);
        Object $verificationStatus = this.verificationStatus;
        result = result * PRIME + ($verificationStatus == null ? 43 : $verificationStatus.hashCode());
        Object $accessControlStatus = this.accessControlStatus;
        result = result * PRIME + ($accessControlStatus == null ? 43 : $accessControlStatus.hashCode());
        return result;
    }

    /**
     * deepToString prints the array elements instead of the array's identity.
     */
    public String toString() {
        return "Chip(chipRead=" + this.chipRead + ", chipTypes=" + Arrays.deepToString(this.chipTypes) + ", verificationStatus=" + verificationStatus + ", accessControlStatus=" + accessControlStatus + ", extendedLengthAPDUSupported=" + this.extendedLengthAPDUSupported + ")";
    }
}

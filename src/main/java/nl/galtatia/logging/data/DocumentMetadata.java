/*
 * Records document-level facts about NFC reading as a Serializable value: chip support, read
 * location, access-control limitation and extended-length APDU fallback support, plus a creation
 * timestamp and a source. equals, hashCode and toString cover all six fields null-safely,
 * including the two private ones.
 */
package nl.galtatia.logging.data;

import java.io.Serializable;

public class DocumentMetadata implements Serializable {
    /**
     * Must stay fixed so that previously serialized DocumentMetadata can still be deserialized.
     */
    private static final long serialVersionUID = 132452L;

    /**
     * Compared with String.equals, so case and spacing must match exactly.
     */
    public String nfcChipSupport;

    public String nfcReadLocation;

    public String accessControlLimitation;

    /**
     * Private with no accessor in this class, yet still compared in equals and hashCode. Two
     * instances that differ only here are unequal, even though callers cannot read the value.
     */
    private Long creationTimestamp;

    public Boolean extendedLengthAPDUFallbackSupport;

    /**
     * Like creationTimestamp, private but part of equality, hashing and toString.
     */
    private String source;

    /**
     * Applies the same null-safe rule to each field: both null match, and one null does not.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DocumentMetadata)) return false;
        DocumentMetadata other = (DocumentMetadata) o;
        Object this$extendedLengthAPDUFallbackSupport = this.extendedLengthAPDUFallbackSupport;
        Object other$extendedLengthAPDUFallbackSupport = other.extendedLengthAPDUFallbackSupport;
        if (this$extendedLengthAPDUFallbackSupport == null ? other$extendedLengthAPDUFallbackSupport != null : !this$extendedLengthAPDUFallbackSupport.equals(other$extendedLengthAPDUFallbackSupport)) return false;
        Object this$creationTimestamp = this.creationTimestamp;
        Object other$creationTimestamp = other.creationTimestamp;
        if (this$creationTimestamp == null ? other$creationTimestamp != null : !this$creationTimestamp.equals(other$creationTimestamp)) return false;
        Object this$nfcChipSupport = this.nfcChipSupport;
        Object other$nfcChipSupport = other.nfcChipSupport;
        if (this$nfcChipSupport == null ? other$nfcChipSupport != null : !this$nfcChipSupport.equals(other$nfcChipSupport)) return false;
        Object this$nfcReadLocation = this.nfcReadLocation;
        Object other$nfcReadLocation = other.nfcReadLocation;
        if (this$nfcReadLocation == null ? other$nfcReadLocation != null : !this$nfcReadLocation.equals(other$nfcReadLocation)) return false;
        Object this$accessControlLimitation = this.accessControlLimitation;
        Object other$accessControlLimitation = other.accessControlLimitation;
        if (this$accessControlLimitation == null ? other$accessControlLimitation != null : !this$accessControlLimitation.equals(other$accessControlLimitation)) return false;
        Object this$source = this.source;
        Object other$source = other.source;
        if (this$source == null ? other$source != null : !this$source.equals(other$source)) return false;
        return true;
    }

    /**
     * Combines the fields in the same order as equals, with multiplier 59 and 43 for each null.
     * When adding a field, keep both methods in step so equal objects still hash alike.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $extendedLengthAPDUFallbackSupport = this.extendedLengthAPDUFallbackSupport;
        result = result * PRIME + ($extendedLengthAPDUFallbackSupport == null ? 43 : $extendedLengthAPDUFallbackSupport.hashCode());
        Object $creationTimestamp = this.creationTimestamp;
        result = result * PRIME + ($creationTimestamp == null ? 43 : $creationTimestamp.hashCode());
        Object $nfcChipSupport = this.nfcChipSupport;
        result = result * PRIME + ($nfcChipSupport == null ? 43 : $nfcChipSupport.hashCode());
        Object $nfcReadLocation = this.nfcReadLocation;
        result = result * PRIME + ($nfcReadLocation == null ? 43 : $nfcReadLocation.hashCode());
        Object $accessControlLimitation = this.accessControlLimitation;
        result = result * PRIME + ($accessControlLimitation == null ? 43 : $accessControlLimitation.hashCode());
        Object $source = this.source;
        result = result * PRIME + ($source == null ? 43 : $source.hashCode());
        return result;
    }

    /**
     * Prints source before creationTimestamp, the reverse of their declaration order.
     */
    public String toString() {
        return "DocumentMetadata(nfcChipSupport=" + this.nfcChipSupport + ", nfcReadLocation=" + this.nfcReadLocation + ", accessControlLimitation=" + this.accessControlLimitation + ", extendedLengthAPDUFallbackSupport=" + this.extendedLengthAPDUFallbackSupport + ", source=" + this.source + ", creationTimestamp=" + this.creationTimestamp + ")";
    }
}

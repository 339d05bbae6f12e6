/*
 * Holds one set of configuration values, mostly as public nullable fields plus an int array and
 * two private fields, and gives the object value semantics. equals and hashCode both walk the same
 * 18 fields in the same order, treating a null field as a distinct value, so instances with
 * matching contents are interchangeable as map keys or set members. toString prints every field,
 * and Serializable lets the whole object, private fields included, go through Java serialization.
 * Because the public fields are mutable, changing one alters the hash of an instance already
 * stored in a hash-based collection.
 */
package nl.galtatia.logging.data;

import java.io.Serializable;
import java.util.Arrays;

public class MRTDConfiguration implements Serializable {
    /**
     * Java serialization checks this value when reading a stream; changing it makes instances
     * written with the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 79557;
    /**
     * Boxed types let each setting be left null, meaning not set; equals, hashCode and toString
     * all accept null here.
     */
    public Boolean AAEnabled;
    public Boolean BACByDefaultEnabled;
    public String CSCAKeyStoreType;
    public Boolean DSCSEnabled;
    public Boolean EACCAEnabled;

    /**
     * Private like NFCMaxBufferBlockSize, yet still compared in equals, hashed, printed and
     * serialized just like the public fields.
     */
    @Deprecated
    private Integer NFCForegroundDispatchMuteTime;
    private Integer NFCMaxBufferBlockSize;
    public Integer NFCMinimalIsoDepTimeout;
    public Integer NFCReaderModePresenceCheckDelay;
    public Boolean PACEEnabled;
    /**
     * Compared and hashed by content through Arrays, not by reference; element order matters, and
     * a null array differs from an empty one.
     */
    public int[] allowedFIDs;
    public String clientServerBaseUrl;
    public Integer clientServerHttpRetries;
    public Integer clientServerHttpWaitPeriod;
    public Boolean debugModeEnabled;
    public String documentType;
    public Boolean extendedLengthAPDUEnabled;
    public Integer extendedLengthMaxBufferBlockSize;

    /**
     * Returns true only when all 18 fields match. Fields are checked one at a time and the first
     * difference returns false, so the checking order affects speed but not the answer.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference is equal without looking at any field.
        if (o == this) {
            return true;
        }
        // instanceof rejects null and unrelated types, and lets a subclass instance through to the
        // field checks.
        if (!(o instanceof MRTDConfiguration)) {
            return false;
        }
        MRTDConfiguration other = (MRTDConfiguration) o;
        Boolean this$AAEnabled = this.AAEnabled;
        Boolean other$AAEnabled = other.AAEnabled;
        // This pattern repeats for every boxed and String field: null matches only null, otherwise
        // the value's own equals decides. So two separate Integer objects holding 5 are equal,
        // while 5 never equals a null field.
        if (this$AAEnabled == null) {
            if (other$AAEnabled != null) {
                return false;
            }
        } else if (!this$AAEnabled.equals(other$AAEnabled)) {
            return false;
        }
        Boolean this$BACByDefaultEnabled = this.BACByDefaultEnabled;
        Boolean other$BACByDefaultEnabled = other.BACByDefaultEnabled;
        if (this$BACByDefaultEnabled == null) {
            if (other$BACByDefaultEnabled != null) {
                return false;
            }
        } else if (!this$BACByDefaultEnabled.equals(other$BACByDefaultEnabled)) {
            return false;
        }
        Integer this$clientServerHttpRetries = this.clientServerHttpRetries;
        Integer other$clientServerHttpRetries = other.clientServerHttpRetries;
        if (this$clientServerHttpRetries == null) {
            if (other$clientServerHttpRetries != null) {
                return false;
            }
        } else if (!this$clientServerHttpRetries.equals(other$clientServerHttpRetries)) {
            return false;
        }
        Integer this$clientServerHttpWaitPeriod = this.clientServerHttpWaitPeriod;
        Integer other$clientServerHttpWaitPeriod = other.clientServerHttpWaitPeriod;
        if (this$clientServerHttpWaitPeriod == null) {
            if (other$clientServerHttpWaitPeriod != null) {
                return false;
            }
        } else if (!this$clientServerHttpWaitPeriod.equals(other$clientServerHttpWaitPeriod)) {
            return false;
        }
        Boolean this$debugModeEnabled = this.debugModeEnabled;
        Boolean other$debugModeEnabled = other.debugModeEnabled;
        if (this$debugModeEnabled == null) {
            if (other$debugModeEnabled != null) {
                return false;
            }
        } else if (!this$debugModeEnabled.equals(other$debugModeEnabled)) {
            return false;
        }
        Boolean this$DSCSEnabled = this.DSCSEnabled;
        Boolean other$DSCSEnabled = other.DSCSEnabled;
        if (this$DSCSEnabled == null) {
            if (other$DSCSEnabled != null) {
                return false;
            }
        } else if (!this$DSCSEnabled.equals(other$DSCSEnabled)) {
            return false;
        }
        Boolean this$EACCAEnabled = this.EACCAEnabled;
        Boolean other$EACCAEnabled = other.EACCAEnabled;
        if (this$EACCAEnabled == null) {
            if (other$EACCAEnabled != null) {
                return false;
            }
        } else if (!this$EACCAEnabled.equals(other$EACCAEnabled)) {
            return false;
        }
        Boolean this$extendedLengthAPDUEnabled = this.extendedLengthAPDUEnabled;
        Boolean other$extendedLengthAPDUEnabled = other.extendedLengthAPDUEnabled;
        if (this$extendedLengthAPDUEnabled == null) {
            if (other$extendedLengthAPDUEnabled != null) {
                return false;
            }
        } else if (!this$extendedLengthAPDUEnabled.equals(other$extendedLengthAPDUEnabled)) {
            return false;
        }
        Integer this$extendedLengthMaxBufferBlockSize = this.extendedLengthMaxBufferBlockSize;
        Integer other$extendedLengthMaxBufferBlockSize = other.extendedLengthMaxBufferBlockSize;
        if (this$extendedLengthMaxBufferBlockSize == null) {
            if (other$extendedLengthMaxBufferBlockSize != null) {
                return false;
            }
        } else if (!this$extendedLengthMaxBufferBlockSize.equals(other$extendedLengthMaxBufferBlockSize)) {
            return false;
        }
        // The two private fields take part exactly like the public ones, so instances that differ
        // only in them are not equal.
        Integer this$NFCForegroundDispatchMuteTime = this.NFCForegroundDispatchMuteTime;
        Integer other$NFCForegroundDispatchMuteTime = other.NFCForegroundDispatchMuteTime;
        if (this$NFCForegroundDispatchMuteTime == null) {
            if (other$NFCForegroundDispatchMuteTime != null) {
                return false;
            }
        } else if (!this$NFCForegroundDispatchMuteTime.equals(other$NFCForegroundDispatchMuteTime)) {
            return false;
        }
        Integer this$NFCMaxBufferBlockSize = this.NFCMaxBufferBlockSize;
        Integer other$NFCMaxBufferBlockSize = other.NFCMaxBufferBlockSize;
        if (this$NFCMaxBufferBlockSize == null) {
            if (other$NFCMaxBufferBlockSize != null) {
                return false;
            }
        } else if (!this$NFCMaxBufferBlockSize.equals(other$NFCMaxBufferBlockSize)) {
            return false;
        }
        Integer this$NFCMinimalIsoDepTimeout = this.NFCMinimalIsoDepTimeout;
        Integer other$NFCMinimalIsoDepTimeout = other.NFCMinimalIsoDepTimeout;
        if (this$NFCMinimalIsoDepTimeout == null) {
            if (other$NFCMinimalIsoDepTimeout != null) {
                return false;
            }
        } else if (!this$NFCMinimalIsoDepTimeout.equals(other$NFCMinimalIsoDepTimeout)) {
            return false;
        }
        Integer this$NFCReaderModePresenceCheckDelay = this.NFCReaderModePresenceCheckDelay;
        Integer other$NFCReaderModePresenceCheckDelay = other.NFCReaderModePresenceCheckDelay;
        if (this$NFCReaderModePresenceCheckDelay == null) {
            if (other$NFCReaderModePresenceCheckDelay != null) {
                return false;
            }
        } else if (!this$NFCReaderModePresenceCheckDelay.equals(other$NFCReaderModePresenceCheckDelay)) {
            return false;
        }
        Boolean this$PACEEnabled = this.PACEEnabled;
        Boolean other$PACEEnabled = other.PACEEnabled;
        if (this$PACEEnabled == null) {
            if (other$PACEEnabled != null) {
                return false;
            }
        } else if (!this$PACEEnabled.equals(other$PACEEnabled)) {
            return false;
        }
        // Arrays.equals treats two nulls as equal and otherwise compares length, then each
        // element: {1, 2} equals {1, 2} but not {2, 1} or an empty array.
        if (!Arrays.equals(this.allowedFIDs, other.allowedFIDs)) {
            return false;
        }
        // String comparison is case-sensitive, so values that differ only in letter case make the
        // instances unequal.
        String this$clientServerBaseUrl = this.clientServerBaseUrl;
        String other$clientServerBaseUrl = other.clientServerBaseUrl;
        if (this$clientServerBaseUrl == null) {
            if (other$clientServerBaseUrl != null) {
                return false;
            }
        } else if (!this$clientServerBaseUrl.equals(other$clientServerBaseUrl)) {
            return false;
        }
        String this$CSCAKeyStoreType = this.CSCAKeyStoreType;
        String other$CSCAKeyStoreType = other.CSCAKeyStoreType;
        if (this$CSCAKeyStoreType == null) {
            if (other$CSCAKeyStoreType != null) {
                return false;
            }
        } else if (!this$CSCAKeyStoreType.equals(other$CSCAKeyStoreType)) {
            return false;
        }
        String this$documentType = this.documentType;
        String other$documentType = other.documentType;
        if (this$documentType == null) {
            if (other$documentType != null) {
                return false;
            }
        } else if (!this$documentType.equals(other$documentType)) {
            return false;
        }
        // Reached only after all 18 checks pass.
        return true;
    }

    /**
     * Uses the same fields as equals, so equal instances always get equal hashes. Each step
     * multiplies the running total by 59 and adds the next field's hash, and int overflow wraps
     * silently.
     */
    @Override
    public int hashCode() {
        Boolean $AAEnabled = this.AAEnabled;
        // Starting from 1, the first step is 1 * 59 + hash. A null field adds 43, Boolean.TRUE
        // adds 1231 and FALSE adds 1237. So AAEnabled = TRUE gives 59 + 1231 = 1290, and null
        // gives 102.
        int result = 59 + ($AAEnabled == null ? 43 : $AAEnabled.hashCode());
        Boolean $BACByDefaultEnabled = this.BACByDefaultEnabled;
        int result2 = result * 59;
        // Continuing the example, 1290 * 59 = 76110, and a null BACByDefaultEnabled adds 43 for
        // 76153; a non-null Integer field adds its own value instead.
        int result3 = ($BACByDefaultEnabled == null ? 43 : $BACByDefaultEnabled.hashCode()) + result2;
        Integer $clientServerHttpRetries = this.clientServerHttpRetries;
        int result4 = result3 * 59;
        int result5 = ($clientServerHttpRetries == null ? 43 : $clientServerHttpRetries.hashCode()) + result4;
        Integer $clientServerHttpWaitPeriod = this.clientServerHttpWaitPeriod;
        int result6 = result5 * 59;
        int result7 = ($clientServerHttpWaitPeriod == null ? 43 : $clientServerHttpWaitPeriod.hashCode()) + result6;
        Boolean $debugModeEnabled = this.debugModeEnabled;
        int result8 = result7 * 59;
        int result9 = ($debugModeEnabled == null ? 43 : $debugModeEnabled.hashCode()) + result8;
        Boolean $DSCSEnabled = this.DSCSEnabled;
        int result10 = result9 * 59;
        int result11 = ($DSCSEnabled == null ? 43 : $DSCSEnabled.hashCode()) + result10;
        Boolean $EACCAEnabled = this.EACCAEnabled;
        int result12 = result11 * 59;
        int result13 = ($EACCAEnabled == null ? 43 : $EACCAEnabled.hashCode()) + result12;
        Boolean $extendedLengthAPDUEnabled = this.extendedLengthAPDUEnabled;
        int result14 = result13 * 59;
        int result15 = ($extendedLengthAPDUEnabled == null ? 43 : $extendedLengthAPDUEnabled.hashCode()) + result14;
        Integer $extendedLengthMaxBufferBlockSize = this.extendedLengthMaxBufferBlockSize;
        int result16 = result15 * 59;
        int result17 = ($extendedLengthMaxBufferBlockSize == null ? 43 : $extendedLengthMaxBufferBlockSize.hashCode()) + result16;
        Integer $NFCForegroundDispatchMuteTime = this.NFCForegroundDispatchMuteTime;
        int result18 = result17 * 59;
        int result19 = ($NFCForegroundDispatchMuteTime == null ? 43 : $NFCForegroundDispatchMuteTime.hashCode()) + result18;
        Integer $NFCMaxBufferBlockSize = this.NFCMaxBufferBlockSize;
        int result20 = result19 * 59;
        int result21 = ($NFCMaxBufferBlockSize == null ? 43 : $NFCMaxBufferBlockSize.hashCode()) + result20;
        Integer $NFCMinimalIsoDepTimeout = this.NFCMinimalIsoDepTimeout;
        int result22 = result21 * 59;
        int result23 = ($NFCMinimalIsoDepTimeout == null ? 43 : $NFCMinimalIsoDepTimeout.hashCode()) + result22;
        Integer $NFCReaderModePresenceCheckDelay = this.NFCReaderModePresenceCheckDelay;
        int result24 = result23 * 59;
        int result25 = ($NFCReaderModePresenceCheckDelay == null ? 43 : $NFCReaderModePresenceCheckDelay.hashCode()) + result24;
        Boolean $PACEEnabled = this.PACEEnabled;
        int result26 = result25 * 59;
        int result27 = ($PACEEnabled == null ? 43 : $PACEEnabled.hashCode()) + result26;
        int result28 = result27 * 59;
        // Unlike the other fields, a null array adds 0 here rather than 43, since Arrays.hashCode
        // returns 0 for null; an empty array adds 1.
        int result29 = result28 + Arrays.hashCode(this.allowedFIDs);
        String $clientServerBaseUrl = this.clientServerBaseUrl;
        int result30 = result29 * 59;
        int result31 = ($clientServerBaseUrl == null ? 43 : $clientServerBaseUrl.hashCode()) + result30;
        String $CSCAKeyStoreType = this.CSCAKeyStoreType;
        int result32 = result31 * 59;
        int result33 = ($CSCAKeyStoreType == null ? 43 : $CSCAKeyStoreType.hashCode()) + result32;
        String $documentType = this.documentType;
        int result34 = result33 * 59;
        // The last field's hash is added with no further multiply, so it shifts the result by
        // exactly its hash, or 43 when null.
        return ($documentType == null ? 43 : $documentType.hashCode()) + result34;
    }

    /**
     * Lists the fields alphabetically ignoring case, which is a different order from equals and
     * hashCode, so the printed order says nothing about comparison order.
     */
    @Override
    public String toString() {
        // Null fields print as "null", and the array prints its elements through Arrays.toString,
        // such as "[1, 2]", instead of an identity string; the two private fields are printed too.
        return "MRTDConfiguration(AAEnabled=" + this.AAEnabled + ", allowedFIDs=" + Arrays.toString(this.allowedFIDs) + ", BACByDefaultEnabled=" + this.BACByDefaultEnabled + ", clientServerBaseUrl=" + this.clientServerBaseUrl + ", clientServerHttpRetries=" + this.clientServerHttpRetries + ", clientServerHttpWaitPeriod=" + this.clientServerHttpWaitPeriod + ", CSCAKeyStoreType=" + this.CSCAKeyStoreType + ", debugModeEnabled=" + this.debugModeEnabled + ", documentType=" + this.documentType + ", DSCSEnabled=" + this.DSCSEnabled + ", EACCAEnabled=" + this.EACCAEnabled + ", extendedLengthAPDUEnabled=" + this.extendedLengthAPDUEnabled + ", extendedLengthMaxBufferBlockSize=" + this.extendedLengthMaxBufferBlockSize + ", NFCForegroundDispatchMuteTime=" + this.NFCForegroundDispatchMuteTime + ", NFCMaxBufferBlockSize=" + this.NFCMaxBufferBlockSize + ", NFCMinimalIsoDepTimeout=" + this.NFCMinimalIsoDepTimeout + ", NFCReaderModePresenceCheckDelay=" + this.NFCReaderModePresenceCheckDelay + ", PACEEnabled=" + this.PACEEnabled + ")";
    }
}

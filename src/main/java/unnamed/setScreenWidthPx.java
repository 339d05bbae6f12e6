/*
 * Holds the outcome of checking a document. For each of five checks (document, chip, active
 * authentication, signature and trust) it keeps a presence status and a detailed result code. It
 * also keeps a QSCD object, a certificate list, a density record and an integer-keyed map of
 * fingerprint and certificate pairs. Callers assign the public fields directly, while every getter
 * reads under the instance lock, the same lock setLegacyKeys holds. A deprecated legacy group of
 * one status, one result and two access key specs is written only through setLegacyKeys.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.spec.KeySpec;
import java.util.List;
import java.util.Map;

import org.jmrtd.AccessKeySpec;

public final class setScreenWidthPx {
    /**
     * Detailed result code per check; each reads UNKNOWN until assigned.
     */
    public RemoteActionCompatParcelizer documentResult;
    public RemoteActionCompatParcelizer chipResult;
    public RemoteActionCompatParcelizer activeAuthResult;
    public RemoteActionCompatParcelizer signatureResult;
    public RemoteActionCompatParcelizer trustResult;
    /**
     * Presence and outcome status per check, also UNKNOWN until assigned.
     */
    public IconCompatParcelizer documentStatus;
    public IconCompatParcelizer chipStatus;
    public IconCompatParcelizer activeAuthStatus;
    public IconCompatParcelizer signatureStatus;
    public IconCompatParcelizer trustStatus;
    /**
     * These four start null and are assigned only by callers, so their getters may return null.
     */
    public getQSCD qscd;
    public List<Certificate> certificates;
    public setScreenDensity densityInfo;
    public Map<Integer, FingerprintAndCertificate> heightInfoMap;
    /**
     * Deprecated group, assigned only by setLegacyKeys.
     */
    @Deprecated
    private RemoteActionCompatParcelizer legacyNmaKey;
    @Deprecated
    private AccessKeySpec legacyFormalKey;
    @Deprecated
    private AccessKeySpec legacyActualKey;
    @Deprecated
    private IconCompatParcelizer legacyStatus;

    /**
     * Starts every status and result, including legacyStatus, at UNKNOWN; all other fields stay
     * null.
     */
    public setScreenWidthPx() {
        this.documentStatus = IconCompatParcelizer.UNKNOWN;
        this.documentResult = RemoteActionCompatParcelizer.UNKNOWN;
        this.chipStatus = IconCompatParcelizer.UNKNOWN;
        this.chipResult = RemoteActionCompatParcelizer.UNKNOWN;
        this.activeAuthStatus = IconCompatParcelizer.UNKNOWN;
        this.activeAuthResult = RemoteActionCompatParcelizer.UNKNOWN;
        this.signatureStatus = IconCompatParcelizer.UNKNOWN;
        this.signatureResult = RemoteActionCompatParcelizer.UNKNOWN;
        this.trustStatus = IconCompatParcelizer.UNKNOWN;
        this.trustResult = RemoteActionCompatParcelizer.UNKNOWN;
        this.legacyStatus = IconCompatParcelizer.UNKNOWN;
    }

    public final IconCompatParcelizer getDocumentStatus() {
        // Holding the monitor means a read cannot interleave with a setLegacyKeys call on the same
        // instance.
        synchronized(this) {
            IconCompatParcelizer result = this.documentStatus;
            return result;
        }
    }

    public final RemoteActionCompatParcelizer getChipResult() {
        synchronized(this) {
            RemoteActionCompatParcelizer result = this.chipResult;
            return result;
        }
    }

    public final IconCompatParcelizer getChipStatus() {
        synchronized(this) {
            IconCompatParcelizer result = this.chipStatus;
            return result;
        }
    }

    public final setScreenDensity getDensityInfo() {
        synchronized(this) {
            setScreenDensity result = this.densityInfo;
            return result;
        }
    }

    public final RemoteActionCompatParcelizer getDocumentResult() {
        synchronized(this) {
            RemoteActionCompatParcelizer result = this.documentResult;
            return result;
        }
    }

    /**
     * Null keys are accepted. A non-null key that is not an AccessKeySpec throws
     * IllegalArgumentException before any field changes, so a rejected call leaves all four legacy
     * fields as they were.
     */
    @Deprecated
    public final void setLegacyKeys(IconCompatParcelizer status, RemoteActionCompatParcelizer nmaResult, KeySpec formalKey, KeySpec actualKey) {
        synchronized(this) {
            if (formalKey != null && !(formalKey instanceof AccessKeySpec)) {
                throw new IllegalArgumentException("Was expecting an access key spec for formal NMA key");
            } else if (actualKey != null && !(actualKey instanceof AccessKeySpec)) {
                throw new IllegalArgumentException("Was expecting an access key spec for actual NMA key");
            } else {
                this.legacyStatus = status;
                this.legacyNmaKey = nmaResult;
                this.legacyFormalKey = (AccessKeySpec)formalKey;
                this.legacyActualKey = (AccessKeySpec)actualKey;
            }
        }
    }

    /**
     * Returns the stored list itself, not a copy, or null if it was never assigned.
     */
    public final List<Certificate> getCertificates() {
        synchronized(this) {
            List<Certificate> result = this.certificates;
            return result;
        }
    }

    public final IconCompatParcelizer getSignatureStatus() {
        synchronized(this) {
            IconCompatParcelizer result = this.signatureStatus;
            return result;
        }
    }

    public final RemoteActionCompatParcelizer getSignatureResult() {
        synchronized(this) {
            RemoteActionCompatParcelizer result = this.signatureResult;
            return result;
        }
    }

    public final RemoteActionCompatParcelizer getActiveAuthResult() {
        synchronized(this) {
            RemoteActionCompatParcelizer result = this.activeAuthResult;
            return result;
        }
    }

    public final IconCompatParcelizer getActiveAuthStatus() {
        synchronized(this) {
            IconCompatParcelizer result = this.activeAuthStatus;
            return result;
        }
    }

    public final IconCompatParcelizer getTrustStatus() {
        synchronized(this) {
            IconCompatParcelizer result = this.trustStatus;
            return result;
        }
    }

    public final getQSCD getQscd() {
        synchronized(this) {
            getQSCD result = this.qscd;
            return result;
        }
    }

    /**
     * Returns the stored map itself, not a copy, or null if it was never assigned.
     */
    public final Map<Integer, FingerprintAndCertificate> getHeightInfoMap() {
        synchronized(this) {
            Map<Integer, FingerprintAndCertificate> result = this.heightInfoMap;
            return result;
        }
    }

    @Deprecated
    public final IconCompatParcelizer getLegacyStatus() {
        synchronized(this) {
            IconCompatParcelizer result = this.legacyStatus;
            return result;
        }
    }

    public final RemoteActionCompatParcelizer getTrustResult() {
        synchronized(this) {
            RemoteActionCompatParcelizer result = this.trustResult;
            return result;
        }
    }

    /**
     * Returns the formal key, the third argument given to setLegacyKeys.
     */
    @Deprecated
    public final KeySpec getLegacyNmaKey() {
        synchronized(this) {
            AccessKeySpec result = this.legacyFormalKey;
            return result;
        }
    }

    /**
     * Returns the actual key, the fourth argument given to setLegacyKeys.
     */
    @Deprecated
    public final KeySpec getLegacyFormalKey() {
        synchronized(this) {
            AccessKeySpec result = this.legacyActualKey;
            return result;
        }
    }

    /**
     * Returns the result code, the second argument given to setLegacyKeys.
     */
    @Deprecated
    public final RemoteActionCompatParcelizer getLegacyActualResult() {
        synchronized(this) {
            RemoteActionCompatParcelizer result = this.legacyNmaKey;
            return result;
        }
    }

    /**
     * Detailed result codes for a check. They are declared alphabetically, so ordinal() follows
     * that order and inserting a constant shifts every later ordinal.
     */
    public static enum RemoteActionCompatParcelizer {
        ALL_HASHES_MATCH,
        CERTIFICATE_EXPIRED,
        COULD_NOT_BUILD_CHAIN_FAILURE,
        FOUND_A_CHAIN_SUCCEEDED,
        HASH_MISMATCH_FAILURE,
        NO_CSCA_TRUST_ANCHORS_FOUND_FAILURE,
        NO_VERIFIER,
        @Deprecated NON_MATCH_ALERT,
        NOT_SUPPORTED,
        PRESENCE_DETECTED,
        READ_ERROR_CONFIGURATION_FAILURE,
        READ_ERROR_SOD_FAILURE,
        SIGNATURE_CHECKED,
        SIGNATURE_FAILURE,
        STORED_HASH_NOT_FOUND_FAILURE,
        SUCCEEDED,
        UNEXPECTED_EXCEPTION_FAILURE,
        UNKNOWN,
        UNSUPPORTED_DIGEST_ALGORITHM_FAILURE,
        UNSUPPORTED_KEY_TYPE_FAILURE,
        UNSUPPORTED_SIGNATURE_ALGORITHM_FAILURE;
    }

    /**
     * Coarse status for a check, carrying two flags per constant.
     */
    public static enum IconCompatParcelizer {
        /**
         * isPresent is true for the three PRESENT_ constants, and isSucceeded only for
         * PRESENT_SUCCEEDED. UNKNOWN and NOT_PRESENT carry identical flags, so telling them apart
         * needs a constant comparison.
         */
        NOT_PRESENT(false, false),
        PRESENT_FAILED(true, false),
        PRESENT_NOT_CHECKED(true, false),
        PRESENT_SUCCEEDED(true, true),
        UNKNOWN(false, false);

        public final boolean isPresent;
        private final boolean isSucceeded;

        private IconCompatParcelizer(boolean isPresent, boolean isSucceeded) {
            this.isPresent = isPresent;
            this.isSucceeded = isSucceeded;
        }
    }
}

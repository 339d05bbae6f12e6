/*
 * Holds the options for one chip read as public mutable fields, plus three enums that rank key
 * agreement, mapping and cipher choices. The no-argument constructor supplies fixed defaults and
 * the copy constructor reads every field of another instance. Both go through the private
 * constructor, which swaps null enum choices for the static defaults and stores fresh copies of
 * the list and byte array. Equality and hashing use the same eleven fields, so two settings that
 * differ only in the others compare equal and hash alike.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nl.galtatia.mrtd.model.DocumentType;

public final class ChipReadSettings implements Serializable {
    public static enum AgreementOrder  {
        PREFER_ECDH_OVER_DH,
        PREFER_DH_OVER_ECDH

    }


    public static enum MappingOrder  {
        PREFER_CAM_OVER_GM_OVER_IM,
        PREFER_CAM_OVER_IM_OVER_GM,
        PREFER_GM_OVER_IM_OVER_CAM,
        PREFER_IM_OVER_GM_OVER_CAM,
        PREFER_GM_OVER_CAM_OVER_IM,
        PREFER_IM_OVER_CAM_OVER_GM

    }


    public static enum CipherOrder  {
        PREFER_DESEDE_OVER_AES,
        PREFER_AES_OVER_DESEDE

    }


    public int bufferSize;
    public DocumentType documentType;
    public MappingOrder chipPreference;
    public boolean chipAuthEnabled;
    public boolean bacEnabled;
    public AgreementOrder ecdhDh;
    public boolean pacEnabled;
    public boolean activeAuthEnabled;
    public boolean sodVerifyEnabled;
    public int maxFileSize;
    /**
     * The constructors store a new ArrayList built from the given list, or null; equals compares
     * list contents, not identity.
     */
    public ArrayList<Short> names;
    /**
     * Being transient, this is left out by default serialization, so a deserialized instance has
     * null here.
     */
    public transient byte[] data;
    public int chunkSize;
    public boolean secureMessagingEnabled;
    public AgreementOrder keyAgreement;
    public boolean cacheEnabled;
    public CipherOrder aesDesede;
    public boolean eacEnabled;
    public boolean fastRead;
    public boolean passiveAuthEnabled;
    public boolean strictMode;
    private static DocumentType DEFAULT_DOCUMENT_TYPE;
    /**
     * The four enum defaults below serve both the no-argument constructor and the null fallbacks
     * in the private constructor; DEFAULT_DOCUMENT_TYPE serves only the former.
     */
    private static CipherOrder DEFAULT_AES_DESEDE;
    private static AgreementOrder DEFAULT_ECDH_DH;
    /**
     * Same value as DEFAULT_ECDH_DH, but this one is the null fallback for keyAgreement while
     * DEFAULT_ECDH_DH backs ecdhDh.
     */
    private static AgreementOrder DEFAULT_ECDH_DH_COPY;
    private static MappingOrder DEFAULT_CHIP_PREFERENCE;

    static {
        ChipReadSettings.DEFAULT_DOCUMENT_TYPE = DocumentType.ICAO_MRTD;
        ChipReadSettings.DEFAULT_AES_DESEDE = CipherOrder.PREFER_AES_OVER_DESEDE;
        ChipReadSettings.DEFAULT_ECDH_DH = AgreementOrder.PREFER_ECDH_OVER_DH;
        ChipReadSettings.DEFAULT_ECDH_DH_COPY = AgreementOrder.PREFER_ECDH_OVER_DH;
        ChipReadSettings.DEFAULT_CHIP_PREFERENCE = MappingOrder.PREFER_GM_OVER_CAM_OVER_IM;
    }

    public ChipReadSettings() {
        // In parameter order: document type ICAO_MRTD, no names, BAC on, active auth on, chip auth
        // off, passive auth on, PAC off, EAC on, SOD verify off, secure messaging off, cache on,
        // the four enum defaults, no data, strict mode off, buffer size 256, chunk size 223, max
        // file size 1373 and fast read on.
        this(ChipReadSettings.DEFAULT_DOCUMENT_TYPE, null, true, true, false, true, false, true, false, false, true, ChipReadSettings.DEFAULT_AES_DESEDE, ChipReadSettings.DEFAULT_ECDH_DH, ChipReadSettings.DEFAULT_ECDH_DH_COPY, ChipReadSettings.DEFAULT_CHIP_PREFERENCE, null, false, 256, 223, 1373, true);
    }

    public ChipReadSettings(ChipReadSettings copy) {
        // A null copy throws NullPointerException. The private constructor makes new copies of the
        // list and array, so later changes to one object's names or data do not reach the other.
        this(copy.documentType, copy.names, copy.bacEnabled, copy.activeAuthEnabled, copy.chipAuthEnabled, copy.passiveAuthEnabled, copy.pacEnabled, copy.eacEnabled, copy.sodVerifyEnabled, copy.secureMessagingEnabled, copy.cacheEnabled, copy.aesDesede, copy.ecdhDh, copy.keyAgreement, copy.chipPreference, copy.data, copy.strictMode, copy.bufferSize, copy.chunkSize, copy.maxFileSize, copy.fastRead);
    }

    /**
     * Parameter order differs from field order, and neighbours share types (runs of booleans, the
     * two AgreementOrder values, the three ints), so a swapped argument still compiles; match
     * positions exactly.
     */
    private ChipReadSettings(DocumentType documentType, List<Short> names, boolean bacEnabled, boolean activeAuthEnabled, boolean chipAuthEnabled, boolean passiveAuthEnabled, boolean pacEnabled, boolean eacEnabled, boolean sodVerifyEnabled, boolean secureMessagingEnabled, boolean cacheEnabled, CipherOrder aesDesede, AgreementOrder ecdhDh, AgreementOrder keyAgreement, MappingOrder chipPreference, byte[] data, boolean strictMode, int bufferSize, int chunkSize, int maxFileSize, boolean fastRead) {
        this.documentType = documentType;
        this.names = names == null ? null : new ArrayList(names);
        this.bacEnabled = bacEnabled;
        this.activeAuthEnabled = activeAuthEnabled;
        this.chipAuthEnabled = chipAuthEnabled;
        this.passiveAuthEnabled = passiveAuthEnabled;
        this.pacEnabled = pacEnabled;
        this.eacEnabled = eacEnabled;
        this.sodVerifyEnabled = sodVerifyEnabled;
        this.secureMessagingEnabled = secureMessagingEnabled;
        this.cacheEnabled = cacheEnabled;
        // Only the four enum preferences fall back to a default on null; a null documentType is
        // stored as is.
        if(aesDesede == null) {
            aesDesede = ChipReadSettings.DEFAULT_AES_DESEDE;
        }
        this.aesDesede = aesDesede;
        if(ecdhDh == null) {
            ecdhDh = ChipReadSettings.DEFAULT_ECDH_DH;
        }
        this.ecdhDh = ecdhDh;
        if(keyAgreement == null) {
            keyAgreement = ChipReadSettings.DEFAULT_ECDH_DH_COPY;
        }
        this.keyAgreement = keyAgreement;
        if(chipPreference == null) {
            chipPreference = ChipReadSettings.DEFAULT_CHIP_PREFERENCE;
        }
        this.chipPreference = chipPreference;
        if(data == null) {
            this.data = null;
        }
        else {
            this.data = new byte[data.length];
            System.arraycopy(data, 0, this.data, 0, data.length);
        }
        this.strictMode = strictMode;
        this.bufferSize = bufferSize;
        this.chunkSize = chunkSize;
        this.maxFileSize = maxFileSize;
        this.fastRead = fastRead;
    }

    /**
     * Requires the exact same class, then compares the eleven fields that hashCode also uses.
     * activeAuthEnabled, passiveAuthEnabled, cacheEnabled, aesDesede, ecdhDh, data, the three
     * sizes and fastRead take no part.
     */
    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(object != null) {
            if(this.getClass() != object.getClass()) {
                return false;
            }
            // Two null lists count as equal; a null list never equals a non-null one, even an
            // empty one.
            if(this.names == null) {
                if(((ChipReadSettings)object).names != null) {
                    return false;
                }
            }
            else if(!this.names.equals(((ChipReadSettings)object).names)) {
                return false;
            }
            if(this.secureMessagingEnabled != ((ChipReadSettings)object).secureMessagingEnabled) {
                return false;
            }
            // documentType, keyAgreement and chipPreference are compared with ==, that is, by
            // identity.
            if(this.documentType != ((ChipReadSettings)object).documentType) {
                return false;
            }
            if(this.eacEnabled != ((ChipReadSettings)object).eacEnabled) {
                return false;
            }
            if(this.bacEnabled != ((ChipReadSettings)object).bacEnabled) {
                return false;
            }
            if(this.sodVerifyEnabled != ((ChipReadSettings)object).sodVerifyEnabled) {
                return false;
            }
            if(this.pacEnabled != ((ChipReadSettings)object).pacEnabled) {
                return false;
            }
            if(this.chipAuthEnabled != ((ChipReadSettings)object).chipAuthEnabled) {
                return false;
            }
            if(this.keyAgreement != ((ChipReadSettings)object).keyAgreement) {
                return false;
            }
            if(this.chipPreference != ((ChipReadSettings)object).chipPreference) {
                return false;
            }
            return this.strictMode == ((ChipReadSettings)object).strictMode;
        }
        return false;
    }

    /**
     * Folds the eleven equality fields with the multiply-by-31 (0x1F) pattern, mapping each
     * boolean to 0x4CF when true and 0x4D5 when false and each null reference to 0. keyAgreement
     * and chipPreference are enums, whose hash codes are identity-based, so the result can differ
     * between JVM runs for equal settings.
     */
    @Override
    public final int hashCode() {
        int secureMessagingHash;
        int chipPreferenceHash = 0;
        int namesHash = this.names == null ? 0 : this.names.hashCode();
        if(this.secureMessagingEnabled) {
            secureMessagingHash = 0x4CF;
        }
        else {
            secureMessagingHash = 0x4D5;
        }
        int documentTypeHash = this.documentType == null ? 0 : this.documentType.hashCode();
        int bacHash = 0x4D5;
        int eacHash = this.eacEnabled ? 0x4CF : 0x4D5;
        if(this.bacEnabled) {
            bacHash = 0x4CF;
        }
        int sodVerifyHash = this.sodVerifyEnabled ? 0x4CF : 0x4D5;
        int pacHash = this.pacEnabled ? 0x4CF : 0x4D5;
        int chipAuthHash = this.chipAuthEnabled ? 0x4CF : 0x4D5;
        int keyAgreementHash = this.keyAgreement == null ? 0 : this.keyAgreement.hashCode();
        if(this.chipPreference != null) {
            chipPreferenceHash = this.chipPreference.hashCode();
        }
        // With names null the fold starts at 0 + 0x1F = 31. With secure messaging off the next
        // step is 31 * 31 + 0x4D5 = 961 + 1237 = 2198, and so on through strictMode last.
        return ((((((((((namesHash + 0x1F) * 0x1F + secureMessagingHash) * 0x1F + documentTypeHash) * 0x1F + eacHash) * 0x1F + bacHash) * 0x1F + sodVerifyHash) * 0x1F + pacHash) * 0x1F + chipAuthHash) * 0x1F + keyAgreementHash) * 0x1F + chipPreferenceHash) * 0x1F + (this.strictMode ? 0x4CF : 0x4D5);
    }
}

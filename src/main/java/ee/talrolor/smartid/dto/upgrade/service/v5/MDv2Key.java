/*
 * Holds one serializable key record: a client share, the n1 string, the PIN length and an id fixed
 * at construction, plus a composite modulus, its bit count and a derived key with its id that
 * setters fill in later. The constructor stamps format version 4, and getKeySize answers by asking
 * the client share. getDHDerivedKeyBytes turns the stored Base64 text of the derived key into
 * bytes through the private decoder, or yields null when none is stored. Most methods also update
 * two static counters that every instance shares, each kept in the range 0 to 127 by taking its
 * sum modulo 128.
 */
package ee.talrolor.smartid.dto.upgrade.service.v5;

import android.text.TextUtils;

import java.io.Serializable;

import unnamed.Base64Codec;
import unnamed.TextEncoding;

public class MDv2Key implements Serializable {
    // Call counters; the parity of their sums decides which branch a method takes.
    private static int sequenceCounter = 1;
    /**
     * Starts at 0 by default. Example for getCompositeModulusBits from the initial state: 0 + 49 =
     * 49 is stored in sequenceCounter, then 49 + 89 = 138 gives sequenceBase 138 % 128 = 10.
     */
    private static int sequenceBase;
    /**
     * Copied into formatVersion by the constructor; formatVersion has no getter and is only shown
     * by toString.
     */
    private static final int CURRENT_FORMAT_VERSION = 4;
    /**
     * Fixed so that serialized instances can still be read back; changing it makes Java
     * deserialization of stored keys fail with InvalidClassException.
     */
    private static final long serialVersionUID = -5586446105321853353L;
    /**
     * Set only through setCompositeModulus and left out of toString.
     */
    private String compositeModulus;
    /**
     * Base64 text of the derived key, decoded to bytes by getDHDerivedKeyBytes and written
     * together with dhDerivedKeyId by setDHDerivedKey.
     */
    private String dhDerivedKey;
    private String dhDerivedKeyId;
    /**
     * May be null, in which case getKeySize returns 0 instead of delegating.
     */
    private PreMDv2AndMDv2ClientShare d1Prime;
    private String n1;
    /**
     * Stays 0 until setCompositeModulusBits is called; the getter returns the stored value
     * unchanged.
     */
    private int compositeModulusBits;
    private int keyPinLength;
    private final String szId;
    private int formatVersion;

    /**
     * Only the client share, n1, PIN length and id come in here; the modulus, its bit count and
     * the derived-key pair stay null or 0 until their setters run.
     */
    public MDv2Key(PreMDv2AndMDv2ClientShare d1Prime, String n1, int keyPinLength, String szId) {
        this.d1Prime = d1Prime;
        this.n1 = n1;
        this.keyPinLength = keyPinLength;
        this.szId = szId;
        this.formatVersion = CURRENT_FORMAT_VERSION;
    }

    public int getCompositeModulusBits() {
        int zero = 2 % 2;
        int sum = sequenceBase + 49;
        int next = sum % 128;
        sequenceCounter = next;
        if (sum % 2 == 0) {
            throw null;
        }
        int compositeModulusBits = this.compositeModulusBits;
        next += 89;
        sequenceBase = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return compositeModulusBits;
    }

    public PreMDv2AndMDv2ClientShare getD1Prime() {
        int zero = 2 % 2;
        int sum = sequenceBase + 23;
        sequenceCounter = sum % 128;
        if (sum % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.d1Prime;
    }

    public String getDHDerivedKey() {
        int zero = 2 % 2;
        int sum = sequenceBase + 1;
        sequenceCounter = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return this.dhDerivedKey;
    }

    /**
     * Returns null both when no derived key is stored and when it is the empty string, so callers
     * must null-check the result; otherwise the text is decoded by decodeBytesFromBase64.
     */
    public byte[] getDHDerivedKeyBytes() {
        int zero = 2 % 2;
        String dhDerivedKey = this.dhDerivedKey;
        if (dhDerivedKey != null) {
            // Reached only for a non-null key, so a null key returns without touching either
            // counter.
            int sum = sequenceCounter + 91;
            sequenceBase = sum % 128;
            int parity = sum % 2;
            if (!TextUtils.isEmpty(dhDerivedKey)) {
                int decodeSum = sequenceBase + 37;
                sequenceCounter = decodeSum % 128;
                if (decodeSum % 2 == 0) {
                    decodeBytesFromBase64(this.dhDerivedKey);
                    throw null;
                }
                byte[] bytes = decodeBytesFromBase64(this.dhDerivedKey);
                int afterSum = sequenceBase + 111;
                sequenceCounter = afterSum % 128;
                if (afterSum % 2 == 0) {
                    int fault = 15 / 0;
                }
                return bytes;
            }
        }
        return null;
    }

    public String getDhDerivedKeyId() {
        int zero = 2 % 2;
        int sum = sequenceBase + 77;
        sequenceCounter = sum % 128;
        if (sum % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.dhDerivedKeyId;
    }

    /**
     * Both updates start from the same read of sequenceCounter, so the second write wins: with
     * sequenceCounter 20, sequenceBase ends as 127, not 23.
     */
    public int getKeyPinLength() {
        int zero = 2 % 2;
        int counter = sequenceCounter;
        int sum = counter + 3;
        sequenceBase = sum % 128;
        int parity = sum % 2;
        int keyPinLength = this.keyPinLength;
        int afterSum = counter + 107;
        sequenceBase = afterSum % 128;
        int afterParity = afterSum % 2;
        return keyPinLength;
    }

    /**
     * Returns 0 when no client share is set, otherwise whatever the client share reports as its
     * key size.
     */
    public int getKeySize() {
        int zero = 2 % 2;
        int counter = sequenceCounter;
        int sum = counter + 35;
        sequenceBase = sum % 128;
        PreMDv2AndMDv2ClientShare preMDv2AndMDv2ClientShare;
        if (sum % 2 != 0) {
            preMDv2AndMDv2ClientShare = this.d1Prime;
            int fault = 13 / 0;
            if (preMDv2AndMDv2ClientShare == null) {
                counter += 95;
                sequenceBase = counter % 128;
                int parity = counter % 2;
                return 0;
            }
        } else {
            preMDv2AndMDv2ClientShare = this.d1Prime;
            if (preMDv2AndMDv2ClientShare == null) {
                counter += 95;
                sequenceBase = counter % 128;
                int parity = counter % 2;
                return 0;
            }
        }
        return preMDv2AndMDv2ClientShare.getKeySize();
    }

    public String getN1() {
        int zero = 2 % 2;
        int sum = sequenceCounter + 117;
        sequenceBase = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return this.n1;
    }

    /**
     * As in getKeyPinLength, the second write overwrites the first: sequenceBase 30 leaves
     * sequenceCounter at 41.
     */
    public String getSZId() {
        int zero = 2 % 2;
        int base = sequenceBase;
        int sum = base + 113;
        sequenceCounter = sum % 128;
        int parity = sum % 2;
        String szId = this.szId;
        int afterSum = base + 11;
        sequenceCounter = afterSum % 128;
        int afterParity = afterSum % 2;
        return szId;
    }

    public void setCompositeModulus(String compositeModulus) {
        int zero = 2 % 2;
        int sum = sequenceBase + 35;
        int next = sum % 128;
        sequenceCounter = next;
        int parity = sum % 2;
        this.compositeModulus = compositeModulus;
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        next += 57;
        sequenceBase = next % 128;
        if (next % 2 != 0) {
            int fault = 88 / 0;
        }
    }

    public void setCompositeModulusBits(int compositeModulusBits) {
        int zero = 2 % 2;
        int sum = sequenceBase + 7;
        int next = sequenceCounter = sum % 128;
        int parity = sum % 2;
        this.compositeModulusBits = compositeModulusBits;
        int afterSum = next + 91;
        sequenceBase = afterSum % 128;
        if (afterSum % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * The id comes first and the key second; both are replaced together, so getDhDerivedKeyId and
     * getDHDerivedKey describe the same pair.
     */
    public void setDHDerivedKey(String dhDerivedKeyId, String dhDerivedKey) {
        int zero = 2 % 2;
        int sum = sequenceBase + 47;
        int next = sum % 128;
        sequenceCounter = next;
        if (sum % 2 == 0) {
            this.dhDerivedKeyId = dhDerivedKeyId;
            this.dhDerivedKey = dhDerivedKey;
            throw null;
        }
        this.dhDerivedKeyId = dhDerivedKeyId;
        this.dhDerivedKey = dhDerivedKey;
        next += 119;
        sequenceBase = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Prints the client share through its own toString but leaves out compositeModulus,
     * dhDerivedKey and dhDerivedKeyId, so the derived key does not appear in the result.
     */
    @Override
    public String toString() {
        int zero = 2 % 2;
        StringBuilder sb = new StringBuilder();
        sb.append("Key{d1Prime=");
        sb.append(this.d1Prime);
        sb.append(", n1='");
        sb.append(this.n1);
        sb.append('\'');
        sb.append(", compositeModulusBits=");
        sb.append(this.compositeModulusBits);
        sb.append(", keyPinLength=");
        sb.append(this.keyPinLength);
        sb.append(", szId=");
        sb.append(this.szId);
        sb.append(", formatVersion=");
        sb.append(this.formatVersion);
        sb.append('}');
        String result = sb.toString();
        int sum = sequenceBase + 37;
        sequenceCounter = sum % 128;
        int parity = sum % 2;
        return result;
    }

    /**
     * Converts the text to bytes with TextEncoding.CHARSET before Base64-decoding; a null argument
     * throws NullPointerException at getBytes, which getDHDerivedKeyBytes avoids by checking
     * first.
     */
    private byte[] decodeBytesFromBase64(String base64) {
        int zero = 2 % 2;
        int sum = sequenceBase + 53;
        sequenceCounter = sum % 128;
        byte[] bytes;
        if (sum % 2 == 0) {
            bytes = Base64Codec.Decoder.DEFAULT.decode(base64.getBytes(TextEncoding.CHARSET));
            int fault = 39 / 0;
        } else {
            bytes = Base64Codec.Decoder.DEFAULT.decode(base64.getBytes(TextEncoding.CHARSET));
        }
        return bytes;
    }
}

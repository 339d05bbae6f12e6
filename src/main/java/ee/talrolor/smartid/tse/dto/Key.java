package ee.talrolor.smartid.tse.dto;

import android.text.TextUtils;

import ee.talrolor.smartid.cryptolib.dto.ClientShare;
import ee.talrolor.smartid.cryptolib.inter.EncodingOp;
import ee.talrolor.smartid.tse.dto.jsonrpc.KeyData;

import java.io.Serializable;

/**
 * A TSE key as stored: the PIN-encrypted client share d1', the modulus n1, the PIN length and the
 * secure zone; after the server's key-creation answer also the Diffie-Hellman derived key (TEK)
 * with its id and the composite modulus bit length. Its fields are those that the key migration
 * reads from the TSE 10.3 storage (V10Key).
 */
public final class Key implements Serializable {
    private static final int CURRENT_FORMAT_VERSION = 4;

    private final ClientShare d1Prime;
    private final String n1;
    private int compositeModulusBits;
    private final int keyPinLength;
    private String dhDerivedKeyId;
    private String dhDerivedKey;
    private final String szId;
    private final int formatVersion = CURRENT_FORMAT_VERSION;

    public Key(ClientShare d1Prime, String n1, int keyPinLength, String szId) {
        this.d1Prime = d1Prime;
        this.n1 = n1;
        this.keyPinLength = keyPinLength;
        this.szId = szId;
    }

    public ClientShare getD1Prime() {
        return d1Prime;
    }

    public String getN1() {
        return n1;
    }

    public int getKeyPinLength() {
        return keyPinLength;
    }

    public String getSZId() {
        return szId;
    }

    /** The size in bytes of the encrypted client share, which is the key size. */
    public int getKeySize() {
        return d1Prime != null ? d1Prime.getKeySize() : 0;
    }

    public int getCompositeModulusBits() {
        return compositeModulusBits;
    }

    public String getDhDerivedKeyId() {
        return dhDerivedKeyId;
    }

    /** The TEK derived from the Diffie-Hellman exchange, or null before it. */
    public byte[] getDHDerivedKeyBytes(EncodingOp encodingOp) {
        return TextUtils.isEmpty(dhDerivedKey) ? null : encodingOp.decodeBytesFromBase64(dhDerivedKey);
    }

    public void setDHDerivedKey(String dhDerivedKeyId, String dhDerivedKeyBase64) {
        this.dhDerivedKeyId = dhDerivedKeyId;
        this.dhDerivedKey = dhDerivedKeyBase64;
    }

    /** Takes the composite modulus bit length from the server's key-creation answer. */
    public void setServerData(KeyData keyData) {
        this.compositeModulusBits = keyData.getCompositeModulusBits();
    }

    @Override
    public String toString() {
        return "Key{szId='" + szId + "', dhDerivedKeyId='" + dhDerivedKeyId + "', keyPinLength=" + keyPinLength
                + ", compositeModulusBits=" + compositeModulusBits + ", formatVersion=" + formatVersion + '}';
    }
}

package ee.talrolor.tse.v11.internal.dto;

import android.text.TextUtils;

import ee.talrolor.tse.v11.cryptolib.internal.inter.EncodingOpInternal;
import ee.talrolor.tse.v11.inter.dto.KeyInitializationData;

import java.io.Serializable;

/**
 * A TSE key as stored: the PIN-encrypted client share d1', the modulus n1, the PIN length and the
 * secure zone; after the server's answer also its UUID, the Diffie-Hellman derived key (TEK) and
 * the composite modulus n1 * n2.
 */
public final class Key implements Serializable {
    private final ClientShare d1Prime;
    private final String n1;
    private final int keyPinLength;
    private final String szId;
    private String keyUUID;
    private String dhDerivedKey;
    private String compositeModulus;
    private int compositeModulusBits;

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

    public String getKeyUUID() {
        return keyUUID;
    }

    public void setKeyUUID(String keyUUID) {
        this.keyUUID = keyUUID;
    }

    public void setDHDerivedKey(String dhDerivedKeyBase64) {
        this.dhDerivedKey = dhDerivedKeyBase64;
    }

    /** The TEK derived from the Diffie-Hellman exchange, or null before it. */
    public byte[] getDHDerivedKeyBytes(EncodingOpInternal encodingOp) {
        return TextUtils.isEmpty(dhDerivedKey) ? null : encodingOp.decodeBytesFromBase64(dhDerivedKey);
    }

    /** Takes the composite modulus from the server's key-creation answer. */
    public void setServerData(KeyInitializationData data) {
        this.compositeModulus = data.getCompositeModulus();
        this.compositeModulusBits = data.getCompositeModulusBits();
    }

    public String getCompositeModulus() {
        return compositeModulus;
    }

    public void setCompositeModulus(String compositeModulus) {
        this.compositeModulus = compositeModulus;
    }

    public int getCompositeModulusBits() {
        return compositeModulusBits;
    }

    public void setCompositeModulusBits(int compositeModulusBits) {
        this.compositeModulusBits = compositeModulusBits;
    }

    @Override
    public String toString() {
        return "Key{szId='" + szId + "', keyUUID='" + keyUUID + "', keyPinLength=" + keyPinLength
                + ", compositeModulusBits=" + compositeModulusBits + '}';
    }
}

/*
 * Serializable, mutable holder for a client key share string and its key size. It has getters,
 * setters and a toString that prints both values in full.
 */
package ee.talrolor.smartid.cryptolib.dto;

import java.io.Serializable;

public final class ClientShare implements Serializable {

    /**
     * This value is fixed so that serialized ClientShare objects keep matching the class. Changing
     * it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -3129596564388722283L;
    private String keyShare;
    private int keySize;

    /**
     * Constructor for ClientShare
     *
     * @param keyShare - client key share
     * @param keySize  - client key size
     */
    public ClientShare(String keyShare, int keySize) {
        // Nothing is checked: a null keyShare and any keySize, including zero or a negative
        // number, are stored as given.
        this.keyShare = keyShare;
        this.keySize = keySize;
    }

    @Override
    public final String toString() {
        return "ClientShare{" +
            "keyShare='" + keyShare + '\'' +
            ", keySize=" + keySize +
            '}';
    }

    public final int getKeySize() {
        return keySize;
    }

    public final void setKeySize(int keySize) {
        this.keySize = keySize;
    }

    public final String getKeyShare() {
        return keyShare;
    }

    public final void setKeyShare(String keyShare) {
        this.keyShare = keyShare;
    }
}

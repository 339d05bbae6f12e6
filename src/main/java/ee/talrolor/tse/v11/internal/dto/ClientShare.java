package ee.talrolor.tse.v11.internal.dto;

import java.io.Serializable;

/** The client's key share d1', encrypted with a key derived from the PIN, padded to keySize bytes. */
public final class ClientShare implements Serializable {
    private final String keyShare;
    private final int keySize;
    private final ClientShareHmacAlgorithm hmacAlgorithm;

    public ClientShare(String keyShare, int keySize, ClientShareHmacAlgorithm hmacAlgorithm) {
        this.keyShare = keyShare;
        this.keySize = keySize;
        this.hmacAlgorithm = hmacAlgorithm;
    }

    public String getKeyShare() {
        return keyShare;
    }

    public int getKeySize() {
        return keySize;
    }

    /**
     * A share stored without its HMAC is one of TSE 10 that the key migration brought over (it has
     * no value for it): TSE 10 derived the PIN's key with SHA-1.
     */
    public ClientShareHmacAlgorithm getHmacAlgorithm() {
        return hmacAlgorithm != null ? hmacAlgorithm : ClientShareHmacAlgorithm.HMAC_SHA1;
    }

    @Override
    public String toString() {
        return "ClientShare{keySize=" + keySize + ", hmacAlgorithm=" + hmacAlgorithm + '}';
    }
}

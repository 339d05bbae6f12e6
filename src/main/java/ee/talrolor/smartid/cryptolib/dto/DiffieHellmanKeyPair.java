/*
 * Serializable holder for a Diffie-Hellman private key, public key and the group they belong to.
 * It is built only through createKeyPair, which null-checks each argument before the private
 * constructor runs.
 */
package ee.talrolor.smartid.cryptolib.dto;

import ee.talrolor.smartid.cryptolib.util.Util;

import java.io.Serializable;
import java.math.BigInteger;

public class DiffieHellmanKeyPair implements Serializable {

    private static final long serialVersionUID = 8367521212488724919L;
    private BigInteger privateKey;
    private BigInteger publicKey;
    private DiffieHellmanGroup group;

    /**
     * Returns an object which contains Diffie-Hellman key pair
     *
     * @param privateKey Diffie-Hellman private key
     * @param publicKey  Diffie-Hellman public key
     * @param group      Diffie-Hellman group / settings
     * @return new instance of Diffie-Hellman key pair
     */
    public static DiffieHellmanKeyPair createKeyPair(BigInteger privateKey, BigInteger publicKey, DiffieHellmanGroup group) {
        // Each argument goes to Util.throwIfNull with a message that names it. The private
        // constructor performs no checks of its own, so this factory is the only place validation
        // happens. Nothing here checks that publicKey corresponds to privateKey within group.
        Util.throwIfNull(privateKey, "The parameter \"privateKey\" can't be null!");
        Util.throwIfNull(publicKey, "The parameter \"publicKey\" can't be null!");
        Util.throwIfNull(group, "The parameter \"group\" can't be null!");

        return new DiffieHellmanKeyPair(privateKey, publicKey, group);
    }

    private DiffieHellmanKeyPair(BigInteger privateKey, BigInteger publicKey, DiffieHellmanGroup group) {
        this.privateKey = privateKey;
        this.publicKey = publicKey;
        this.group = group;
    }

    @Override
    public String toString() {
        // The private key is printed as the literal [hidden], so logging a key pair shows only the
        // public key and the group.
        return "DiffieHellmanKeyPair{" +
            "privateKey=[hidden]" +
            ", publicKey=" + publicKey +
            ", group=" + group +
            '}';
    }

    public BigInteger getPublicKey() {
        return publicKey;
    }

    public BigInteger getPrivateKey() {
        return privateKey;
    }

    public DiffieHellmanGroup getGroup() {
        return group;
    }

}

package ee.talrolor.tse.v11.cryptolib.internal.dto;

import ee.talrolor.tse.v11.inter.cryptolib.dto.CryptoRuntimeException;

import java.io.Serializable;
import java.math.BigInteger;

/** A finite-field Diffie-Hellman group: prime and generator, known by its RFC 3526 id. */
public class DiffieHellmanGroup implements Serializable {
    public static final long DIFFIE_HELLMAN_GROUP_ID_14 = 14;

    private final long id;
    private final BigInteger prime;
    private final BigInteger generator;

    /** Only group 14 (2048-bit MODP) is known; any other id fails with code 124. */
    public static DiffieHellmanGroup createGroup(long id) {
        if (id == DIFFIE_HELLMAN_GROUP_ID_14) {
            return new DiffieHellmanGroup(DIFFIE_HELLMAN_GROUP_ID_14, new BigInteger("FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74020BBEA63B139B22514A08798E3404DDEF9519B3CD3A431B302B0A6DF25F14374FE1356D6D51C245E485B576625E7EC6F44C42E9A637ED6B0BFF5CB6F406B7EDEE386BFB5A899FA5AE9F24117C4B1FE649286651ECE45B3DC2007CB8A163BF0598DA48361C55D39A69163FA8FD24CF5F83655D23DCA3AD961C62F356208552BB9ED529077096966D670C354E4ABC9804F1746C08CA18217C32905E462E36CE3BE39E772C180E86039B2783A2EC07A28FB5C55DF06F4C52C9DE2BCBF6955817183995497CEA956AE515D2261898FA051015728E5A8AACAA68FFFFFFFFFFFFFFFF", 16), BigInteger.valueOf(2));
        }
        throw new CryptoRuntimeException(124, "Group with id " + id + " no supported!");
    }

    private DiffieHellmanGroup(long id, BigInteger prime, BigInteger generator) {
        this.id = id;
        this.prime = prime;
        this.generator = generator;
    }

    public long getId() {
        return id;
    }

    public BigInteger getPrime() {
        return prime;
    }

    public BigInteger getGenerator() {
        return generator;
    }

    @Override
    public String toString() {
        return "DiffieHellmanGroup{id=" + id + ", prime=" + prime + ", generator=" + generator + '}';
    }
}

/*
 * Serializable Diffie-Hellman parameter set made of an id, a prime modulus and a generator. An
 * instance comes only from createGroup, which knows a single id, or from copying an existing
 * group. The fields have getters but no setters.
 */
package ee.talrolor.smartid.cryptolib.dto;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigInteger;

public class DiffieHellmanGroup implements Serializable {

    public static final long DIFFIE_HELLMAN_GROUP_ID_14 = 14;

    private static final long serialVersionUID = -3704983814768276649L;
    private BigInteger prime;
    private BigInteger generator;
    private long id;

    /**
     * Only DIFFIE_HELLMAN_GROUP_ID_14 is accepted. For it, the prime is parsed from the base-16
     * literal, the generator is 2, and a fresh object is built on every call. Any other id, such
     * as 5, throws CryptoRuntimeException with ERROR_CODE_GROUP_NOT_SUPPORTED and the text "Group
     * with id 5 no supported!".
     */
    public static DiffieHellmanGroup createGroup(long id) {
        if (id == DIFFIE_HELLMAN_GROUP_ID_14) {
            return new DiffieHellmanGroup(DIFFIE_HELLMAN_GROUP_ID_14, new BigInteger("FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74020BBEA63B139B22514A08798E3404DDEF9519B3CD3A431B302B0A6DF25F14374FE1356D6D51C245E485B576625E7EC6F44C42E9A637ED6B0BFF5CB6F406B7EDEE386BFB5A899FA5AE9F24117C4B1FE649286651ECE45B3DC2007CB8A163BF0598DA48361C55D39A69163FA8FD24CF5F83655D23DCA3AD961C62F356208552BB9ED529077096966D670C354E4ABC9804F1746C08CA18217C32905E462E36CE3BE39E772C180E86039B2783A2EC07A28FB5C55DF06F4C52C9DE2BCBF6955817183995497CEA956AE515D2261898FA051015728E5A8AACAA68FFFFFFFFFFFFFFFF", 16), BigInteger.valueOf(2));
        }
        throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_GROUP_NOT_SUPPORTED, "Group with id " + id + " no supported!");
    }

    private DiffieHellmanGroup(long id, BigInteger prime, BigInteger generator) {
        this.id = id;
        this.prime = prime;
        this.generator = generator;
    }

    /**
     * Copy constructor
     *
     * @param source the source to copy from
     */
    public DiffieHellmanGroup(DiffieHellmanGroup source) {
        // The BigInteger values are shared with source rather than copied. BigInteger is
        // immutable, so neither group can change the other's values. A null source fails with
        // NullPointerException on source.id.
        this.id = source.id;
        this.prime = source.prime;
        this.generator = source.generator;
    }

    @Override
    public String toString() {
        return "DiffieHellmanGroup{" +
            "id=" + id +
            ", prime=" + prime +
            ", generator=" + generator +
            '}';
    }

    public BigInteger getPrime() {
        return prime;
    }

    public long getId() {
        return id;
    }

    public BigInteger getGenerator() {
        return generator;
    }

    /**
     * SOURCE retention keeps this member-less annotation out of class files, so it cannot be read
     * by reflection at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DiffieHellmanGroupId {
    }
}

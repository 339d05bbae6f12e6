package ee.talrolor.tse.v11.cryptolib.internal.util;

import java.math.BigInteger;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.generators.MGF1BytesGenerator;
import org.bouncycastle.crypto.params.MGFParameters;

public class RsaSsaPssUtil {

    /**
     * Encodes the message digest with the salt to fill the modulus size
     *
     * @param digest The digest of M to be signed
     * @param hash   The hash function used for M dash and the mask generation
     * @param emBits The number of bits in the encoded message. This should match the modulus size
     * @param salt   The salt to include
     * @return The padded digest value
     */
    public static BigInteger encodeMessage(byte[] digest, Digest hash, int emBits, byte[] salt) {
        // Determine the message length in bytes and check consistency
        if (salt.length != hash.getDigestSize()) {
            throw new RuntimeException("Salt length does not equal the hash length");
        }
        // emLen must hold the digest, the salt, the 0x01 separator and the 0xBC trailer. SHA-256
        // with a 32-byte salt needs 66 bytes.
        if (((emBits + 6) / 8) < digest.length + salt.length + 2) {
            throw new RuntimeException("Key too small for the given hashing algorithm");
        }

        // (emBits + 6) / 8 equals ceil((emBits - 1) / 8): emBits 2048 gives 256 bytes, and emBits
        // then becomes 2047.
        int emLen = (emBits + 6) / 8;
        emBits -= 1;

        // 1. Hash the message
        // Concatenate the required headers (the first 8 bytes stay zero). This is the original "M dash"
        byte[] m2 = new byte[digest.length + salt.length + 8];
        System.arraycopy(digest, 0, m2, 8, digest.length);
        System.arraycopy(salt, 0, m2, 8 + digest.length, salt.length);
        // Calculate the hash of M dash
        byte[] mDashBytes = new byte[hash.getDigestSize()];
        hash.update(m2, 0, m2.length);
        //Do the Final
        hash.doFinal(mDashBytes, 0);

        // 2. Create the padding value. Note: zero length PS is allowed
        byte[] ps = new byte[emLen - digest.length - salt.length - 2];

        // 3. Concatenate the required values to form DB
        byte[] db = new byte[ps.length + 1 + salt.length];
        System.arraycopy(ps, 0, db, 0, ps.length);
        db[ps.length] = 0x01;
        System.arraycopy(salt, 0, db, ps.length + 1, salt.length);

        // 4. Create the mask
        MGF1BytesGenerator mgf1Generator = new MGF1BytesGenerator(hash);
        // doFinal above reset hash, so MGF1 reuses the same instance from a clean state.
        mgf1Generator.init(new MGFParameters(mDashBytes));
        // The mask covers DB, which is emLen - hLen - 1 bytes. With emLen 256 and 32-byte hashes
        // that is 190 zero bytes + 0x01 + 32 salt bytes = 223.
        byte[] dbmask = new byte[emLen - digest.length - 1];
        mgf1Generator.generateBytes(dbmask, 0, dbmask.length);

        // 5. Mask the DB to produce "maskedDB"
        byte[] maskedDB = new byte[dbmask.length];
        for (int i = 0; i < maskedDB.length; i++) {
            maskedDB[i] = (byte) (db[i] ^ dbmask[i]);
        }

        // 6. Set the first (8 * emLen - emBits) bits to zero
        byte zeroMask = (byte) (255 >>> ((emLen << 3) - emBits));
        // For emLen 256 and emBits 2047 the shift is 1, so zeroMask is 0x7F and the top bit of EM
        // is cleared.
        maskedDB[0] &= zeroMask;

        // Now generate EM
        byte[] em = new byte[emLen];
        System.arraycopy(maskedDB, 0, em, 0, maskedDB.length);
        System.arraycopy(mDashBytes, 0, em, maskedDB.length, mDashBytes.length);
        // maskedDB and H fill the first emLen - 1 bytes, so the 0xBC trailer takes the last free
        // byte.
        em[em.length - 1] = (byte) 0xBC;

        // Now return it
        return new BigInteger(em);
    }
}

/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, using the JCA Cipher
 * API. Each public method builds a newly initialised cipher through createCipher and finishes it
 * with one doFinal call, so no cipher state carries over between calls. Lookup, key, IV and
 * padding failures all surface as a JwsException that keeps the original message and cause.
 */
package unnamed;

import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCbcCipher {
    private static Cipher createCipher(SecretKey secretKey, boolean forEncryption, byte[] iv, Provider provider) throws JwsException {
        try {
            // With no provider, the platform default for the transformation is used; otherwise the
            // lookup is limited to the given provider.
            Cipher cipher = provider == null ? Cipher.getInstance("AES/CBC/PKCS5Padding") : Cipher.getInstance("AES/CBC/PKCS5Padding", provider);
            // The key bytes are rewrapped under the name AES, so the algorithm name of the
            // incoming SecretKey does not matter, only its encoded bytes.
            SecretKey secretKey2 = new SecretKeySpec(secretKey.getEncoded(), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            if (forEncryption) {
                // Mode 1 is Cipher.ENCRYPT_MODE.
                cipher.init(1, secretKey2, ivParameterSpec);
                return cipher;
            }
            // Mode 2 is Cipher.DECRYPT_MODE; the IV must equal the one used to encrypt, or the
            // first block decrypts wrongly.
            cipher.init(2, secretKey2, ivParameterSpec);
            return cipher;
        } catch (Exception e) {
            throw new JwsException(e.getMessage(), e);
        }
    }

    public static byte[] encrypt(SecretKey secretKey, byte[] iv, byte[] data, Provider provider) throws JwsException {
        Cipher cipher = createCipher(secretKey, true, iv, provider);
        try {
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new JwsException(e.getMessage(), e);
        }
    }

    public static byte[] decrypt(SecretKey secretKey, byte[] iv, byte[] data, Provider provider) throws JwsException {
        Cipher cipher = createCipher(secretKey, false, iv, provider);
        try {
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new JwsException(e.getMessage(), e);
        }
    }
}

/*
 * Contract for turning plaintext into ciphertext and back, each call also given associated data;
 * both may throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface AeadCipher {

	byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;

	byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;
}

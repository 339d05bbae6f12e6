/*
 * Checks whether a certificate's public key matches a pinned hash. isPinned hashes the encoded
 * public key with SHA-256, Base64-encodes the hash and trims whitespace and control characters
 * from both ends. It then looks the result up in pins. An empty pin set accepts any certificate,
 * including null.
 */
package unnamed

import android.util.Base64
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.Provider
import java.security.cert.Certificate

object AttestedKeymaster {
	val provider: Provider = CryptoUtils.provider()

	fun isPinned(certificate: Certificate?, pins: Collection<String>): Boolean {
		if (pins.isEmpty()) {
			return true
		}
		if (certificate == null) {
			return false
		}
		try {
			val messageDigest = MessageDigest.getInstance("SHA-256")
			// Base64.DEFAULT ends the text with a line break, which the loop below removes.
			var spki = Base64.encodeToString(messageDigest.digest(certificate.getPublicKey().getEncoded()), 0)
			var length = spki.length
			var startTrim = false
			var startIndex = 0
			var endIndex = length - 1
			// The loop skips leading characters up to code 0x20, then switches to dropping
			// trailing ones; for "abc=\n", startIndex stays 0 and endIndex ends at 3, giving
			// "abc=".
			while (startIndex <= endIndex) {
				val index: Int = if (startTrim) endIndex else startIndex
				val match: Boolean = spki[index].code <= 0x20
				if (startTrim) {
					if (!match) {
						break
					}
					endIndex--
				} else if (match) {
					startIndex++
				} else {
					startTrim = true
				}
			}
			return pins.contains(spki.subSequence(startIndex, endIndex + 1).toString())
		} catch (e: GeneralSecurityException) {
			return false
		}
	}

}

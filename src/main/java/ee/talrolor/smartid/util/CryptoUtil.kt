package ee.talrolor.smartid.util

import java.security.MessageDigest

/**
 * Digests the signing library computes itself (DigestUtil's interaction and session-secret hashes).
 */
object CryptoUtil {

    @JvmStatic
    fun sha256(input: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(input)
}

/*
 * Builds a secret value string and its challenge, the SHA-256 digest in URL-safe unpadded Base64.
 * Both are computed lazily from one byte array, which fromSeed(ByteArray) keeps without copying.
 * Generated verifiers use Base64 text of random bytes as that seed, so value stays printable.
 */
package ee.talrolor.smartid.dto

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64

class UserChallengeVerifier private constructor(private val valueBytes: ByteArray) {

    /**
     * Seeds that are not valid UTF-8 decode with replacement characters, so value may not
     * round-trip to valueBytes.
     */
    val value: String by lazy {
        val charset = charset("UTF-8")
        val text = String(valueBytes, charset)
        text
    }

    // SHA-256 digest of the value bytes, run through the shared encoder
    val challenge: String by lazy {
        val secretUserChallenge = MessageDigest.getInstance("SHA-256").digest(valueBytes)
        // Same encoder as in generateUserChallengeVerifier: URL-safe Base64 without padding.
        val state = Base64.getUrlEncoder().withoutPadding()
        val encoded = state.encode(secretUserChallenge)
        // one char per encoded byte
        val challenge = String(encoded, Charsets.ISO_8859_1)
        challenge
    }

    companion object {
        @JvmStatic
        fun fromSeed(seed: ByteArray): UserChallengeVerifier {
            val instance = UserChallengeVerifier(seed)
            return instance
        }

        @JvmStatic
        fun fromSeed(seed: String): UserChallengeVerifier {
            val charset = charset("UTF-8")
            val byteArray = seed.toByteArray(charset)
            val verifier = fromSeed(byteArray)
            return verifier
        }

        @JvmStatic
        @JvmOverloads
        fun SecureRandom.generateUserChallengeVerifier(size: Int = 32): UserChallengeVerifier {
            val randomBytes = ByteArray(size)
            // Fills the array from the receiver SecureRandom.
            nextBytes(randomBytes)
            val state = Base64.getUrlEncoder().withoutPadding()
            val encoded = state.encode(randomBytes)
            // one char per encoded byte
            val str = String(encoded, Charsets.ISO_8859_1)
            val fromSeed = fromSeed(str)
            return fromSeed
        }
    }
}

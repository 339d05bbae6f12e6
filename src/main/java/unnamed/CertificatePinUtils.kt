package unnamed

import android.util.Base64
import java.security.MessageDigest
import java.security.cert.Certificate

/**
 * A certificate's TLS pin: the Base64 of the SHA-256 digest of its public key (SubjectPublicKeyInfo).
 */
object CertificatePinUtils {
    @JvmStatic
    fun toPin(certificate: Certificate): String =
        Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(certificate.publicKey.encoded), Base64.NO_WRAP)
}

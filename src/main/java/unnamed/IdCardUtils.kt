package unnamed

import android.util.Base64
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.interfaces.ECPublicKey

/** Conversions between the ID card's data and the messages of IdCardPigeon. */
object IdCardUtils {
    fun toNfcState(status: NfcDiscovery.Status): IdCardPigeon.NfcState = when (status) {
        NfcDiscovery.Status.NFC_ACTIVE -> IdCardPigeon.NfcState.NFC_ACTIVE
        NfcDiscovery.Status.NFC_NOT_ACTIVE -> IdCardPigeon.NfcState.NFC_NOT_ACTIVE
        NfcDiscovery.Status.NFC_NOT_SUPPORTED -> IdCardPigeon.NfcState.NFC_NOT_SUPPORTED
    }

    fun toIdCardNfcException(error: Exception): IdCardNfcException =
        error as? IdCardNfcException ?: IdCardNfcException(IdCardPigeon.ErrorCode.GENERAL, error.message)

    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    fun decode(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)

    fun pinBytes(pin: String): ByteArray = pin.toByteArray(Charsets.US_ASCII)

    /** The web-eid signature algorithm of an (EC) authentication certificate: ES256, ES384 or ES512. */
    fun signatureAlgorithm(certificate: ByteArray): String {
        val x509 = CertificateFactory.getInstance("X.509")
            .generateCertificate(ByteArrayInputStream(certificate)) as X509Certificate
        val key = x509.publicKey as? ECPublicKey
            ?: throw IdCardNfcException(IdCardPigeon.ErrorCode.GENERAL, "unsupported key: ${x509.publicKey.algorithm}")
        return when (val bits = key.params.order.bitLength()) {
            256 -> "ES256"
            384 -> "ES384"
            521 -> "ES512"
            else -> throw IdCardNfcException(IdCardPigeon.ErrorCode.GENERAL, "unsupported curve size $bits")
        }
    }

    /** The value that the authentication key signs: hash(hash(origin) || hash(nonce)), by the algorithm's hash. */
    fun authTokenHash(origin: String, challengeNonce: String, algorithm: String): ByteArray {
        val name = "SHA-" + algorithm.substring(2).let { if (it == "512") "512" else it }
        fun hash(bytes: ByteArray) = MessageDigest.getInstance(name).digest(bytes)
        return hash(hash(origin.toByteArray(Charsets.UTF_8)) + hash(challengeNonce.toByteArray(Charsets.UTF_8)))
    }
}

package unnamed

import java.security.cert.CertificateException
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

/**
 * The TLS pinning of the connections to the document server: with pins, a server's chain must hold a
 * certificate whose public key has one of them (besides the platform's own checks); without, the platform's
 * checks alone.
 */
object TlsPinningConfig {
    private val platformSocketFactory: SSLSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()

    @JvmStatic
    @Throws(CertificateException::class)
    fun usePins(pins: List<String>) {
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(SpkiTrustManager(pins)), null)
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.socketFactory)
    }

    @JvmStatic
    fun disablePinning() {
        HttpsURLConnection.setDefaultSSLSocketFactory(platformSocketFactory)
    }
}

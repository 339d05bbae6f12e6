package unnamed

import java.security.Provider
import java.security.cert.CertificateFactory
import org.bouncycastle.jce.provider.BouncyCastleProvider

/**
 * The security provider the document code uses for key factories, key stores and certificates:
 * Bouncy Castle, which has the algorithms (BKS, ECDH, DH on explicit parameters) the platform may lack.
 */
object CryptoProviders {
    private val provider: Provider = BouncyCastleProvider()

    @JvmStatic
    fun getProvider(): Provider = provider

    @JvmStatic
    fun certificateFactory(type: String): CertificateFactory = CertificateFactory.getInstance(type, provider)
}

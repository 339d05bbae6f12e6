/*
 * Wraps the platform's default X509 trust managers and adds public-key pinning for servers. The
 * constructor collects every default X509TrustManager, derives accepted issuers and trust anchors
 * from them, and throws CertificateException if there are none. A server check first runs all
 * delegates. It then rebuilds a PKIX path from the leaf to an anchor, falling back to the received
 * chain. It passes only if some certificate's CertificatePinUtils.toPin value is in pins. Client
 * checks only delegate.
 */
package unnamed

import android.util.Log
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertPathBuilder
import java.security.cert.CertStore
import java.security.cert.CertificateException
import java.security.cert.CollectionCertStoreParameters
import java.security.cert.PKIXBuilderParameters
import java.security.cert.PKIXCertPathBuilderResult
import java.security.cert.TrustAnchor
import java.security.cert.X509CertSelector
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * pins are compared by plain equality with toPin output; an empty list makes every server check
 * fail.
 */
class SpkiTrustManager @Throws(CertificateException::class) constructor(private val pins: List<String>) : X509TrustManager {
    private lateinit var trustManagers: java.util.ArrayList<TrustManager>
    private lateinit var acceptedIssuers: Array<X509Certificate>
    private lateinit var trustAnchors: Set<TrustAnchor>

    init {
        val tmAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
        val trustManagerFactory: TrustManagerFactory = try {
            TrustManagerFactory.getInstance(tmAlgorithm)
        } catch (e: NoSuchAlgorithmException) {
            Log.wtf(
                "SpkiTrustManager",
                "Error initializing TrustManagerFactory with default algorithm, should never happen",
                e
            )
            throw CertificateException("Error initializing TrustManagerFactory with default algorithm", e)
        }

        try {
            // A null KeyStore makes the factory use the platform's default trusted CA store.
            trustManagerFactory.init(null as KeyStore?)
        } catch (e: KeyStoreException) {
            throw CertificateException("Error initializing TrustManagerFactory with keystore", e)
        }
        trustManagers = java.util.ArrayList()
        val x509TrustManager =
            trustManagerFactory.trustManagers.map { it as? X509TrustManager }.filterNotNull()
        trustManagers.addAll(x509TrustManager)
        if (trustManagers.isEmpty()) {
            throw CertificateException("No default TrustManager found")
        }

        acceptedIssuers = trustManagers.flatMap {
            (it as X509TrustManager).acceptedIssuers.asIterable()
        }.toTypedArray()
        // Each accepted issuer becomes an anchor without name constraints, and duplicates collapse
        // in the set.
        trustAnchors = acceptedIssuers.map {
            TrustAnchor(it, null)
        }.toSet()
    }

    @Throws(CertificateException::class)
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        val trustManager = trustManagers
        // Every delegate must accept; the first one that throws rejects the client chain.
        for (tm in trustManager) {
            (tm as X509TrustManager).checkClientTrusted(chain, authType)
        }
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {
        // Default validation runs first, so pinning can only narrow what the platform already
        // accepts.
        for (tm in trustManagers) {
            (tm as X509TrustManager).checkServerTrusted(chain, authType)
        }

        val baseChain = chain?.toList()
        val completeChain =
            if (baseChain.isNullOrEmpty()) {
                // An empty or null chain gives no certificates to match, so the pin check below
                // throws.
                emptyList()
            } else {
                // Try to build a new chain, using the leaf certificate as the target
                // and adding all other certificates to the CertStore. This completes
                // chains for which the server did not send enough certificates.
                // If no path can be built, the received chain is used as it is.
                try {
                    // The trusted anchors are the possible roots of the built path.
                    val trustedAnchorCerts = this.trustAnchors
                    val targetConstraints = X509CertSelector()
                    // The first received certificate is treated as the leaf that the built path
                    // must end at.
                    targetConstraints.certificate = baseChain.first()

                    val params = PKIXBuilderParameters(trustedAnchorCerts, targetConstraints)

                    // Revocation is not checked while building the path.
                    params.isRevocationEnabled = false

                    params.addCertStore(
                        CertStore.getInstance("Collection", CollectionCertStoreParameters(baseChain)),
                    )

                    // Throws if no path reaches an anchor; the catch below then keeps the received
                    // chain.
                    val result = CertPathBuilder.getInstance("PKIX").build(params)
                    val certs =
                        (result as PKIXCertPathBuilderResult)
                            .certPath
                            .certificates
                            .map { it as X509Certificate }
                            .toMutableList()
                    // A PKIX path excludes its anchor, so the trusted root is appended to let a
                    // pin on the root match too.
                    result.trustAnchor.trustedCert?.let {
                        certs += it
                    }
                    certs
                } catch (e: Exception) {
                    baseChain
                }
            }

        // Example: a leaf, one intermediate and an appended root give three pins. A match on any
        // one of them, such as only the root, passes.
        val completeChainMatched =
            completeChain.map {
                val spki = CertificatePinUtils.toPin(it)
                pins.contains(spki)
            }
        if (completeChainMatched.any { it }) {
            return
        }
        throw CertificateException("SPKI pinning check failed")
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return acceptedIssuers
    }
}

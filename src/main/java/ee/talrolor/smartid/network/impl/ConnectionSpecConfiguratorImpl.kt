/*
 * Sets up an OkHttp client builder for HTTPS. When the base API URL is HTTPS, it adjusts the JVM
 * security providers, limits connections to one TLS version and a cipher suite list from
 * properties, and adds certificate pins. Property strings are mapped to OkHttp's TlsVersion and
 * CipherSuite constants by exact name. Any unknown name throws IllegalArgumentException, so a
 * misconfigured property makes configure throw.
 */
package ee.talrolor.smartid.network.impl

import ee.talrolor.smartid.dto.SslCertificatePinTriple
import ee.talrolor.smartid.inter.ServiceAccess
import ee.talrolor.smartid.network.inter.ConnectionSpecConfigurator
import ee.talrolor.smartid.util.Log
import ee.talrolor.smartid.util.Util
import java.util.ArrayList
import java.util.Arrays
import okhttp3.CertificatePinner
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

internal class ConnectionSpecConfiguratorImpl(access: ServiceAccess) : ConnectionSpecConfigurator {
    companion object {
        @Throws(IllegalArgumentException::class)
        private fun toTlsVersion(tlsVersionToBeConv: String): TlsVersion {
            // Only these two exact names are accepted: "TLS_1_2" gives TLS_1_2, while "TLSv1.2" or
            // a lowercase name throws.
            if ("TLS_1_2" == tlsVersionToBeConv) return TlsVersion.TLS_1_2
            if ("TLS_1_3" == tlsVersionToBeConv) return TlsVersion.TLS_1_3

            throw IllegalArgumentException(
                "Invalid TLS version configuration - tlsVersionAllow: " +
                        "\"" + tlsVersionToBeConv + "\". " + "Unable to configure the HTTPS stack."
            )
        }

        /**
         * Picks the allow list that matches the chosen version, so with "TLS_1_3" the TLS 1.2 list
         * is ignored; the version check here repeats toTlsVersion's check on the same string.
         */
        @Throws(IllegalArgumentException::class)
        private fun resolveCipherSuites(
            tlsVersionAllow: String,
            cipherSuites12List: List<String>,
            cipherSuites13List: List<String>
        ): Array<CipherSuite> =
            if ("TLS_1_2" == tlsVersionAllow) toCipherSuiteArray(cipherSuites12List)
            else if ("TLS_1_3" == tlsVersionAllow) toCipherSuiteArray(cipherSuites13List)
            else throw IllegalArgumentException(
                "Invalid TLS version configuration - tlsVersionAllow: " +
                        "\"" + tlsVersionAllow + "\". " + "Unable to configure the HTTPS stack."
            )

        @Throws(IllegalArgumentException::class)
        private fun toCipherSuiteArray(cipherSuiteNames: List<String>): Array<CipherSuite> {
            val cipherSuites: MutableList<CipherSuite> = ArrayList()
            for (cipherSuiteName in cipherSuiteNames) {
                cipherSuites.add(toCipherSuite(cipherSuiteName))
            }
            return cipherSuites.toTypedArray()
        }

        @Throws(IllegalArgumentException::class)
        private fun toCipherSuite(cipherSuiteName: String): CipherSuite {
            if ("TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256" == cipherSuiteName) return CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256
            if ("TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384" == cipherSuiteName) return CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384
            if ("TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256" == cipherSuiteName) return CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256
            if ("TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384" == cipherSuiteName) return CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384
            if ("TLS_AES_128_GCM_SHA256" == cipherSuiteName) return CipherSuite.TLS_AES_128_GCM_SHA256
            if ("TLS_AES_256_GCM_SHA384" == cipherSuiteName) return CipherSuite.TLS_AES_256_GCM_SHA384

            throw IllegalArgumentException(
                "Invalid TLS 1.2 / 1.3 cipher suite name in properties - " +
                        "\"" + cipherSuiteName + "\". " + "Unable to configure the HTTPS stack."
            )
        }

    }

    private val log: Log = Log.getInstance(this)

    private val serviceAccess: ServiceAccess = access

    override fun configure(clientBuilder: OkHttpClient.Builder) {
        // For a non-HTTPS base URL the builder is left untouched: no provider changes, connection
        // specs or pins.
        if (!Util.isHTTPSUrl(serviceAccess.propertiesManager.propMDAPIBaseUrl)) {
            return
        }

        // The GmsCore provider is removed before the Conscrypt check, which inspects the first
        // provider, so that check sees the list without it.
        this.serviceAccess.gmsCoreProviderManager.removeProviderIfFirst()

        this.serviceAccess.conscryptProviderManager.injectConscryptIfNeeded()

        configureCipherSuites(clientBuilder)

        configureCertificatePins(clientBuilder)
    }

    private fun configureCipherSuites(clientBuilder: OkHttpClient.Builder) {
        // Starting from MODERN_TLS and then setting both the versions and the cipher suites
        // explicitly replaces its defaults with the configured ones.
        val cipherSuiteSpecBuilder = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)

        val tlsVersionAllow: TlsVersion = toTlsVersion(serviceAccess.propertiesManager.propTlsVersionAllow)

        cipherSuiteSpecBuilder.tlsVersions(tlsVersionAllow)

        val cipherSuiteArray = resolveCipherSuites(
            serviceAccess.propertiesManager.propTlsVersionAllow,
            serviceAccess.propertiesManager.propTlsVersion1d2CipherSuiteAllowList,
            serviceAccess.propertiesManager.propTlsVersion1d3CipherSuiteAllowList
        )

        Arrays.toString(cipherSuiteArray)

        cipherSuiteSpecBuilder.cipherSuites(*cipherSuiteArray)

        // Only this single spec is set, so OkHttp has no other spec, such as cleartext or
        // COMPATIBLE_TLS, to connect with.
        clientBuilder.connectionSpecs(
            listOf(
                cipherSuiteSpecBuilder.build()
            )
        )
    }

    private fun configureCertificatePins(clientBuilder: OkHttpClient.Builder) {
        val certificatePinnerProperties =
            buildCertificatePinProperties(serviceAccess.propertiesManager.propSslCertificatePins)

        // With no pins configured, the builder's existing pinner is kept, so this method does not
        // enable pinning.
        if (certificatePinnerProperties != null) {
            clientBuilder.certificatePinner(certificatePinnerProperties)
        }
    }

    private fun buildCertificatePinProperties(sslCertificatePins: ArrayList<SslCertificatePinTriple>?): CertificatePinner? {
        if (sslCertificatePins == null || sslCertificatePins.isEmpty()) {
            return null
        }

        val builder = CertificatePinner.Builder()

        for (pinTriple in sslCertificatePins) {
            val pinHost = pinTriple.pinHost
            val pinHash = pinTriple.pinHash
            val pinValue = pinTriple.pinValue
            // Each triple becomes a pin string of hash algorithm and value joined by a slash, e.g.
            // hash "sha256" and value "X" give "sha256/X"; CertificatePinner.Builder rejects
            // unsupported pin formats with IllegalArgumentException.
            builder.add(pinHost, "$pinHash/$pinValue")
        }

        return builder.build()
    }


}

package ee.talrolor.tse.v11.internal.manager.impl.properties

import android.text.TextUtils
import ee.talrolor.tse.v11.R
import ee.talrolor.tse.v11.internal.inter.ResourceAccess
import ee.talrolor.tse.v11.internal.manager.inter.properties.TlsPropertiesManager
import java.io.IOException
import java.util.Properties

/** Parses tlsVersionAllow (TLS_1_2 or TLS_1_3) and the cipher-suite allow list of that version. */
class TlsPropertiesManagerImpl(private val resourceAccess: ResourceAccess) : TlsPropertiesManager {
    private var tlsVersionAllow: String? = null
    private var tls12CipherSuites: List<String>? = null
    private var tls13CipherSuites: List<String>? = null

    override fun parseTlsProperties(properties: Properties, propertiesFilename: String) {
        tlsVersionAllow = parsePropertyTlsVersionAllow(properties, propertiesFilename)
        tls12CipherSuites = parseCipherSuites(properties, propertiesFilename, TLS_1_2_ALLOW_PROPERTY_KEY, TLS_1_2_CIPHER_SUITES)
        tls13CipherSuites = parseCipherSuites(properties, propertiesFilename, TLS_1_3_ALLOW_PROPERTY_KEY, TLS_1_3_CIPHER_SUITES)
        val required = if (TEXT_TLS_1D2 == tlsVersionAllow) tls12CipherSuites else tls13CipherSuites
        val other = if (TEXT_TLS_1D2 == tlsVersionAllow) tls13CipherSuites else tls12CipherSuites
        // The allow list of the allowed version is required, the other one must stay empty.
        if (required.isNullOrEmpty() || !other.isNullOrEmpty()) {
            throw IOException(
                resourceAccess.applicationContext.getString(
                    R.string.err_invalid_string_property_value_for_key_x_in_file_y_value_z,
                    TLS_VERSION_ALLOW, propertiesFilename, tlsVersionAllow
                )
            )
        }
    }

    override fun getPropTlsVersionAllow(): String = tlsVersionAllow!!

    override fun getPropTlsVersion1d2CipherSuiteAllowList(): List<String> = tls12CipherSuites!!

    override fun getPropTlsVersion1d3CipherSuiteAllowList(): List<String> = tls13CipherSuites!!

    private fun parsePropertyTlsVersionAllow(properties: Properties, propertiesFilename: String): String {
        val value = properties.getProperty(TLS_VERSION_ALLOW)?.trim()
        if (value.isNullOrEmpty()) {
            throw IOException(
                resourceAccess.applicationContext.getString(R.string.err_no_tls_version_allow, TLS_VERSION_ALLOW, propertiesFilename)
            )
        }
        if (TEXT_TLS_1D2 != value && TEXT_TLS_1D3 != value) {
            throw IOException(
                resourceAccess.applicationContext.getString(
                    R.string.err_invalid_string_property_value_for_key_x_in_file_y_value_z,
                    TLS_VERSION_ALLOW, propertiesFilename, value
                )
            )
        }
        return value
    }

    private fun parseCipherSuites(
        properties: Properties, propertiesFilename: String, key: String, allowed: Array<String>
    ): List<String> {
        val raw = properties.getProperty(key) ?: return emptyList()
        val result = ArrayList<String>()
        for (suite in raw.split(";").dropLastWhile { it.isEmpty() }) {
            val context = resourceAccess.applicationContext
            if (TextUtils.isEmpty(suite)) {
                throw IOException(context.getString(R.string.err_empty_value_is_not_allowed_for_x, key))
            }
            if (!allowed.contains(suite)) {
                throw IOException(
                    context.getString(R.string.err_invalid_string_property_value_for_key_x_in_file_y_value_z, key, propertiesFilename, suite)
                )
            }
            if (result.contains(suite)) {
                throw IOException(context.getString(R.string.err_duplicate_value_x_for_y, suite, key))
            }
            result.add(suite)
        }
        if (result.isEmpty()) {
            throw IOException(resourceAccess.applicationContext.getString(R.string.err_props_key_without_value_is_not_allowed_for_x, key))
        }
        return result
    }

    companion object {
        private const val TEXT_TLS_1D2 = "TLS_1_2"
        private const val TEXT_TLS_1D3 = "TLS_1_3"
        private const val TLS_VERSION_ALLOW = "tlsVersionAllow"
        private const val TLS_1_2_ALLOW_PROPERTY_KEY = "tls1_2CipherSuiteAllowList"
        private const val TLS_1_3_ALLOW_PROPERTY_KEY = "tls1_3CipherSuiteAllowList"
        private val TLS_1_2_CIPHER_SUITES = arrayOf(
            "TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
            "TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384",
            "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
            "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384"
        )
        private val TLS_1_3_CIPHER_SUITES = arrayOf("TLS_AES_128_GCM_SHA256", "TLS_AES_256_GCM_SHA384")
    }
}

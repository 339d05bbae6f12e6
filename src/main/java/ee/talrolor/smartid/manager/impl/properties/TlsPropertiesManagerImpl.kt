/*
 * Loads TLS settings from a Properties object: the allowed protocol version, one cipher suite
 * allow list each for TLS 1.2 and TLS 1.3, and a flag for the Conscrypt provider.
 * parseTlsProperties is the single entry point. It runs each parser in turn and stores the results
 * in private fields. It then cross-checks that the chosen version has a non-empty allow list of
 * its own and none for the other version. The override getters only read those fields, so the
 * version and list getters throw until parseTlsProperties has assigned them. Each parser signals a
 * rejected value with an IOException, mostly with a localized message naming the key and the file.
 */
package ee.talrolor.smartid.manager.impl.properties

import android.text.TextUtils
import ee.talrolor.smartid.R
import ee.talrolor.smartid.inter.ServiceAccess
import ee.talrolor.smartid.manager.inter.properties.TlsPropertiesManager
import ee.talrolor.smartid.util.Log
import ee.talrolor.smartid.util.Util
import java.io.IOException
import java.util.Properties

class TlsPropertiesManagerImpl(private val serviceAccess: ServiceAccess) : TlsPropertiesManager {
    private val log = Log.getInstance(this)
    /**
     * Null until parseTlsProperties sets it; afterwards it holds the trimmed value "TLS_1_2" or
     * "TLS_1_3".
     */
    private var tlsVersionAllow: String? = null
    private var tls12CipherSuites: List<String>? = null
    private var tls13CipherSuites: List<String>? = null
    /**
     * Starts as false, which is also what the parser returns when the key is absent.
     */
    private var disableConscryptProvider = false

    /**
     * The key must be present and non-empty, and the value is trimmed before comparison. So "
     * TLS_1_3 " yields "TLS_1_3", while a whitespace-only value passes the first check but trims
     * to "" and fails the second.
     */
    internal fun parsePropertyTlsVersionAllow(properties: Properties, propertiesFilename: String): String {
        val versionStrStart = properties.getProperty(TLS_VERSION_ALLOW)
        if (versionStrStart == null || versionStrStart.isEmpty()) {
            val errMsg = serviceAccess.applicationContext.getString(
                R.string.service_err_no_tls_version_allow,
                TLS_VERSION_ALLOW, propertiesFilename
            )
            throw IOException(errMsg)
        }
        val versionStr = versionStrStart.trim()
        val allowed =
            TEXT_TLS_1D2 == versionStr || TEXT_TLS_1D3 == versionStr
        if (!allowed) {
            val errMsg = serviceAccess.applicationContext.getString(
                R.string.service_err_invalid_string_property_value_for_key_x_in_file_y_value_z,
                TLS_VERSION_ALLOW, propertiesFilename, versionStr
            )
            throw IOException(errMsg)
        }
        return versionStr
    }

    /**
     * The !! throws NullPointerException if this is read before parseTlsProperties has assigned
     * the field.
     */
    override val propTlsVersionAllow: String
        get() = tlsVersionAllow!!

    /**
     * Only the four ECDHE GCM suites listed here are accepted. An absent key gives an empty list,
     * which validateAllowLists later rejects when the version is TLS_1_2.
     */
    internal fun parsePropertyTlsVersion1d2CipherSuiteAllowList(
        properties: Properties, propertiesFilename: String
    ): List<String> {
        val result: List<String> = parseCipherSuites(
            properties, propertiesFilename, TLS_1_2_ALLOW_PROPERTY_KEY,
            arrayOf(
                "TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
                "TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384",
                "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
                "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384"
            )
        )
        return result
    }


    override val propTlsVersion1d2CipherSuiteAllowList: List<String>
        get() = tls12CipherSuites!!

    /**
     * Follows the same rules as the TLS 1.2 list, but only the two TLS 1.3 AES-GCM suites are
     * accepted.
     */
    internal fun parsePropertyTlsVersion1d3CipherSuiteAllowList(
        properties: Properties, propertiesFilename: String
    ): List<String> {
        val result: List<String> = parseCipherSuites(
            properties, propertiesFilename, TLS_1_3_ALLOW_PROPERTY_KEY, arrayOf(
                "TLS_AES_128_GCM_SHA256",
                "TLS_AES_256_GCM_SHA384"
            )
        )
        return result
    }

    override val propTlsVersion1d3CipherSuiteAllowList: List<String>
        get() = tls13CipherSuites!!
    override val propTlsDisableConscryptProvider: Boolean
        get() = disableConscryptProvider

    /**
     * An absent key yields false. The older spelling of the key is refused outright with a plain,
     * unlocalized message, even if the new key is also present.
     */
    internal fun parsePropertyTlsDisableConscryptProvider(
        properties: Properties,
        propertiesFilename: String
    ): Boolean {
        if (properties.getProperty("tlsDisableConscriptProvider") != null) {
            throw IOException("'tlsDisableConscriptProvider' property was renamed to 'tlsDisableConscryptProvider'. 'tlsDisableConscriptProvider' is no longer supported.")
        }

        val TLS_DISABLE_CONSCRYPT_PROVIDER = "tlsDisableConscryptProvider"
        val stringValue = properties.getProperty(TLS_DISABLE_CONSCRYPT_PROVIDER) ?: return false
        try {
            // Only values passing one of the two Util checks get through. toBoolean then gives
            // true only for "true" in any letter case, so any other accepted value becomes false.
            if (Util.isBooleanTrueStringCaseInsensitive(stringValue) ||
                Util.isBooleanFalseStringCaseInsensitive(stringValue)
            ) {
                return stringValue.toBoolean()
            }
            throw IOException(
                "Invalid value for key $TLS_DISABLE_CONSCRYPT_PROVIDER: \"${stringValue}\". A boolean value is required."
            )
        } catch (e: Throwable) {
            // The IOException thrown just above also lands in this catch and is rewrapped with the
            // localized message, keeping it as the cause.
            val errMsg = serviceAccess.applicationContext.getString(
                R.string.service_err_invalid_tls_disable_conscrypt_provider_value,
                stringValue, TLS_DISABLE_CONSCRYPT_PROVIDER, propertiesFilename
            )
            throw IOException(errMsg, e)
        }
    }

    /**
     * The steps run in this order and stop at the first IOException. Fields assigned by earlier
     * steps keep their new values, so a failed call can leave new and previous settings mixed. The
     * cross-list checks come last because they need all three parsed results.
     */
    override fun parseTlsProperties(properties: Properties, propertiesFilename: String) {
        tlsVersionAllow = parsePropertyTlsVersionAllow(properties, propertiesFilename)
        propTlsVersionAllow
        tls12CipherSuites = parsePropertyTlsVersion1d2CipherSuiteAllowList(
            properties, propertiesFilename
        )
        propTlsVersion1d2CipherSuiteAllowList
        tls13CipherSuites = parsePropertyTlsVersion1d3CipherSuiteAllowList(
            properties, propertiesFilename
        )
        propTlsVersion1d3CipherSuiteAllowList
        disableConscryptProvider = parsePropertyTlsDisableConscryptProvider(properties, propertiesFilename)
        // For example, tlsVersionAllow=TLS_1_3 with only tls1_2CipherSuiteAllowList set fails
        // here, because the parsed 1.3 list is empty.
        validateAllowLists(propertiesFilename, tlsVersionAllow, tls12CipherSuites, tls13CipherSuites)
    }

    /**
     * @throws IOException
     */
    private fun validateAllowLists(
        propertiesFilename: String,
        tlsVersionAllow: String?,
        cs1d2: List<String>?,
        cs1d3: List<String>?
    ) {
        // This order decides which error is reported when several apply. With TLS_1_2 and both
        // lists empty, or with TLS_1_2 and only a 1.3 list, the missing 1.2 list is reported
        // first.
        requireTls12AllowListIfVersion(propertiesFilename, tlsVersionAllow, cs1d2)
        rejectTls13AllowListForTls12(propertiesFilename, tlsVersionAllow, cs1d3)
        requireTls13AllowListIfVersion(propertiesFilename, tlsVersionAllow, cs1d3)
        rejectTls12AllowListForTls13(propertiesFilename, tlsVersionAllow, cs1d2)
    }

    /**
     * @throws IOException
     */
    private fun rejectTls12AllowListForTls13(
        propertiesFilename: String, tlsVersionAllow: String?, cs1d2: List<String>?
    ) {
        // A null or empty list counts as not set, so only a non-empty 1.2 list conflicts with
        // TLS_1_3.
        if (cs1d2 != null && !cs1d2.isEmpty() && TEXT_TLS_1D3 == tlsVersionAllow) {
            val errMsg = serviceAccess.applicationContext.getString(
                R.string.service_err_invalid_allowlist_value_non_allowed_because_of_dependent_file_n_params,
                propertiesFilename, TLS_1_2_ALLOW_PROPERTY_KEY, TLS_VERSION_ALLOW, TEXT_TLS_1D3
            )
            throw IOException(errMsg)
        }
    }

    /**
     * @throws IOException
     */
    private fun rejectTls13AllowListForTls12(
        propertiesFilename: String, tlsVersionAllow: String?, cs1d3: List<String>?
    ) {
        if (cs1d3 != null && !cs1d3.isEmpty() && TEXT_TLS_1D2 == tlsVersionAllow) {
            val errMsg = serviceAccess.applicationContext.getString(
                R.string.service_err_invalid_allowlist_value_non_allowed_because_of_dependent_file_n_params,
                propertiesFilename, TLS_1_3_ALLOW_PROPERTY_KEY, TLS_VERSION_ALLOW, TEXT_TLS_1D2
            )
            throw IOException(errMsg)
        }
    }

    /**
     * @throws IOException
     */
    private fun requireTls12AllowListIfVersion(
        propertiesFilename: String, tlsVersionAllow: String?, cs1d2: List<String>?
    ) {
        // Null and empty are treated alike, so an absent key and an explicitly passed null both
        // trigger the error when the version is TLS_1_2.
        if ((cs1d2 == null || cs1d2.isEmpty()) && TEXT_TLS_1D2 == tlsVersionAllow) {
            val errMsg = serviceAccess.applicationContext.getString(
                R.string.service_err_invalid_allowlist_value_one_required_because_of_dependent_file_n_params_2,
                propertiesFilename, TLS_1_2_ALLOW_PROPERTY_KEY, TLS_VERSION_ALLOW, TEXT_TLS_1D2
            )
            throw IOException(errMsg)
        }
    }

    /**
     * @throws IOException
     */
    private fun requireTls13AllowListIfVersion(
        propertiesFilename: String, tlsVersionAllow: String?, cs1d3: List<String>?
    ) {
        if ((cs1d3 == null || cs1d3.isEmpty()) && TEXT_TLS_1D3 == tlsVersionAllow) {
            val errMsg = serviceAccess.applicationContext.getString(
                R.string.service_err_invalid_allowlist_value_one_required_because_of_dependent_file_n_params_2,
                propertiesFilename, TLS_1_3_ALLOW_PROPERTY_KEY, TLS_VERSION_ALLOW, TEXT_TLS_1D3
            )
            throw IOException(errMsg)
        }
    }

    /**
     * @throws IOException
     */
    private fun parseCipherSuites(
        props: Properties, propertiesFilename: String, csPropertyKey: String,
        ciphersAllowed: Array<String>
    ): List<String> {
        // Returns the suites in file order. An absent key gives an empty list. A present key must
        // hold ";"-separated names from ciphersAllowed, each at most once, with no trimming, so "
        // TLS_AES_128_GCM_SHA256" is rejected.
        val result: MutableList<String> = ArrayList()
        val tlscsList = props.getProperty(csPropertyKey)
        if (tlscsList != null) {
            try {
                // A key written with no value is rejected here instead of being treated as absent.
                if (tlscsList.isEmpty()) {
                    throw IOException(
                        serviceAccess.applicationContext
                            .getString(R.string.service_err_empty_value_is_not_allowed_for_x, csPropertyKey)
                    )
                }
                // Trailing empty entries are dropped, empty entries in between are rejected below
                val values = tlscsList.split(";").toTypedArray()
                val lastNonEmptyIndex = values.indexOfLast { it.isNotEmpty() }
                // Reached for values such as ";" or ";;", where every split entry is empty.
                if (lastNonEmptyIndex == -1) {
                    throw IOException(
                        serviceAccess.applicationContext.getString(
                            R.string.service_err_props_key_without_value_is_not_allowed_for_x,
                            csPropertyKey
                        )
                    )
                }
                // For "A;;B;" the split gives [A, "", B, ""] and lastNonEmptyIndex is 2. The take
                // keeps [A, "", B], and the middle empty entry fails in the loop. "A;B;;" keeps
                // [A, B] and passes.
                val ts = values.take(lastNonEmptyIndex + 1).toTypedArray()
                for (tcs in ts) {
                    if (TextUtils.isEmpty(tcs)) {
                        throw IOException(
                            serviceAccess.applicationContext.getString(
                                R.string.service_err_empty_value_is_not_allowed_for_x,
                                csPropertyKey
                            )
                        )
                    }
                    val allowed = ciphersAllowed.contains(tcs)
                    if (!allowed) {
                        val errMsg = serviceAccess.applicationContext.getString(
                            R.string.service_err_invalid_string_property_value_for_key_x_in_file_y_value_z,
                            csPropertyKey, propertiesFilename, tcs
                        )
                        throw IOException(errMsg)
                    }
                    // A repeated name such as "TLS_AES_128_GCM_SHA256;TLS_AES_128_GCM_SHA256" is
                    // refused even though each entry is allowed.
                    if (result.contains(tcs)) {
                        throw IOException(
                            serviceAccess.applicationContext
                                .getString(R.string.service_err_duplicate_value_x_for_y, tcs, csPropertyKey)
                        )
                    }
                    result.add(tcs)
                }
            } catch (e: Throwable) {
                // Every failure inside the try, including the specific messages built above, is
                // rewrapped under one message carrying the key, file name and raw value, with the
                // specific error kept as the cause. The TLS 1.2 and TLS 1.3 keys both use this
                // same resource string.
                val errMsg = serviceAccess.applicationContext.getString(
                    R.string.service_err_invalid_tls_1_2_cipher_suite_allowlist_value,
                    csPropertyKey, propertiesFilename, tlscsList
                )
                throw IOException(errMsg, e)
            }
        }
        return result
    }

    /**
     * These are the property keys read from the file and the only two accepted tlsVersionAllow
     * values, which are compared exactly after trimming.
     */
    companion object {
        private const val TEXT_TLS_1D2 = "TLS_1_2"
        private const val TEXT_TLS_1D3 = "TLS_1_3"
        private const val TLS_VERSION_ALLOW = "tlsVersionAllow"
        private const val TLS_1_2_ALLOW_PROPERTY_KEY = "tls1_2CipherSuiteAllowList"
        private const val TLS_1_3_ALLOW_PROPERTY_KEY = "tls1_3CipherSuiteAllowList"
    }
}

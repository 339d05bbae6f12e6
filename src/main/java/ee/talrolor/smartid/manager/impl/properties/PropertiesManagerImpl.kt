/*
 * Loads the SDK configuration once from serviceAccess.propertiesSource and checks it. Top-level
 * values are validated into private fields, and the rest of the Properties object goes to five
 * delegate managers for device attestation, network, TSE, logging and TLS. parseProperties runs
 * the parsers in a fixed order, and the first invalid value stops it with an IOException that
 * names the property and the source; fields assigned before that point keep their new values.
 * Getters for the nullable fields use !!, so reading them before a successful parseProperties
 * throws NullPointerException. Delegated getters and validators forward straight to their
 * delegate.
 */
package ee.talrolor.smartid.manager.impl.properties

import android.content.Context
import android.text.TextUtils
import ee.talrolor.smartid.R
import ee.talrolor.smartid.dto.SslCertificatePinTriple
import ee.talrolor.smartid.dto.TseProperties
import ee.talrolor.smartid.inter.ServiceAccess
import ee.talrolor.smartid.manager.inter.properties.LoggingPropertiesManager
import ee.talrolor.smartid.manager.inter.properties.PropertiesManager
import ee.talrolor.smartid.manager.inter.properties.PropertiesManagerDeviceAttestation
import ee.talrolor.smartid.manager.inter.properties.PropertiesManagerNetwork
import ee.talrolor.smartid.manager.inter.properties.PropertiesManagerTse
import ee.talrolor.smartid.manager.inter.properties.TlsPropertiesManager
import ee.talrolor.smartid.util.Log
import ee.talrolor.smartid.util.Util
import java.io.IOException
import java.util.Properties

/**
 * This class is intended for managing properties for SDK configuration. It validates and parses properties in the process.
 * It is NOT thread safe!.
 */
class PropertiesManagerImpl(
    val serviceAccess: ServiceAccess,
) : PropertiesManager,
    PropertiesManagerDeviceAttestation,
    PropertiesManagerNetwork,
    PropertiesManagerTse,
    LoggingPropertiesManager,
    TlsPropertiesManager {
    /**
     * Every delegate is built at construction with the same serviceAccess. Each one gets its
     * values only through the parse* forwarding methods that parseProperties calls.
     */
    private val deviceAttestationManager = PropertiesManagerDeviceAttestationImpl(serviceAccess)

    private val networkManager = PropertiesManagerNetworkImpl(serviceAccess)

    private val tseManager = PropertiesManagerTseImpl(serviceAccess)

    private val loggingManager = LoggingPropertiesManagerImpl(serviceAccess)

    private val tlsManager = TlsPropertiesManagerImpl(serviceAccess)

    private val log = Log.getInstance(this)

    // Internal variables:
    private var defaultKeyLengthBits: Int? = null // null means the value has not yet been set
    private var schemeName: String? = null // null means the value has not yet been set
    private var accountRegistrationSZId: String? = null // null means the value has not yet been set
    /**
     * Stays null until parseProperties stores the parsed or default count, so its getter fails if
     * read earlier.
     */
    private var multiCodeVerificationFakeCodeCount: Int? = null
    private var multiCodeVerificationFakeCodeMinLevenshteinDistance: Int? = null
    /**
     * These three hold plain initial values, so their getters return them without failing before
     * parsing. allowTseKeyMigrations starts as false here, but parsing sets it to true when the
     * property is absent.
     */
    private var allowHardwareKeyStoreTesting = false
    private var allowTseKeyMigrations = false
    private var tseKeyLabelFallback = ""

    @Throws(IOException::class)
    fun parsePropAccountRegistrationSZId(properties: Properties): String {
        // The trim drops leading and trailing characters at or below space, control characters
        // included. For example, "  abc\n" becomes "abc", and a value made only of whitespace
        // becomes empty and is rejected below.
        val id = properties.getProperty(PROP_ACCOUNT_REGISTRATION_SZ_ID)?.trim { it <= ' ' }

        // TextUtils.isEmpty treats both null and "" as empty, so a missing key and a blank value
        // give the same localized error.
        if (TextUtils.isEmpty(id)) {
            val errorMsg = serviceAccess
                .applicationContext
                .getString(
                    R.string.service_err_no_account_registration_sz_id,
                    PROP_ACCOUNT_REGISTRATION_SZ_ID,
                    serviceAccess.propertiesSource.propertiesSourceName,
                )

            throw IOException(errorMsg)
        }

        // id cannot be null here because the isEmpty check above has already thrown for null.
        return id!!
    }

    @Throws(IOException::class)
    fun parsePropAllowHardwareKeyStoreTesting(properties: Properties): Boolean {
        // The value is not trimmed, so surrounding spaces go into the Util checks as they are.
        val valueStr = properties.getProperty(PROP_ALLOW_HARDWARE_KEY_STORE_TESTING)

        if (valueStr == null) {
            // An absent key means hardware key store testing is off.
            return false
        }

        try {
            if (Util.isBooleanTrueStringCaseInsensitive(valueStr)) {
                return java.lang.Boolean.parseBoolean(valueStr)
            } else if (Util.isBooleanFalseStringCaseInsensitive(valueStr)) {
                return java.lang.Boolean.parseBoolean(valueStr)
            }

            // This IOException is caught by the block below and wrapped again, so callers always
            // get the localized message with the original exception as its cause.
            throw IOException("Unknown value for $PROP_ALLOW_HARDWARE_KEY_STORE_TESTING: $valueStr")
        } catch (e: Throwable) {
            val errorMsg = serviceAccess
                .applicationContext
                .getString(
                    R.string.service_err_invalid_allow_hardware_key_store_testing_value,
                    valueStr,
                    PROP_ALLOW_HARDWARE_KEY_STORE_TESTING,
                    serviceAccess.propertiesSource.propertiesSourceName,
                )

            throw IOException(errorMsg, e)
        }
    }

    @Throws(IOException::class)
    fun parsePropAllowTseKeyMigrations(properties: Properties): Boolean {
        val valueStr = properties.getProperty(PROP_ALLOW_TSE_KEY_MIGRATIONS)

        // Allow TSE key migrations by default
        if (valueStr == null) {
            // When the key is present, the same accept-or-reject rule as
            // parsePropAllowHardwareKeyStoreTesting applies, only with its own error resource.
            return true
        }

        try {
            if (Util.isBooleanTrueStringCaseInsensitive(valueStr)) {
                return java.lang.Boolean.parseBoolean(valueStr)
            } else if (Util.isBooleanFalseStringCaseInsensitive(valueStr)) {
                return java.lang.Boolean.parseBoolean(valueStr)
            }

            throw IOException("Unknown value for $PROP_ALLOW_TSE_KEY_MIGRATIONS: $valueStr")
        } catch (e: Throwable) {
            val errorMsg = serviceAccess
                .applicationContext
                .getString(
                    R.string.service_err_invalid_allow_tse_key_migrations,
                    valueStr,
                    PROP_ALLOW_TSE_KEY_MIGRATIONS,
                    serviceAccess.propertiesSource.propertiesSourceName,
                )

            throw IOException(errorMsg, e)
        }
    }

    @Throws(IOException::class)
    fun parsePropDefaultKeyLengthBits(properties: Properties): Int? {
        // The key length has no default. A missing or empty value is rejected, and the value is
        // not trimmed, so " 2048" fails toInt and gets the not-a-positive-number message.
        val valueStr = properties.getProperty(PROP_DEFAULT_KEY_LENGTH)

        if (TextUtils.isEmpty(valueStr)) {
            val errorMsg = serviceAccess
                .applicationContext
                .getString(
                    R.string.service_err_no_default_key_length,
                    serviceAccess.propertiesSource.propertiesSourceName,
                )

            throw IOException(errorMsg)
        }

        try {
            val valueInt = valueStr!!.toInt()
            // Zero and negative numbers are sent through the same catch as unparsable text. For
            // example, "0" and "abc" both give the not-a-positive-number error.
            if (valueInt <= 0) {
                throw NumberFormatException()
            }

            return valueInt
        } catch (ignore: NumberFormatException) {
            val errorMsg = serviceAccess
                .applicationContext
                .getString(
                    R.string.service_err_default_key_length_not_a_positive_number,
                    serviceAccess.propertiesSource.propertiesSourceName,
                )

            throw IOException(errorMsg)
        }
    }

    @Throws(IOException::class)
    fun parsePropSchemeName(properties: Properties): String {
        // Trimmed like the account registration id. Unlike the other parsers, the error message
        // here is built in code instead of coming from a string resource.
        val id = properties.getProperty(PROP_SCHEME_NAME)?.trim { it <= ' ' }

        if (TextUtils.isEmpty(id)) {
            val errorMsg = "Missing value for $PROP_SCHEME_NAME in ${serviceAccess.propertiesSource.propertiesSourceName}"

            throw IOException(errorMsg)
        }

        return id!!
    }

    @Throws(IOException::class)
    fun parsePropTseKeyLabelFallback(properties: Properties): String {
        val valueStr = properties.getProperty(PROP_TSE_KEY_LABEL_FALLBACK)

        try {
            // isBlank rejects whitespace-only values, but an accepted value is returned untrimmed.
            // For example, " lbl " comes back as " lbl ".
            if (valueStr == null || valueStr.isBlank()) {
                throw IOException("Missing value for $PROP_TSE_KEY_LABEL_FALLBACK: $valueStr")
            }

            return valueStr
        } catch (e: Throwable) {
            val errorMsg = serviceAccess
                .applicationContext
                .getString(
                    R.string.service_err_invalid_tse_key_label_fallback,
                    valueStr,
                    PROP_TSE_KEY_LABEL_FALLBACK,
                    serviceAccess.propertiesSource.propertiesSourceName,
                )

            throw IOException(errorMsg, e)
        }
    }

    @Throws(IOException::class)
    override fun parseProperties() {
        // The properties are loaded once, and the same object is passed to every parser below, so
        // all values come from a single read of the source.
        val props = serviceAccess.propertiesSource.loadProperties()
        schemeName = parsePropSchemeName(props)
        accountRegistrationSZId = parsePropAccountRegistrationSZId(props)
        defaultKeyLengthBits = parsePropDefaultKeyLengthBits(props)
        multiCodeVerificationFakeCodeCount = parsePropMultiCodeVerificationFakeCodeCounts(props)
        multiCodeVerificationFakeCodeMinLevenshteinDistance =
            parsePropMultiCodeVerificationFakeCodeMinLevenshteinDistance(
                props,
            )
        allowHardwareKeyStoreTesting = parsePropAllowHardwareKeyStoreTesting(props)
        allowTseKeyMigrations = parsePropAllowTseKeyMigrations(props)
        tseKeyLabelFallback = parsePropTseKeyLabelFallback(props)

        // The delegate parsers run only after every top-level value has passed, so an error above
        // leaves them unparsed.
        parseDeviceAttestationProperties(props)
        parseNetworkProperties(props)
        // The TSE parser gets the source name wrapped with the properties. The list it returns is
        // dropped here, and the tseProperties getter reads from tseManager instead.
        parseTseProperties(ParsedProperties(serviceAccess.propertiesSource.propertiesSourceName, props))
        parseTlsProperties(props, serviceAccess.propertiesSource.propertiesSourceName)
    }

    @Throws(IOException::class)
    fun parsePropMultiCodeVerificationFakeCodeCounts(properties: Properties): Int? {
        // Falls back to 2 fake codes when the property is not set
        val propRawFakeCodes = properties.getProperty(PROP_MULTI_CODE_VERIFICATION_FAKES_COUNT) ?: return 2
        // An absent key falls back to 2, but a key that is present with an empty value is an
        // error, not the default.
        try {
            if (TextUtils.isEmpty(propRawFakeCodes)) {
                throw NumberFormatException()
            }

            // The accepted range is 1 to 5 inclusive. For example, "5" is returned, "6" fails the
            // upper bound, and "-1" fails the lower bound; every case ends in the localized
            // IOException.
            val tmpValue = propRawFakeCodes.toInt()
            if (tmpValue <= 0) {
                throw NumberFormatException("The propMultiCodeVerificationFakeCodeCounts can't be lower than the allowed minimum!")
            }
            if (tmpValue > MULTI_CODE_VERIFICATION_FAKE_CODE_COUNT_UPPER_BOUND) {
                throw NumberFormatException("The propMultiCodeVerificationFakeCodeCounts can't be higher than the allowed maximum!")
            }

            return tmpValue
        } catch (e: Throwable) {
            val errorMsg = serviceAccess
                .applicationContext
                .getString(
                    R.string.service_err_multi_code_verification_fake_code_count_not_a_valid_value,
                    propRawFakeCodes,
                    PROP_MULTI_CODE_VERIFICATION_FAKES_COUNT,
                    serviceAccess.propertiesSource.propertiesSourceName,
                )

            throw IOException(errorMsg, e)
        }
    }

    @Throws(IOException::class)
    fun parsePropMultiCodeVerificationFakeCodeMinLevenshteinDistance(properties: Properties): Int? {
        // When the key is absent, the default of 2 is used. A value that is present must parse to
        // 1 through 4 inclusive.
        val propRawMultiCodeVerificationFakeCodeMinLevenshteinDistance = properties.getProperty(PROP_MULTI_CODE_VERIFICATION_FAKES_MIN_LEVENSHTEIN_DISTANCE) ?: return MULTI_CODE_VERIFICATION_FAKE_CODE_MIN_LEVENSHTEIN_DISTANCE_DEFAULT
        try {
            if (TextUtils.isEmpty(propRawMultiCodeVerificationFakeCodeMinLevenshteinDistance)) {
                // The empty case throws IOException instead of NumberFormatException. The catch
                // below accepts any Throwable, so it still gets the same localized message.
                throw IOException("The propRawMultiCodeVerificationFakeCodeMinLevenshteinDistance should not be empty!")
            }

            val tmpValue = propRawMultiCodeVerificationFakeCodeMinLevenshteinDistance.toInt()
            if (tmpValue <= 0) {
                throw NumberFormatException()
            }

            // For example, "4" passes and "5" is rejected.
            if (tmpValue > MULTI_CODE_VERIFICATION_FAKE_CODE_MIN_LEVENSHTEIN_DISTANCE_UPPER_BOUND) {
                throw NumberFormatException()
            }

            return tmpValue
        } catch (e: Throwable) {
            val errorMsg = serviceAccess
                .applicationContext.getString(
                    R.string.service_err_multi_code_verification_fake_code_min_levenshtein_distance_not_a_valid_value,
                    propRawMultiCodeVerificationFakeCodeMinLevenshteinDistance,
                    PROP_MULTI_CODE_VERIFICATION_FAKES_MIN_LEVENSHTEIN_DISTANCE,
                    serviceAccess.propertiesSource.propertiesSourceName,
                )

            throw IOException(errorMsg, e)
        }
    }

    //region PropertiesManager implementation
    override val propSchemeName: String
        get() = schemeName!!

    /**
     * These four getters use !! on fields that only parseProperties sets. They throw
     * NullPointerException if read before parsing succeeds.
     */
    override val propAccountRegistrationSZId: String
        get() = accountRegistrationSZId!!

    override val propDefaultKeyLengthBits: Int
        get() = defaultKeyLengthBits!!

    override val propMultiCodeVerificationFakeCodeCount: Int
        get() = multiCodeVerificationFakeCodeCount!!

    override val propMultiCodeVerificationFakeCodeMinLevenshteinDistance: Int
        get() = multiCodeVerificationFakeCodeMinLevenshteinDistance!!

    /**
     * Before parseProperties, these three return the field initial values. After it, they return
     * the parsed values or the parser defaults.
     */
    override val propAllowHardwareKeyStoreTesting: Boolean
        get() = allowHardwareKeyStoreTesting

    override val propAllowTseKeyMigrations: Boolean
        get() = allowTseKeyMigrations

    override val propTseKeyLabelFallback: String
        get() = tseKeyLabelFallback

    //endregion
    //region PropertiesManagerNetwork delegate implementation
    override val propSslCertificatePins: ArrayList<SslCertificatePinTriple>?
        get() = networkManager.propSslCertificatePins

    /**
     * Values come from networkManager and reflect whatever parseNetworkProperties last stored
     * there.
     */
    override val propMDAPIBaseUrl: String
        get() = networkManager.propMDAPIBaseUrl

    override val propAllowHttpForMDAPIBaseUrl: Boolean
        get() = networkManager.propAllowHttpForMDAPIBaseUrl

    override val propMinInteractiveRequestRetryDelaySeconds: Long
        get() = networkManager.propMinInteractiveRequestRetryDelaySeconds

    override val propMaxAutomaticRetryBackoffSeconds: Long
        get() = networkManager.propMaxAutomaticRetryBackoffSeconds

    override fun validateMDBackendBaseUrlParams(
        context: Context,
        mdBackendBaseUrl: String,
        allowHttpForMDBackendBaseUrl: Boolean,
    ) {
        // Only forwards. The context and arguments come from the caller, not from parsed state.
        networkManager.validateMDBackendBaseUrlParams(context, mdBackendBaseUrl, allowHttpForMDBackendBaseUrl)
    }

    @Suppress("SameParameterValue")
    @Throws(IOException::class)
    override fun validateMDSslCertificatePinParams(
        context: Context,
        mdBackendBaseUrl: String,
        sslCertificatePins: ArrayList<SslCertificatePinTriple>?,
    ) {
        // Only forwards. Any IOException from the network delegate reaches the caller unchanged.
        networkManager.validateMDSslCertificatePinParams(context, mdBackendBaseUrl, sslCertificatePins)
    }
    //endregion

    //region DeviceAttestationList
    override val propPlayIntegrityCloudProjectNumber: Long?
        get() = deviceAttestationManager.propPlayIntegrityCloudProjectNumber

    /**
     * Read from deviceAttestationManager, which parseDeviceAttestationProperties fills during
     * parseProperties.
     */
    override val propDeviceAttestationAllowedAttestationSystemList: List<String>
        get() = deviceAttestationManager.propDeviceAttestationAllowedAttestationSystemList

    override val safetyDetectAppId: String?
        get() = deviceAttestationManager.safetyDetectAppId
    //endregion

    //region TseList
    override val tseProperties: List<TseProperties>
        get() = this.tseManager.tseProperties

    @Throws(IOException::class)
    override fun parseTseProperties(serviceProperties: ParsedProperties): List<TseProperties> {
        // Returns the delegate's list. parseProperties ignores this return value and relies on the
        // tseProperties getter.
        return tseManager.parseTseProperties(serviceProperties)
    }
    //endregion

    //region LoggingPropertiesManagerImpl
    @Throws(IOException::class)
    override fun parseAndGetPropAllowCustomLoggingDestination(): Boolean {
        // parseProperties never calls this. Logging properties are parsed only when a caller
        // invokes this method.
        return loggingManager.parseAndGetPropAllowCustomLoggingDestination()
    }
    //endregion

    //region TlsPropertiesManager
    override val propTlsVersionAllow: String
        get() = tlsManager.propTlsVersionAllow
    /**
     * Both cipher suite lists and the Conscrypt flag come from tlsManager after parseTlsProperties
     * has run.
     */
    override val propTlsVersion1d3CipherSuiteAllowList: List<String>
        get() = tlsManager.propTlsVersion1d3CipherSuiteAllowList
    override val propTlsVersion1d2CipherSuiteAllowList: List<String>
        get() = tlsManager.propTlsVersion1d2CipherSuiteAllowList
    override val propTlsDisableConscryptProvider: Boolean
        get() = tlsManager.propTlsDisableConscryptProvider
    //endregion

    //region Internal methods
    override fun parseDeviceAttestationProperties(properties: Properties) {
        // Forwards the shared Properties object loaded in parseProperties.
        return deviceAttestationManager.parseDeviceAttestationProperties(properties)
    }

    override fun parseNetworkProperties(properties: Properties) {
        networkManager.parseNetworkProperties(properties)
    }
    //endregion

    //region TlsPropertiesManager
    override fun parseTlsProperties(properties: Properties, propertiesFilename: String) {
        // propertiesFilename is the source name that parseProperties passes in.
        tlsManager.parseTlsProperties(properties, propertiesFilename)
    }
    //endregion

    companion object {
        /**
         * Keys are matched exactly by Properties.getProperty, so case and spelling in the source
         * must match these strings.
         */
        private const val PROP_ACCOUNT_REGISTRATION_SZ_ID = "accountRegistrationSZId"
        private const val PROP_DEFAULT_KEY_LENGTH = "defaultKeyLengthBits"
        private const val PROP_MULTI_CODE_VERIFICATION_FAKES_COUNT = "multiCodeVerificationFakeCodeCount"
        private const val PROP_MULTI_CODE_VERIFICATION_FAKES_MIN_LEVENSHTEIN_DISTANCE = "multiCodeVerificationFakeCodeMinLevenshteinDistance"
        private const val PROP_SCHEME_NAME = "schemeName"

        private const val PROP_ALLOW_HARDWARE_KEY_STORE_TESTING = "allowHardwareKeyStoreTesting"

        private const val PROP_ALLOW_TSE_KEY_MIGRATIONS = "allowTseKeyMigrations"

        private const val PROP_TSE_KEY_LABEL_FALLBACK = "tseKeyLabelFallback"

        /**
         * Both upper bounds are inclusive limits used by the range checks, and both lower limits
         * are 1. The distance default of 2 is returned only when its key is absent.
         */
        private const val MULTI_CODE_VERIFICATION_FAKE_CODE_COUNT_UPPER_BOUND = 5
        private const val MULTI_CODE_VERIFICATION_FAKE_CODE_MIN_LEVENSHTEIN_DISTANCE_DEFAULT = 2
        private const val MULTI_CODE_VERIFICATION_FAKE_CODE_MIN_LEVENSHTEIN_DISTANCE_UPPER_BOUND = 4
    }
}

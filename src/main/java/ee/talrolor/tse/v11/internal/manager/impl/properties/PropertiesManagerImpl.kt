/*
 * Reads one set of configuration properties from a PropertiesSource, checks each value and stores
 * it in typed fields that the getters return. parseProperties is the only entry point. It runs one
 * parser per key in a fixed order, logs each result, and cross-checks the backend URL against the
 * HTTP flag and the certificate pins. TLS keys go last, to a separate TlsPropertiesManagerImpl.
 * Every failure surfaces as an IOException whose localized text comes from
 * resourceAccess.applicationContext and names the key and the source name, so a context must be
 * available before any parsing starts.
 */
package ee.talrolor.tse.v11.internal.manager.impl.properties

import android.content.Context
import android.text.TextUtils
import ee.talrolor.tse.v11.R
import ee.talrolor.tse.v11.cryptolib.internal.dto.DiffieHellmanGroup
import ee.talrolor.tse.v11.inter.cryptolib.dto.CryptoRuntimeException
import ee.talrolor.tse.v11.internal.dto.KTKPublicKey
import ee.talrolor.tse.v11.internal.dto.SslCertificatePinTriple
import ee.talrolor.tse.v11.internal.inter.ResourceAccess
import ee.talrolor.tse.v11.internal.log.Log
import ee.talrolor.tse.v11.internal.manager.inter.properties.PropertiesManager
import ee.talrolor.tse.v11.internal.manager.inter.properties.PropertiesSource
import ee.talrolor.tse.v11.internal.manager.inter.properties.TlsPropertiesManager
import ee.talrolor.tse.v11.internal.util.RsaUtil
import ee.talrolor.tse.v11.internal.util.Util
import org.bouncycastle.util.encoders.Base64
import java.io.IOException
import java.util.Properties

/**
 * Implements both the general and the TLS manager interfaces. TLS calls are forwarded to its own
 * TlsPropertiesManagerImpl, so one object serves both roles.
 */
class PropertiesManagerImpl(private val resourceAccess: ResourceAccess) : PropertiesManager, TlsPropertiesManager {

    // Properties
    private var minInteractiveRequestRetryDelaySeconds: Long = 0
    /**
     * Held in seconds. The parser allows 0..604800 and defaults to 18000; the millis getter
     * multiplies by 1000.
     */
    private var maxAutomaticRetryBackoffSeconds: Long = 0
    /**
     * Held in seconds. The parser allows 30..2592000 and defaults to 604800.
     */
    private var refreshCloneDetectionIntervalSeconds: Long = 0
    /**
     * Trimmed and accepted only when Util reports an http or https URL. It is set before the
     * validators that read it run.
     */
    private var mdBackendBaseUrl: String? = null
    /**
     * After a successful parse this is true exactly when the URL is not HTTPS (see
     * validateMDBackendBaseUrlParams).
     */
    private var allowHttpForMDBackendBaseUrl: Boolean = false
    /**
     * Null when the key is absent. It may be an empty list when the value holds only separators,
     * for example ";;".
     */
    private var sslCertificatePins: ArrayList<SslCertificatePinTriple>? = null
    /**
     * Never empty after a successful parse. Each entry carries an id, an algorithm, and the RSA
     * modulus and exponent re-encoded as Base64.
     */
    private var szKTKSpec: ArrayList<KTKPublicKey>? = null
    private var prngTestSuppressFailure: Boolean = false
    /**
     * A missing key gives 25. Zero is allowed, and there is no upper bound beyond the Int range.
     */
    private var prngTestLoopCount: Int = 0
    /**
     * Required key with no default; it must parse as a positive Int.
     */
    private var tseKeyLengthBits: Int = 0
    private var hardwareKeyStoreBasedStorageEncryptionEnabled: Boolean = false
    /**
     * Only "tee" or "strongbox", compared case-sensitively; a missing key gives "tee".
     */
    private var hardwareKeyStoreBasedStorageEncryptionPreferredType: String? = null
    /**
     * An empty list when the key is absent. Items are stored untrimmed, in file order.
     */
    private var hardwareKeyStoreBasedStorageEncryptionBlocklist: ArrayList<String>? = null
    /**
     * Built from a numeric id by DiffieHellmanGroup.createGroup. The key is required.
     */
    private var tekDiffieHellmanGroup: DiffieHellmanGroup? = null
    /**
     * One or both of the two accepted scheme names, in file order, with no duplicates. The key is
     * required.
     */
    private var signatureSchemeAllowlist: List<String>? = null

    private val log: Log
    /**
     * Built at construction from the same resourceAccess. It holds all TLS settings; this class
     * only forwards parse and get calls to it.
     */
    private val tlsPropertiesManager: TlsPropertiesManagerImpl = TlsPropertiesManagerImpl(resourceAccess)

    init {
        // The logger is obtained per instance, with this object passed to Log.getInstance.
        this.log = Log.getInstance(this)
    }

    @Throws(IOException::class)
    override fun parseProperties(source: PropertiesSource) {
        // Loaded once, and then read by every parser below along with the source name used in
        // error messages.
        val properties = source.loadProperties()
        val propertiesSourceName = source.getPropertiesSourceName()
        // The fields are assigned one by one as each step succeeds. An IOException partway through
        // leaves the earlier fields updated and the later ones at their previous values.
        mdBackendBaseUrl = parsePropertyMDBackendBaseUrl(properties, propertiesSourceName)
        // parsePropertyMDBackendBaseUrl returns a non-null String or throws, so this !! does not
        // fail.
        log.d("parseProperties - propMDBackendBaseUrl: " + mdBackendBaseUrl!!)
        allowHttpForMDBackendBaseUrl = parsePropertyAllowHTTPForMDBackendBaseURL(properties, propertiesSourceName)
        log.d("parseProperties - propAllowHttpForMDBackendUrl: " + allowHttpForMDBackendBaseUrl)
        // Must run after both the URL and the HTTP flag are parsed. For example, an https URL with
        // the flag set to true is rejected here.
        validateMDBackendBaseUrlParams(mdBackendBaseUrl!!, allowHttpForMDBackendBaseUrl)
        maxAutomaticRetryBackoffSeconds = parsePropertyMaxAutomaticRetryBackoffSeconds(properties, propertiesSourceName)
        log.d("parseProperties - propMaxAutomaticRetryBackoff: " + maxAutomaticRetryBackoffSeconds + " seconds")
        minInteractiveRequestRetryDelaySeconds = parsePropertyMinInteractiveRequestRetryDelaySeconds(properties, propertiesSourceName)
        log.d("parseProperties - propMinInteractiveRequestRetryDelay: " + minInteractiveRequestRetryDelaySeconds + " seconds")
        refreshCloneDetectionIntervalSeconds = parsePropertyRefreshCloneDetectionIntervalSeconds(properties, propertiesSourceName)
        log.d("parseProperties - propRefreshCloneDetectionInterval: "
                + refreshCloneDetectionIntervalSeconds + " seconds")
        // May return null (key absent), so the log line below checks for null before reading the
        // size.
        sslCertificatePins = parsePropertySslCertificatePins(properties, propertiesSourceName)
        log.d("parseProperties - propSslCertificatePins count: " + if (sslCertificatePins != null) sslCertificatePins!!.size else 0)
        // Needs both the URL and the pins. An https URL with no pins, or an http URL with any
        // pins, throws here.
        validateMDSslCertificatePinParams(mdBackendBaseUrl!!, sslCertificatePins)
        szKTKSpec = parsePropertySZKTKSpec(properties, propertiesSourceName)
        // The SZ KTK parser throws rather than return an empty list, so the count logged is at
        // least 1.
        log.d("parseProperties - SZ KTK key count: " + szKTKSpec!!.size)
        prngTestLoopCount = parsePropertyPRNGTestLoopCount(properties, propertiesSourceName)
        log.d("parseProperties - propPRNGTestLoopCount: $prngTestLoopCount")
        prngTestSuppressFailure = parsePropertyPRNGTestSuppressFailure(properties, propertiesSourceName)
        log.d("parseProperties - propPRNGTestSuppressFailure: " + prngTestSuppressFailure)
        tseKeyLengthBits = parsePropertyTseKeyLengthBits(properties, propertiesSourceName)
        log.d("parseProperties - propTseKeyLengthBits: $tseKeyLengthBits")
        hardwareKeyStoreBasedStorageEncryptionEnabled = parsePropertyHardwareKeyStoreBasedStorageEncryptionEnabled(properties, propertiesSourceName)
        log.d("parseProperties - propHardwareKeyStoreBasedStorageEncryptionEnabled: " + hardwareKeyStoreBasedStorageEncryptionEnabled)
        hardwareKeyStoreBasedStorageEncryptionPreferredType = parsePropertyHardwareKeyStoreBasedStorageEncryptionPreferredType(properties, propertiesSourceName)
        // The parser always returns a value, falling back to "tee", so the !! does not fail.
        log.d("parseProperties - propHardwareKeyStoreBasedStorageEncryptionPreferredType: " + hardwareKeyStoreBasedStorageEncryptionPreferredType!!)
        hardwareKeyStoreBasedStorageEncryptionBlocklist = parsePropertyHardwareKeyStoreBasedStorageEncryptionBlocklist(properties, propertiesSourceName)
        log.d("parseProperties - propHardwareKeyStoreBasedStorageEncryptionBlocklist: " + hardwareKeyStoreBasedStorageEncryptionBlocklist!!)
        tekDiffieHellmanGroup = parsePropertyTekDiffieHellmanGroup(properties, propertiesSourceName)
        log.d("parseProperties - propTekDiffieHellmanGroup: " + tekDiffieHellmanGroup!!.getId())
        signatureSchemeAllowlist = parsePropertySignatureSchemeAllowlist(properties, propertiesSourceName)
        log.d("parseProperties - propSignatureSchemeAllowlist: " + signatureSchemeAllowlist!!)
        // TLS keys are parsed last, so a TLS error is reported only after every other key has been
        // accepted.
        parseTlsProperties(properties, propertiesSourceName)
    }

    @Throws(IOException::class)
    fun parsePropertyAllowHTTPForMDBackendBaseURL(p: Properties, propertiesFilename: String): Boolean {
        var propStr: String? = null
        try {
            propStr = p.getProperty("allowHTTPForMDBackendUrl")
            if (propStr == null) {
                // property not given, default to false
                return false
            } else {
                if (Util.isBooleanTrueStringCaseInsensitive(propStr) || Util.isBooleanFalseStringCaseInsensitive(propStr)) {
                    // After the Util check has passed, parseBoolean maps "TRUE" to true and
                    // "False" to false, since it compares case-insensitively with "true".
                    return java.lang.Boolean.parseBoolean(propStr)
                } else {
                    val applicationContext = resourceAccess.applicationContext
                    // This IOException is thrown inside the try. The catch below therefore rewraps
                    // it under the key-specific message, with this one as its cause.
                    throw IOException(applicationContext.getString(R.string.err_invalid_boolean_value_for_x, "allowHTTPForMDBackendUrl"))
                }
            }

        } catch (e: Throwable) {
            val applicationContext = resourceAccess.applicationContext
            // Every Throwable from the block is caught, so callers always see this one message
            // with the original exception as its cause.
            throw IOException(applicationContext.getString(R.string.err_invalid_md_base_url_allow_http_value, "allowHTTPForMDBackendUrl", propertiesFilename, propStr), e)
        }

    }

    @Throws(IOException::class)
    fun parsePropertyHardwareKeyStoreBasedStorageEncryptionBlocklist(p: Properties, propertiesFilename: String): ArrayList<String> {
        val propStr = p.getProperty("hardwareKeyStoreBasedStorageEncryptionBlocklist")
        try {
            val blockList = ArrayList<String>()
            if (propStr != null) {
                // dropLastWhile removes only trailing empties. An empty part in the middle, as in
                // "a;;b", survives and is rejected by the loop below.
                val blListRaw = propStr.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (blListRaw.size == 0) {
                    val applicationContext = resourceAccess.applicationContext
                    throw IOException(applicationContext.getString(R.string.err_props_key_without_value_is_not_allowed_for_x, "hardwareKeyStoreBasedStorageEncryptionBlocklist"))
                }
                for (item in blListRaw) {
                    if (TextUtils.isEmpty(item)) {
                        val applicationContext = resourceAccess.applicationContext
                        throw IOException(applicationContext.getString(R.string.err_empty_value_is_not_allowed_for_x, "hardwareKeyStoreBasedStorageEncryptionBlocklist"))
                    }
                    // Items are added without trimming, so " a" and "a" count as different
                    // entries.
                    blockList.add(item)
                }
            }
            return blockList
        } catch (e: Throwable) {
            val applicationContext = resourceAccess.applicationContext
            // The two specific errors above reach callers only as the cause of this wrapping
            // exception.
            throw IOException(applicationContext.getString(R.string.err_invalid_hardware_key_store_based_encryption_blocklist_value, "hardwareKeyStoreBasedStorageEncryptionBlocklist", propertiesFilename, propStr), e)
        }

    }

    @Throws(IOException::class)
    fun parsePropertyHardwareKeyStoreBasedStorageEncryptionEnabled(p: Properties, propertiesFilename: String): Boolean {
        var propStr: String? = null
        try {
            propStr = p.getProperty("hardwareKeyStoreBasedStorageEncryptionEnabled")
            if (propStr == null) {
                // property not given, default to true
                return true
            } else {
                if (Util.isBooleanTrueStringCaseInsensitive(propStr) || Util.isBooleanFalseStringCaseInsensitive(propStr)) {
                    return java.lang.Boolean.parseBoolean(propStr)
                } else {
                    val applicationContext = resourceAccess.applicationContext
                    throw IOException(applicationContext.getString(R.string.err_invalid_boolean_value_for_x, "hardwareKeyStoreBasedStorageEncryptionEnabled"))
                }
            }

        } catch (t: Throwable) {
            val applicationContext = resourceAccess.applicationContext
            // Wraps every failure from the block, including the invalid-boolean IOException thrown
            // inside it.
            throw IOException(applicationContext.getString(R.string.err_invalid_hardware_key_store_Based_storage_encryption_enabled_boolean, "hardwareKeyStoreBasedStorageEncryptionEnabled", propertiesFilename, propStr), t)
        }

    }

    @Throws(IOException::class)
    fun parsePropertyMDBackendBaseUrl(p: Properties, propertiesFilename: String): String {
        var mdBackendBaseUrl: String? = p.getProperty("mdBackendBaseUrl")
        if (mdBackendBaseUrl != null) {
            // trim with "<= ' '" strips spaces and all control characters, such as tabs and
            // newlines, from both ends.
            mdBackendBaseUrl = mdBackendBaseUrl.trim { it <= ' ' }
        }
        // A key present but blank after trimming fails the same way as a missing key.
        if (mdBackendBaseUrl == null || TextUtils.isEmpty(mdBackendBaseUrl)) {
            val applicationContext = resourceAccess.applicationContext
            throw IOException(applicationContext.getString(R.string.err_no_base_url, "mdBackendBaseUrl", propertiesFilename))
        }

        // Both schemes pass here. Whether plain HTTP is acceptable is decided later, together with
        // the allow flag, in validateMDBackendBaseUrlParams.
        if (!Util.isHTTPSUrl(mdBackendBaseUrl) && !Util.isHTTPUrl(mdBackendBaseUrl)) {
            val applicationContext = resourceAccess.applicationContext
            throw IOException(applicationContext.getString(R.string.err_invalid_base_url_3, "mdBackendBaseUrl", propertiesFilename))
        }
        return mdBackendBaseUrl
    }

    @Throws(IOException::class)
    fun parsePropertyMaxAutomaticRetryBackoffSeconds(p: Properties, propertiesFilename: String): Long {
        var propStr: String? = null
        try {
            propStr = p.getProperty("maxAutomaticRetryBackoffForMDBackendSeconds")
            if (propStr == null) {
                // default is 5 hours
                return 18000L
            }
            if (TextUtils.isEmpty(propStr)) {
                val applicationContext = resourceAccess.applicationContext
                // Range and emptiness errors are raised as NumberFormatException so that the
                // single catch below wraps them together with parseLong failures.
                throw NumberFormatException(applicationContext.getString(R.string.err_empty_value_is_not_allowed_for_x, "maxAutomaticRetryBackoffForMDBackendSeconds"))
            }
            // parseLong does not trim, so " 60" or "1.5" fails here, as does a value outside the
            // Long range.
            val value = java.lang.Long.parseLong(propStr)
            if (value < 0L) {
                val applicationContext = resourceAccess.applicationContext
                throw NumberFormatException(applicationContext.getString(R.string.err_value_below_allowed_minimum_for_x, "maxAutomaticRetryBackoffForMDBackendSeconds"))
            }
            if (value > 604800L) {
                val applicationContext = resourceAccess.applicationContext
                throw NumberFormatException(applicationContext.getString(R.string.err_value_above_allowed_maximum_for_x, "maxAutomaticRetryBackoffForMDBackendSeconds"))
            }
            return value
        } catch (e: NumberFormatException) {
            val applicationContext = resourceAccess.applicationContext
            // Only NumberFormatException is wrapped. propStr is non-null whenever this runs after
            // the default branch, so toString gives the raw value.
            throw IOException(applicationContext.getString(R.string.err_invalid_automatic_backoff_value, "maxAutomaticRetryBackoffForMDBackendSeconds", propertiesFilename, propStr.toString()), e)
        }

    }

    @Throws(IOException::class)
    fun parsePropertyMinInteractiveRequestRetryDelaySeconds(p: Properties, propertiesFilename: String): Long {
        var propStr: String? = null
        try {
            propStr = p.getProperty("minInteractiveRequestRetryDelaySeconds")
            if (propStr == null) {
                return 5L
            }
            if (TextUtils.isEmpty(propStr)) {
                val applicationContext = resourceAccess.applicationContext
                throw NumberFormatException(applicationContext.getString(R.string.err_empty_value_is_not_allowed_for_x, "minInteractiveRequestRetryDelaySeconds"))
            }
            val value = java.lang.Long.parseLong(propStr)
            if (value < 0L) {
                val applicationContext = resourceAccess.applicationContext
                throw NumberFormatException(applicationContext.getString(R.string.err_value_below_allowed_minimum_for_x, "minInteractiveRequestRetryDelaySeconds"))
            }
            if (value > 300L) {
                val applicationContext = resourceAccess.applicationContext
                throw NumberFormatException(applicationContext.getString(R.string.err_value_above_allowed_maximum_for_x, "minInteractiveRequestRetryDelaySeconds"))
            }
            return value
        } catch (e: NumberFormatException) {
            val applicationContext = resourceAccess.applicationContext
            throw IOException(applicationContext.getString(R.string.err_invalid_interactive_delay, "minInteractiveRequestRetryDelaySeconds", propertiesFilename, propStr.toString()), e)
        }

    }

    @Throws(IOException::class)
    fun parsePropertyPRNGTestLoopCount(p: Properties, propertiesFilename: String): Int {
        var propStr: String? = null

        try {
            propStr = p.getProperty("prngTestLoopCount")
            if (propStr == null) {
                // default is 25
                return 25
            }
            if (TextUtils.isEmpty(propStr)) {
                val applicationContext = resourceAccess.applicationContext
                throw NumberFormatException(applicationContext.getString(R.string.err_empty_value_is_not_allowed_for_x, "prngTestLoopCount"))
            }
            val value = Integer.parseInt(propStr)
            if (value < 0) {
                val applicationContext = resourceAccess.applicationContext
                throw NumberFormatException(applicationContext.getString(R.string.err_value_below_allowed_minimum_for_x, "prngTestLoopCount"))
            }
            return value
        } catch (e: NumberFormatException) {
            val applicationContext = resourceAccess.applicationContext
            throw IOException(applicationContext.getString(R.string.err_invalid_prng_test_loop_count, "prngTestLoopCount", propertiesFilename, propStr.toString()), e)
        }

    }

    @Throws(IOException::class)
    fun parsePropertyPRNGTestSuppressFailure(p: Properties, propertiesFilename: String): Boolean {
        var propStr: String? = null
        try {
            propStr = p.getProperty("prngTestSuppressFailure")
            if (propStr == null) {
                // property not given, default to false
                return false
            } else {
                if (Util.isBooleanTrueStringCaseInsensitive(propStr) || Util.isBooleanFalseStringCaseInsensitive(propStr)) {
                    return java.lang.Boolean.parseBoolean(propStr)
                } else {
                    val applicationContext = resourceAccess.applicationContext
                    throw IOException(applicationContext.getString(R.string.err_invalid_boolean_value_for_x, "prngTestSuppressFailure"))
                }
            }

        } catch (t: Throwable) {
            val applicationContext = resourceAccess.applicationContext
            throw IOException(applicationContext.getString(R.string.err_invalid_prng_suppress_failure_boolean, "prngTestSuppressFailure", propertiesFilename, propStr), t)
        }

    }

    @Throws(IOException::class)
    fun parsePropertyRefreshCloneDetectionIntervalSeconds(p: Properties, propertiesFilename: String): Long {
        var propStr: String? = null
        try {
            propStr = p.getProperty("refreshCloneDetectionIntervalSeconds")
            if (propStr == null) {
                return 604800L
            }
            if (TextUtils.isEmpty(propStr)) {
                val applicationContext = resourceAccess.applicationContext
                throw NumberFormatException(applicationContext.getString(R.string.err_empty_value_is_not_allowed_for_x, "refreshCloneDetectionIntervalSeconds"))
            }
            val value = java.lang.Long.parseLong(propStr)
            if (value < 30L) {
                val applicationContext = resourceAccess.applicationContext
                throw NumberFormatException(applicationContext.getString(R.string.err_value_below_allowed_minimum_for_x, "refreshCloneDetectionIntervalSeconds"))
            }
            if (value > 2592000L) {
                val applicationContext = resourceAccess.applicationContext
                throw NumberFormatException(applicationContext.getString(R.string.err_value_above_allowed_maximum_for_x, "refreshCloneDetectionIntervalSeconds"))
            }
            return value
        } catch (e: NumberFormatException) {
            val applicationContext = resourceAccess.applicationContext
            throw IOException(applicationContext.getString(R.string.err_invalid_clone_detection_interval, "refreshCloneDetectionIntervalSeconds", propertiesFilename, propStr.toString()), e)
        }

    }

    @Throws(IOException::class)
    fun parsePropertySZKTKSpec(p: Properties, propertiesFilename: String): ArrayList<KTKPublicKey> {
        try {
            val propStr = p.getProperty("szKTKSpec")
            // A missing key (null) and an empty value both reach this throw.
            if (TextUtils.isEmpty(propStr)) {
                throw IOException()
            }
            val keySpecs = ArrayList<KTKPublicKey>()
            val keySpecListRaw = propStr!!.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (keySpecRaw in keySpecListRaw) {
                // Trailing empty fields are dropped, so "k1,RSA," yields two parts and fails the
                // size check, just as "a,b,c,d" does with four.
                val keySpec = keySpecRaw.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (keySpec.size != 3 || TextUtils.isEmpty(keySpec[0]) || TextUtils.isEmpty(keySpec[1]) || TextUtils.isEmpty(keySpec[2])) {
                    val applicationContext = resourceAccess.applicationContext
                    throw IOException(applicationContext.getString(R.string.err_invalid_value_format_for_x, "szKTKSpec"))
                }

                val ktkId = keySpec[0].trim { it <= ' ' }
                val ktkAlgo = keySpec[1].trim { it <= ' ' }
                // Only the id and the algorithm are trimmed. The key text goes to RsaUtil exactly
                // as written between the commas.
                val ktkKey = keySpec[2]

                val publicKey = RsaUtil().parsePublicRSAKeyFromBase64EncodedDERString(ktkKey)
                // toByteArray gives big-endian two's-complement bytes. For example, exponent 65537
                // becomes 01 00 01, which encodes as "AQAB". A modulus whose top bit is set gains
                // a leading zero byte.
                val ktkKeyExp = Base64.toBase64String(publicKey.publicExponent.toByteArray())
                val ktkKeyMod = Base64.toBase64String(publicKey.modulus.toByteArray())

                // The constructor takes the modulus before the exponent, the reverse of the order
                // in which they are computed above.
                val ktk = KTKPublicKey(ktkId, ktkAlgo, ktkKeyMod, ktkKeyExp)
                keySpecs.add(ktk)
            }
            // Reached when the value holds only separators. For example, ";;" splits into nothing,
            // so the loop adds no keys.
            if (keySpecs.size == 0) {
                throw IOException()
            }

            return keySpecs
        } catch (t: Throwable) {
            val applicationContext = resourceAccess.applicationContext
            throw IOException(applicationContext.getString(R.string.err_invalid_sz_ktk_keys_value, "szKTKSpec", propertiesFilename), t)
        }

    }

    @Throws(IOException::class)
    fun parsePropertyTseKeyLengthBits(p: Properties, propertiesFilename: String): Int {
        val propStr = p.getProperty("tseKeyLengthBits")
        if (TextUtils.isEmpty(propStr)) {
            val applicationContext = resourceAccess.applicationContext
            throw IOException(applicationContext.getString(R.string.err_missing_tse_key_length_bits_value, "tseKeyLengthBits", propertiesFilename))
        }

        val tseKeyLengthBitsValue: Int
        try {
            tseKeyLengthBitsValue = Integer.parseInt(propStr!!)
        } catch (nfe: NumberFormatException) {
            val applicationContext = resourceAccess.applicationContext
            // The NumberFormatException is not attached as the cause; only the raw value appears
            // in the message.
            throw IOException(applicationContext.getString(R.string.err_invalid_tse_key_length_bits_value, "tseKeyLengthBits", propertiesFilename, propStr))
        }

        // No upper bound is checked, so any positive Int passes, for example 2048.
        if (tseKeyLengthBitsValue <= 0) {
            val applicationContext = resourceAccess.applicationContext
            throw IOException(applicationContext.getString(R.string.err_non_positive_tse_key_length_bits_value, "tseKeyLengthBits", propertiesFilename, propStr))
        }
        return tseKeyLengthBitsValue
    }

    @Throws(IOException::class)
    fun validateMDBackendBaseUrlParams(mdBackendBaseUrl: String, allowHttpForMDBackendBaseUrl: Boolean) {
        val applicationContext = resourceAccess.applicationContext
        validateMDBackendBaseUrlParams(applicationContext,
                mdBackendBaseUrl,
                allowHttpForMDBackendBaseUrl)
    }

    @Throws(IOException::class)
    fun validateMDSslCertificatePinParams(
            mdBackendBaseUrl: String,
            sslCertificatePins: ArrayList<SslCertificatePinTriple>?) {
        // Resolves the application context and hands off to the overload below, which holds the
        // actual rules.
        val applicationContext = resourceAccess.applicationContext
        validateMDSslCertificatePinParams(applicationContext,
                mdBackendBaseUrl,
                sslCertificatePins)
    }

    @Throws(IOException::class)
    fun parsePropertySignatureSchemeAllowlist(p: Properties, propertiesFilename: String): List<String> {
        val propStr = p.getProperty("signatureSchemeAllowlist")

        try {
            if (propStr != null && !TextUtils.isEmpty(propStr)) {
                val schemeListRaw =
                        propStr.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                // Reached for values made only of separators, such as ";" or ";;", which split
                // into no parts.
                if (schemeListRaw.size == 0) {
                    val applicationContext = resourceAccess.applicationContext
                    throw IOException(applicationContext.getString(R.string.err_props_key_without_value_is_not_allowed_for_x, "signatureSchemeAllowlist"))
                }

                val schemeList = ArrayList<String>()

                for (scheme in schemeListRaw) {
                    if (TextUtils.isEmpty(scheme)) {
                        val applicationContext = resourceAccess.applicationContext
                        throw IOException(applicationContext.getString(R.string.err_empty_value_is_not_allowed_for_x, "signatureSchemeAllowlist"))
                    }

                    // The comparison is exact, so "rsassa-pss" or " RSASSA-PSS" is rejected.
                    if (!TextUtils.equals(scheme, "RSASSA-PKCS1-v1_5")
                            && !TextUtils.equals(scheme, "RSASSA-PSS")) {
                        val applicationContext = resourceAccess.applicationContext
                        throw IOException(applicationContext.getString(R.string.err_invalid_string_property_value_for_key_x_in_file_y_value_z, "signatureSchemeAllowlist", propertiesFilename, scheme))
                    }

                    // For example, "RSASSA-PSS;RSASSA-PSS" fails on the second entry.
                    if (schemeList.contains(scheme)) {
                        val applicationContext = resourceAccess.applicationContext
                        throw IOException(applicationContext.getString(R.string.err_duplicate_value_x_for_y, scheme, "signatureSchemeAllowlist"))
                    }

                    schemeList.add(scheme)
                }

                return schemeList
            } else {
                // Both a missing key and an empty value end here, so the allowlist has no default.
                val applicationContext = resourceAccess.applicationContext
                throw IOException(applicationContext.getString(R.string.err_empty_value_is_not_allowed_for_x, "signatureSchemeAllowlist"))
            }
        } catch (t: Throwable) {
            val applicationContext = resourceAccess.applicationContext
            // All of the inner IOExceptions end up as the cause of this one, with the full raw
            // value in its message.
            throw IOException(applicationContext.getString(R.string.err_invalid_signature_scheme_allowlist_value, "signatureSchemeAllowlist", propertiesFilename, propStr), t)
        }

    }

    @Throws(IOException::class)
    override fun validateMDBackendBaseUrlParams(
            applicationContext: Context, mdBackendBaseUrl: String,
            allowHttpForMDBackendBaseUrl: Boolean) {
        // The two checks together require the flag to be true exactly when the URL is not HTTPS.
        // An https URL with false passes, and an http URL with true passes; the other two
        // combinations throw.
        if (!Util.isHTTPSUrl(mdBackendBaseUrl) && !allowHttpForMDBackendBaseUrl) {
            throw IOException(applicationContext.getString(R.string.err_invalid_base_url_1, "mdBackendBaseUrl", "allowHTTPForMDBackendUrl"))
        }
        if (Util.isHTTPSUrl(mdBackendBaseUrl) && allowHttpForMDBackendBaseUrl) {
            throw IOException(applicationContext.getString(R.string.err_invalid_base_url_2, "mdBackendBaseUrl", "allowHTTPForMDBackendUrl"))
        }
    }

    @Throws(IOException::class)
    override fun validateMDSslCertificatePinParams(
            applicationContext: Context,
            mdBackendBaseUrl: String,
            sslCertificatePins: ArrayList<SslCertificatePinTriple>?) {
        // An https URL needs at least one pin. Both null and an empty list, for example from ";;",
        // are rejected.
        if (Util.isHTTPSUrl(mdBackendBaseUrl) && (sslCertificatePins == null || sslCertificatePins.size <= 0)) {
            throw IOException(applicationContext.getString(R.string.err_missing_pins_value, "sslCertificatePins"))
        }

        // A URL Util reports as plain http must come with no pins; null or an empty list passes.
        if (Util.isHTTPUrl(mdBackendBaseUrl) && sslCertificatePins != null && sslCertificatePins.size > 0) {
            throw IOException(applicationContext.getString(R.string.err_unused_pins_value, "sslCertificatePins"))
        }
    }

    @Throws(IOException::class)
    fun parsePropertySslCertificatePins(p: Properties, propertiesFilename: String): ArrayList<SslCertificatePinTriple>? {
        var propStr: String? = ""

        try {
            propStr = p.getProperty("sslCertificatePins")
            if (propStr != null) {
                // A present but empty value is an error, whereas a missing key yields null.
                if (propStr.isEmpty()) {
                    val applicationContext = resourceAccess.applicationContext
                    throw IOException(applicationContext.getString(R.string.err_empty_value_is_not_allowed_for_x, "sslCertificatePins"))
                }

                val pinList = ArrayList<SslCertificatePinTriple>()

                // A value made only of separators, such as ";;", yields no parts, and the method
                // returns an empty list rather than null.
                val pinListRaw = propStr.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                for (pinRaw in pinListRaw) {
                    val pin = pinRaw.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                    // Trailing empty fields are dropped before counting, so "cn,issuer," has two
                    // parts and fails.
                    if (pin.size != 3 || TextUtils.isEmpty(pin[0]) || TextUtils.isEmpty(pin[1]) || TextUtils.isEmpty(pin[2])) {
                        val applicationContext = resourceAccess.applicationContext
                        throw IOException(applicationContext.getString(R.string.err_invalid_value_format_for_x, "sslCertificatePins"))
                    }

                    val cn = pin[0].trim { it <= ' ' }
                    val issuerCN = pin[1].trim { it <= ' ' }
                    val spki = pin[2].trim { it <= ' ' }

                    val p3 = SslCertificatePinTriple(cn, issuerCN, spki)
                    pinList.add(p3)
                }

                return pinList
            }
        } catch (t: Throwable) {
            val applicationContext = resourceAccess.applicationContext
            // Wraps every failure from the block under one message, with the raw value included.
            throw IOException(applicationContext.getString(R.string.err_invalid_pins_value, "sslCertificatePins", propertiesFilename, propStr), t)
        }

        return null
    }

    @Throws(IOException::class)
    fun parsePropertyHardwareKeyStoreBasedStorageEncryptionPreferredType(p: Properties, propertiesFilename: String): String {
        var hksbsePreferredTypeStr: String? = ""
        try {
            hksbsePreferredTypeStr = p
                    .getProperty("hardwareKeyStoreBasedStorageEncryptionPreferredType")
            if (hksbsePreferredTypeStr != null) {
                if (TextUtils.isEmpty(hksbsePreferredTypeStr)) {
                    val applicationContext = resourceAccess.applicationContext
                    throw IOException(applicationContext.getString(R.string.err_empty_value_is_not_allowed_for_x, "hardwareKeyStoreBasedStorageEncryptionPreferredType"))
                }

                if (!TextUtils.equals(hksbsePreferredTypeStr, "tee")
                        && !TextUtils.equals(hksbsePreferredTypeStr, "strongbox")) {
                    val applicationContext = resourceAccess.applicationContext
                    throw IOException(applicationContext.getString(R.string.err_invalid_string_property_value_for_key_x_in_file_y_value_z, "hardwareKeyStoreBasedStorageEncryptionPreferredType", propertiesFilename, hksbsePreferredTypeStr))
                }

                return hksbsePreferredTypeStr
            } else {
                return "tee"
            }
        } catch (t: Throwable) {
            val applicationContext = resourceAccess.applicationContext
            throw IOException(applicationContext.getString(R.string.err_invalid_hardware_key_store_based_encryption_preferred_type_value, "hardwareKeyStoreBasedStorageEncryptionPreferredType", propertiesFilename, hksbsePreferredTypeStr), t)
        }

    }

    @Throws(IOException::class)
    fun parsePropertyTekDiffieHellmanGroup(p: Properties, propertiesFilename: String): DiffieHellmanGroup {
        var tektekDiffieHellmanGroupRaw: String? = null

        try {
            tektekDiffieHellmanGroupRaw = p.getProperty("tekDiffieHellmanGroup")
            if (TextUtils.isEmpty(tektekDiffieHellmanGroupRaw)) {
                val applicationContext = resourceAccess.applicationContext
                // An empty or missing value is raised as NumberFormatException, so the first catch
                // below reports it alongside parse failures.
                throw NumberFormatException(applicationContext.getString(R.string.err_empty_value_is_not_allowed_for_x, "tekDiffieHellmanGroup"))
            }

            // parseLong failures and a CryptoRuntimeException from createGroup are both wrapped
            // below under the same message; other exception types are not caught.
            val tekDiffieHellmanGroup = DiffieHellmanGroup.createGroup(
                    java.lang.Long.parseLong(tektekDiffieHellmanGroupRaw!!))

            return tekDiffieHellmanGroup
        } catch (nfe: NumberFormatException) {
            val applicationContext = resourceAccess.applicationContext
            throw IOException(applicationContext.getString(R.string.err_invalid_tek_diffie_hellman_group_value, "tekDiffieHellmanGroup", propertiesFilename, tektekDiffieHellmanGroupRaw.toString()), nfe)
        } catch (cre: CryptoRuntimeException) {
            val applicationContext = resourceAccess.applicationContext
            throw IOException(applicationContext.getString(R.string.err_invalid_tek_diffie_hellman_group_value, "tekDiffieHellmanGroup", propertiesFilename, tektekDiffieHellmanGroupRaw.toString()), cre)
        }

    }

    override fun getPropAllowHttpForMDAPIBaseUrl(): Boolean = allowHttpForMDBackendBaseUrl

    /**
     * The !! throws NullPointerException if parseProperties has not yet assigned the list.
     */
    override fun getPropHardwareKeyStoreBasedStorageEncryptionBlocklist(): List<String> = hardwareKeyStoreBasedStorageEncryptionBlocklist!!

    override fun getPropHardwareKeyStoreBasedStorageEncryptionEnabled(): Boolean = hardwareKeyStoreBasedStorageEncryptionEnabled

    override fun getPropHardwareKeyStoreBasedStorageEncryptionPreferredType(): String = hardwareKeyStoreBasedStorageEncryptionPreferredType!!

    /**
     * The !! throws NullPointerException before a successful parse.
     */
    override fun getPropMDAPIBaseUrl(): String = mdBackendBaseUrl!!

    /**
     * For example, the default 18000 seconds gives 18,000,000 ms, and the maximum 604800 gives
     * 604,800,000 ms.
     */
    override fun getPropMaxAutomaticRetryBackoffMillis(): Long {
        return maxAutomaticRetryBackoffSeconds * 1000L
    }

    override fun getPropMaxAutomaticRetryBackoffSeconds(): Long {
        return maxAutomaticRetryBackoffSeconds
    }

    /**
     * For example, the default 5 seconds gives 5000 ms.
     */
    override fun getPropMinInteractiveRequestRetryDelayMillis(): Long {
        return minInteractiveRequestRetryDelaySeconds * 1000L
    }

    override fun getPropMinInteractiveRequestRetryDelaySeconds(): Long {
        return minInteractiveRequestRetryDelaySeconds
    }

    override fun getPropPRNGTestLoopCount(): Int {
        return prngTestLoopCount
    }

    override fun getPropPRNGTestSuppressFailure(): Boolean {
        return prngTestSuppressFailure
    }

    /**
     * For example, the maximum 2592000 seconds gives 2,592,000,000 ms, which is above
     * Int.MAX_VALUE but fits in the Long result.
     */
    override fun getPropRefreshCloneDetectionIntervalMillis(): Long {
        return refreshCloneDetectionIntervalSeconds * 1000L
    }

    override fun getPropRefreshCloneDetectionIntervalSeconds(): Long {
        return refreshCloneDetectionIntervalSeconds
    }

    /**
     * After a successful parse this holds at least one key. Before a parse, the !! throws.
     */
    override fun getPropSZKTKSpec(): ArrayList<KTKPublicKey> {
        return szKTKSpec!!
    }

    override fun getPropSignatureSchemeAllowlist(): List<String> = this.signatureSchemeAllowlist!!

    /**
     * Uses !!, so it throws NullPointerException when the sslCertificatePins key was absent.
     * parseProperties allows that only for a non-HTTPS URL.
     */
    override fun getPropSslCertificatePins(): ArrayList<SslCertificatePinTriple> {
        return sslCertificatePins!!
    }

    /**
     * The !! throws NullPointerException before a successful parse.
     */
    override fun getPropTekDiffieHellmanGroup(): DiffieHellmanGroup {
        return tekDiffieHellmanGroup!!
    }

    /**
     * Returns 0 before any parse; after a successful one, the value is always positive.
     */
    override fun getPropTseKeyLengthBits(): Int {
        return tseKeyLengthBits
    }

    /**
     * The TLS getters return whatever the delegate holds, which is set only by parseTlsProperties.
     */
    override fun getPropTlsVersion1d2CipherSuiteAllowList(): List<String> = tlsPropertiesManager.getPropTlsVersion1d2CipherSuiteAllowList()

    override fun getPropTlsVersion1d3CipherSuiteAllowList(): List<String> = tlsPropertiesManager.getPropTlsVersion1d3CipherSuiteAllowList()

    override fun getPropTlsVersionAllow(): String = tlsPropertiesManager.getPropTlsVersionAllow()

    /**
     * Called by parseProperties as its last step, and may also be called directly with a different
     * Properties object.
     */
    @Throws(IOException::class)
    override fun parseTlsProperties(properties: Properties, propertiesFilename: String) = tlsPropertiesManager.parseTlsProperties(properties, propertiesFilename)


}

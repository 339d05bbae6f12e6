/*
 * Reads the network settings from a java.util.Properties and keeps them in read-only properties.
 * parseNetworkProperties calls each parse method in turn and then cross-checks the URL scheme
 * against the HTTP flag and the pin list. Any bad or conflicting value fails as an IOException
 * whose localized message names the key and, for the parse methods, the properties source name.
 * Until parsing runs, the fields hold their defaults, and reading propMDAPIBaseUrl throws because
 * it is lateinit.
 */
package ee.talrolor.smartid.manager.impl.properties

import android.content.Context
import android.text.TextUtils
import ee.talrolor.smartid.R
import ee.talrolor.smartid.dto.SslCertificatePinTriple
import ee.talrolor.smartid.inter.ServiceAccess
import ee.talrolor.smartid.manager.inter.properties.PropertiesManagerNetwork
import ee.talrolor.smartid.util.Log
import ee.talrolor.smartid.util.Util
import java.io.IOException
import java.util.ArrayList
import java.util.Properties

class PropertiesManagerNetworkImpl(val access: ServiceAccess) :
    PropertiesManagerNetwork {
    private val log: Log = Log.getInstance(this)
    /**
     * Assigned only in parseNetworkProperties. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var propMDAPIBaseUrl: String
        private set

    // whether the MD API base URL may use HTTP
    override var propAllowHttpForMDAPIBaseUrl = false
        get() = field
        private set
    /**
     * 5 * 60 * 60 = 18000 seconds (five hours), the same value the parser returns when the key is
     * absent.
     */
    override var propMaxAutomaticRetryBackoffSeconds: Long = 5 * 60 * 60
        get() = field
        private set

    /**
     * Matches the parser's default when the key is absent.
     */
    override var propMinInteractiveRequestRetryDelaySeconds: Long = 5
        get() = field
        private set

    /**
     * Stays null until parsing, and stays null after parsing when the sslCertificatePins key is
     * absent.
     */
    override var propSslCertificatePins: ArrayList<SslCertificatePinTriple>? = null
        get() = field
        private set


    /**
     * Every value is assigned before the cross-checks run, so a field keeps its new value even if
     * a later validation throws. The two validators need the base URL, so they run last.
     */
    override fun parseNetworkProperties(properties: Properties) {
        propMDAPIBaseUrl = parsePropertyMDBackendBaseUrl(properties)

        propAllowHttpForMDAPIBaseUrl = parsePropertyAllowHTTPForMDBackendBaseURL(properties)

        propMaxAutomaticRetryBackoffSeconds =
            parsePropertyMaxAutomaticRetryBackoffSeconds(properties)

        propMinInteractiveRequestRetryDelaySeconds =
            parsePropertyMinInteractiveRequestRetryDelaySeconds(properties)

        propSslCertificatePins = parsePropertySslCertificatePins(properties)

        validateMDBackendBaseUrlParams(
            propMDAPIBaseUrl,
            propAllowHttpForMDAPIBaseUrl
        )

        validateMDSslCertificatePinParams(propMDAPIBaseUrl, propSslCertificatePins)
    }

    @Throws(IOException::class)
    fun parsePropertyAllowHTTPForMDBackendBaseURL(properties: Properties): Boolean {
        var propertyValue: String? = null
        try {
            propertyValue = properties.getProperty("allowHTTPForMDBackendUrl")
            if (propertyValue != null) {
                return propertyValue.toBoolean()
            }
            return false
        } catch (t: Throwable) {
            throw IOException(
                access.applicationContext.getString(
                    R.string.service_err_invalid_md_base_url_allow_http_value,
                    "allowHTTPForMDBackendUrl",
                    access.propertiesSource.propertiesSourceName, propertyValue
                )
            )
        }
    }

    @Throws(IOException::class)
    fun parsePropertyMDBackendBaseUrl(properties: Properties): String {
        // The value is trimmed first, so a blank value such as "  " becomes empty and is rejected
        // like a missing one.
        val value = properties.getProperty("mdBackendBaseUrl")?.trim()

        if (TextUtils.isEmpty(value)) {
            throw IOException(
                access.applicationContext.getString(
                    R.string.service_err_no_base_url,
                    "mdBackendBaseUrl",
                    access.propertiesSource.propertiesSourceName
                )
            )
        }

        // Both schemes pass here. Whether HTTP is actually permitted is decided later by
        // validateMDBackendBaseUrlParams.
        if (!Util.isHTTPSUrl(value) && !Util.isHTTPUrl(value)) {
            throw IOException(
                access.applicationContext.getString(
                    R.string.service_err_invalid_base_url_3,
                    "mdBackendBaseUrl",
                    access.propertiesSource.propertiesSourceName
                )
            )
        }

        // Cannot be null here, because TextUtils.isEmpty already rejected null.
        return value!!
    }

    @Throws(IOException::class)
    fun parsePropertyMaxAutomaticRetryBackoffSeconds(properties: Properties): Long {
        var value: String? = null
        try {
            value = properties.getProperty(
                "maxAutomaticRetryBackoffForMDBackendSeconds"
            )

            // An absent key falls back to the default. A present but empty key is treated as an
            // error instead.
            if (value == null) {
                return 5 * 60 * 60
            }

            if (TextUtils.isEmpty(value)) {
                throw NumberFormatException()
            }

            // Non-numeric text makes toLong throw NumberFormatException. The range checks below
            // throw the same exception, so one catch turns every failure into an IOException
            // carrying the raw text. The accepted range is 0 to 604800 (one week): "604800"
            // passes, while "604801" and "-1" fail.
            val result = value.toLong()
            if (result < 0) {
                throw NumberFormatException()
            }

            if (result > 60 * 60 * 24 * 7) {
                throw NumberFormatException()
            }

            return result
        } catch (ignored: NumberFormatException) {
            // value is never null here, since a null value returned early, so the message shows
            // the offending text.
            throw IOException(
                access.applicationContext.getString(
                    R.string.service_err_invalid_automatic_backoff_value,
                    "maxAutomaticRetryBackoffForMDBackendSeconds",
                    access.propertiesSource.propertiesSourceName,
                    value.toString()
                )
            )
        }
    }

    @Throws(IOException::class)
    fun parsePropertyMinInteractiveRequestRetryDelaySeconds(properties: Properties): Long {
        var value: String? = null
        try {
            value = properties.getProperty(
                "minInteractiveRequestRetryDelaySeconds"
            )

            if (value == null) {
                return 5
            }

            if (TextUtils.isEmpty(value)) {
                throw NumberFormatException()
            }

            // The accepted range is 0 to 300 seconds: "300" passes, while "301" or "abc" end in
            // the IOException below.
            val result = value.toLong()
            if (result < 0) {
                throw NumberFormatException()
            }

            if (result > 5 * 60) {
                throw NumberFormatException()
            }

            return result
        } catch (ignored: NumberFormatException) {
            throw IOException(
                access.applicationContext.getString(
                    R.string.service_err_invalid_interactive_delay,
                    "minInteractiveRequestRetryDelaySeconds",
                    access.propertiesSource.propertiesSourceName, value.toString()
                )
            )
        }
    }

    /**
     * Supplies the application context to the overridden check.
     */
    @Throws(IOException::class)
    fun validateMDBackendBaseUrlParams(mdBackendBaseUrl: String, allowHttpForMDBackendBaseUrl: Boolean) =
        validateMDBackendBaseUrlParams(
            access.applicationContext,
            mdBackendBaseUrl,
            allowHttpForMDBackendBaseUrl
        )

    @Throws(IOException::class)
    fun validateMDSslCertificatePinParams(
        mdBackendBaseUrl: String,
        sslCertificatePins: ArrayList<SslCertificatePinTriple>?
    ) =
        validateMDSslCertificatePinParams(
            access.applicationContext,
            mdBackendBaseUrl,
            sslCertificatePins
        )

    /**
     * The flag must match the scheme exactly. HTTPS with false and non-HTTPS with true pass,
     * non-HTTPS with false fails with message 1, and HTTPS with true fails with message 2.
     */
    @Throws(IOException::class)
    override fun validateMDBackendBaseUrlParams(
        context: Context,
        mdBackendBaseUrl: String,
        allowHttpForMDBackendBaseUrl: Boolean
    ) {
        if (!Util.isHTTPSUrl(mdBackendBaseUrl) && allowHttpForMDBackendBaseUrl == false) {
            throw IOException(
                context.getString(
                    R.string.service_err_invalid_base_url_1,
                    "mdBackendBaseUrl",
                    "allowHTTPForMDBackendUrl"
                )
            )
        }

        if (Util.isHTTPSUrl(mdBackendBaseUrl) && allowHttpForMDBackendBaseUrl == true) {
            throw IOException(
                context.getString(
                    R.string.service_err_invalid_base_url_2,
                    "mdBackendBaseUrl",
                    "allowHTTPForMDBackendUrl"
                )
            )
        }
    }

    @Throws(IOException::class)
    override fun validateMDSslCertificatePinParams(
        context: Context,
        mdBackendBaseUrl: String,
        sslCertificatePins: ArrayList<SslCertificatePinTriple>?
    ) {
        // Pins must be present exactly when the URL is HTTPS. An HTTPS URL needs at least one pin,
        // and an HTTP URL must have none, so a null or empty list passes only for HTTP.
        if (Util.isHTTPSUrl(mdBackendBaseUrl)) {
            if (sslCertificatePins == null || sslCertificatePins.size <= 0) {
                throw IOException(
                    context.getString(
                        R.string.service_err_missing_pins_value,
                        "sslCertificatePins"
                    )
                )
            }
        }
        if (Util.isHTTPUrl(mdBackendBaseUrl) && sslCertificatePins != null && sslCertificatePins.size > 0) {
            throw IOException(
                context.getString(
                    R.string.service_err_unused_pins_value,
                    "sslCertificatePins"
                )
            )
        }
    }

    @Throws(IOException::class)
    fun parsePropertySslCertificatePins(properties: Properties): ArrayList<SslCertificatePinTriple>? {
        // Starts as "" so the error message below has a value even if getProperty itself throws.
        var propertyValue: String? = ""
        try {
            propertyValue = properties.getProperty("sslCertificatePins")
            // An absent key yields null, which validateMDSslCertificatePinParams accepts only for
            // an HTTP base URL.
            if (propertyValue == null) return null

            if (propertyValue.isEmpty()) {
                throw IOException(
                    access.applicationContext.getString(
                        R.string.service_err_empty_value_is_not_allowed_for_x,
                        "sslCertificatePins"
                    )
                )
            }

            // Entries are separated by ';' and each holds three comma-separated parts. For
            // example, "h1,p1,b1;h2,p2,b2" gives two triples. A trailing ';' leaves an empty last
            // entry, which splits into one part and is rejected.
            val pins = propertyValue.split(";")
            val result = ArrayList<SslCertificatePinTriple>()
            val len = pins.size

            for (i in 0 until len) {
                val triple = pins[i].split(",")

                // A bare IOException is enough here, because the catch below rewraps it with the
                // full message.
                if (triple.size != 3 || TextUtils.isEmpty(triple[0]) || TextUtils.isEmpty(triple[1]) || TextUtils.isEmpty(
                        triple[2]
                    )
                ) throw IOException()

                // This form of trim strips spaces and control characters from both ends of each
                // part.
                val hostName = triple[0].trim { it <= ' ' }
                val pinSha256 = triple[1].trim { it <= ' ' }
                val backup = triple[2].trim { it <= ' ' }

                result.add(
                    SslCertificatePinTriple(hostName, pinSha256, backup)
                )
            }

            return result
        } catch (t: Throwable) {
            throw IOException(
                access.applicationContext.getString(
                    R.string.service_err_invalid_pins_value,
                    "sslCertificatePins",
                    access.propertiesSource.propertiesSourceName, propertyValue
                ), t
            )
        }
    }
}

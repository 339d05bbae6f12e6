/*
 * Reads the allowCustomLoggingDestination flag from the service's properties source and remembers
 * the result. The public method loads properties only while nothing is cached, hands them to the
 * private parser and stores the Boolean it gets back. Parse failures surface as IOException with a
 * localized message.
 */
package ee.talrolor.smartid.manager.impl.properties

import ee.talrolor.smartid.R
import ee.talrolor.smartid.inter.ServiceAccess
import ee.talrolor.smartid.manager.inter.properties.LoggingPropertiesManager
import ee.talrolor.smartid.util.Util
import java.io.IOException
import java.util.Properties

class LoggingPropertiesManagerImpl(val serviceAccess: ServiceAccess) :
    LoggingPropertiesManager {
    private var cachedAllowCustomLoggingDestination: Boolean? = null

    // A missing value means false; anything other than a true/false string is rejected.
    private fun parseAllowCustomLoggingDestination(properties: Properties): Boolean {
        // Declared outside the try so the catch block can put the offending text, or null, into
        // its message.
        var value: String? = null
        try {
            value = properties.getProperty("allowCustomLoggingDestination")
                ?: return false

            if (Util.isBooleanTrueStringCaseInsensitive(value)) {
                // Kotlin's toBoolean compares with "true" ignoring case, so "TRUE" yields true.
                return value.toBoolean()
            } else if (Util.isBooleanFalseStringCaseInsensitive(value)) {
                return value.toBoolean()
            }

            throw IOException("Unknown value for allowCustomLoggingDestination: $value")
        } catch (t: Throwable) {
            // Also catches the unknown-value IOException above, wrapping it with the value, key
            // and source name.
            throw IOException(
                serviceAccess.applicationContext.getString(
                    R.string.service_err_invalid_allow_custom_logging_destination_value,
                    value,
                    "allowCustomLoggingDestination",
                    serviceAccess.propertiesSource.propertiesSourceName
                ), t
            )
        }
    }

    @Throws(IOException::class)
    override fun parseAndGetPropAllowCustomLoggingDestination(): Boolean {
        // The cache is filled only after a successful parse, so a failed call reloads and reparses
        // next time.
        cachedAllowCustomLoggingDestination?.let {
            return it
        }

        val properties: Properties = serviceAccess.propertiesSource.loadProperties()
        val allowCustomLoggingDestination = parseAllowCustomLoggingDestination(properties)
        cachedAllowCustomLoggingDestination = allowCustomLoggingDestination
        return allowCustomLoggingDestination
    }
}

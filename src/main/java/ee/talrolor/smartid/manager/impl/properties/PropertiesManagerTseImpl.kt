/*
 * Reads the service properties for a list of TSE property files, loads each file through the
 * service's PropertiesReader, validates its keys, and turns each one into a TseProperties entry.
 * parseTseProperties drives the whole process: loadPropertyFiles supplies the file paths, and
 * buildTseProperties reads and checks every file through the shared read helpers. Any validation
 * failure becomes an IOException whose localized message names the offending key or file. The
 * result is kept in tseProperties only if every file parses.
 */
package ee.talrolor.smartid.manager.impl.properties

import android.content.Context
import ee.talrolor.smartid.R
import ee.talrolor.smartid.dto.TseProperties
import ee.talrolor.smartid.inter.ServiceAccess
import ee.talrolor.smartid.manager.inter.properties.PropertiesManagerTse
import ee.talrolor.smartid.manager.inter.properties.PropertiesReader
import ee.talrolor.smartid.util.Log
import ee.talrolor.smartid.util.Util
import java.io.IOException
import java.util.Properties

internal class PropertiesManagerTseImpl(val serviceAccess: ServiceAccess) : PropertiesManagerTse {
    private val log = Log.getInstance(this)

    /**
     * Starts empty and is replaced only when parseTseProperties succeeds, so a failed parse leaves
     * the previous list in place.
     */
    override var tseProperties: List<TseProperties> = emptyList()
        private set

    @Throws(IOException::class)
    override fun parseTseProperties(serviceProperties: ParsedProperties): List<TseProperties> {

        // setup dependencies
        val context = serviceAccess.applicationContext!!
        val propertiesFiles = loadPropertyFiles(context, serviceProperties)
        val reader = serviceAccess.propertiesReader

        // build TSE properties from property files
        return buildTseProperties(context, reader, propertiesFiles).also { tseProperties = it }
    }

    @Throws(IOException::class)
    private fun loadPropertyFiles(context: Context, properties: ParsedProperties): List<String> {
        // The raw value is captured before the list is parsed so that the error message can quote
        // it even when parsing fails.
        var tsePropertiesFiles: String? = null
        try {
            // load property file paths
            tsePropertiesFiles = properties.getProperty("tsePropertiesFiles")
            return readRequiredList(properties.source, "tsePropertiesFiles")
        } catch (t: Throwable) {
            // inject 'tsePropertiesFiles' property key & value
            val msg =
                context.getString(R.string.service_err_invalid_properties_files_value, tsePropertiesFiles, "tsePropertiesFiles", properties.sourceName)
            // Every Throwable is caught here, not just IOException, so callers only ever see an
            // IOException that carries the key, the value and the source name.
            throw IOException(msg, t)
        }
    }

    @Throws(IOException::class)
    private fun buildTseProperties(context: Context, reader: PropertiesReader, propertiesFiles: List<String>): List<TseProperties> {
        // The list is sized to the number of files, and entries are added in the same order as the
        // configured paths.
        val allTseProperties = ArrayList<TseProperties>(propertiesFiles.size)
        for (sPropertyFile in propertiesFiles) {
            var tsePropertyFile: Properties? = null
            val tagKey = "tseTags"
            val caKey = "tseKeyLabelsSupported"
            try {
                // read TSE property file contents
                tsePropertyFile = reader.read(sPropertyFile)

                // find tags this TSE is responsible for
                val tseTags = readRequiredList(tsePropertyFile, tagKey)

                // find key labels this TSE supports
                val tseKeyLabels = readRequiredList(tsePropertyFile, caKey)

                // find the TSE factory class
                val tseFactory = tsePropertyFile.getProperty("tseFactoryFullyQualifiedClassName")

                // encryption-related [optional params]
                val tseEcEnabled = readBoolean(tsePropertyFile, "hardwareKeyStoreBasedStorageEncryptionEnabled")
                // Checking is case-sensitive, so "TEE" is rejected even though "tee" is accepted.
                val tseEcTypes = arrayOf("tee", "strongbox")
                val tseEcPreferredType =
                    readStringEnum(tsePropertyFile, "hardwareKeyStoreBasedStorageEncryptionPreferredType", "tee", *tseEcTypes)
                val tseEcBlocklist = readListProperty(tsePropertyFile, "hardwareKeyStoreBasedStorageEncryptionBlocklist", false)

                // This check runs after the optional encryption keys are read, so an invalid
                // encryption value is reported before a missing factory class.
                if (tseFactory.isNullOrBlank()) {
                    throw IOException("tseFactoryFullyQualifiedClassName must not be empty.")
                }

                val parsedTseProperties =
                    TseProperties(tseTags, tseKeyLabels, tseFactory, sPropertyFile, tseEcEnabled, tseEcPreferredType, tseEcBlocklist)
                allTseProperties.add(parsedTseProperties)

            } catch (t: IOException) {
                // inject 'source file name'
                val msg = context.getString(R.string.service_err_invalid_tse_properties_file_values, sPropertyFile)
                throw IOException(msg, t)
            }
        }

        return allTseProperties
    }

    @Throws(IOException::class)
    private fun readBoolean(properties: Properties, key: String): Boolean {
        val s = properties.getProperty(key)

        // A missing or empty value defaults to true.
        if (s.isNullOrEmpty()) return true

        if (!Util.isBooleanTrueStringCaseInsensitive(s) && !Util.isBooleanFalseStringCaseInsensitive(s)) {
            val msg = serviceAccess.applicationContext.getString(R.string.service_err_x_is_an_invalid_boolean_value, key)
            throw IOException(msg)
        }

        // toBoolean is true only for "true", ignoring case, so an accepted "FALSE" becomes false.
        return s.toBoolean()
    }

    @Throws(IOException::class)
    private fun readStringEnum(properties: Properties, key: String, defaultValue: String, vararg enums: String): String {
        val s = properties.getProperty(key)

        if (s.isNullOrEmpty()) {
            return defaultValue
        }

        if (s !in enums) {
            val msg = serviceAccess.applicationContext.getString(R.string.service_err_x_is_an_invalid_string_enum_value, key)
            throw IOException(msg)
        }

        return s
    }

    @Throws(IOException::class)
    private fun readRequiredList(properties: Properties, key: String): List<String> =
        readListProperty(properties, key, requireNonEmpty = true)

    @Throws(IOException::class)
    private fun readListProperty(properties: Properties, key: String, requireNonEmpty: Boolean): List<String> {
        val s = properties.getProperty(key)
        // Splitting never returns an empty list: an empty string gives [""], which the blank check
        // below rejects.
        val nullOrList = s?.split(";")?.toList()

        if (requireNonEmpty && (nullOrList == null || nullOrList.isEmpty())) {
            val msg = serviceAccess.applicationContext.getString(R.string.service_err_x_must_have_at_least_one_value, key)
            throw IOException(msg)
        }

        // A missing key is allowed only when requireNonEmpty is false, and it produces an empty
        // list.
        val resultList = nullOrList ?: listOf()

        for (value in resultList) {
            // Empty segments fail here, for example "a;;b" or a trailing "a;b;" (["a","b",""]).
            if (value.isBlank()) {
                val msg = serviceAccess.applicationContext.getString(R.string.service_err_x_includes_invalid_values, key)
                throw IOException(msg)
            }
        }

        return resultList
    }
}

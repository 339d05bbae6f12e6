package ee.talrolor.smartid.manager.impl.properties

import java.util.Properties

/**
 * Pairs a Properties object with a source name and passes lookups straight to it.
 */
data class ParsedProperties(
    val sourceName: String,
    val source: Properties
) {
    fun getProperty(key: String): String? {
        return source.getProperty(key)
    }

    /**
     * Returns defaultValue when the key is absent.
     */
    fun getProperty(key: String, defaultValue: String?): String? {
        return source.getProperty(key, defaultValue)
    }
}

package unnamed

/**
 * The headers every request to the document server starts with.
 */
object HeaderDefaults {
    @JvmStatic
    fun create(): Map<String, String> = mapOf("Accept" to "application/json")
}

/*
 * Contract for checking support, looking up EntryMetadata by key or name, and creating it.
 * getDefault wraps a BasicMetadataRegistry in a DelegatingMetadataRegistry, while getLite returns
 * the basic registry unwrapped.
 */
package unnamed

internal interface MetadataRegistry {
    fun isSupported(clazz: EntryKey): Boolean

    fun getMetadata(key: EntryKey?): EntryMetadata?

    fun getMetadataList(name: String): List<EntryMetadata?>

    /**
     * Builds the key from the source's id and version(), then defers to createMessageInfo.
     */
    fun createInfo(schema: EntrySource): EntryMetadata? {
        return createMessageInfo(EntryKey(schema.id, schema.version()))
    }

    fun createMessageInfo(clazz: EntryKey): EntryMetadata?

    companion object {
        @JvmStatic
        fun getDefault(): MetadataRegistry {
            val registry = BasicMetadataRegistry()
            return DelegatingMetadataRegistry(registry)
        }

        @JvmStatic
        fun getLite(): MetadataRegistry {
            return BasicMetadataRegistry()
        }
    }
}

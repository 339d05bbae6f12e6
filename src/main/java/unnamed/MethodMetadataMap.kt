/*
 * Caches one MethodMetadata per descriptor, created on first request. Both lookup methods remove
 * what they return, so each entry can be taken out only once.
 */
package unnamed

/**
 * Keeps the metadata of each method descriptor in insertion order.
 */
internal class MethodMetadataMap : MetadataStore {
    private val builders = mutableMapOf<MethodDescriptor, MethodMetadata>()

    override fun createMessageInfo(builder: MethodDescriptor): MethodMetadata {
        return builders.getOrPut(builder) {
            MethodMetadata(builder)
        }
    }

    override fun getMetadata(builder: MethodDescriptor): MethodMetadata? {
        return builders.remove(builder)
    }

    override fun getMetadataList(name: String): List<MethodMetadata> {
        val metadataList = builders
            .filter { (key, _) -> key.name == name }
        // filter copies the matches into a new map, so removing from builders while iterating that
        // copy does not disturb the iteration.
        for (methodDescriptor in metadataList.keys) {
            builders.remove(methodDescriptor)
        }
        return metadataList.values.toList()
    }

    override fun isSupported(builder: MethodDescriptor): Boolean {
        // Entries already taken by getMetadata or getMetadataList count as unsupported.
        return builders.containsKey(builder)
    }
}

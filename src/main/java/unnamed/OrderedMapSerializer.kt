package unnamed

/**
 * A serializer for LinkedHashMap that keeps the iteration order of the map.
 */
class OrderedMapSerializer<K, V>(
    keySerializer: Serializer<K>,
    valueSerializer: Serializer<V>
) : AbstractMapSerializer<K, V, Map<K, V>, LinkedHashMap<K, V>>(keySerializer, valueSerializer) {
    override val descriptor: ServiceProperties =
        MapDescriptor(keySerializer.descriptor, valueSerializer.descriptor)

    /**
     * The builder is returned as is, with no copy made.
     */
    override fun LinkedHashMap<K, V>.toResult(): Map<K, V> = this

    // Twice the number of entries.
    override fun LinkedHashMap<K, V>.builderSize(): Int = size shl 1

    override fun Map<K, V>.collectionSize(): Int = size

    override fun Map<K, V>.collectionIterator(): Iterator<Map.Entry<K, V>> = this.iterator()
    /**
     * LinkedHashMap keeps insertion order, so decoded entries iterate in the order read.
     */
    override fun builder(): LinkedHashMap<K, V> = LinkedHashMap()
}

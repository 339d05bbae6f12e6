package unnamed

/**
 * Immutable map entry pair with equality and hash behavior delegated to key/value values.
 */
open class ReadOnlyEntry<K, V>(
    override val key: K,
    override val value: V
) : Map.Entry<K, V> {
    /**
     * Follows the Map.Entry contract: key hash xor value hash, with null counted as zero.
     */
    override fun hashCode(): Int =
        (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)

    /**
     * Equal to any Map.Entry with equal key and value, not only ReadOnlyEntry.
     */
    override fun equals(other: Any?): Boolean =
        other is Map.Entry<*, *> &&
            other.key == key &&
            other.value == value

    override fun toString(): String = "$key=$value"
}

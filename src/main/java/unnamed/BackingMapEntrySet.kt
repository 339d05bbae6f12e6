/*
 * Exposes a BackingMap's entries as a set view whose iteration, size and membership all read
 * through to the map.
 */
package unnamed

internal class BackingMapEntrySet<K, V>(private val map: BackingMap<K, V>) : AbstractSet<Map.Entry<K, V>>(),
    Scope<Map.Entry<K, V>> {

    override fun iterator(): Iterator<Map.Entry<K, V>> = EntryIterator(map.root)

    // Generic erasure lets callers pass objects that are not entries
    override fun contains(element: Map.Entry<K, V>) = (element as Any?) is Map.Entry<*, *> && map[element.key].let { value ->
        if (value != null) value == element.value else element.value == null && map.containsKey(element.key)
    }

    override val size get() = map.size
}

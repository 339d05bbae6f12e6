/*
 * Walks a map element as alternating key and value slots. Even positions yield the key itself as a
 * primitive, and odd positions yield that key's value from the map.
 */
package unnamed

internal class MapKeySequence(
    access: SmartIdServiceSmartIdListenerAccess,
    private val map: ObjectElement
) : ObjectTreeReader(access, map) {

    private val keys = map.keys.toList()
    /**
     * Each key takes two slots. For example, 3 keys give a limit of 6 and positions 0 to 5, and
     * positions 4 and 5 both map to keys[2].
     */
    private val limit = keys.size shl 1
    private var index = -1

    override fun getMapBase(): TreeElement = map

    override fun getMap(): ObjectElement = map

    override fun keyAt(properties: ElementDescriptor, index: Int): String {
        return keys[index / 2]
    }

    override fun advance(properties: ElementDescriptor): Int {
        if (index < limit - 1) {
            index++
            return index
        }
        return -1
    }

    override fun lookupValue(key: String): TreeElement {
        // Chooses by the current position rather than the key, so advance must have been called
        // first.
        return if (index % 2 == 0) {
            PrimitiveElements.of(key)
        } else {
            ObjectElements.getValue(map, key)
        }
    }

    override fun reset(properties: ElementDescriptor) {
    }
}

/*
 * Walks an array element's items by position, using each position's decimal string as its key.
 */
package unnamed

internal class ListItemSequence(
    access: SmartIdServiceSmartIdListenerAccess,
    private val items: ArrayElement
) : TreeReader(access, items) {

    private val size = items.size
    private var index = -1

    override fun getItems(): TreeElement = items

    override fun formatKey(properties: ElementDescriptor, index: Int): String {
        return index.toString()
    }

    override fun findItem(key: String): TreeElement {
        // The key must parse as an int within range; otherwise toInt or the index lookup throws.
        val i = key.toInt()
        return items.elements[i]
    }

    /**
     * Returns 0 up to size-1 in turn, then -1 on every later call; an empty array gives -1 at
     * once.
     */
    override fun advance(properties: ElementDescriptor): Int {
        if (index < size - 1) {
            index++
            return index
        }
        return -1
    }
}

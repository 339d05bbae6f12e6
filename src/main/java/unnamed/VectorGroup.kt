/*
 * Immutable vector group holding a transform of rotation, pivot, scale and translation, along with
 * path data and child nodes, with value equality over every property. Child items are reached by
 * index through itemAt or in list order through iteration.
 */
package unnamed

public class VectorGroup(
    public val label: String = "",
    public val rotation: Float = 0f,
    public val pivotX: Float = 0f,
    public val pivotY: Float = 0f,
    public val scaleX: Float = 1f,
    public val scaleY: Float = 1f,
    public val translationX: Float = 0f,
    public val translationY: Float = 0f,
    public val children: List<PathNode> = PathDefaults.defaultNodes(),
    private val items: List<VectorNode> = emptyList(),
) : VectorNode(), Iterable<VectorNode> {
    public val itemCount: Int get() = items.size

    /**
     * Follows List indexing, so an index outside 0 until itemCount throws.
     */
    public fun itemAt(index: Int): VectorNode = items[index]

    // Read-only view over the items; removal through this iterator is not supported.
    public override operator fun iterator(): Iterator<VectorNode> = object : Iterator<VectorNode> {
        // Each call forwards to the list's own iterator, so items come out in list order.
        private val source: Iterator<VectorNode> = items.iterator()

        override fun hasNext(): Boolean = source.hasNext()

        override fun next(): VectorNode = source.next()
    }

    /**
     * Two groups are equal only when every property matches and both lists match element by
     * element.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VectorGroup) return false
        return label == other.label &&
            rotation == other.rotation &&
            pivotX == other.pivotX &&
            pivotY == other.pivotY &&
            scaleX == other.scaleX &&
            scaleY == other.scaleY &&
            translationX == other.translationX &&
            translationY == other.translationY &&
            children == other.children &&
            items == other.items
    }

    /**
     * Combines the same fields as equals, in declaration order, with the usual 31 multiplier.
     */
    public override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + rotation.hashCode()
        result = 31 * result + pivotX.hashCode()
        result = 31 * result + pivotY.hashCode()
        result = 31 * result + scaleX.hashCode()
        result = 31 * result + scaleY.hashCode()
        result = 31 * result + translationX.hashCode()
        result = 31 * result + translationY.hashCode()
        result = 31 * result + children.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }
}

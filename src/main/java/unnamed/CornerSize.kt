/*
 * A corner size fixed in Dp whose equality and hash depend only on that size.
 */
package unnamed

internal class CornerSize(private val size: Dp) :
    CornerBase,
    CornerSizeConverter {

    /**
     * The corner argument is ignored, so the result depends only on the stored Dp and the density.
     */
    override fun toPx(corner: Long, density: Density): Float {
        return with(density) { size.toPx() }
    }

    override fun toString(): String {
        return "CornerSize(size = ${size.value}.dp)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CornerSize) return false

        return size == other.size
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}

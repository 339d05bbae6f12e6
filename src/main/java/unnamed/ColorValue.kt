/*
 * Wraps a packed Long colour as a defensiveCopy, rejecting 16L at construction; b returns the raw
 * Long, d derives a Float from it through setErrorShown.c, and c always returns null.
 */
package unnamed

internal class ColorValue(
    private val colorValue: Long
) : defensiveCopy {
    init {

        // 16L marks an unspecified value
        require(colorValue != 16L) {
            "ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead."
        }
    }

    override fun b(): Long = colorValue

    override fun d(): Float = setErrorShown.c(b())

    override fun c(): setButtonTintList? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ColorValue) {
            return false
        }
        // Equality uses setErrorShown.b on the raw Long, and hashCode hashes that same Long with
        // setErrorShown.f.
        if (!setErrorShown.b(colorValue, other.colorValue)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = setErrorShown.f(colorValue)

    override fun toString(): String = "contains(d=" + setErrorShown.g(colorValue) + ")"
}

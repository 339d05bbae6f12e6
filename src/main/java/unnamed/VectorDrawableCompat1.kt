/*
 * Holds x and y property names, path data and an interpolator for an AnimatedVectorDrawableCompat
 * of Pair<Float, Float>, with value equality and a readable string over all four fields.
 */
package unnamed

import kotlin.Pair

internal class VectorDrawableCompat1(
    private val xPropertyName: String,
    private val yPropertyName: String,
    private val pathData: List<setCenterView>,
    private val interpolator: DropDownPreference,
) : AnimatedVectorDrawableCompat<Pair<Float, Float>>() {
    /**
     * Equal only to another VectorDrawableCompat1 whose four fields all compare equal, with
     * identity as a shortcut.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VectorDrawableCompat1) return false

        if (xPropertyName != other.xPropertyName) return false
        if (yPropertyName != other.yPropertyName) return false
        if (pathData != other.pathData) return false
        if (interpolator != other.interpolator) return false

        return true
    }

    /**
     * Combines the same four fields as equals with the factor 31, so equal objects give equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = xPropertyName.hashCode()
        result = 31 * result + yPropertyName.hashCode()
        result = 31 * result + pathData.hashCode()
        result = 31 * result + interpolator.hashCode()
        return result
    }

    override fun toString(): String =
        "PropertyValuesHolder2D(" +
            "xPropertyName=$xPropertyName, " +
            "yPropertyName=$yPropertyName, " +
            "pathData=$pathData, " +
            "interpolator=$interpolator)"
}

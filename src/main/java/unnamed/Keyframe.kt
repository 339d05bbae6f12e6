package unnamed

/**
 * A value at a given fraction of an animation, together with its interpolator.
 *
 * @param <T> The property type of this Keyframe.
 */
class Keyframe<T>(
        val fraction: Float,
        val value: T,
        val interpolator: DropDownPreference
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Keyframe<*>) return false

        // compareTo treats NaN as equal to NaN and 0.0 as unequal to -0.0. This matches
        // Float.hashCode below.
        if (fraction.compareTo(other.fraction) != 0) return false
        if (value != other.value) return false
        if (interpolator != other.interpolator) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fraction.hashCode()
        // A null value hashes to 0.
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + interpolator.hashCode()
        return result
    }

    override fun toString(): String {
        return "Keyframe(fraction=$fraction, value=$value, interpolator=$interpolator)"
    }
}

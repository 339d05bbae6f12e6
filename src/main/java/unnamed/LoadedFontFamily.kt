/*
 * A font family that wraps a single typeface handle and passes true to its base. Equality and hash
 * code depend only on that handle, so two instances wrapping equal handles compare equal.
 */
package unnamed

class LoadedFontFamily(
    val typeface: TypefaceHandle
) : FontFamilyBase(true) {
    override fun toString(): String {
        return "LoadedFontFamily(typeface=$typeface)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadedFontFamily) return false

        if (typeface != other.typeface) return false

        return true
    }

    override fun hashCode(): Int {
        return typeface.hashCode()
    }
}

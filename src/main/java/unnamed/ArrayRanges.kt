/*
 * Helpers that treat a slice of an array, from offset for length elements, like a list: they build
 * its string form, compute its hash and test equality with another list, and one clears an index
 * range to null.
 */
package unnamed

internal fun <T> subArrayToString(
    array: Array<out T>,
    offset: Int,
    length: Int,
    collection: Collection<T>
): String {
    val sb = StringBuilder(3 * length + 2)
    sb.append('[')
    for (i in 0 until length) {
        if (i > 0)
            sb.append(", ")
        val e: T = array[offset + i]
        // An element that is the collection itself prints as a marker, so a collection that
        // contains itself does not recurse into its own toString.
        sb.append(if (e === collection) "(this Collection)" else e)
    }
    sb.append(']')
    return sb.toString()
}

internal fun <T> subArrayHashCode(
    array: Array<out T?>,
    offset: Int,
    length: Int
): Int {
    var hashCode = 1
    for (i in 0 until length) {
        val e = array[offset + i]
        // A null element adds 0, because Kotlin's hashCode on a nullable value returns 0 for null.
        hashCode = 31 * hashCode + e.hashCode()
    }
    return hashCode
}

internal fun <T> subArrayEquals(
    array: Array<out T>,
    offset: Int,
    length: Int,
    other: List<*>
): Boolean {
    if (length != other.size) return false

    for (index in 0 until length) {
        if (array[offset + index] != other[index])
            return false
    }
    return true
}

@Suppress("NOTHING_TO_INLINE")
inline fun <E> Array<E?>.clearRange(fromIndex: Int, toIndex: Int) {
    for (i in fromIndex until toIndex) this[i] = null
}

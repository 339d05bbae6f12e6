/*
 * Holds four optional end values with value equality: two instances are equal when every slot is
 * equal, with null matching only null.
 */
package unnamed

class compile(
    val first: end? = null,
    val second: end? = null,
    val third: end? = null,
    val fourth: end? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is compile) return false
        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false
        if (fourth != other.fourth) return false
        return true
    }

    override fun hashCode(): Int {
        // Null slots hash as 0 and the slots combine with a 31 multiplier; for example, slot
        // hashes 1, 2, 3, 4 give ((1*31+2)*31+3)*31+4 = 31810.
        var result = first?.hashCode() ?: 0
        result = result * 31 + (second?.hashCode() ?: 0)
        result = result * 31 + (third?.hashCode() ?: 0)
        result = result * 31 + (fourth?.hashCode() ?: 0)
        return result
    }
}

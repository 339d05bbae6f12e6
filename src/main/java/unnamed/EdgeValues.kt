/*
 * Holds six Float edges, each defaulting to PredicatesObjectPredicate.c(0.0F), and replaces the
 * generated equals, hashCode and toString so every field goes through PredicatesObjectPredicate
 * helpers.
 */
package unnamed

data class EdgeValues(

    val left: Float = PredicatesObjectPredicate.c(0.0F),
    val top: Float = PredicatesObjectPredicate.c(0.0F),
    val right: Float = PredicatesObjectPredicate.c(0.0F),
    val bottom: Float = PredicatesObjectPredicate.c(0.0F),
    val start: Float = PredicatesObjectPredicate.c(0.0F),
    val end: Float = PredicatesObjectPredicate.c(0.0F)
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EdgeValues) {
            return false
        }
        // Fields are checked in declaration order with PredicatesObjectPredicate.d(Float, Float),
        // returning false at the first mismatch.
        if (!PredicatesObjectPredicate.d(left, other.left)) {
            return false
        }
        if (!PredicatesObjectPredicate.d(top, other.top)) {
            return false
        }
        if (!PredicatesObjectPredicate.d(right, other.right)) {
            return false
        }
        if (!PredicatesObjectPredicate.d(bottom, other.bottom)) {
            return false
        }
        if (!PredicatesObjectPredicate.d(start, other.start)) {
            return false
        }
        if (!PredicatesObjectPredicate.d(end, other.end)) {
            return false
        }
        return true
    }

    /**
     * Folds the six e() hashes with multiplier 31, wrapping on Int overflow; e.g. if each e()
     * returned 1, the steps give 32, 993, 30784, 954305, then 29583456.
     */
    override fun hashCode(): Int =
        ((((PredicatesObjectPredicate.e(left) * 31 + PredicatesObjectPredicate.e(top)) * 31 +
            PredicatesObjectPredicate.e(right)) * 31 + PredicatesObjectPredicate.e(bottom)) * 31 +
            PredicatesObjectPredicate.e(start)) * 31 + PredicatesObjectPredicate.e(end)

    /**
     * Labels fields b, c, e, d, a, j instead of property names, formatting each with the
     * one-argument d overload.
     */
    override fun toString(): String =
        "computeTagSize(b=" + PredicatesObjectPredicate.d(left) +
            ", c=" + PredicatesObjectPredicate.d(top) +
            ", e=" + PredicatesObjectPredicate.d(right) +
            ", d=" + PredicatesObjectPredicate.d(bottom) +
            ", a=" + PredicatesObjectPredicate.d(start) +
            ", j=" + PredicatesObjectPredicate.d(end) + ")"
}

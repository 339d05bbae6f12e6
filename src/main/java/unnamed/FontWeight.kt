/*
 * Wraps a numeric font weight that must lie in 1..1000, with named constants for common weights.
 * Ordering, equality and hashing all depend only on the number, so FontWeight(400) equals
 * FontWeight.REGULAR and hashes to 400.
 */
package unnamed

class FontWeight(val weight: Int) : Comparable<FontWeight> {
    companion object {
        val normal = FontWeight(400)

        val medium = FontWeight(500)

        val semiBold = FontWeight(600)

        val REGULAR = normal

        val MEDIUM = medium

        val SEMI_BOLD = semiBold

        val BOLD = FontWeight(700)

        private val fontWeights = listOf(
            FontWeight(100), FontWeight(200), FontWeight(300),
            FontWeight.REGULAR, FontWeight.MEDIUM,
            FontWeight.SEMI_BOLD, FontWeight.BOLD,
            FontWeight(800), FontWeight(900)
        )
    }

    init {
        // A weight of 0 or 1001 makes require throw IllegalArgumentException.
        require(weight in 1..1000) { "Font weight can be in range [1, 1000]. Current value: $weight" }
    }

    override fun compareTo(other: FontWeight): Int = compareWeightTo(other)

    fun compareWeightTo(other: FontWeight): Int = weight.compareTo(other.weight)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false
        return weight == other.weight
    }

    override fun hashCode(): Int = weight

    override fun toString() = "FontWeight(weight=$weight)"
}

package unnamed

/**
 * Unsigned 32-bit integer held in the bits of [value].
 */
class Cancel : Comparable<Cancel> {
    @JvmField
    internal var value: Int = 0

    /** Compares both values as unsigned numbers. */
    override fun compareTo(other: Cancel): Int =
        (value xor Int.MIN_VALUE).compareTo(other.value xor Int.MIN_VALUE)

    /**
     * Masking to 32 bits prints the unsigned value, so an Int of -1 prints as 4294967295.
     */
    override fun toString(): String = (value.toLong() and 0xffffffffL).toString()

    override fun equals(other: Any?): Boolean = other is Cancel && value == other.value

    override fun hashCode(): Int = value.hashCode()

    companion object read
}

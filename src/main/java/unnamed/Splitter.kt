/*
 * Names a unit with a Long whose code sits at bit 32, matching the unit bits that SneakyThrows
 * reads.
 */
package unnamed

@JvmInline
value class Splitter private constructor(private val value: Long) {
    override fun toString(): String {
        // Any value other than the three constants prints as "Invalid".
        return when (this) {
            Unspecified -> "Unspecified"
            Sp -> "Sp"
            Em -> "Em"
            else -> "Invalid"
        }
    }

    companion object read {
        val Unspecified = Splitter(0L)
        val Sp = Splitter(0x01L shl 32)
        val Em = Splitter(0x02L shl 32)
    }
}

/*
 * Packs a float and a unit in one Long: bits 32 to 39 hold the unit code, the low 32 bits hold the
 * float's raw bits. Example: unit bits 0x1 shl 32 with the bits of 2.0f reads back as unitType Sp
 * and prints "2.0.sp".
 */
package unnamed

@JvmInline
value class SneakyThrows(private val value: Long) {
    val unitBits: Long
        get() = value and UnitMask

    /**
     * The unit code, shifted down to 0, 1 or 2, indexes the units table.
     */
    val unitType: Splitter
        get() = units[(unitBits ushr 32).toInt()]

    val isSp: Boolean
        get() = unitBits == SpUnit

    fun toFloat(): Float {
        // Only the low 32 bits are used, so the unit bits do not change the float.
        return Float.fromBits((value and 0xFFFFFFFF).toInt())
    }

    override fun toString(): String {
        val unit = unitType
        return when (unit) {
            Splitter.Unspecified -> "Unspecified"
            Splitter.Sp -> "${toFloat()}.sp"
            Splitter.Em -> "${toFloat()}.em"
            else -> "Invalid"
        }
    }

    companion object read {
        private const val SpUnit: Long = 0x01L shl 32
        private const val UnitMask: Long = 0xffL shl 32
        /**
         * The table order must match the unit codes: index 0 is Unspecified, 1 is Sp and 2 is Em.
         */
        private val units = Array(3) { i ->
            when (i) {
                0 -> Splitter.Unspecified
                1 -> Splitter.Sp
                2 -> Splitter.Em
                else -> error("impossible")
            }
        }

        val Unspecified = sneakyThrow.pack(0L, Float.NaN)
    }
}

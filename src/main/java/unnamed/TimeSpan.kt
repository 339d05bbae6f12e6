package unnamed

import kotlin.ranges.coerceIn

/**
 * The lowest bit selects the unit (0 nanoseconds, 1 milliseconds), and the shifted rest holds the
 * signed amount. The raw sign therefore equals the duration's sign, which isPositive and
 * compareRaw rely on.
 */
@JvmInline value class TimeSpan
private constructor
(
    /**
     * The raw representation of this [TimeSpan] value.
     *
     * A finite value is stored as a signed Long whose least significant bit is 0 if the value is in nanoseconds
     * or 1 if it is in milliseconds. The other 63 bits hold the value in that unit.
     */
    val rawValue: Long
) : Comparable<TimeSpan> {

    companion object {
        /**
         * Raw value of a [TimeSpan] with positive infinite length.
         */
        @JvmStatic
        val positiveInfinity: Long

        /**
         * Raw value of a [TimeSpan] with negative infinite length.
         */
        private val negativeInfinity: Long

        init {
            TimeSpanAssertions.check()
            TimeSpanAssertions.check()
            // Long.MAX_VALUE has its low bit set, so it reads as the millisecond amount
            // 4611686018427387903, the upper clamp bound used in plus and addSameUnit.
            positiveInfinity = Long.MAX_VALUE
            TimeSpanAssertions.check()
            // This reads as the millisecond amount -4611686018427387903, the lower clamp bound.
            negativeInfinity = -9223372036854775805L
        }

        @JvmStatic
        fun normalize(value: Long): Long {
            TimeSpanAssertions.check()
            return value
        }

        @JvmStatic
        fun plus(value: Long, other: Long): Long {
            if (!isFinite(value)) {
                // Opposite signs show up as a negative xor. Two infinities of the same sign just
                // return that infinity.
                if (!isFinite(other) && (other xor value) < 0L) {
                    throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
                }
                return value
            }
            if (!isFinite(other)) return other

            val thisStorageType = value.toInt() and 1
            val otherStorageType = other.toInt() and 1


            // With matching units the amounts are added directly. Nanosecond sums beyond
            // ±4611686018426999999 switch to whole milliseconds and drop the sub-millisecond part.
            // Millisecond sums within ±4611686018426 switch back to nanoseconds, so small values
            // stay in nanoseconds.
            return if (thisStorageType == otherStorageType) {
                val result = (value shr 1) + (other shr 1)

                if (thisStorageType == 0) {
                    if (result in -4611686018426999999..4611686018426999999) normalize(result shl 1)
                    else normalize(((result / 1_000_000) shl 1) + 1)
                } else {
                    // Beyond this range the sum is clamped to ±4611686018427387903 ms, which is
                    // exactly the raw encoding of the infinities.
                    if (result in -4611686018426..4611686018426) normalize((result * 1_000_000) shl 1)
                    else normalize(
                        (result.coerceIn(-4611686018427387903L, 4611686018427387903L) shl 1) + 1
                    )
                }

            } else if (thisStorageType == 1) {
                // With mixed units the millisecond amount always goes first, whichever operand it
                // came from.
                addSameUnit(value shr 1, other shr 1)
            } else {
                addSameUnit(other shr 1, value shr 1)
            }
        }

        // thisVal is in milliseconds, otherVal in nanoseconds
        private fun addSameUnit(thisVal: Long, otherVal: Long): Long {

            // For example, 1 ms plus 500 ns gives msbWhole 1 and lsbFraction 500, so the result is
            // 1000500 ns (raw 2001000). Summing in milliseconds first avoids scaling an
            // out-of-range total to nanoseconds.
            var msbWhole = otherVal / 1_000_000
            val lsbFraction = otherVal - msbWhole * 1_000_000
            msbWhole += thisVal

            // `+` binds tighter than `shl`, so the fraction is added before shifting. Out of
            // range, the fraction is dropped.
            return if (msbWhole in -4611686018426..4611686018426) normalize((msbWhole * 1_000_000) + lsbFraction shl 1)
            else normalize((msbWhole.coerceIn(-4611686018427387903L, 4611686018427387903L) shl 1) + 1)
        }


        /**
         * Converts the length of this duration to a [Long] number of whole seconds.
         */
        @JvmStatic
        fun toSeconds(value: Long): Long = inNanoseconds(value, TimeSpanUnit.SECONDS)

        /**
         * Converts the length of this duration to a [Long] number of milliseconds, rounding toward zero.
         */
        @JvmStatic
        fun toMillis(value: Long): Long =
            if ((value.toInt() and 1) == 1 && isFinite(value)) value shr 1
            else inNanoseconds(value, TimeSpanUnit.MILLISECONDS)

        /**
         * This converts to the given unit, whatever the name says. Infinities map to
         * Long.MAX_VALUE or Long.MIN_VALUE in every unit.
         */
        private fun inNanoseconds(value: Long, unit: TimeSpanUnit): Long {
            return when (value) {
                positiveInfinity -> Long.MAX_VALUE
                negativeInfinity -> Long.MIN_VALUE
                else -> {
                    val int = (value.toInt() and 1) == 0 // stored in nanoseconds
                    unit.timeUnit.convert(value shr 1, if (int) TimeSpanUnit.NANOSECONDS.timeUnit else TimeSpanUnit.MILLISECONDS.timeUnit)
                }
            }
        }

        @JvmStatic
        fun compareRaw(value: Long, other: Long): Int {
            val int = (value xor other)
            // Raw order equals duration order when the units match or the signs differ.
            return if ((int.toInt() and 1) == 0 || int < 0) {
                value.compareTo(other)
            } else {
                // same sign, different storage units: the millisecond value has the larger magnitude
                val diff = (value.toInt() and 1) - (other.toInt() and 1)
                // For example, a positive millisecond value against a positive nanosecond value
                // gives diff 1. For negative values the sign of the result is flipped.
                if (value < 0) -diff else diff
            }
        }

        /**
         * This compares encodings, so the same length stored in both units would compare unequal.
         * plus keeps in-range values in nanoseconds.
         */
        @JvmStatic
        fun equalsRaw(value: Long, other: Long): Boolean = value == other
        @JvmStatic
        fun rawHashCode(value: Long): Int = value.hashCode()

        @JvmStatic
        fun fromRawValue(rawValue: Long) = TimeSpan(rawValue)

        /**
         * Returns `true` if this value is neither positive nor negative infinity.
         */
        @JvmStatic
        fun isFinite(value: Long): Boolean = !(value == positiveInfinity || value == negativeInfinity)

        /**
         * The raw sign matches the duration's sign, and positive infinity counts as positive.
         */
        @JvmStatic
        fun isPositive(value: Long) = value > 0L

        /**
         * Returns a string representation of this duration using components of different units, such as "1h 20m".
         */
        @JvmStatic
        fun formatRaw(value: Long): String {
            if (value == 0L) return "0s"

            return when (value) {
                positiveInfinity -> "Infinity"
                negativeInfinity -> "-Infinity"
                else -> buildString {
                    val isNegative = value < 0L
                    if (isNegative) append('-')

                    // absolute value, keeping the storage unit bit
                    val value_ = if (value < 0L) normalize((value.toInt() and 1) + (-(value shr 1) shl 1)) else value

                    val days = inNanoseconds(value_, TimeSpanUnit.DAYS)
                    val hours = if (isFinite(value_)) (inNanoseconds(value_, TimeSpanUnit.HOURS) % 24L).toInt() else 0
                    val minutes = if (isFinite(value_)) (inNanoseconds(value_, TimeSpanUnit.MINUTES) % 60L).toInt() else 0
                    val seconds = if (isFinite(value_)) (inNanoseconds(value_, TimeSpanUnit.SECONDS) % 60L).toInt() else 0
                    val nanoseconds = if (isFinite(
                            value_
                        )
                    ) (if ((value_.toInt() and 1) == 1) (value_ shr 1)
                        .rem(1000L) * 1_000_000 else (value_ shr 1)
                        .rem(1_000_000_000)).toInt() else 0

                    var componentCount = 0
                    fun appendComponent(value: Long, unitSuffix: String) {
                        if (componentCount > 0) append(' ')
                        append(value)
                        append(unitSuffix)
                        componentCount++
                    }

                    fun appendFractional(
                        integer: Int,
                        fractional: Int,
                        fractionalSize: Int,
                        unitSuffix: String,
                    ) {
                        append(integer)
                        if (fractional != 0) {
                            append('.')
                            val fracString =
                                fractional.toString().padStart(fractionalSize, '0')
                            val nonZeroDigits = fracString.indexOfLast { it != '0' } + 1
                            // trailing zeros are dropped, keeping whole groups of three digits
                            if (nonZeroDigits < 3) append(fracString, 0, nonZeroDigits)
                            else append(fracString, 0, (nonZeroDigits + 2) / 3 * 3)
                        }
                        append(unitSuffix)
                    }

                    val d = days != 0L
                    val h = hours != 0
                    val m = minutes != 0
                    val s = seconds != 0 || nanoseconds != 0

                    if (d) appendComponent(days, "d")
                    // Inner zero units are filled in, so 1 day plus 5 s prints "1d 0h 0m 5s".
                    if (h || d && (m || s)) appendComponent(hours.toLong(), "h")
                    if (m || s && (h || d)) appendComponent(minutes.toLong(), "m")
                    if (s) {
                        if (componentCount > 0) append(' ')
                        when {
                            seconds != 0 || d || h || m -> appendFractional(
                                seconds,
                                nanoseconds,
                                9,
                                "s"
                            )
                            // With no larger units, sub-second values use the largest fitting
                            // unit, so 1500000 ns prints "1.5ms".
                            nanoseconds >= 1_000_000 -> appendFractional(
                                nanoseconds / 1_000_000,
                                nanoseconds % 1_000_000,
                                6,
                                "ms"
                            )
                            nanoseconds >= 1_000 -> appendFractional(
                                nanoseconds / 1_000,
                                nanoseconds % 1_000,
                                3,
                                "us"
                            )
                            else -> {
                                append(nanoseconds)
                                append("ns")
                            }
                        }
                        componentCount++
                    }

                    // Negative multi-component output is wrapped after the sign, as in "-(1h
                    // 30m)". A single component stays "-5s".
                    if (isNegative && componentCount > 1) {
                        insert(1, '(')
                        append(')')
                    }
                }
            }
        }
    }

    /**
     * Compares this duration with the specified [other] duration for order.
     * Returns zero if this duration is equal to the [other] duration, a negative number if it's less than [other],
     * or a positive number if it's greater than [other].
     */
    override operator fun compareTo(other: TimeSpan): Int = compareRaw(this.rawValue, other.rawValue)

    /**
     * Returns a string representation of this duration as produced by [formatRaw].
     */
    override fun toString(): String = formatRaw(this.rawValue)
}

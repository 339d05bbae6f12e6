/*
 * An immutable progress position with its range and step count, compared field by field.
 */
package unnamed

class ProgressBarRangeInfo(
    val current: Float,
    val range: ValueRange<Float>,
    val steps: Int = 0
) {
    init {
        // If NaN were allowed, the Float inequality check in equals would make an instance unequal
        // to an identical copy, because NaN never equals NaN.
        require(!current.isNaN()) { "current must not be NaN" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressBarRangeInfo) return false
        if (current != other.current) return false
        if (range != other.range) return false
        return steps == other.steps
    }

    override fun hashCode(): Int {
        return (current.hashCode() * 31 + range.hashCode()) * 31 + steps
    }

    override fun toString(): String {
        return "ProgressBarRangeInfo(current=$current, range=$range, steps=$steps)"
    }

    companion object {
        private val EMPTY = ProgressBarRangeInfo(
            current = 0.0f,
            range = ZeroRange(),
            steps = 0
        )

        /**
         * Every read returns the same shared instance: position 0, a ZeroRange and no steps.
         */
        val empty: ProgressBarRangeInfo
            get() = EMPTY
    }
}

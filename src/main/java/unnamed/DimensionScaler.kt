/*
 * Declares a contract for scaling long dimensions, plus two narrower int contracts. It exposes
 * shared constant instances built from fixed floats of -1, 0 and 1.
 */
package unnamed

interface DimensionScaler {

    fun scaleDimension(dimension: Long, scale: Long, present: Present): Long
    
    /**
     * The nine two-value scalers cover every pairing of -1, 0 and 1. Each is named first value
     * then second, e.g. zeroNeg holds 0f and -1f.
     */
    companion object ScaleConstants {
        val negNeg: DimensionScaler = FixedDimensionScaler(-1f, -1f)
        val zeroNeg: DimensionScaler = FixedDimensionScaler(0f, -1f)
        val posNeg: DimensionScaler = FixedDimensionScaler(1f, -1f)
        val negZero: DimensionScaler = FixedDimensionScaler(-1f, 0f)
        val zeroZero: DimensionScaler = FixedDimensionScaler(0f, 0f)
        val posZero: DimensionScaler = FixedDimensionScaler(1f, 0f)
        val negPos: DimensionScaler = FixedDimensionScaler(-1f, 1f)
        val zeroPos: DimensionScaler = FixedDimensionScaler(0f, 1f)
        val posPos: DimensionScaler = FixedDimensionScaler(1f, 1f)
        /**
         * Single-value int scalers, one for each of -1, 0 and 1.
         */
        val negScale: IntScaler = FixedDimensionScaler.FixedIntScaler(-1f)
        val zeroScale: IntScaler = FixedDimensionScaler.FixedIntScaler(0f)
        val posScale: IntScaler = FixedDimensionScaler.FixedIntScaler(1f)
        /**
         * Int combiners built from the same three values; unlike the scalers, combineInt also
         * receives a Present argument.
         */
        val negRemote: IntCombiner = FixedDimensionScaler.FixedIntCombiner(-1f)
        val zeroRemote: IntCombiner = FixedDimensionScaler.FixedIntCombiner(0f)
        val posRemote: IntCombiner = FixedDimensionScaler.FixedIntCombiner(1f)
    }

    interface IntCombiner {
        fun combineInt(value: Int, present: Present): Int
    }

    interface IntScaler {
        fun scaleInt(value: Int): Int
    }
}

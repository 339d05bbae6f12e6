/*
 * Passes the given constraints a LayoutWeightElement built from RangesKt.c over 1.0f and
 * Float.MAX_VALUE, returning the result.
 */
package unnamed

import androidx.compose.foundation.layout.LayoutWeightElement
import kotlin.ranges.RangesKt

object LayoutWeightTransform : ModifierTransform {
    override fun convert(constraints: getCodabarMinCodeLength): getCodabarMinCodeLength =
        constraints.e(LayoutWeightElement(RangesKt.c(1.0f, Float.MAX_VALUE)))
}

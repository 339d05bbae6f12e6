/*
 * Places children during the layout built by MaxConstraintsMeasurePolicy. Each measurable is
 * paired with an optional position supplier, using the policy's supplier. Each pair is then placed
 * in list order, with the size taken from its own supplier or from the default.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class MeasureLambda(
    private val items: List<Measurable>,
    private val channel: MaxConstraintsMeasurePolicy
) : Lambda<Unit>(1), Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(p1: Placeable.PlacementScope) {
        applyMeasurements(p1)
    }

    fun applyMeasurements(scope: Placeable.PlacementScope) {
        val list = MeasurementUtils
            .pairWithSuppliers(items, MaxConstraintsMeasurePolicy.getSupplier(channel))
        // If pairing returns null, nothing is placed.
        if (list != null) {
            var i = 0
            val size = list.size
            while (i < size) {
                val pair = list[i]
                val drawable = pair.component1()
                val function = pair.component2()
                // Items without a position supplier use the companion's default.
                val position = if (function != null) {
                    (function.invoke() as Measurement).measuredSize()
                } else {
                    Measurement.Companion.measuredSize()
                }
                Placeable.PlacementScope.applySize(scope, drawable, position)
                i++
            }
        }

    }
}

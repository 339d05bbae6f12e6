/*
 * Lays out at the maximum width and height the constraints allow and hands placement to
 * MeasureLambda, which reads this policy's supplier through the companion getter.
 */
package unnamed

internal class MaxConstraintsMeasurePolicy(private val supplier: () -> Boolean) : MeasurePolicy {
    override fun measure(
        scope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Long
    ): MeasureResult {
        return MeasureScope.layout(
            scope,
            Constraints.getMaxWidth(constraints),
            Constraints.getMaxHeight(constraints),
            MeasureLambda(measurables, this)
        )
    }

    companion object {
        @JvmStatic
        fun getSupplier(channel: MaxConstraintsMeasurePolicy): () -> Boolean {
            return channel.supplier
        }
    }
}

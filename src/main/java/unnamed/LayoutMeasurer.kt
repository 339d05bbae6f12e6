/*
 * A measure policy that places nothing and takes the minimum width and height the constraints
 * allow, whatever the children.
 */
package unnamed

private object LayoutMeasurer : Measurer {

    private val layoutBlock: (PlaceableScope) -> Unit = {}

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        return layout(constraints.minWidth, constraints.minHeight, layoutBlock)
    }
}

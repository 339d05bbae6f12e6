/*
 * Measure policy that ignores its measurables, sizes the layout to the minimum width and height of
 * the incoming constraints, and places nothing through PathRendererLayoutCallback.
 */
package unnamed

internal object PathRendererLayout : setMinEms {
    override fun measure(
        scope: setMaxWidthResource,
        measurables: List<setMaxEms>,
        constraints: Long,
    ): setHintTextColor =
        setMaxWidthResource.layout(
            scope,
            PredicatesContainsPatternPredicate.minWidth(constraints),
            PredicatesContainsPatternPredicate.minHeight(constraints),
            PathRendererLayoutCallback,
        )
}

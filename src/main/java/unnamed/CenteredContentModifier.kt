/*
 * A layout modifier node that reads a minimum size from CachedProviders.cachedProvider and grows
 * its measured content up to that size. The content is measured once with the incoming
 * constraints, and the final width and height are each the larger of the content size and the
 * minimum. Placement then offsets the content by half the extra space on each axis.
 */
package unnamed

class CenteredContentModifier : UiModifier.INotificationSideChannel(), LocalConsumer, MeasureNode {
    // Measures the content and, when attached, enlarges the layout to the minimum size and centers the content in it
    override fun measure(resource: MeasureContext, ems: MeasurableContent, constraints: Long): MeasureResult {
        val minSize = Dimension(LocalValues.current(this, CachedProviders.cachedProvider).value.a(Dimension(0f).value))
        val drawable = ems.resolve(constraints)
        // A detached node, or a minimum that is NaN, zero or negative, keeps the content's own
        // size.
        val hasValidDimensions = isAttached() && !minSize.value.isNaN() && minSize > Dimension(0f)
        // NaN is mapped to 0 px before conversion, so toPixels never receives it.
        val px = if (minSize.value.isNaN()) 0 else resource.toPixels(minSize)
        val width = if (hasValidDimensions) Math.max(drawable.minWidth, px) else drawable.minWidth
        val height = if (hasValidDimensions) Math.max(drawable.minHeight, px) else drawable.minHeight
        return MeasureContext.layout(resource, width, height) {
            // Half the extra space, e.g. width 48 px and content 30 px give (48 - 30) / 2 = 9 px
            // of offset.
            val dx = Rounding.round((width - drawable.minWidth) / 2f)
            val dy = Rounding.round((height - drawable.minHeight) / 2f)
            MeasuredContent.Placement.applyOffsetAt(it, drawable, dx, dy)
        }
    }
}

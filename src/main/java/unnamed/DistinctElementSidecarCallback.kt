/*
 * Lays items out in a row: the main axis is width and the cross axis is height. measure unpacks
 * the min and max width and height from the packed constraints, rounds the arrangement's spacing
 * to pixels, and passes these with an all-null placeable array, one slot per child, to
 * MulticastConsumer.measure. arrangeMainAxis fills outPositions through the horizontal
 * arrangement. placeItems puts each item at its main-axis position and at a cross-axis offset from
 * measureItem. Instances with equal arrangement and alignment are equal and hash alike.
 */
package unnamed

/**
 * Measure policy that lays out items in a row.
 */
class DistinctElementSidecarCallback(
    private val horizontalArrangement: itemForViewHolder.IconCompatParcelizer,
    private val verticalAlignment: getMinimumDetectedDimension.write
) : setMinEms, getRearDisplayMetrics {

    override fun mainAxisSize(measurable: setStartIconDrawable): Int {
        return measurable.minWidth
    }

    override fun crossAxisSize(measurable: setStartIconDrawable): Int {
        return measurable.minHeight
    }

    override fun measure(
        measureScope: setMaxWidthResource,
        measurables: List<setMaxEms>,
        constraints: Long
    ): setHintTextColor {
        // All four bounds are read from one packed Long, and this order (min width, min height,
        // max width, max height) is the argument order the measuring call receives.
        val constraintsHash = PredicatesContainsPatternPredicate.minWidth(constraints)
        val constraintsVertical = PredicatesContainsPatternPredicate.minHeight(constraints)
        val constraintsHashContent = PredicatesContainsPatternPredicate.maxWidth(constraints)
        val alignmentLinesRequired = PredicatesContainsPatternPredicate.maxHeight(constraints)
        // The arrangement's spacing is rounded to whole pixels through the scope before measuring.
        val totalSpacing = measureScope.roundToPx(horizontalArrangement.spacing())
        return MulticastConsumer.measure(
            this,
            constraintsHash,
            constraintsVertical,
            constraintsHashContent,
            alignmentLinesRequired,
            totalSpacing,
            measureScope,
            measurables,
            arrayOfNulls<setStartIconDrawable>(measurables.size),
            measurables.size
        )
    }

    override fun arrangeMainAxis(
        mainAxisLayoutSize: Int,
        sizes: IntArray,
        outPositions: IntArray,
        measureScope: setMaxWidthResource
    ) {
        // The scope is cast to PredicatesAndPredicate, so a scope of any other type throws
        // ClassCastException here; the layout direction comes from the scope.
        horizontalArrangement.arrange(measureScope as PredicatesAndPredicate, mainAxisLayoutSize, sizes, measureScope.layoutDirection(), outPositions)
    }

    override fun placeItems(
        placeables: Array<setStartIconDrawable?>,
        measureScope: setMaxWidthResource,
        mainAxisPositions: IntArray,
        mainAxisLayoutSize: Int,
        crossAxisLayoutSize: Int,
        crossAxisOffset: Int
    ): setHintTextColor {
        return setMaxWidthResource.layout(measureScope, mainAxisLayoutSize, crossAxisLayoutSize) { scope: setStartIconDrawable.read ->
            var index = 0
            // Items are placed in array order, and index pairs each with the same slot of
            // mainAxisPositions, so the two arrays must match in length and order; a null slot
            // throws.
            for (placeable in placeables) {
                val crossAxisPosition = measureItem(
                    placeable!!,
                    removeRearDisplayStatusListener.parentData(placeable),
                    crossAxisLayoutSize
                )
                setStartIconDrawable.read.place(scope, placeable, mainAxisPositions[index], crossAxisPosition)
                index++
            }
        }
    }

    override fun encode(mainAxisMin: Int, crossAxisMin: Int, mainAxisMax: Int, crossAxisMax: Int, prioritize: Boolean): Long {
        // The argument order differs from this method's own: prioritize goes first, then the main
        // and cross minimums and maximums.
        return accept.createConstraints(prioritize, mainAxisMin, crossAxisMin, mainAxisMax, crossAxisMax)
    }

    // Cross axis position of an item, using its own alignment if it has one
    private fun measureItem(measure: setStartIconDrawable, measureScope: startRearDisplayPresentationSession?, index: Int): Int {
        // Free space is the cross-axis size minus the item's minHeight; for example, 100 minus 40
        // gives 60. The item's own alignment, or verticalAlignment if it has none, turns that into
        // an offset, and the item alignment always gets Ltr.
        val alignment: onReceivedHttpError? = measureScope?.crossAxisAlignment()
        return if (alignment != null) {
            alignment.align(index - measure.minHeight, Present.Ltr)
        } else {
            verticalAlignment.scaleInt(index - measure.minHeight)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DistinctElementSidecarCallback) {
            return false
        }
        if (horizontalArrangement != other.horizontalArrangement) {
            return false
        }
        if (verticalAlignment != other.verticalAlignment) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal instances hash alike.
        return horizontalArrangement.hashCode() * 31 + verticalAlignment.hashCode()
    }

    override fun toString(): String {
        return "RowMeasurePolicy(horizontalArrangement=$horizontalArrangement, verticalAlignment=$verticalAlignment)"
    }
}

/*
 * Measures and draws a painter inside a layout node. measure either sizes from the painter's
 * intrinsic size, scaled by contentScale and kept within the constraints, or takes the
 * constraints' maximum. It then resolves the child against the result and places it at the origin.
 * draw scales the painter to the current canvas size, shifts it by alignment, and draws it with
 * alpha and colorFilter before the content. Both methods read the mutable properties at call time,
 * so a change takes effect on the next measure or draw.
 */
package unnamed

class setBarcodeFormats(
    var painter: setPressable,
    var sizeToIntrinsics: Boolean,
    var alignment: getMinimumDetectedDimension,
    var contentScale: setErrorAccessibilityLiveRegion,
    var alpha: Float,
    var colorFilter: setCenterIfNoTextEnabled?
) : getCodabarMinCodeLength.INotificationSideChannel(),
    setCloudProjectNumber,
    requestIntegrityToken {

    override val isInspectable: Boolean
        get() = false

    override fun setMaxWidthResource.measure(setMaxEms: setMaxEms, constraints: Long): setHintTextColor {
        // The intrinsic path needs constraints that are not fixed on both axes, plus either
        // sizeToIntrinsics with a reported intrinsic size or constraints that are not bounded on
        // both axes. For example, with sizeToIntrinsics false and bounded, non-fixed constraints,
        // the else branch is taken.
        val hasBoundedSize = PredicatesContainsPatternPredicate.hasBoundedWidth(constraints) &&
            PredicatesContainsPatternPredicate.hasBoundedHeight(constraints)
        val hasFixedSize = PredicatesContainsPatternPredicate.hasFixedWidth(constraints) &&
            PredicatesContainsPatternPredicate.hasFixedHeight(constraints)
        // 9205357640488583168L packs (NaN, NaN): the painter reports no intrinsic size
        val newConstraints =
            if (((sizeToIntrinsics && painter.intrinsicSize() != 9205357640488583168L) || !hasBoundedSize) &&
                !hasFixedSize
            ) {
                val intrinsicSize = painter.intrinsicSize()
                // Each axis falls back to the minimum constraint when the intrinsic size has no
                // finite value on that axis.
                val widthPx = if (intrinsicSize.hasFiniteWidth()) {
                    // Size to the intrinsic width.
                    Math.round(setIconTint.width(intrinsicSize))
                } else {
                    PredicatesContainsPatternPredicate.minWidth(constraints)
                }
                val heightPx = if (intrinsicSize.hasFiniteHeight()) {
                    // Size to the intrinsic height.
                    Math.round(setIconTint.height(intrinsicSize))
                } else {
                    PredicatesContainsPatternPredicate.minHeight(constraints)
                }

                // dstSize starts as the chosen size on each axis, passed through constrainWidth or
                // constrainHeight and converted to floats for scaling.
                var dstSize = setInsetBottom.packOffset(
                    PredicatesContainsPatternFromStringPredicate.constrainWidth(constraints, widthPx).toFloat(),
                    PredicatesContainsPatternFromStringPredicate.constrainHeight(constraints, heightPx).toFloat()
                )

                // Scale received width/height by intrinsic aspect ratio to respect the ContentScale.
                if (sizeToIntrinsics && painter.intrinsicSize() != 9205357640488583168L) {
                    // srcSize takes the intrinsic value on each finite axis and borrows dstSize on
                    // the other, so scaleFactor gets a source on both axes.
                    val srcSize = setInsetBottom.packOffset(
                        if (!painter.intrinsicSize().hasFiniteWidth()) {
                            setIconTint.width(dstSize)
                        } else {
                            setIconTint.width(painter.intrinsicSize())
                        },
                        if (!painter.intrinsicSize().hasFiniteHeight()) {
                            setIconTint.height(dstSize)
                        } else {
                            setIconTint.height(painter.intrinsicSize())
                        },
                    )
                    // A zero axis in dstSize gives a zero size instead of calling scaleFactor.
                    dstSize = if (setIconTint.width(dstSize) != 0f && setIconTint.height(dstSize) != 0f) {
                        setStartIconMinSize.multiplyPacked(
                            srcSize,
                            contentScale.scaleFactor(
                                srcSize,
                                dstSize,
                            ),
                        )
                    } else {
                        setIconTint.write.zero()
                    }
                }

                // The scaled size is rounded, constrained again and used as the minimum size; for
                // example, a width of 99.6 becomes 100 before constrainWidth.
                PredicatesContainsPatternPredicate.withMinSize(
                    constraints,
                    PredicatesContainsPatternFromStringPredicate.constrainWidth(
                        constraints,
                        Math.round(setIconTint.width(dstSize))
                    ),
                    PredicatesContainsPatternFromStringPredicate.constrainHeight(
                        constraints,
                        Math.round(setIconTint.height(dstSize))
                    )
                )
            } else {
                // Otherwise the minimum on each axis is set to the constraints' maximum width and
                // height.
                PredicatesContainsPatternPredicate.withMinSize(
                    constraints,
                    PredicatesContainsPatternPredicate.maxWidth(constraints),
                    PredicatesContainsPatternPredicate.maxHeight(constraints)
                )
            }

        val placeable = setMaxEms.resolve(newConstraints)
        // The reported size is taken from the placeable's minimum width and height, and the child
        // is placed at offset 0,0.
        return setMaxWidthResource.layout(
            this,
            placeable.minWidth,
            placeable.minHeight
        ) {
            setStartIconDrawable.read.applyOffset(it, placeable, 0, 0)
        }
    }

    /**
     * Unlike measure, a non-finite intrinsic axis falls back to the current draw size, and scaling
     * applies whatever sizeToIntrinsics is.
     */
    override fun setDividerDrawableVertical.draw() {
        val intrinsicSize = painter.intrinsicSize()
        val srcWidth =
            if (intrinsicSize.hasFiniteWidth()) setIconTint.width(intrinsicSize) else setIconTint.width(size())
        val srcHeight =
            if (intrinsicSize.hasFiniteHeight()) setIconTint.height(intrinsicSize) else setIconTint.height(size())
        val srcSize = setInsetBottom.packOffset(srcWidth, srcHeight)
        val dstSize =
            if (setIconTint.width(size()) != 0f && setIconTint.height(size()) != 0f) {
                setStartIconMinSize.multiplyPacked(
                    srcSize,
                    contentScale.scaleFactor(
                        srcSize,
                        size(),
                    ),
                )
            } else {
                setIconTint.write.zero()
            }

        // Both sizes are rounded to whole pixels and packed, because scaleDimension works on these
        // packed sizes.
        val size = chooseTableSize.packSize(
            Math.round(setIconTint.width(dstSize)),
            Math.round(setIconTint.height(dstSize))
        )
        val canvasSize = chooseTableSize.packSize(
            Math.round(setIconTint.width(size())),
            Math.round(setIconTint.height(size()))
        )
        // The alignment offset depends on the drawn size, the canvas size and the layout
        // direction.
        val offset = alignment.scaleDimension(
            size,
            canvasSize,
            layoutDirection(),
        )

        val dx = PredicatesObjectPredicate1.x(offset)
        val dy = PredicatesObjectPredicate1.y(offset)
        val horizontal = this as setShowDividerHorizontal
        horizontal.drawContext().transform().translate(dx, dy)
        try {
            painter.draw(
                horizontal,
                dstSize,
                alpha,
                colorFilter,
            )
        } finally {
            // The reverse translate runs in finally, so drawContent and any later drawing see the
            // original transform even if painter.draw throws.
            horizontal.drawContext().transform().translate(-dx, -dy)
        }
        // The content is drawn after the painter, so it appears on top of it.
        drawContent()
    }

    /**
     * An axis counts as finite only when the packed size is not the unspecified value and that
     * component is a finite float. Infinity and NaN both fail.
     */
    private fun Long.hasFiniteWidth(): Boolean {
        return !setIconTint.isEqual(this, setIconTint.write.unspecified()) && setIconTint.width(this).isFinite()
    }

    private fun Long.hasFiniteHeight(): Boolean {
        return !setIconTint.isEqual(this, setIconTint.write.unspecified()) && setIconTint.height(this).isFinite()
    }

    override fun toString(): String =
        "PainterModifier(" +
            "painter=$painter, " +
            "sizeToIntrinsics=$sizeToIntrinsics, " +
            "alignment=$alignment, " +
            "alpha=$alpha, " +
            "colorFilter=$colorFilter" +
            ")"
}

/*
 * Builds bordered shapes: it derives inset corner radii and border paths, appends border modifier
 * elements, and creates draw callbacks that draw the content and then a rectangle. Both
 * draw-callback builders also store the callback they create in the receiving RecognitionOptions,
 * so the last call wins. Border paths are rebuilt in place: the passed path is reset and filled
 * with the outer rounded rectangle, and for an outline an inset copy is subtracted.
 */
package unnamed

import androidx.compose.foundation.BorderModifierNodeElement

object VectorDrawableCompatVGroup {

    @JvmStatic
    fun insetRadius(radius: Long, inset: Float): Long = insetCornerRadius(radius, inset)

    @JvmStatic
    fun drawBorder(
        options: RecognitionOptions,
        brush: setButtonTintList,
        backgroundColor: Long,
        contentColor: Long,
        disabled: Boolean,
        borderWidth: Float,
    ): getUseQrMobilenetV3 = options.applyOptions(brush, backgroundColor, contentColor, disabled, borderWidth)

    @JvmStatic
    fun buildBorderPath(
        path: setChipStrokeColorResource,
        shape: setIconResource,
        borderWidth: Float,
        filled: Boolean,
    ): setChipStrokeColorResource = createBorderPath(path, shape, borderWidth, filled)

    @JvmStatic
    fun setupOptions(
        options: RecognitionOptions,
    ): getUseQrMobilenetV3 =
        options.applyDefaultOptions()

    /**
     * Reads the stroke width and brush from brush, then forwards to the private four-argument
     * overload, which is picked by arity.
     */
    @JvmStatic
    fun applyModifier(
        length: getCodabarMinCodeLength,
        brush: getLocalMatrix,
        shape: setCloseIconEndPaddingResource,
    ): getCodabarMinCodeLength = applyModifier(length, brush.strokeWidth(), brush.strokeBrush(), shape)

    /**
     * Wraps the solid color into a brush via setCloseIconStartPadding, then follows the same path
     * as applyModifier.
     */
    @JvmStatic
    fun applyPadding(
        length: getCodabarMinCodeLength,
        borderWidth: Float,
        color: Long,
        shape: setCloseIconEndPaddingResource,
    ): getCodabarMinCodeLength = applyModifier(length, borderWidth, setCloseIconStartPadding(color), shape)

    private fun applyModifier(
        length: getCodabarMinCodeLength,
        borderWidth: Float,
        brush: setButtonTintList,
        shape: setCloseIconEndPaddingResource,
    ): getCodabarMinCodeLength =
        length.then(BorderModifierNodeElement(borderWidth, brush, shape, null))

    private fun RecognitionOptions.applyDefaultOptions(): getUseQrMobilenetV3 =
        getUseQrMobilenetV3 { scope: setDividerDrawableVertical ->
            scope.drawContent()
        }.also {
            callback = it
        }

    private fun RecognitionOptions.applyOptions(
        brush: setButtonTintList,
        backgroundColor: Long,
        contentColor: Long,
        disabled: Boolean,
        borderWidth: Float,
    ): getUseQrMobilenetV3 {
        // When disabled, the background becomes a zero color, the content color comes from
        // area.size(), and the border switches to setRevealInfo instead of a width-based border.
        val dBackgroundColor = if (disabled) setIconGravity.read.zero() else backgroundColor
        val dContentColor =
            if (disabled) area.size() else contentColor
        val border: setShowDividerVertical =
            if (disabled) setRevealInfo else MaterialCalendar2(borderWidth)

        // The rectangle is drawn after the content, so it sits on top of it.
        return getUseQrMobilenetV3 { scope: setDividerDrawableVertical ->
            scope.drawContent()
            setShowDividerHorizontal.drawRect(
                scope as setShowDividerHorizontal,
                brush,
                dBackgroundColor,
                dContentColor,
                0.0f,
                border,
                0,
                104,
            )
        }.also { callback = it }
    }

    private fun createBorderPath(
        path: setChipStrokeColorResource,
        shape: setIconResource,
        borderWidth: Float,
        filled: Boolean,
    ): setChipStrokeColorResource {
        // Resetting first keeps repeated calls on the same path from piling up shapes.
        path.reset()
        setChipStrokeColorResource.addRoundRect(path, shape)
        // For an outline, subtracting the inset shape leaves a ring borderWidth thick. When
        // filled, the whole outer shape stays.
        if (!filled) {
            // Cut the inset shape out of the outer one
            val innerPath = setCheckedIconMarginResource.create()
            setChipStrokeColorResource.addRoundRect(innerPath, insetShape(borderWidth, shape))
            path.combine(path, innerPath, setChipTextResource.read.difference())
        }
        return path
    }

    private fun insetShape(
        inset: Float,
        shape: setIconResource,
    ): setIconResource {
        val right = shape.right()
        val bottom = shape.bottom()
        val topLeft = insetCornerRadius(shape.topLeftRadius(), inset)
        val topRight = insetCornerRadius(shape.topRightRadius(), inset)
        val bottomLeft = insetCornerRadius(shape.bottomLeftRadius(), inset)
        val bottomRight = insetCornerRadius(shape.bottomRightRadius(), inset)
        // The inner rectangle runs from (inset, inset) to (right - inset, bottom - inset). The
        // corners are passed in the order top-left, top-right, bottom-right, bottom-left.
        return setIconResource(inset, inset, right - inset, bottom - inset, topLeft, topRight, bottomRight, bottomLeft)
    }

    /**
     * Shrinks each corner axis by inset and clamps it at zero: an x radius of 8 with inset 3
     * becomes 5, and with inset 10 becomes 0.
     */
    private fun insetCornerRadius(radius: Long, inset: Float): Long =
        setBackground.cornerRadius(
            Math.max(0.0f, setFabCradleRoundedCornerRadius.radiusX(radius) - inset),
            Math.max(0.0f, setFabCradleRoundedCornerRadius.radiusY(radius) - inset),
        )
}

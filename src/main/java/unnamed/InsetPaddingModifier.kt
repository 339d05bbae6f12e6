/*
 * Pads a child layout by four insets. measure converts each inset to whole pixels and shrinks the
 * incoming constraints by the summed horizontal and vertical insets. It then resolves the child in
 * that smaller space and reports the child's getMinWidth/getMinHeight plus the insets, clamped to
 * the original constraints. The child is placed at the start and top insets, through applyOffset
 * when isMirrored is true and applyOffsetAt otherwise. The setters change the values read by the
 * next measure and by the placement lambda.
 */
package unnamed

/**
 * The constructor is private, so instances can only be created from inside this class. End and
 * bottom insets have setters but no getters.
 */
class InsetPaddingModifier private constructor(
    startInset: Float,
    topInset: Float,
    endInset: Float,
    bottomInset: Float,
    isMirrored: Boolean
) : ModifierSupport.BaseElement(), MeasuringModifier {
    private var startInset: Float
    private var topInset: Float
    private var endInset: Float
    private var bottomInset: Float
    private var isMirrored: Boolean

    init {
        this.startInset = startInset
        this.topInset = topInset
        this.endInset = endInset
        this.bottomInset = bottomInset
        this.isMirrored = isMirrored
    }

    fun getStartInset(): Float {
        return startInset
    }

    fun setStartInset(value: Float) {
        this.startInset = value
    }

    fun setTopInset(value: Float) {
        this.topInset = value
    }

    fun getTopInset(): Float {
        return topInset
    }

    fun setEndInset(value: Float) {
        this.endInset = value
    }

    fun setBottomInset(value: Float) {
        this.bottomInset = value
    }

    fun isMirrored(): Boolean {
        return isMirrored
    }

    fun setMirrored(value: Boolean) {
        this.isMirrored = value
    }

    override fun measure(
        scope: LayoutMeasureScope,
        measurable: MeasurableChild,
        constraints: Long
    ): LayoutMeasureResult {
        // Each side is rounded on its own before summing. If start and end round to 10 and 6 px,
        // the child loses 16 px of width; a child getMinWidth of 100 then gives 116 before
        // constrainWidth clamps it.
        val horizontal: Int = scope.roundToPixels(startInset) + scope.roundToPixels(endInset)
        val vertical: Int = scope.roundToPixels(topInset) + scope.roundToPixels(bottomInset)
        val placeable: MeasuredPlaceable = measurable.resolve(
            LayoutConstraints.offset(
                constraints, -horizontal, -vertical
            )
        )
        val width: Int = LayoutConstraints.constrainWidth(
            constraints, placeable.getMinWidth() + horizontal
        )
        val height: Int = LayoutConstraints.constrainHeight(
            constraints, placeable.getMinHeight() + vertical
        )
        // The lambda calls the getters when placement runs rather than reusing the measured
        // values, so a setter call between measure and placement moves the child without resizing
        // it. Only start and top set the offset; end and bottom affect size alone.
        return LayoutMeasureScope.createLayout(
            scope, width, height,
            { placer: MeasuredPlaceable.Placer ->
                if (isMirrored()) {
                    MeasuredPlaceable.Placer.applyOffset(
                        placer,
                        placeable,
                        scope.roundToPixels(getStartInset()),
                        scope.roundToPixels(getTopInset())
                    )
                } else {
                    MeasuredPlaceable.Placer.applyOffsetAt(
                        placer,
                        placeable,
                        scope.roundToPixels(getStartInset()),
                        scope.roundToPixels(getTopInset())
                    )
                }
            },
        )
    }
}

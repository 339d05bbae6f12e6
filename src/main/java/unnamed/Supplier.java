/*
 * Container widget that measures itself from its padding fields plus its first child and, during
 * solving, pins that one child to all four of its own edges. setMeasuredBounds sets width, height
 * and needsSolving; addToSolver then adds the child's anchors to the solver.
 */
package unnamed;

public final class Supplier extends ofInstance {
    @Override
    public final void setMeasuredBounds(int widthMeasureSpec, int widthSize, int heightMeasureSpec, int heightSize) {
        // Content width is the horizontalPadding and verticalPadding fields added together, and
        // content height is maxWidthFixed plus minWidthFixed; only widgets[0] adds to either.
        int horizontalPadding = this.horizontalPadding + this.verticalPadding;
        int verticalPadding = this.maxWidthFixed + this.minWidthFixed;
        if (this.widgetCount > 0) {
            horizontalPadding += this.widgets[0].getWidth();
            verticalPadding += this.widgets[0].getHeight();
        }
        // Neither size drops below the minimum: with fields summing to 10, a child 20 wide and
        // getMinWidth() of 40, the width becomes 40.
        horizontalPadding = Math.max(getMinWidth(), horizontalPadding);
        verticalPadding = Math.max(getMinHeight(), verticalPadding);
        // Mode 1073741824 keeps the given size. Integer.MIN_VALUE caps content at the given size,
        // so content 60 and size 45 give 45. Mode 0 uses the content size, and any other mode
        // gives 0.
        if (widthMeasureSpec != 1073741824) {
            if (widthMeasureSpec == Integer.MIN_VALUE) {
                widthSize = Math.min(horizontalPadding, widthSize);
            } else if (widthMeasureSpec != 0) {
                widthSize = 0;
            } else {
                widthSize = horizontalPadding;
            }
        }
        if (heightMeasureSpec != 1073741824) {
            if (heightMeasureSpec == Integer.MIN_VALUE) {
                heightSize = Math.min(verticalPadding, heightSize);
            } else if (heightMeasureSpec != 0) {
                heightSize = 0;
            } else {
                heightSize = verticalPadding;
            }
        }
        // The resolved sizes are stored in baselineOffset and measureCount as well as being set as
        // width and height.
        this.baselineOffset = widthSize;
        this.measureCount = heightSize;
        setWidth(widthSize);
        setHeight(heightSize);
        // Solving is only requested when there is a child to place.
        this.needsSolving = this.widgetCount > 0;
    }

    @Override
    public final void addToSolver(Splitter1 splitter1, boolean optimize) {
        super.addToSolver(splitter1, optimize);
        if (this.widgetCount > 0) {
            stop widget = this.widgets[0];
            // Old constraints are cleared first so the four connections below replace any earlier
            // anchors rather than adding to them.
            widget.resetConstraints();
            Stopwatch1.write anchorType = Stopwatch1.write.LEFT;
            // Each side of the child connects to the same side of this container, so the child is
            // stretched to fill it.
            widget.connect(anchorType, this, anchorType);
            anchorType = Stopwatch1.write.RIGHT;
            widget.connect(anchorType, this, anchorType);
            anchorType = Stopwatch1.write.TOP;
            widget.connect(anchorType, this, anchorType);
            anchorType = Stopwatch1.write.BOTTOM;
            widget.connect(anchorType, this, anchorType);
        }
    }
}

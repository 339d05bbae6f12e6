/*
 * Smooths a rectangle edge by edge: setRect passes each edge through its own smoother and stores
 * the result, which getRect returns as a new RectF.
 */
package com.jallelor.sdk.core.geometry2;

import android.graphics.RectF;

public final class RectHolder {
    /**
     * One smoother per edge, each with factor 0.2, so the edges are smoothed independently.
     */
    private final ExponentialSmoother leftSmoother = new ExponentialSmoother(0.2d);
    private final ExponentialSmoother topSmoother = new ExponentialSmoother(0.2d);
    private final ExponentialSmoother rightSmoother = new ExponentialSmoother(0.2d);
    private final ExponentialSmoother bottomSmoother = new ExponentialSmoother(0.2d);
    /**
     * Last smoothed edges; they stay 0 until the first setRect.
     */
    private double left;
    private double top;
    private double right;
    private double bottom;

    // The argument is ignored; every edge uses the fixed factor above.
    public RectHolder(double factor) {
    }

    /**
     * Clears only the smoothers; the stored edges, and so getRect, keep their last values until
     * the next setRect.
     */
    public final void reset() {
        this.leftSmoother.reset();
        this.topSmoother.reset();
        this.rightSmoother.reset();
        this.bottomSmoother.reset();
    }

    public final RectF getRect() {
        return new RectF((float) this.left, (float) this.top, (float) this.right, (float) this.bottom);
    }

    /**
     * Each edge is fed in and read back at once, so one call updates all four stored edges.
     */
    public final void setRect(RectF value) {
        this.leftSmoother.smooth((double) value.left);
        this.left = this.leftSmoother.getValue();
        this.topSmoother.smooth((double) value.top);
        this.top = this.topSmoother.getValue();
        this.rightSmoother.smooth((double) value.right);
        this.right = this.rightSmoother.getValue();
        this.bottomSmoother.smooth((double) value.bottom);
        this.bottom = this.bottomSmoother.getValue();
    }
}

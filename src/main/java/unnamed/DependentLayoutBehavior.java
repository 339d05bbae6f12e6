/*
 * Measures and places a CoordinatorLayout child just beneath a sibling that a subclass picks
 * through findDependency. Measuring gives the child the parent height plus the dependency's
 * overlap height. It then subtracts the dependency's height, unless shouldOverlap is true, in
 * which case the child is translated up instead. Layout starts the bounds at the dependency's
 * bottom, positions the child by gravity, lifts it by getOverlapOffset and records the resulting
 * overlap. With no dependency, measuring declines and layout falls back to TopOffsetBehavior.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

public abstract class DependentLayoutBehavior extends TopOffsetBehavior<View> {
    /**
     * Reused on each layout as the area below the dependency in which gravity places the child.
     */
    public final Rect childBounds = new Rect();
    private Rect outRect = new Rect();
    /**
     * Gap between the dependency's bottom and the child's gravity-placed top, or 0 when the last
     * layout had no dependency.
     */
    private int overlap = 0;
    /**
     * Upper limit for getOverlapOffset; 0 turns the lift off.
     */
    public int maxOffset;

    public DependentLayoutBehavior() {
    }

    public DependentLayoutBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Receives the list the layout produces for this child; returning null makes measuring decline
     * and layout use the default.
     */
    protected abstract View findDependency(List<View> list);

    protected boolean shouldOverlap() {
        return false;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout coordinatorLayout, View view, int parentWidthSpec, int widthUsed, int parentHeightSpec, int heightUsed) {
        int height = view.getLayoutParams().height;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; a fixed height returns false so the default
        // measurement applies.
        if (height != -1 && height != -2) {
            return false;
        }
        View findDependency = findDependency(coordinatorLayout.c(view));
        if (findDependency == null) {
            return false;
        }
        int size = View.MeasureSpec.getSize(parentHeightSpec);
        // A positive spec size is used, plus the two inset values when ViewCompat.f holds for the
        // dependency; otherwise the layout's current height stands in.
        if (size > 0) {
            if (ViewCompat.f(findDependency)) {
                WindowInsetsCompat windowInsetsCompat = coordinatorLayout.c;
                if (windowInsetsCompat != null) {
                    size += windowInsetsCompat.f() + windowInsetsCompat.h();
                }
            }
        } else {
            size = coordinatorLayout.getHeight();
        }
        // Example: size 1000 and a dependency measured at 200 give 1200 by default. Without
        // overlap this drops back to 1000; with overlap it stays 1200 and the child is moved up
        // 200.
        int overlapChildHeight = size + getOverlapChildHeight(findDependency);
        int measuredHeight = findDependency.getMeasuredHeight();
        if (shouldOverlap()) {
            view.setTranslationY((float) (-measuredHeight));
        } else {
            view.setTranslationY(0.0f);
            overlapChildHeight -= measuredHeight;
        }
        // EXACTLY for match_parent, AT_MOST for wrap_content.
        coordinatorLayout.c(view, parentWidthSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(overlapChildHeight, height == -1 ? 1073741824 : Integer.MIN_VALUE), heightUsed);
        return true;
    }

    public int getOverlapChildHeight(View view) {
        return view.getMeasuredHeight();
    }

    @Override
    protected final void layoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        View findDependency = findDependency(coordinatorLayout.c(view));
        if (findDependency != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
            Rect rect = this.childBounds;
            // The bottom edge sits a full layout height past the dependency's bottom, so the
            // bounds are as tall as the layout minus bottom padding and the vertical margins.
            rect.set(coordinatorLayout.getPaddingLeft() + layoutParams.leftMargin, findDependency.getBottom() + layoutParams.topMargin, (coordinatorLayout.getWidth() - coordinatorLayout.getPaddingRight()) - layoutParams.rightMargin, ((coordinatorLayout.getHeight() + findDependency.getBottom()) - coordinatorLayout.getPaddingBottom()) - layoutParams.bottomMargin);
            WindowInsetsCompat windowInsetsCompat = coordinatorLayout.c;
            // Horizontal insets shrink the bounds only when ViewCompat.f holds for the layout but
            // not for the child.
            if (windowInsetsCompat != null && ViewCompat.f(coordinatorLayout) && !ViewCompat.f(view)) {
                rect.left += windowInsetsCompat.g();
                rect.right -= windowInsetsCompat.i();
            }
            Rect out = this.outRect;
            int gravity = layoutParams.d;
            if (gravity == 0) {
                // Gravity.START | Gravity.TOP
                gravity = 8388659;
            }
            GravityHelper.apply(gravity, view.getMeasuredWidth(), view.getMeasuredHeight(), rect, out, layoutDirection);
            int overlapOffset = getOverlapOffset(findDependency);
            view.layout(out.left, out.top - overlapOffset, out.right, out.bottom - overlapOffset);
            // Measured from the gravity-placed top before the lift, so the lift is not included.
            this.overlap = out.top - findDependency.getBottom();
            return;
        }
        super.layoutChild(coordinatorLayout, view, layoutDirection);
        this.overlap = 0;
    }

    protected final int getOverlapOffset(View view) {
        // Example with maxOffset 100: ratio 0.35 gives 35, ratio 1.5 gives 150 clamped to 100, and
        // a negative ratio gives 0. The default ratio of 1 gives the full 100.
        if (this.maxOffset == 0) {
            return 0;
        }
        float overlapRatio = getOverlapRatio(view);
        int max = this.maxOffset;
        int offset = (int) (overlapRatio * ((float) max));
        if (offset < 0) {
            return 0;
        }
        if (offset > max) {
            return max;
        }
        return offset;
    }

    protected final int getOverlapPixels() {
        return this.overlap;
    }

    protected float getOverlapRatio(View view) {
        return 1.0f;
    }
}

/*
 * Lays out a CoordinatorLayout child, then shifts it vertically by an offset kept in an
 * OffsetHelper created on the first layout. After each layout the helper re-reads the view's new
 * top and left and reapplies the offset, so the shift survives relayout. An offset set before the
 * first layout is held as pending and applied at the end of the next onLayoutChild. Until then
 * getTopAndBottomOffset reports 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class TopOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /**
     * Zero means nothing is pending, so a pending offset of 0 cannot be told apart from none.
     */
    private int pendingOffset = 0;
    private int tempOffset = 0;
    private OffsetHelper viewOffsetHelper;

    public TopOffsetBehavior() {
    }

    public TopOffsetBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, V view, int layoutDirection) {
        layoutChild(coordinatorLayout, view, layoutDirection);
        if (this.viewOffsetHelper == null) {
            this.viewOffsetHelper = new OffsetHelper(view);
        }
        OffsetHelper helper = this.viewOffsetHelper;
        helper.layoutTop = helper.view.getTop();
        helper.layoutLeft = helper.view.getLeft();
        this.viewOffsetHelper.updateOffset();
        int offset = this.pendingOffset;
        if (offset != 0) {
            OffsetHelper pendingHelper = this.viewOffsetHelper;
            // Applied only when the helper allows offsets and the value differs; the pending value
            // is cleared either way.
            if (pendingHelper.offsetEnabled && pendingHelper.offset != offset) {
                pendingHelper.offset = offset;
                pendingHelper.updateOffset();
            }
            this.pendingOffset = 0;
        }
        return true;
    }

    protected void layoutChild(CoordinatorLayout coordinatorLayout, V v, int layoutDirection) {
        // Default layout; subclasses override this to place the child themselves.
        coordinatorLayout.c(v, layoutDirection);
    }

    public boolean setTopAndBottomOffset(int offset) {
        OffsetHelper helper = this.viewOffsetHelper;
        if (helper != null) {
            // Returns true only when the offset actually changed.
            if (!helper.offsetEnabled || helper.offset == offset) {
                return false;
            }
            helper.offset = offset;
            helper.updateOffset();
            return true;
        }
        // No layout yet: applied on the next layout pass.
        this.pendingOffset = offset;
        return false;
    }

    public int getTopAndBottomOffset() {
        OffsetHelper helper = this.viewOffsetHelper;
        if (helper != null) {
            return helper.offset;
        }
        return 0;
    }
}

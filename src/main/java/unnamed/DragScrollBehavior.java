/*
 * Lets the user drag a view vertically by changing its top-and-bottom offset, and flings it with
 * an OverScroller on release. The intercept handler b decides when a down or move starts a drag.
 * The touch handler a moves the view on each move, switches pointers on pointer-up and starts a
 * fling on up. Both share the active pointer, last Y, drag flag and velocity tracker. A fling runs
 * through FlingRunnable, which reposts itself each animation frame until the scroller finishes.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public abstract class DragScrollBehavior<V extends View> extends TopOffsetBehavior<V> {
    /**
     * -1 means no pointer is being tracked.
     */
    private int activePointerId = -1;
    private Runnable flingRunnable;
    private boolean isBeingDragged;
    private int lastMotionY;
    OverScroller scroller;
    /**
     * Loaded from ViewConfiguration on the first intercept; -1 means not loaded yet.
     */
    private int touchSlop = -1;
    private VelocityTracker velocityTracker;

    public DragScrollBehavior() {
    }

    public DragScrollBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Intercepts touches that start or continue a drag of the view.
    @Override
    public boolean b(CoordinatorLayout coordinatorLayout, V v, MotionEvent motionEvent) {
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }
        // Action 2 is ACTION_MOVE: during a drag, movement beyond the touch slop is intercepted
        // and becomes the new reference Y.
        if (motionEvent.getActionMasked() == 2 && this.isBeingDragged) {
            int pointerId = this.activePointerId;
            if (pointerId == -1) {
                return false;
            }
            int findPointerIndex = motionEvent.findPointerIndex(pointerId);
            if (findPointerIndex == -1) {
                return false;
            }
            int y = (int) motionEvent.getY(findPointerIndex);
            if (Math.abs(y - this.lastMotionY) > this.touchSlop) {
                this.lastMotionY = y;
                return true;
            }
        }
        // Action 0 is ACTION_DOWN: a drag begins only when canDragView is true and the layout's e
        // check passes for the touch point. The first pointer then becomes the active one.
        if (motionEvent.getActionMasked() == 0) {
            this.activePointerId = -1;
            int x = (int) motionEvent.getX();
            int downY = (int) motionEvent.getY();
            this.isBeingDragged = canDragView(v) && coordinatorLayout.e(v, x, downY);
            if (this.isBeingDragged) {
                this.lastMotionY = downY;
                this.activePointerId = motionEvent.getPointerId(0);
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                }
                OverScroller overScroller = this.scroller;
                // Touching during a running fling stops it and intercepts the down at once, so the
                // finger takes over the view.
                if (overScroller != null && !overScroller.isFinished()) {
                    this.scroller.abortAnimation();
                    return true;
                }
            }
        }
        // Events reaching this point are added to the tracker, so the release velocity reflects
        // the gesture.
        VelocityTracker tracker = this.velocityTracker;
        if (tracker != null) {
            tracker.addMovement(motionEvent);
        }
        return false;
    }

    // Drags the view with the pointer and flings it on release.
    @Override
    public boolean a(CoordinatorLayout coordinatorLayout, V v, MotionEvent motionEvent) {
        boolean flung = false;
        switch (motionEvent.getActionMasked()) {
            // Action 1 is ACTION_UP; the 1000 unit makes the velocity pixels per second.
            case 1:
                VelocityTracker tracker = this.velocityTracker;
                if (tracker != null) {
                    tracker.addMovement(motionEvent);
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float yVelocity = this.velocityTracker.getYVelocity(this.activePointerId);
                    // The fling is bounded between the negated scroll range and 0; for a 300 px
                    // view that is -300 to 0.
                    int scrollRange = -getScrollRange(v);
                    Runnable runnable = this.flingRunnable;
                    // A previously posted fling callback is removed so only the new one stays
                    // posted.
                    if (runnable != null) {
                        v.removeCallbacks(runnable);
                        this.flingRunnable = null;
                    }
                    if (this.scroller == null) {
                        this.scroller = new OverScroller(v.getContext());
                    }
                    this.scroller.fling(0, getTopAndBottomOffset(), 0, Math.round(yVelocity), 0, 0, scrollRange, 0);
                    // If the fling has nothing to animate, onFlingFinished runs right away instead
                    // of posting.
                    if (this.scroller.computeScrollOffset()) {
                        this.flingRunnable = new FlingRunnable(coordinatorLayout, v);
                        ViewCompat.postOnAnimation(v, this.flingRunnable);
                    } else {
                        onFlingFinished(coordinatorLayout, v);
                    }
                    flung = true;
                }
                // fall through
            case 3:
                this.isBeingDragged = false;
                this.activePointerId = -1;
                VelocityTracker finishedTracker = this.velocityTracker;
                if (finishedTracker != null) {
                    finishedTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
            case 2:
                // dy is positive when the finger moves up. Example: offset -50, last Y 400 and new
                // Y 380 give dy 20 and a target of -70, clamped between getMaxDragOffset and 0.
                int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                if (findPointerIndex != -1) {
                    int y = (int) motionEvent.getY(findPointerIndex);
                    int dy = this.lastMotionY - y;
                    this.lastMotionY = y;
                    int maxDragOffset = getMaxDragOffset(v);
                    scroll(coordinatorLayout, v, getTopOffset() - dy, maxDragOffset, 0);
                    break;
                } else {
                    // A lost active pointer ends handling without feeding the tracker.
                    return false;
                }
            // Action 6 is ACTION_POINTER_UP: tracking moves to pointer index 1 if index 0 lifted,
            // else to index 0. Adding 0.5 rounds the Y.
            case 6:
                int newPointerIndex = motionEvent.getActionIndex() == 0 ? 1 : 0;
                this.activePointerId = motionEvent.getPointerId(newPointerIndex);
                this.lastMotionY = (int) (motionEvent.getY(newPointerIndex) + 0.5f);
                break;
        }
        VelocityTracker tracker2 = this.velocityTracker;
        if (tracker2 != null) {
            tracker2.addMovement(motionEvent);
        }
        // Consumed while dragging, or when this up started a fling.
        if (!this.isBeingDragged && !flung) {
            return false;
        }
        return true;
    }

    /**
     * Moves the offset to newOffset clamped into minOffset..maxOffset and returns old minus new.
     * It returns 0 without moving when minOffset is 0 or the current offset is already outside the
     * range. Example: current -50, range -300 to 0 and new -400 set -300 and return 250.
     */
    public int scroll(CoordinatorLayout coordinatorLayout, V v, int newOffset, int minOffset, int maxOffset) {
        int clamped;
        int topAndBottomOffset = getTopAndBottomOffset();
        if (minOffset == 0 || topAndBottomOffset < minOffset || topAndBottomOffset > maxOffset) {
            return 0;
        }
        if (newOffset < minOffset) {
            clamped = minOffset;
        } else if (newOffset <= maxOffset) {
            clamped = newOffset;
        } else {
            clamped = maxOffset;
        }
        if (topAndBottomOffset != clamped) {
            setTopAndBottomOffset(clamped);
            return topAndBottomOffset - clamped;
        }
        return 0;
    }

    public int getTopOffset() {
        return getTopAndBottomOffset();
    }

    /**
     * By default a drag can move the view up by its full height.
     */
    protected int getMaxDragOffset(V v) {
        return -v.getHeight();
    }

    protected int getScrollRange(V v) {
        return v.getHeight();
    }

    protected void onFlingFinished(CoordinatorLayout coordinatorLayout, V v) {
    }

    /**
     * Default false, so no drag starts unless a subclass allows it.
     */
    protected boolean canDragView(V v) {
        return false;
    }

    /**
     * Each frame advances the shared scroller and applies its current Y with unbounded limits,
     * relying on the fling's own bounds. Once the scroller finishes it calls onFlingFinished and
     * stops reposting.
     */
    final class FlingRunnable implements Runnable {
        private DragScrollBehavior outer = DragScrollBehavior.this;
        private final CoordinatorLayout layout;
        private final V view;

        FlingRunnable(CoordinatorLayout coordinatorLayout, V v) {
            this.layout = coordinatorLayout;
            this.view = v;
        }

        @Override
        public final void run() {
            if (this.view != null && this.outer.scroller != null) {
                if (this.outer.scroller.computeScrollOffset()) {
                    DragScrollBehavior behavior = this.outer;
                    behavior.scroll(this.layout, this.view, behavior.scroller.getCurrY(), Integer.MIN_VALUE, Integer.MAX_VALUE);
                    ViewCompat.postOnAnimation(this.view, this);
                    return;
                }
                this.outer.onFlingFinished(this.layout, this.view);
            }
        }
    }
}

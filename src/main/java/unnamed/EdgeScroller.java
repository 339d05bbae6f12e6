/*
 * Auto-scrolls a target view while a touch sits near its top or bottom edge, acting as a touch
 * listener that never consumes events. onTouch turns each touch position into a signed speed per
 * axis through computeScrollDelta and computeEdgeFactor and stores it in the shared ScrollState.
 * It then starts ScrollRunnable, which re-posts itself each animation frame and hands the vertical
 * pixel delta to the subclass's scrollBy. ScrollState's ramp and decay curves shape that delta,
 * and stop() starts the decay on up or cancel. Subclasses supply canScrollInDirection and
 * scrollBy, and nothing happens until enabled is set.
 */
package unnamed;

import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;

public abstract class EdgeScroller implements View.OnTouchListener {
    /**
     * Default activation delay. If the finger lifts before it elapses, stop() clears scrolling and
     * the delayed frame exits, so a quick tap does not scroll.
     */
    private static final int tapTimeout = ViewConfiguration.getTapTimeout();
    final View target;
    public boolean enabled;
    /**
     * Set on ACTION_DOWN; the first frame that scrolls clears it after cancelling the target's
     * touch.
     */
    boolean active;
    /**
     * True between a start request and the first frame, which then resets ScrollState's times;
     * stop() checks it to drop a run that never began.
     */
    boolean stopPending;
    /**
     * True while the frame loop should keep running; each frame returns at once when it finds this
     * false.
     */
    boolean scrolling;
    /**
     * Once set within a gesture, later restarts skip the activation delay.
     */
    private boolean wasTouching;
    private boolean consumed;
    private Runnable scrollRunnable;
    final ScrollState scroller = new ScrollState();
    private final Interpolator edgeInterpolator = new AccelerateInterpolator();
    /**
     * Per-axis arrays, where index 0 is x and index 1 is y. edgeRatio is the fraction of the
     * view's size treated as an edge zone, and maxVelocity caps that zone's size in pixels.
     */
    private float[] edgeRatio = {0.0f, 0.0f};
    private float[] maxVelocity = {Float.MAX_VALUE, Float.MAX_VALUE};
    /**
     * rampRatio scales the target's size into a speed; minVelocity and maxAbsVelocity bound that
     * speed's magnitude, in pixels per millisecond.
     */
    private float[] rampRatio = {0.0f, 0.0f};
    private float[] minVelocity = {0.0f, 0.0f};
    private float[] maxAbsVelocity = {Float.MAX_VALUE, Float.MAX_VALUE};
    /**
     * Selects the rule computeEdgeFactor applies; the constructor sets 1, and no code here changes
     * it.
     */
    private int edgeMode;
    private int activationDelay;

    /**
     * Returns whether the target can scroll toward direction, which shouldScroll always passes as
     * -1 or 1.
     */
    public abstract boolean canScrollInDirection(int direction);

    /**
     * Receives the vertical pixel delta for one frame; touches near the top edge produce negative
     * values.
     */
    public abstract void scrollBy(int pixels);

    /**
     * Runs one animation frame of scrolling and re-posts itself until scrolling is cleared, the
     * decay ends or shouldScroll fails.
     */
    final class ScrollRunnable implements Runnable {
        ScrollRunnable() {
        }

        @Override
        public final void run() {
            if (!EdgeScroller.this.scrolling) {
                return;
            }
            // On the first frame after a start, this resets the ramp clock so computeProgress
            // starts from 0, and clears any stop.
            if (EdgeScroller.this.stopPending) {
                EdgeScroller.this.stopPending = false;
                ScrollState s = EdgeScroller.this.scroller;
                s.startTime = AnimationUtils.currentAnimationTimeMillis();
                s.stopTime = -1L;
                s.lastTime = s.startTime;
                s.decayWeight = 0.5f;
                s.deltaX = 0;
                s.deltaY = 0;
            }
            ScrollState s2 = EdgeScroller.this.scroller;
            // Ends the loop once the decay after stop() has run for its full decayDuration, or
            // once the target can no longer scroll that way; clearing scrolling lets the next
            // onTouch start again.
            if ((s2.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > s2.stopTime + s2.decayDuration) || !EdgeScroller.this.shouldScroll()) {
                EdgeScroller.this.scrolling = false;
                return;
            }
            if (EdgeScroller.this.active) {
                EdgeScroller.this.active = false;
                // Cancel the touch the target is tracking before it starts scrolling.
                long uptime = SystemClock.uptimeMillis();
                MotionEvent cancelEvent = MotionEvent.obtain(uptime, uptime, 3, 0.0f, 0.0f, 0);
                EdgeScroller.this.target.onTouchEvent(cancelEvent);
                cancelEvent.recycle();
            }
            // lastTime is 0 only if the reset above never ran, which leaves no previous frame time
            // to measure from.
            if (s2.lastTime == 0) {
                throw new RuntimeException("Cannot compute scroll delta before calling start()");
            }
            long currentTime = AnimationUtils.currentAnimationTimeMillis();
            float normalizedTime = s2.computeProgress(currentTime);
            long lastTime = s2.lastTime;
            long elapsed = currentTime - lastTime;
            s2.lastTime = currentTime;
            // -4t²+4t is 0 at t=0 and t=1 and peaks at 1 when t=0.5, the end of the ramp. For
            // example, t=0.25 gives 0.75, so a 16 ms frame multiplies the speed by 12.
            float scale = elapsed * (((-4.0f) * normalizedTime * normalizedTime) + (4.0f * normalizedTime));
            s2.deltaX = (int) (s2.velocityX * scale);
            s2.deltaY = (int) (s2.velocityY * scale);
            int dx = s2.deltaX;
            int dy = s2.deltaY;
            // Only the vertical delta is scrolled. The int cast drops fractions, so a frame that
            // yields under one pixel scrolls nothing.
            EdgeScroller.this.scrollBy(dy);
            // Schedules the next frame on the target's animation timing.
            ViewCompat.postOnAnimation(EdgeScroller.this.target, this);
        }
    }

    /**
     * Timing shared by onTouch, stop() and the frame loop. Progress runs from 0 to 0.5 during the
     * ramp and on to 1 during the decay after a stop.
     */
    static final class ScrollState {
        int maxDuration;
        int deltaX = 0;
        int deltaY = 0;
        int decayDuration;
        int rampDuration;
        long startTime = Long.MIN_VALUE;
        long stopTime = -1;
        long lastTime = 0;
        float velocityX;
        float velocityY;
        float decayWeight;

        ScrollState() {
        }

        /**
         * startTime begins at Long.MIN_VALUE, so the early return for a time before the start
         * applies only once the first frame has set a real start.
         */
        final float computeProgress(long currentTime) {
            if (currentTime < this.startTime) {
                return 0.0f;
            }
            // Ramp phase, linear over rampDuration: 250 ms into a 500 ms ramp gives 0.25, and the
            // value is capped at 0.5.
            if (this.stopTime < 0 || currentTime < this.stopTime) {
                return EdgeScroller.clamp(((float) (currentTime - this.startTime)) / this.rampDuration) * 0.5f;
            }
            // Decay phase, rising from 1 - decayWeight to 1 over decayDuration. With decayWeight
            // 0.3 it starts at 0.7, which the frame curve scales exactly like 0.3, so the speed
            // does not jump at the stop.
            float decay = EdgeScroller.clamp(((float) (currentTime - this.stopTime)) / this.decayDuration);
            return (1.0f - this.decayWeight) + (this.decayWeight * decay);
        }
    }

    public EdgeScroller(View target) {
        this.target = target;
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Converts 1575 and 315 density-independent units per second into pixels per millisecond.
        // At density 2 the cap is 3150 px/s, or 3.15 px/ms, and the floor is 0.63 px/ms; both axes
        // get the same limits.
        int realMaxVelocity = (int) ((1575.0f * displayMetrics.density) + 0.5f);
        int realMinVelocity = (int) ((315.0f * displayMetrics.density) + 0.5f);
        this.maxAbsVelocity[0] = realMaxVelocity / 1000.0f;
        this.maxAbsVelocity[1] = this.maxAbsVelocity[0];
        this.minVelocity[0] = realMinVelocity / 1000.0f;
        this.minVelocity[1] = this.minVelocity[0];
        this.edgeMode = 1;
        this.maxVelocity[0] = Float.MAX_VALUE;
        this.maxVelocity[1] = Float.MAX_VALUE;
        // Defaults: each edge zone is 20% of the view with no size cap, speed scales at 0.001 of
        // the target's size, and the ramp and the longest decay are 500 ms each.
        this.edgeRatio[0] = 0.2f;
        this.edgeRatio[1] = 0.2f;
        this.rampRatio[0] = 0.001f;
        this.rampRatio[1] = 0.001f;
        this.activationDelay = tapTimeout;
        this.scroller.rampDuration = 500;
        this.scroller.maxDuration = 500;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!this.enabled) {
            return false;
        }
        // 0 = down, 1 = up, 2 = move, 3 = cancel
        switch (event.getActionMasked()) {
            // There is no break here, so a down also computes speeds the way a move does, after
            // marking a new gesture.
            case 0:
                this.active = true;
                this.wasTouching = false;
            case 2:
                float relativeX = computeScrollDelta(0, event.getX(), v.getWidth(), this.target.getWidth());
                float relativeY = computeScrollDelta(1, event.getY(), v.getHeight(), this.target.getHeight());
                ScrollState scroller = this.scroller;
                scroller.velocityX = relativeX;
                scroller.velocityY = relativeY;
                // Starts the frame loop only if it is not already running and the touch points
                // toward a scrollable edge; otherwise only the stored speeds change, and a running
                // loop picks them up on its next frame.
                if (!this.scrolling && shouldScroll()) {
                    if (this.scrollRunnable == null) {
                        this.scrollRunnable = new ScrollRunnable();
                    }
                    this.scrolling = true;
                    this.stopPending = true;
                    // The first start in a gesture waits activationDelay; later restarts in the
                    // same gesture run a frame at once.
                    if (!this.wasTouching && this.activationDelay > 0) {
                        ViewCompat.postOnAnimationDelayed(this.target, this.scrollRunnable, this.activationDelay);
                    } else {
                        this.scrollRunnable.run();
                    }
                    this.wasTouching = true;
                    break;
                }
                break;
            case 1:
            case 3:
                stop();
                break;
        }
        // Never consumes the event, so the view's own touch handling still runs.
        return false;
    }

    final boolean shouldScroll() {
        ScrollState scroller = this.scroller;
        // Only the y speed decides. velocityY/|velocityY| is -1 or 1, while 0 gives NaN, which the
        // int cast turns into 0, so the method returns false.
        float relativeVelocityY = scroller.velocityY / Math.abs(scroller.velocityY);
        Math.abs(scroller.velocityX);
        int deltaY = (int) relativeVelocityY;
        return (deltaY != 0) && canScrollInDirection(deltaY);
    }

    public final void stop() {
        // The first frame has not run yet, so there is no ramp to decay from; clearing scrolling
        // makes that pending frame exit.
        if (this.stopPending) {
            this.scrolling = false;
            return;
        }
        ScrollState scroller = this.scroller;
        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        // The decay lasts as long as the scroll has run, capped at maxDuration. For example, a
        // stop 300 ms after start with a 500 ms ramp gives decayDuration 300 and decayWeight 0.3.
        int duration = (int) (currentTime - scroller.startTime);
        if (duration > scroller.maxDuration) {
            duration = scroller.maxDuration;
        } else if (duration < 0) {
            duration = 0;
        }
        scroller.decayDuration = duration;
        // Reads progress before stopTime is set, while computeProgress still takes the ramp
        // branch.
        scroller.decayWeight = scroller.computeProgress(currentTime);
        scroller.stopTime = currentTime;
    }

    /**
     * Returns a signed speed for one axis: positive near the far edge, negative near the near
     * edge, 0 in the middle. For example, with height 1000, a 200 px edge and y=950, the far
     * factor 1-50/200=0.75 squares to 0.5625 in the interpolator; times 0.001×1000 that stays
     * 0.5625, which is raised to the 0.63 floor at density 2.
     */
    private float computeScrollDelta(int axis, float distance, float viewDimension, float targetDimension) {
        float rampDownScale;
        // Size of the edge area, limited by the configured maximum.
        float edgeSize = this.edgeRatio[axis] * viewDimension;
        float maxEdgeSize = this.maxVelocity[axis];
        if (edgeSize > maxEdgeSize) {
            edgeSize = maxEdgeSize;
        } else if (edgeSize < 0.0f) {
            edgeSize = 0.0f;
        }
        float leadingFactor = computeEdgeFactor(distance, edgeSize);
        // Subtracts the near-edge factor from the far-edge factor, so when the two zones overlap
        // their effects can cancel.
        float edgeDelta = computeEdgeFactor(viewDimension - distance, edgeSize) - leadingFactor;
        float outsideVelocity;
        if (edgeDelta < 0.0f) {
            outsideVelocity = -this.edgeInterpolator.getInterpolation(-edgeDelta);
        } else if (edgeDelta > 0.0f) {
            outsideVelocity = this.edgeInterpolator.getInterpolation(edgeDelta);
        } else {
            outsideVelocity = 0.0f;
        }
        if (outsideVelocity > 1.0f) {
            outsideVelocity = 1.0f;
        } else if (outsideVelocity < -1.0f) {
            outsideVelocity = -1.0f;
        }
        if (outsideVelocity == 0.0f) {
            return 0.0f;
        }
        // Any nonzero factor maps to at least minVelocity, so every touch inside an edge zone
        // scrolls at some speed.
        float rampLimitedVelocity = this.rampRatio[axis] * targetDimension;
        if (outsideVelocity > 0.0f) {
            float rampScale = outsideVelocity * rampLimitedVelocity;
            if (rampScale > this.maxAbsVelocity[axis]) {
                return this.maxAbsVelocity[axis];
            }
            return rampScale < this.minVelocity[axis] ? this.minVelocity[axis] : rampScale;
        }
        float rampScale2 = (-outsideVelocity) * rampLimitedVelocity;
        if (rampScale2 > this.maxAbsVelocity[axis]) {
            rampDownScale = this.maxAbsVelocity[axis];
        } else {
            rampDownScale = rampScale2 < this.minVelocity[axis] ? this.minVelocity[axis] : rampScale2;
        }
        return -rampDownScale;
    }

    /**
     * Returns a value from 0 to 1 for how deep distance lies inside an edge zone of size edgeBase,
     * measured from that edge.
     */
    private float computeEdgeFactor(float distance, float edgeBase) {
        if (edgeBase == 0.0f) {
            return 0.0f;
        }
        switch (this.edgeMode) {
            case 0:
            case 1:
                if (distance < edgeBase) {
                    // For a touch beyond the view's edge, mode 1 gives full speed only while
                    // already scrolling, so dragging outside keeps a scroll going but cannot start
                    // one.
                    if (distance < 0.0f) {
                        if (this.scrolling && this.edgeMode == 1) {
                            return 1.0f;
                        }
                        return 0.0f;
                    }
                    return 1.0f - (distance / edgeBase);
                }
                break;
            // Mode 2 reacts only outside the view, growing by 1 for each edge size past the edge.
            case 2:
                if (distance < 0.0f) {
                    return distance / (-edgeBase);
                }
                return 0.0f;
        }
        return 0.0f;
    }

    /**
     * Limits n to the range 0 to 1 for both progress phases.
     */
    static float clamp(float n) {
        if (n > 1.0f) {
            return 1.0f;
        }
        if (n < 0.0f) {
            return 0.0f;
        }
        return n;
    }
}

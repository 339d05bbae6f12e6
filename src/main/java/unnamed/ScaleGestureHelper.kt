/*
 * Tracks a two-finger scale gesture and turns the current and base finger spans into a scale
 * factor. A GestureDetector watches for double taps, which record the tap point and switch
 * getScale into a slower mode where the factor moves by half the relative span change.
 */
package unnamed

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs

public class ScaleGestureHelper private constructor(
    private val context: Context,
    public val slop: Int,
    public val mode: Int,
    private val listener: ScaleListener,
) {
    /**
     * The default slop is twice the platform touch slop, with mode 0.
     */
    public constructor(context: Context, listener: ScaleListener) :
        this(context, ViewConfiguration.get(context).scaledTouchSlop shl 1, 0, listener)

    public sealed class ScaleEvent(
        private val timeStamp: Long,
        private val x: Int,
        private val y: Int,
    ) {
        public class Start(timeStamp: Long, x: Int, y: Int) : ScaleEvent(timeStamp, x, y)
        public class Move(timeStamp: Long, x: Int, y: Int, private val pressure: Float) : ScaleEvent(timeStamp, x, y)
        public class Span(timeStamp: Long, x: Int, y: Int, public val span: Float) : ScaleEvent(timeStamp, x, y)
    }

    public interface ScaleListener {
        public fun onEvent(event: ScaleEvent): Boolean
    }

    private var active: Boolean = false

    private var enabled: Boolean = false

    private var locked: Boolean = false

    private var pinching: Boolean = false

    private var state: Int = 0

    private var pointerCount: Int = 0

    private var activePointer: Int = 0

    private var downTime: Long = 0L

    private var lastTime: Long = 0L

    private var pivot: Float = 0f

    private var baseSpan: Float = 0f

    private var span: Float = 0f

    private var focusX: Float = 0f

    private var focusY: Float = 0f

    private var startSpan: Float = 0f

    private var scaleFactor: Float = 0f

    private var minScale: Float = 0f

    private var maxScale: Float = 0f

    private var detector: GestureDetector

    init {
        this.enabled = true
        this.active = true
        val gestureListener: GestureDetector.OnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(event: MotionEvent): Boolean {
                this@ScaleGestureHelper.focusX = event.x
                this@ScaleGestureHelper.focusY = event.y
                // A nonzero state selects the half-speed branch in getScale.
                this@ScaleGestureHelper.state = 1
                return true
            }
        }
        this.detector = GestureDetector(this.context, gestureListener)
    }

    public fun getScale(): Float {
        if (this.state != 0) {
            // After a double tap the scale moves half as fast as the span changes.
            val up: Boolean = this.pinching && this.span < this.baseSpan || !this.pinching && this.span > this.baseSpan
            val v: Float = abs(1f - this.span / this.baseSpan) * 0.5f
            // Spans at or below the slop give no scaling, which also keeps v unused when baseSpan
            // is zero.
            if (this.baseSpan <= this.slop.toFloat()) return 1f
            return if (up) {
                1f + v
            } else {
                1f - v
            }
        } else {
            // Plain ratio, e.g. span 300 over 200 gives 1.5; with no base span the scale stays 1.
            return if (this.baseSpan > 0f) {
                this.span / this.baseSpan
            } else {
                1f
            }
        }
    }

    public companion object
}

package com.jallelor.sdk.core.overlay

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * The capture screen's progress ring: the outline of the oval around the face ([PathShape]), drawn
 * as far as the capture's progress has come, and the end animation that fills the oval before the
 * screen is dismissed.
 */
class OvalProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 4 * context.resources.displayMetrics.density
        color = Color.WHITE
    }

    private var shape: PathShape? = null
    private var path: Path? = null
    private val progress = Ref.FloatRef()
    private var lastTimestamp = 0L
    private var progressAnimator: Animator? = null
    private val fade = FadeController()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        shape = PathShape.of(w, h)
        PathInvalidator(this, progress).updateProgress(progress.element)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path?.let { canvas.drawPath(it, paint) }
    }

    fun invalidateView() {
        invalidate()
    }

    /**
     * Moves the ring to [ratio] over the time since the previous ratio's [timestamp] (ms), so it
     * follows the capture at its pace; the first ratio is drawn at once.
     */
    private fun showProgress(ratio: Float, timestamp: Long) {
        val duration = if (lastTimestamp == 0L) 0L else (timestamp - lastTimestamp).coerceAtLeast(0L)
        lastTimestamp = timestamp
        progressAnimator?.cancel()
        val update = PathInvalidator(this, progress)
        progressAnimator = ValueAnimator.ofFloat(progress.element, ratio).apply {
            this.duration = duration
            addUpdateListener { update(it.animatedValue) }
            start()
        }
    }

    /**
     * The end animation: [startAction] runs as it starts and the oval fills, its colour going from
     * [fromColor] to [toColor]; [endAction] runs when it ends.
     */
    private fun startEndAnimation(startAction: () -> Unit, endAction: Runnable, fromColor: Int, toColor: Int) {
        progressAnimator?.cancel()
        val update = IntValueDispatcher(this)
        fade.animator = ValueAnimator.ofArgb(fromColor, toColor).apply {
            addUpdateListener { update(it.animatedValue) }
            addListener(StartActionListener(startAction, this@OvalProgressView))
            addListener(FadeEndListener(fade, endAction))
            start()
        }
    }

    /** The screen's teardown: the animations stop, and the end animation's end action does not run. */
    private fun stopAnimations() {
        progressAnimator?.cancel()
        fade.animator?.removeAllListeners()
        fade.animator?.cancel()
    }

    inner class FadeController {
        var animator: Animator? = null

        fun resetFadeState() {
            animator = null
        }
    }

    companion object {
        /** Integer-keyed calls: the key is the sum of the third and seventh argument. */
        @JvmStatic
        fun dispatch(a: Int, b: Int, selectorA: Int, args: Array<Any?>, e: Int, f: Int, selectorB: Int): Any? {
            val view = args[0] as OvalProgressView
            when (selectorA + selectorB) {
                // The activity's StartEndAnimation handler: the view, the start action, the dismiss
                // runnable and two Ints read from the effect.
                3 -> @Suppress("UNCHECKED_CAST") view.startEndAnimation(
                    args[1] as () -> Unit, args[2] as Runnable, (args[3] as Number).toInt(), (args[4] as Number).toInt()
                )
                // The path built from the view's shape is handed back to the view.
                8 -> view.path = args[1] as Path?
                11 -> return view.shape
                // onDestroy.
                19 -> view.stopAnimations()
                // IntValueDispatcher's value.
                20 -> {
                    view.paint.color = (args[1] as Number).toInt()
                    view.invalidate()
                }
                // The NumericEvent's ratio and timestamp.
                21 -> view.showProgress((args[1] as Number).toFloat(), (args[2] as Number).toLong())
                else -> throw IllegalArgumentException()
            }
            return null
        }
    }
}

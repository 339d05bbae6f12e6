/*
 * Shows a title, text and either a static image or an instruction animation below the title, and
 * replays that animation a set number of times. Setting an instruction view hides the image.
 * startAnimation resets the play counter and registers this view for completion callbacks, and
 * each completion either restarts the animation or, once the limit is reached, tells the listener.
 * Set the play count and listener before starting.
 */
package com.pelmelin.core.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.pelmelin.core.animations.InstructionView
import com.pelmelin.core.viewmodels.AnimationViewData
import com.smart_id.R
import unnamed.AnimationViewBinding

class AnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), InstructionView.OnCompletionListener {

    private val binding = AnimationViewBinding.inflate(LayoutInflater.from(context), this)
    private var instructionView: InstructionView<out AnimationViewData>? = null

    fun setImageId(imageId: Int) {
        binding.image.setImageResource(imageId)
        binding.image.visibility = View.VISIBLE
    }

    fun setText(textId: Int) {
        // A zero resource id clears the text instead of being passed to setText.
        if (textId != 0) {
            binding.text.setText(textId)
        } else {
            binding.text.text = null
        }
    }

    fun setTitle(titleId: Int) {
        binding.title.setText(titleId)
    }

    fun setInstructionView(instructionView: InstructionView<out AnimationViewData>) {
        // Only one instruction view is kept; the earlier one is removed before the new one is
        // added.
        this.instructionView?.let {
            removeView(it)
        }
        binding.image.visibility = View.GONE

        this.instructionView = instructionView
        instructionView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(BELOW, R.id.tvTitle)
            (context.resources.getDimensionPixelSize(R.dimen.readid_margin).let { px ->
                setMargins(0, px, 0, px)
            })
        }
        addView(instructionView)
    }

    interface Listener {
        fun onAnimationFinished()
    }

    override fun onCompletion() {
        // A negative maximum means the animation repeats indefinitely
        if (++animationPlayCount >= maxAnimationPlayCount && maxAnimationPlayCount >= 0) {
            listener?.onAnimationFinished()
        } else {
            instructionView?.start()
        }
    }

    private var listener: Listener? = null
    /**
     * A value of 0 means the listener is notified after the first play.
     */
    private var maxAnimationPlayCount = 0
    private var animationPlayCount = 0

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setPlayCount(maxPlayCount: Int) {
        this.maxAnimationPlayCount = maxPlayCount
    }

    fun startAnimation() {
        instructionView?.also {
            // Resetting here gives each start the full play count.
            animationPlayCount = 0
            it.setOnCompletionListener(this)
            it.start()
        }
    }

    fun stopAnimation() {
        instructionView?.also {
            // With the listener detached, no later completion restarts playback or reaches the
            // listener.
            it.setOnCompletionListener(null)
            it.stop()
        }
    }

}

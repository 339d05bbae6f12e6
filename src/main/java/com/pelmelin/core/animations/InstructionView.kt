package com.pelmelin.core.animations

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.utils.ReadIDViewDecorator
import com.pelmelin.core.utils.initAsHelpButton
import com.pelmelin.core.viewmodels.AnimationViewData
import com.smart_id.R

import nl.galtatia.analytics.models.Dimensions

import unnamed.InstructionAnimationStarter
import unnamed.InstructionViewBinding

/**
 * Provides an interface and stub implementation for the instruction animation views.
 */
abstract class InstructionView<T : AnimationViewData>
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Animator.AnimatorListener {

    /**
     * The layout is inflated into this view itself, so every child lives under it from
     * construction on.
     */
    val binding: InstructionViewBinding = InstructionViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Each start() replaces this with a new set. stop() only acts on the latest one.
     */
    @JvmField
    var instruction: AnimatorSet? = null
    private var onCompletionListener: OnCompletionListener? = null
    private var animationViewData: T? = null
    /**
     * Counts the plays finished since the last reset. Video and animation share it.
     */
    private var playCount: Int = 0

    /**
     * Defines a component, able to listen to the completion of the animation.
     */
    interface OnCompletionListener {
        /**
         * Invoked when the animation has been completed.
         */
        fun onCompletion()
    }

    /**
     * Creates the instruction-related views according to the steps required by the reading.
     * Must be implemented by the concrete classes.
     *
     * @param animationViewData the configuration for the animation process.
     */
    abstract fun createAnimationViews(animationViewData: T)

    /**
     * Creates the animation according to the steps required by the reading. For each supported reading
     * step the animation can be different.
     *
     * Must be implemented by the concrete classes.
     *
     * @param instruction       the [AnimatorSet] to be filled with animations.
     * @param animationViewData the configuration for the animation process.
     */
    abstract fun createAnimation(instruction: AnimatorSet, animationViewData: T)

    override fun onAnimationRepeat(animator: Animator) {
        // does nothing
    }

    /**
     * If the data has no play count, or it is negative, the animation loops for ever. With
     * playCount 2 it plays twice, then shows replay and calls the listener once.
     */
    override fun onAnimationEnd(animator: Animator) {
        this.playCount += 1
        val count: Int = this.animationViewData?.playCount ?: -1
        if (this.playCount < count || count < 0) {
            start(false)
        } else {
            binding.replayButton.visibility = View.VISIBLE
            this.onCompletionListener?.onCompletion()
        }
    }

    override fun onAnimationCancel(animator: Animator) {
        // does nothing
    }

    override fun onAnimationStart(animator: Animator) {
        // does nothing
    }

    /**
     * The sizes from the previous measure pass are saved before super changes them.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val previousWidth = measuredWidth
        val previousHeight = measuredHeight

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val instructionTmp = instruction
        if (instructionTmp != null) {
            // Restarts with a reset count only while the set is started and both width and height
            // differ from the previous measure.
            if (instructionTmp.isStarted
                && previousWidth != measuredWidth
                && previousHeight != measuredHeight
            ) {
                start()
            }
        }
    }

    fun initHelpButton(uiResources: UIResources, onClick: () -> Unit) {
        binding.helpButton.initAsHelpButton(uiResources, onClick)
    }

    fun initSkipButton(
        uiResources: UIResources,
        onClick: () -> Unit
    ) {
        val button = binding.skipButton
        with(ReadIDViewDecorator) { button.styleSecondaryButton(uiResources) }
        button.setOnClickListener { onClick() }
    }

    /**
     * Initializes top text button as "Start Reading".
     *
     * @param uiResources Access to UI resources
     * @param clicked Passed on to the decorator
     * @param onClick Invoked when the button is clicked
     */
    fun initStartReadingButton(
        uiResources: UIResources,
        clicked: Boolean,
        onClick: () -> Unit
    ) {
        with(ReadIDViewDecorator) {
            binding.startReadingBar.startReadingButton.initStartReadingButton(
                uiResources,
                clicked,
                onClick
            )
        }
    }

    fun setHelpButtonText(@StringRes textId: Int) {
        // The help text may hold HTML markup. The content description gets the same text without
        // the markup.
        val formatHelpContent = Html.fromHtml(context.getString(textId), Html.FROM_HTML_MODE_LEGACY)

        binding.helpButton.text = formatHelpContent
        binding.helpButton.contentDescription = formatHelpContent.toString()
    }

    /**
     * Adds an animatable object to the animation container.
     *
     * @param animatableObject the object to add to the animation.
     */
    fun addAnimatableObject(animatableObject: AnimatableObject) {
        // Each object gets a fresh id and starts hidden.
        animatableObject.id = generateViewId()
        animatableObject.visibility = View.GONE

        binding.animationContainer.addView(animatableObject)
    }

    /**
     * Sets a completion listener, which will be invoked when the animation is finished
     * for the specified times.
     *
     * @see setAnimationViewData
     *
     * @param listener the completion listener to set.
     */
    fun setOnCompletionListener(listener: OnCompletionListener?) {
        this.onCompletionListener = listener
    }

    /**
     * Sets the configuration for the animation process.
     *
     * @see setOnCompletionListener
     *
     * @param animationViewData configuration for the animating process.
     */
    fun setAnimationViewData(animationViewData: T) {
        // Must be called before start(). Without data, start() on the animation path returns at
        // once.
        this.animationViewData = animationViewData
        val uiResources = animationViewData.uiResources

        // Title, tips, help, image and video all start hidden. The subclass shows what it needs.
        binding.title.let {
            it.setTextColor(uiResources.get(it.context, UIResources.ReadIDColor.TITLE_COLOR))
            it.visibility = View.GONE
        }

        binding.topTip.let {
            it.setTextColor(uiResources.get(it.context, UIResources.ReadIDColor.TEXT_COLOR))
            it.visibility = View.GONE
        }

        binding.bottomTip.let {
            it.setTextColor(uiResources.get(it.context, UIResources.ReadIDColor.TEXT_COLOR))
            it.visibility = View.GONE
        }

        binding.animationBackground.setBackgroundColor(uiResources.get(context, UIResources.ReadIDColor.ANIMATION_BACKGROUND_COLOR))
        initReplayButton(animationViewData.uiResources)

        binding.helpButton.visibility = View.GONE
        binding.instructionImage.visibility = View.GONE
        binding.instructionVideo.visibility = View.GONE
        // Objects from any earlier data are dropped before the subclass adds its own.
        binding.animationContainer.removeAllViews()

        createAnimationViews(animationViewData)
    }

    fun showHelpButton(show: Boolean) {
        binding.helpButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showSkipReadingButton(show: Boolean) {
        binding.skipButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Shows or hide top text button as "Start Reading".
     *
     * @param show Whether to show button.
     */
    fun showStartReadingButton(show: Boolean) {
        binding.startReadingBar.startReadingButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Starts playing the animation / video.
     */
    fun start() {
        start(true)
    }

    /**
     * Starts playing the animation or the video.
     *
     * @param reset whether to set a played count to 0 or not.
     */
    private fun start(reset: Boolean) {
        // A visible video takes over from the animation, even when no data is set.
        if (binding.instructionVideo.visibility == View.VISIBLE) {
            startVideo(reset)
        } else {
            val animationViewData = animationViewData ?: return
            // While the static image is shown, nothing is animated.
            if (binding.instructionImage.visibility == View.VISIBLE) return
            binding.replayButton.visibility = View.GONE
            if (reset) {
                playCount = 0
            }
            // Animations need real sizes. Before layout, or while a layout is pending, the start
            // is deferred to a layout change listener.
            if (isLaidOut && !isLayoutRequested) {
                // stop() removes the listeners before it cancels. Otherwise the cancelled set
                // would end and count as a play, or restart itself.
                stop()

                binding.animationContainer.children.forEach {
                    // Objects go back to their start state before the new set is built.
                    if (it is AnimatableObject) {
                        it.reset()
                    }
                }

                val instructionTmp = AnimatorSet()
                instructionTmp.addListener(this)
                instruction = instructionTmp
                createAnimation(instructionTmp, animationViewData)

                // Start only when animations are enabled system-wide and the set is not empty
                val durationScale = Settings.Global.getFloat(
                    context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, -1f
                )
                // -1 means the setting is absent, which counts as enabled. A scale of 0 means
                // animations are off. Then the set never starts, so neither completion nor replay
                // ever fires.
                val isGlobalEnabled: Boolean = durationScale == -1f || durationScale > 0f
                if (isGlobalEnabled && instructionTmp.childAnimations.isNotEmpty()) {
                    instructionTmp.start()
                }
            } else {
                addOnLayoutChangeListener(InstructionAnimationStarter(this, animationViewData))
            }
        }
    }

    /**
     * Stops the animation.
     */
    fun stop() {
        // Listeners are removed first so that cancel() cannot reach onAnimationEnd.
        instruction?.removeAllListeners()
        instruction?.cancel()
    }

    /**
     * Initializes the replay button.
     *
     * @param uiResources Access to UI resources
     */
    private fun initReplayButton(uiResources: UIResources) {
        with(binding.replayButton) {
            setTextColor(uiResources.get(context, UIResources.ReadIDColor.REPLAY_BUTTON_COLOR))
            // A single empty state set applies the tint to every state.
            compoundDrawableTintList = ColorStateList(
                arrayOf(IntArray(0)),
                intArrayOf(uiResources.get(context, UIResources.ReadIDColor.REPLAY_BUTTON_COLOR))
            )
            // With an empty label only the icon shows, so the gap next to it is dropped.
            if (context.getString(R.string.readid_replay_button).isEmpty()) {
                compoundDrawablePadding = 0
            }

            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // On API 30 and higher the window bounds are used. Earlier versions use the real
            // display size.
            val screenSize = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val bounds = windowManager.currentWindowMetrics.bounds
                Dimensions(bounds.width(), bounds.height())
            } else {
                val point = Point()
                windowManager.defaultDisplay.getRealSize(point)
                Dimensions(point.x, point.y)
            }
            // Limits the button width to the screen width minus the margin on both sides
            maxWidth = screenSize.width - (resources.getDimension(R.dimen.readid_margin).toInt() shl 1)

            // Replay always starts a fresh count.
            setOnClickListener { start(true) }
        }
    }

    /**
     * Sets the image for the instruction follow where the animation won't be played.
     *
     * @param drawable resource id of the instruction image.
     * @param titleId title text to be displayed.
     * @param textId description text to be displayed.
     */
    fun setAnimationImage(@DrawableRes drawable: Int, @StringRes titleId: Int, @StringRes textId: Int) {
        // Background, container and video are hidden. Once the image itself is visible, start()
        // skips the animation path.
        binding.instructionImage.setImageResource(drawable)
        binding.title.text = Html.fromHtml(context.getString(titleId), Html.FROM_HTML_MODE_LEGACY)
        binding.topTip.text = Html.fromHtml(context.getString(textId), Html.FROM_HTML_MODE_LEGACY)
        binding.animationBackground.visibility = View.GONE
        binding.animationContainer.visibility = View.GONE
        binding.instructionVideo.visibility = View.GONE
    }

    fun setTopTip(@StringRes stringId: Int) {
        binding.topTip.text = Html.fromHtml(context.getString(stringId), Html.FROM_HTML_MODE_LEGACY)
        binding.topTip.visibility = View.VISIBLE
    }

    fun setBottomTip(@StringRes stringId: Int) {
        // Unlike the top tip, this text is set as is, without HTML parsing.
        binding.bottomTip.setText(stringId)
        binding.bottomTip.visibility = View.VISIBLE
    }

    fun setTitle(@StringRes titleId: Int) {
        binding.title.text = Html.fromHtml(context.getString(titleId), Html.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Sets the video id for the instruction follow where the video takes place of the animation.
     *
     * @param videoId resource id of the instruction video.
     */
    fun setVideoId(videoId: Int) {
        // Making the video visible sends start() down the video path.
        binding.instructionVideo.visibility = View.VISIBLE
        binding.animationBackground.visibility = View.GONE
        // Refers to a raw resource of this app package by its id.
        binding.instructionVideo.setVideoURI(Uri.parse("android.resource://${context.packageName}/$videoId"))
    }

    /**
     * Starts playing the video.
     *
     * @param reset whether to set a played count to 0 or not.
     */
    private fun startVideo(reset: Boolean) {
        binding.replayButton.visibility = View.GONE
        // A reset happens only on start() and replay. The repeats from onVideoEnd keep counting.
        if (reset) {
            playCount = 0
        }
        binding.instructionVideo.start()
        binding.instructionVideo.setOnCompletionListener {
            onVideoEnd()
        }
    }

    /**
     * Uses the same rule as onAnimationEnd: with no count, or a negative one, the video replays
     * for ever.
     */
    fun onVideoEnd() {
        this.playCount += 1
        val count = this.animationViewData?.playCount ?: -1
        if (this.playCount < count || count < 0) {
            start(false)
        } else {
            binding.replayButton.visibility = View.VISIBLE
            this.onCompletionListener?.onCompletion()
        }
    }
}

package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.provider.Settings
import android.text.Html
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.core.view.doOnLayout
import com.pelmelin.core.animations.AnimatableObject
import com.pelmelin.core.configuration.UIResources.ReadIDColor

/**
 * A page of the help carousel: a title, an animation canvas and a body text in a scroll view.
 * setAnimationViewData has the page add its animated objects and set its texts; startAnimation
 * plays the page's animation over and over until the carousel cancels [animator].
 */
internal abstract class AnimationScreenBase(context: Context) : FrameLayout(context) {
    val binding: ReadidViewCarouselPageBinding =
        ReadidViewCarouselPageBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The animation now playing; the carousel's adapter removes its listeners and cancels it when
     * the page is hidden.
     */
    var animator: AnimatorSet? = null
        private set
    private var config: NfcAnimationData? = null

    init {
        // The adapter starts a page when it turns it from invisible to visible.
        visibility = INVISIBLE
    }

    /** Adds the page's animated objects to binding.animationContainer. */
    abstract fun setUpViews(config: NfcAnimationData)

    /** Fills the set with the page's animation. */
    abstract fun playAnimation(animatorSet: AnimatorSet, config: NfcAnimationData)

    /** Colours the texts; the pages then set them. */
    open fun updateText() {
        val uiResources = config?.uiResources ?: return
        binding.title.setTextColor(uiResources.get(context, ReadIDColor.TITLE_COLOR))
        binding.bodyText.setTextColor(uiResources.get(context, ReadIDColor.TEXT_COLOR))
    }

    /** Adds an object to the canvas with a fresh id, hidden until the animation shows it. */
    fun addAnimatableObject(animatableObject: AnimatableObject) {
        animatableObject.id = generateViewId()
        animatableObject.visibility = GONE
        binding.animationContainer.addView(animatableObject)
    }

    fun setTitle(@StringRes titleId: Int) {
        binding.title.text = Html.fromHtml(context.getString(titleId), Html.FROM_HTML_MODE_LEGACY)
    }

    fun setBodyText(@StringRes textId: Int) {
        binding.bodyText.text = Html.fromHtml(context.getString(textId), Html.FROM_HTML_MODE_LEGACY)
    }

    fun setAnimationViewData(config: NfcAnimationData) {
        this.config = config
        binding.animationContainer.setBackgroundColor(
            config.uiResources.get(context, ReadIDColor.ANIMATION_BACKGROUND_COLOR)
        )
        binding.animationContainer.removeAllViews()
        setUpViews(config)
        updateText()
    }

    /**
     * Plays the animation from the start once the page is laid out (the objects place themselves
     * by the canvas's size), and again each time it ends.
     */
    fun startAnimation() {
        val config = config ?: return
        doOnLayout {
            animator?.removeAllListeners()
            animator?.cancel()
            binding.animationContainer.children.forEach {
                if (it is AnimatableObject) {
                    it.reset()
                }
            }
            val animatorSet = AnimatorSet()
            playAnimation(animatorSet, config)
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    startAnimation()
                }
            })
            animator = animatorSet
            // As in InstructionView: only with animations on system-wide (an absent setting is
            // on) and something to play; otherwise the set would end at once and start again.
            val durationScale = Settings.Global.getFloat(
                context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, -1f
            )
            if ((durationScale == -1f || durationScale > 0f) && animatorSet.childAnimations.isNotEmpty()) {
                animatorSet.start()
            }
        }
    }
}

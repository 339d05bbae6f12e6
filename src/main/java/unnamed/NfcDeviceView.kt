/*
 * Phone illustration for the NFC step that adds a growing bar, a dimmed bar beneath it and a
 * checkmark to the phone images of AnimatablePhone. The init block creates the three views and
 * adds them to contentView. reset restores their start values and sizes both bars from the main
 * image, and the two animators play from those values. createRevealAnimator reads the bar width
 * when it is built, so it should be built after reset has sized the bar.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.pelmelin.core.animations.AnimatablePhone
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.results.DeviceNFCLocation
import com.smart_id.R

/**
 * This View contains a *scaleView*, a *dimView*, a *checkmarkImage* and the base-class properties *frontImage*, *backImage*.
 *
 * It supports mirroring with [mirrored]; the children are mirrored by rotating the entire container.
 */
class NfcDeviceView(context: Context) : AnimatablePhone(context, null, 0) {

    /**
     * Bar that grows horizontally in the reveal animation.
     */
    val scaleView: View

    /**
     * Semi-transparent bar placed just below [scaleView].
     */
    val dimView: View

    /**
     * Checkmark that becomes visible while the visibility animator runs.
     */
    private val checkmarkImage: AppCompatImageView

    /**
     * If true, [reset] rotates the content around the Y axis.
     */
    var mirrored = false

    /**
     * Starts the bar at zero horizontal scale so the reveal animator can grow it to full width,
     * and scaleY 2 doubles the drawn height of both bars.
     */
    override fun reset() {
        super.reset()
        scaleView.translationX = 0f
        scaleView.scaleX = 0f
        scaleView.scaleY = 2f
        scaleView.visibility = INVISIBLE
        // Elevation 2.1 draws the bar above dimView and checkmarkImage, which both use 2.
        scaleView.elevation = 2.1f
        dimView.visibility = INVISIBLE
        dimView.scaleY = 2f
        dimView.elevation = 2f
        checkmarkImage.elevation = 2f
        checkmarkImage.visibility = INVISIBLE
        // The checkmark is shown at 35 percent of its laid-out size.
        checkmarkImage.scaleX = 0.35f
        checkmarkImage.scaleY = 0.35f

        // Mirror the content when requested
        if (mirrored) {
            // Rotating contentView flips every child at once. The elevation changes put frontImage
            // below and touchPoint above the other content.
            contentView.rotationY = 180F
            frontImage.elevation = -1f
            touchPoint.elevation = 1f
        }
        // Example: a main image of 400 by 800 gives both bars a size of 300 by 16 pixels.
        val width = (mainImageWidth * CHECKMARK_BACKGROUND_WIDTH_PERCENTAGE).toInt()
        val height = (mainImageHeight * CHECKMARK_BACKGROUND_HEIGHT_PERCENTAGE).toInt()
        scaleView.layoutParams.width = width
        scaleView.layoutParams.height = height
        dimView.layoutParams.width = width
        dimView.layoutParams.height = height
        // The layoutParams fields were changed in place, and a new layout pass is needed for the
        // sizes to apply.
        scaleView.requestLayout()
        dimView.requestLayout()
    }

    fun createRevealAnimator(): AnimatorSet {
        return AnimatorSet().apply {
            interpolator = LinearInterpolator()
            // Scaling alone grows the bar from its centre. Shifting it from minus half its width
            // back to 0 at the same time keeps its left edge fixed, so it grows to the right.
            playTogether(
                ObjectAnimator.ofFloat(scaleView, SCALE_X, 0f, 1f),
                ObjectAnimator
                    .ofFloat(scaleView, TRANSLATION_X, -0.5f * scaleView.layoutParams.width, 0f)
            )
            addListener(ViewVisibilityAnimatorListener(this@NfcDeviceView))
        }
    }

    fun createVisibilityAnimator(): AnimatorSet {
        // A single-value ValueAnimator still runs for its duration. The update listener shows the
        // checkmark on a running frame, and only reset hides it again.
        val checkmarkVisibilityAnimator = ValueAnimator.ofInt(0)
        checkmarkVisibilityAnimator.addUpdateListener { animation ->
                if (animation.isRunning) {
                    checkmarkImage.visibility = VISIBLE
                }
            }

        return AnimatorSet()
            .apply { this.play(checkmarkVisibilityAnimator) }
    }

    override fun init(resources: UIResources) {
        super.init(resources)

        // check for dark mode:
        val color: Int = if ((context.resources.configuration.uiMode
                    and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        ) {
            // it's night mode
            resources.get(context, UIResources.ReadIDColor.PRIMARY_BUTTON_COLOR)
        } else {
            // it's day mode
            resources.get(context, UIResources.ReadIDColor.LOADING_COLOR)
        }

        // Both bars get the same colour, and dimView differs only by its 0.6 alpha.
        scaleView.setBackgroundColor(color)
        dimView.setBackgroundColor(color)
    }

    fun setNfcLocation(location: DeviceNFCLocation) {
        touchPointLocation = NfcTouchPointLocation(location)
    }

    init {
        checkmarkImage = createImageViewWithSharedLayoutParams().apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            this.setImageResource(R.drawable.readid_svg_checkmark)
        }

        scaleView = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT).also {
                    layoutParams -> layoutParams.gravity = Gravity.CENTER
            }
        }

        dimView = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).also { layoutParams ->
                layoutParams.gravity = Gravity.CENTER
            }
            alpha = 0.6f
        }

        setInitialFrontImageResource(R.drawable.readid_svg_phone_front)
        setInitialBackImageResource(R.drawable.readid_svg_phone_back)

        // Added in this order after the base content. Until reset sets elevations, later children
        // draw on top, with the checkmark above both bars.
        contentView.addView(scaleView)
        contentView.addView(dimView)
        contentView.addView(checkmarkImage)
    }

    companion object {
        /**
         * Fractions of the main image width and height that reset uses for both bars.
         */
        private const val CHECKMARK_BACKGROUND_WIDTH_PERCENTAGE = 0.75f
        private const val CHECKMARK_BACKGROUND_HEIGHT_PERCENTAGE = 0.02f
    }
}

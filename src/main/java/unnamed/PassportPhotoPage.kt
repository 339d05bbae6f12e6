/*
 * Builds an animation screen with an open passport anchored top-left and a device view anchored
 * bottom-right, both added hidden. setUpViews must run first: it creates both views and mirrors
 * the device unless its NFC location is FRONT_TOP_LEFT. playAnimation shows the passport already
 * open, blinks and flips, and brings both touch points to the canvas center. It ends with a step
 * that depends on the NFC location. updateText picks its strings from the compactLayout flag
 * stored during setup.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.widget.FrameLayout
import com.pelmelin.core.animations.AnimatableObject
import com.pelmelin.core.animations.AnimatableOpenablePassport
import com.pelmelin.core.results.DeviceNFCLocation
import com.smart_id.R

internal class PassportPhotoPage(context: Context) : AnimationScreenBase(context) {
    private lateinit var openPassport: AnimatableOpenablePassport
    private lateinit var nfcDevice: NfcDeviceView
    /**
     * This is set from config.compactLayout in setUpViews and selects the text pair in updateText.
     */
    private var isPassportOnly = false

    override fun setUpViews(config: NfcAnimationData) {
        isPassportOnly = config.compactLayout
        val activity = config.uiResources
        openPassport = AnimatableOpenablePassport(context).apply {
            init(activity)
            setCanvasAlignment(AnimatableObject.CanvasAlignment.TOP_LEFT)
            setContentScaleFactor(0.8f)
            id = FrameLayout.generateViewId()

            visibility = FrameLayout.GONE
            binding.animationContainer.addView(this)
        }

        val nfcActivity = config.uiResources
        val nfcLocation = config.deviceNfcLocation

        nfcDevice = NfcDeviceView(context).apply {
            init(nfcActivity)
            setCanvasAlignment(AnimatableObject.CanvasAlignment.BOTTOM_RIGHT)
            setContentScaleFactor(0.8f)

            // Only the top-left antenna position keeps the device unmirrored
            if (nfcLocation != DeviceNFCLocation.FRONT_TOP_LEFT) {
                mirrored = true
            }

            setNfcLocation(nfcLocation)
            id = FrameLayout.generateViewId()

            visibility = FrameLayout.GONE
            binding.animationContainer.addView(this)
        }
    }

    /**
     * The total time depends on the ending. For FRONT_TOP_LEFT it is 1+400+800+800+1000+800+1 =
     * 3802 ms. For any other location the ending takes 800+200+2000 = 3000 ms, giving 6002 ms in
     * total.
     */
    override fun playAnimation(listener: AnimatorSet, config: NfcAnimationData) {
        val blinkTouchPoints = AnimatorSet().apply {
            playTogether(
                nfcDevice.blinkTouchPoint(),
                openPassport.blinkTouchPoint()
            )
        }

        val moveTouchesToCenter = AnimatorSet().apply {
            playTogether(
                nfcDevice.moveWithTouchPointToCanvasCenter(),
                openPassport.moveWithTouchPointToCanvasCenter()
            )
        }

        val finishAnimation = AnimatorSet().apply {
            // FRONT_TOP_LEFT gets only an 800 ms pause. Other locations play the device's reveal,
            // a 200 ms pause and its 2000 ms visibility animation.
            if (config.deviceNfcLocation == DeviceNFCLocation.FRONT_TOP_LEFT) {
                playSequentially(
                    ValueAnimator.ofInt(1).setDuration(800L)
                )
            } else {
                playSequentially(
                    nfcDevice.createRevealAnimator().setDuration(800L),
                    ValueAnimator.ofInt(1).setDuration(200L),
                    nfcDevice.createVisibilityAnimator().setDuration(2000L)
                )
            }
        }

        // Opening with a 1 ms duration makes the passport appear already open, and the closing 1
        // ms ValueAnimator adds only a negligible pause.
        listener.playSequentially(
            openPassport.open().setDuration(1L),
            ValueAnimator.ofInt(1).setDuration(400L),
            blinkTouchPoints.setDuration(800L),
            nfcDevice.flipLongAxis(false).setDuration(800L),
            moveTouchesToCenter.setDuration(1000L),
            finishAnimation,
            ValueAnimator.ofInt(1).setDuration(1L)
        )
    }

    override fun updateText() {
        super.updateText()

        // The compact layout uses the photo-page title with the passport instruction. Otherwise it
        // uses the passport title with the passport photo-page text.
        val (titleRes, bodyTextRes) =
                if (isPassportOnly)
                    R.string.readid_carousel_photo_page_title to R.string.readid_carousel_photo_page_passport_instruction
                else
                    R.string.readid_carousel_photo_page_passport_title to R.string.readid_carousel_passport_photo_page

        // Unlike CoverRemovalPage, both strings are always set, with no check for a zero id.
        setTitle(titleRes)
        setBodyText(bodyTextRes)
    }
}

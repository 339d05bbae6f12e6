package views

import android.os.Looper
import android.view.View
import android.view.ViewGroup.LayoutParams
import androidx.activity.ComponentActivity
import com.pelmelin.core.animations.AnimatableIdentityCard
import com.pelmelin.core.animations.AnimatableObject
import com.pelmelin.core.animations.AnimatableOpenablePassport
import com.pelmelin.core.components.AnimationView
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.results.DeviceNFCLocation
import java.time.Duration
import nl.galtatia.nfclocation.DocNFCLocation
import nl.galtatia.nfclocation.DocNfcReadInstruction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.NfcAnimationData

/** The NFC instruction animation, set in an AnimationView of an activity, starts once laid out and plays through: the device's and the card's touch points meet, the replay button shows and the animation view's listener hears the end. */
@RunWith(RobolectricTestRunner::class)
class NfcInstructionViewTest {

    @Test
    fun animationStartsAndBringsTheTouchPointsTogether() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        val animationView = AnimationView(activity)
        activity.setContentView(animationView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val instructionView = NfcInstructionView(activity)
        instructionView.setAnimationViewData(
            NfcAnimationData(
                UIResources(), 1, InternalDocumentType.IDENTITY_CARD, DeviceNFCLocation.BACK_TOP_MIDDLE,
                DocNfcReadInstruction(DocNFCLocation.ID_CARD), false, false, false
            )
        )
        animationView.setInstructionView(instructionView)
        var finished = false
        animationView.setListener(object : AnimationView.Listener {
            override fun onAnimationFinished() {
                finished = true
            }
        })
        animationView.startAnimation()
        // Not laid out yet: the start waits for the layout.
        assertNull(instructionView.instruction)
        // Robolectric runs the frames of the animation as the looper idles.
        controller.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        assertTrue(finished)
        assertEquals(View.VISIBLE, instructionView.binding.secondaryTip.visibility)
        val (card, device) = (0 until instructionView.binding.animationContainer.childCount)
            .map { instructionView.binding.animationContainer.getChildAt(it) as AnimatableObject }
        val cardPoint = card.touchCenterCanvasCoord
        val devicePoint = device.touchCenterCanvasCoord
        assertEquals(cardPoint.x, devicePoint.x, 1f)
        assertEquals(cardPoint.y, devicePoint.y, 1f)
        assertEquals(View.VISIBLE, instructionView.binding.replayButton.visibility)
    }

    /** A chip in the inner back cover: the passport turns over and opens, and its touch point, on the right page, is brought to the canvas centre. */
    @Test
    fun innerBackChipOpensThePassportAndCentresItsTouchPoint() {
        val (instructionView, finished) = play(
            InternalDocumentType.PASSPORT, DeviceNFCLocation.BACK_TOP_MIDDLE, DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE, false
        )

        assertTrue(finished())
        val passport = instructionView.binding.animationContainer.getChildAt(0) as AnimatableOpenablePassport
        assertTrue(passport.isFlippedVertical)
        // Turned over, the content moves by the touch point's offset itself (not its negative) to bring it to the centre.
        assertEquals(-passport.mainImageWidth.toFloat(), passport.touchPoint.translationX, 0.5f)
        assertEquals(passport.touchPoint.translationX, passport.contentView.translationX, 0.5f)
    }

    /** A passport with a video for the device's antenna location shows the video instead of the animation. */
    @Test
    fun passportWithVideoShowsTheVideo() {
        val (instructionView, _) = play(
            InternalDocumentType.PASSPORT, DeviceNFCLocation.BACK_MIDDLE, DocNFCLocation.PASSPORT_FRONT_MIDDLE, true
        )

        assertEquals(View.VISIBLE, instructionView.binding.instructionVideo.visibility)
        assertEquals(0, instructionView.binding.animationContainer.childCount)
    }

    /** A CNIS, an identity card, is animated as a card, not as a passport. */
    @Test
    fun cnisIsAnimatedAsAnIdentityCard() {
        val (instructionView, _) = play(
            InternalDocumentType.CNIS, DeviceNFCLocation.BACK_TOP_MIDDLE, DocNFCLocation.ID_CARD, false
        )

        assertTrue(instructionView.binding.animationContainer.getChildAt(0) is AnimatableIdentityCard)
    }

    private fun play(
        documentType: InternalDocumentType, deviceLocation: DeviceNFCLocation, chipLocation: DocNFCLocation, hasVideo: Boolean
    ): Pair<NfcInstructionView, () -> Boolean> {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        val animationView = AnimationView(activity)
        activity.setContentView(animationView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val instructionView = NfcInstructionView(activity)
        instructionView.setAnimationViewData(
            NfcAnimationData(UIResources(), 1, documentType, deviceLocation, DocNfcReadInstruction(chipLocation), hasVideo, false, false)
        )
        animationView.setInstructionView(instructionView)
        var finished = false
        animationView.setListener(object : AnimationView.Listener {
            override fun onAnimationFinished() {
                finished = true
            }
        })
        animationView.startAnimation()
        controller.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        return instructionView to { finished }
    }
}

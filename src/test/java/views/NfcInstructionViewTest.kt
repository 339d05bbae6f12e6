package views

import android.os.Looper
import android.view.View
import android.view.ViewGroup.LayoutParams
import androidx.activity.ComponentActivity
import com.pelmelin.core.animations.AnimatableObject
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
        assertEquals(View.VISIBLE, instructionView.binding.g.visibility)
        val (card, device) = (0 until instructionView.binding.animationContainer.childCount)
            .map { instructionView.binding.animationContainer.getChildAt(it) as AnimatableObject }
        val cardPoint = card.touchCenterCanvasCoord
        val devicePoint = device.touchCenterCanvasCoord
        assertEquals(cardPoint.x, devicePoint.x, 1f)
        assertEquals(cardPoint.y, devicePoint.y, 1f)
        assertEquals(View.VISIBLE, instructionView.binding.replayButton.visibility)
    }
}

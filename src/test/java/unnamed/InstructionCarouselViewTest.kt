package unnamed

import android.app.Activity
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.results.DeviceNFCLocation
import com.smart_id.R
import nl.galtatia.nfclocation.DocNFCLocation
import nl.galtatia.nfclocation.DocNfcReadInstruction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The NFC help carousel, as the read screen's help sheet fills it: a passport with its chip in
 * the back cover skips the photo and back pages, and the arrow keys wrap around its pages.
 */
@RunWith(RobolectricTestRunner::class)
class InstructionCarouselViewTest {

    @Test
    fun aPassportWithTheChipInTheBackCoverHasThreePagesAndTheArrowKeysWrap() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With animations off system-wide the pages stay still (they would loop for ever while shown).
        Settings.Global.putFloat(activity.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val carousel = InstructionCarouselView(activity).apply {
            setData(
                NfcAnimationData(
                    UIResources(), 1, InternalDocumentType.PASSPORT, DeviceNFCLocation.BACK_TOP_MIDDLE,
                    DocNfcReadInstruction(DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE), false, false, false
                )
            )
            binding.vpCarousel.adapter = adapter
        }
        activity.setContentView(carousel)
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(ViewMode.SIDE_VIEW, ViewMode.SLIDE, ViewMode.REMOVE_COVER), carousel.adapter!!.items)
        assertEquals(3, carousel.binding.llCarouselProgress.childCount)

        // Left from the first page (its scroll view focused) goes to the last one.
        assertTrue(carousel.findViewById<View>(R.id.carouselScrollView)!!.requestFocus())
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        ShadowLooper.idleMainLooper()

        assertEquals(2, carousel.binding.vpCarousel.currentItem)
        assertTrue(carousel.binding.llCarouselProgress.getChildAt(2).isSelected)
    }
}

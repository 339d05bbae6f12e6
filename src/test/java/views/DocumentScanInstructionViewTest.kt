package views

import android.os.Looper
import android.provider.Settings
import android.widget.ImageView
import activities.PortraitActivity
import com.pelmelin.core.ReadIDData
import com.pelmelin.core.ReadIDUI
import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.animations.AnimatableOpenablePassport
import com.pelmelin.core.animations.AnimatablePhone
import com.pelmelin.core.configuration.PageType
import com.pelmelin.mrz.flows.VIZOnlyOnePageFlow
import com.smart_id.R
import java.time.Duration
import nl.galtatia.mrtd.model.ReadIDSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.VizAnimationFragment

/**
 * The VIZ animation screen's view-based branch, for a one-page flow that scans the back of a
 * passport's data page: it shows the scan instruction with the page's text, and its animation
 * turns the passport over, opens its back cover and brings the phone over the opened page, which
 * the phone then shows as scanned.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentScanInstructionViewTest {

    @After
    fun clear() {
        ReadIDUI.clearAllData()
    }

    @Test
    fun theAnimationScreenShowsAndPlaysTheScanInstruction() {
        val application = RuntimeEnvironment.getApplication()
        // With animations off system-wide the screen builds its looping instruction without starting it.
        Settings.Global.putFloat(application.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        ReadIDData.setFlow(VIZOnlyOnePageFlow().apply { setAllowedPageTypes(PageType.PASSPORT_DATA_PAGE_BACK) })
        ReadIDData.readIDSession = ReadIDSession()
        ServiceLocator.init(application, false)
        Robolectric.buildActivity(PortraitActivity::class.java).setup().use { controller ->
            // Past the activity's 500 ms navigation block.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            controller.get().goTo(VizAnimationFragment::class.java, true, null)
            shadowOf(Looper.getMainLooper()).idle()
            val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<VizAnimationFragment>().single()
            val instructionView = fragment.requireView().findViewById<DocumentScanInstructionView>(R.id.instruction_view)!!

            assertEquals(fragment.getString(R.string.readid_scan_document), instructionView.binding.title.text.toString())
            assertEquals(
                fragment.getString(R.string.readid_mrz_passport_data_page_back_explanation),
                instructionView.binding.topTip.text.toString()
            )
            val container = instructionView.binding.animationContainer
            val passport = container.getChildAt(0) as AnimatableOpenablePassport
            val phone = container.getChildAt(1) as AnimatablePhone

            // The screen built its animation, which loops for ever: played once here, without the view's restart, with
            // animations on again.
            val instruction = instructionView.instruction!!
            assertEquals(9, instruction.childAnimations.size)
            instruction.removeAllListeners()
            Settings.Global.putFloat(application.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
            instruction.start()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

            // Turned over and opened at its back cover, the passport brings its right page (turned a quarter with the
            // content, so below the content's centre) to the canvas centre, then zooms out.
            assertTrue(passport.isFlippedVertical)
            assertEquals(-passport.mainImageWidth.toFloat(), passport.touchPoint.translationX, 0.5f)
            assertEquals(0f, passport.contentView.translationX, 0.5f)
            assertEquals(-passport.mainImageWidth.toFloat(), passport.contentView.translationY, 0.5f)
            assertEquals(0.65f, passport.contentView.scaleX, 0.01f)
            // The phone came over the canvas centre and shows the page scanned.
            val phoneCenter = phone.touchCenterCanvasCoord
            assertEquals(container.width / 2f, phoneCenter.x, 1f)
            assertEquals(container.height / 2f, phoneCenter.y, 1f)
            val phoneFront = phone.contentView.getChildAt(1) as ImageView
            assertEquals(R.drawable.readid_svg_phone_no_mrz_green_passport, shadowOf(phoneFront.drawable).createdFromResId)

            // Closed again, the back cover lies whole over the left page.
            passport.close().start()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(1f, passport.contentView.getChildAt(2).scaleX, 0.01f)
            assertEquals(0f, passport.contentView.getChildAt(0).scaleX, 0.01f)
        }
    }
}

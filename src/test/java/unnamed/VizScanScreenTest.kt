package unnamed

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import com.pelmelin.core.ReadIDData
import com.pelmelin.core.ReadIDUI
import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.configuration.PageType
import com.pelmelin.core.repositories.ReadIDDataRepository
import com.pelmelin.mrz.flows.VIZOnlyOnePageFlow
import com.pelmelin.mrz.results.VIZResult
import com.pelmelin.mrz.utils.vizResult
import com.smart_id.R
import activities.PortraitActivity
import nl.galtatia.mrtd.model.CaptureMode
import nl.galtatia.mrtd.model.Feature
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.ocr.engine.OCRResult
import nl.galtatia.ocr.engine.mrz.icao.TD3Data
import nl.galtatia.ocr.vizcapture.api.CaptureResult
import nl.galtatia.ocr.vizcapture.api.PageCaptureConfiguration
import nl.galtatia.ocr.vizcapture.api.QualityAssessment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The VIZ scan screen, opened in the SDK's activity for a one-page VIZ flow with the camera allowed:
 * the capture it starts in its capture view ends with a captured passport page, which the screen
 * stores as the flow's VIZ result with the access data read from the page's MRZ; confirmed, the page leads through
 * the result screen to the flow's end, which leaves the result for ReadIDUI.getResult.
 */
@RunWith(RobolectricTestRunner::class)
class VizScanScreenTest {

    private val passportPage = object : CaptureResult {
        override val captureMode = CaptureMode.AUTOMATIC
        override val pageCaptureConfiguration = PageCaptureConfiguration.PASSPORT_DATA_PAGE_FRONT
        override val documentImage: Bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        override val features = null
        override val qualityCriteria = null
        override val machineReadableZone = OCRResult(
            arrayOf("P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<", "L898902C36UTO7408122F1204159ZE184226B<<<<<10"),
            null, null, null, null
        )
        override val qrCodeResult = null
        override val documentFirstSeenAfter: Long? = null
        override val documentCapturedAfter: Long? = null
        override val numberOfFullResAttempts = 1
        override fun extractFeature(feature: Feature?): Bitmap? = null
    }

    @After
    fun clear() {
        ReadIDUI.clearAllData()
    }

    private fun openScanScreen(block: (ActivityController<PortraitActivity>, VizScanFragment) -> Unit) {
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        ReadIDData.setFlow(VIZOnlyOnePageFlow())
        ReadIDData.readIDSession = ReadIDSession()
        ServiceLocator.init(application, false)
        Robolectric.buildActivity(PortraitActivity::class.java).setup().use { controller ->
            // The activity opens the flow's loading screen itself; past its 500 ms navigation block.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            controller.get().goTo(VizScanFragment::class.java, true, null)
            // The screen starts the capture 500 ms after it starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<VizScanFragment>().single()
            block(controller, fragment)
        }
    }

    @Test
    fun aCapturedPassportPageBecomesTheVizResult() {
        openScanScreen { controller, fragment ->
            fragment.viewBinding!!.vizCaptureView.pageCaptured(passportPage)
            shadowOf(Looper.getMainLooper()).idle()

            val result = ReadIDDataRepository().vizResult!!
            assertEquals(PageType.PASSPORT_DATA_PAGE_FRONT, result.frontCaptureResult!!.pageType)
            assertEquals("L898902C3", (result.mrzData as TD3Data).documentNumber)
            assertEquals(
                fragment.getString(R.string.readid_document_scanned),
                fragment.viewBinding!!.ptStatus.text.toString()
            )

            // A second after the page is stored the capture is done, and the flow shows it for confirmation.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
            assertTrue(controller.get().supportFragmentManager.fragments.any { it is VizConfirmationFragment })
        }
    }

    @Test
    fun aConfirmedPageEndsTheFlowWithItsResult() {
        openScanScreen { controller, fragment ->
            fragment.viewBinding!!.vizCaptureView.pageCaptured(passportPage)
            // Each screen shown blocks navigation for 500 ms: the user confirms the page, then leaves the result screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
            controller.get().findViewById<View>(R.id.primaryButton)!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            assertTrue(controller.get().supportFragmentManager.fragments.any { it is VizResultFragment })
            controller.get().findViewById<View>(R.id.primaryButton)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
            val result = ReadIDUI.getResult(VIZResult::class.java, null)!!
            assertEquals("L898902C3", (result.mrzData as TD3Data).documentNumber)
        }
    }

    @Test
    fun aSecondHintWithinTheThrottleIntervalIsDropped() {
        openScanScreen { _, fragment ->
            fragment.captureStatusUpdated(null, QualityAssessment.GLARE_ON_DOCUMENT)
            fragment.captureStatusUpdated(null, QualityAssessment.FINGER_ON_DOCUMENT)
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(
                fragment.getString(R.string.readid_no_glare_on_document),
                fragment.viewBinding!!.ptStatus.text.toString()
            )
        }
    }
}

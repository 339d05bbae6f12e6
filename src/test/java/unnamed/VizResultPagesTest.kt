package unnamed

import android.graphics.Bitmap
import com.pelmelin.core.ReadIDData
import com.pelmelin.core.ReadIDUI
import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.configuration.PageType
import com.pelmelin.core.resultpage.model.ResultPageImage
import com.pelmelin.core.resultpage.model.ResultPageSectionHeader
import com.pelmelin.core.results.DeviceNFCLocation
import com.pelmelin.core.results.DocumentNFCLocation
import com.pelmelin.core.results.NFCChipSupport
import com.pelmelin.mrz.flows.VIZOnlyOnePageFlow
import com.pelmelin.mrz.results.CaptureMode
import com.pelmelin.mrz.results.CaptureResult
import com.pelmelin.mrz.results.QRCodeResult
import com.pelmelin.mrz.results.VIZResult
import com.smart_id.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The VIZ result screen's pages: a captured passport page is shown on the photos page under its
 * page title, a QR code value without MRZ data gets the data page, and the photos page is left out
 * when the flow masks personal data and the capture has no face or QR code image.
 */
@RunWith(RobolectricTestRunner::class)
class VizResultPagesTest {

    private val flow = VIZOnlyOnePageFlow()

    @Before
    fun capturePassportPage() {
        ServiceLocator.init(RuntimeEnvironment.getApplication(), true)
        ReadIDData.setFlow(flow)
        val front = CaptureResult(
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888), CaptureMode.AUTOMATIC, PageType.PASSPORT_DATA_PAGE_FRONT,
            null, null, null, null, null, null, null
        )
        ServiceLocator.getReadIDDataRepository().setResult(
            VIZResult(
                null, null, front, null, null, null,
                NFCChipSupport.UNKNOWN, DocumentNFCLocation.PASSPORT_FRONT_MIDDLE, DeviceNFCLocation.BACK_TOP_MIDDLE
            )
        )
    }

    @After
    fun clear() {
        ReadIDUI.clearAllData()
    }

    @Test
    fun photosPageShowsTheCapturedPage() {
        assertEquals(listOf(ResultPagesViewModel.PAGE_PHOTOS), ResultPagesViewModel().pages.map { it.id })

        val items = VizResultViewModel().pageItems.value!!
        assertEquals(R.string.readid_photo_page, (items[0] as ResultPageSectionHeader).titleResId)
        assertEquals("transition_name_front_viz_image", (items[1] as ResultPageImage).transitionName)
        assertEquals(2, items.size)
    }

    @Test
    fun qrCodeValueWithoutMrzDataGetsTheDataPage() {
        val back = CaptureResult(
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888), CaptureMode.AUTOMATIC, PageType.IDENTITY_CARD_BACK,
            null, null, null, QRCodeResult("123456782", QRCodeResult.QRCodeValidation.NO_VALIDATION), null, null, null
        )
        ServiceLocator.getReadIDDataRepository().setResult(
            VIZResult(
                null, null, null, back, null, null,
                NFCChipSupport.UNKNOWN, DocumentNFCLocation.PASSPORT_FRONT_MIDDLE, DeviceNFCLocation.BACK_TOP_MIDDLE
            )
        )

        assertEquals(listOf(ResultPagesViewModel.PAGE_PHOTOS, ResultPagesViewModel.PAGE_DATA), ResultPagesViewModel().pages.map { it.id })
    }

    @Test
    fun maskedDataLeavesNoPhotosPage() {
        flow.setShouldMaskPersonalData(true)

        assertEquals(emptyList<Int>(), ResultPagesViewModel().pages.map { it.id })
    }
}

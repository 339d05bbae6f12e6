package unnamed

import android.graphics.Bitmap
import com.pelmelin.core.ReadIDData
import com.pelmelin.core.ReadIDUI
import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.PageType
import com.pelmelin.core.results.DeviceNFCLocation
import com.pelmelin.core.results.DocumentNFCLocation
import com.pelmelin.core.results.NFCChipSupport
import com.pelmelin.mrz.flows.VIZOnlyBothSidesFlow
import com.pelmelin.mrz.results.CaptureMode
import com.pelmelin.mrz.results.CaptureResult
import com.pelmelin.mrz.results.VIZResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Going back from a captured passport back page drops that page: the front page is the last one again and the
 * stored VIZ result keeps only the front capture.
 */
@RunWith(RobolectricTestRunner::class)
class LastPageStateRestorerTest {

    @After
    fun clear() {
        ReadIDUI.clearAllData()
    }

    @Test
    fun backPageIsDroppedAndTheFrontIsTheLastPageAgain() {
        ServiceLocator.init(RuntimeEnvironment.getApplication(), true)
        ReadIDData.setFlow(VIZOnlyBothSidesFlow())
        val repository = ServiceLocator.getReadIDDataRepository()
        val front = capture(PageType.PASSPORT_DATA_PAGE_FRONT)
        repository.setResult(
            VIZResult(null, null, front, capture(PageType.PASSPORT_DATA_PAGE_BACK), null, null,
                NFCChipSupport.SUPPORTED, DocumentNFCLocation.PASSPORT_FRONT_MIDDLE, DeviceNFCLocation.BACK_MIDDLE)
        )
        repository.lastPageType = PageType.PASSPORT_DATA_PAGE_BACK

        LastPageStateRestorer(repository).restoreLastPageState()

        assertEquals(PageType.PASSPORT_DATA_PAGE_FRONT, repository.lastPageType)
        assertEquals(InternalDocumentType.PASSPORT, repository.internalDocumentType)
        val result = repository.getResult(VIZResult::class.java)!!
        assertSame(front, result.frontCaptureResult)
        assertNull(result.backCaptureResult)
    }

    private fun capture(pageType: PageType) = CaptureResult(
        Bitmap.createBitmap(10, 6, Bitmap.Config.ARGB_8888), CaptureMode.AUTOMATIC, pageType,
        null, null, null, null, null, null, null
    )
}

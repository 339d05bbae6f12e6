package unnamed

import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.mrz.flows.VIZOnlyBothSidesFlow
import nl.galtatia.ocr.vizcapture.api.PageCaptureConfiguration
import nl.galtatia.ocr.vizcapture.api.QRCodeValidation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The next capture looks for the first side of the first document type and accepts the other types' first sides
 * too, the driving licence front and identity card sides only after 3 s; a flow that requires the personal number
 * checks QR codes as a Dutch BSN.
 */
@RunWith(RobolectricTestRunner::class)
class PageCaptureConfigurationFactoryTest {

    @Test
    fun mainPageAlternativesAndPersonalNumber() {
        val flow = VIZOnlyBothSidesFlow()
        flow.shouldRequirePersonalNumber = true

        val set = PageCaptureConfigurationFactory.buildPageCaptureConfigurations(
            flow,
            listOf(InternalDocumentType.IDENTITY_CARD_TD1, InternalDocumentType.DRIVING_LICENCE, InternalDocumentType.PASSPORT),
            null
        )

        assertEquals(PageCaptureConfiguration.IDENTITY_CARD_TD1_BACK.description, set.pageCaptureConfiguration.description)
        assertEquals(QRCodeValidation.DUTCH_BSN, set.pageCaptureConfiguration.qrCodeValidation)
        val alternatives = set.capturedPages.map { it as nl.galtatia.ocr.vizcapture.api.AlternativePageCaptureConfiguration }
        assertEquals(
            listOf(PageCaptureConfiguration.DRIVING_LICENCE_FRONT.description, PageCaptureConfiguration.PASSPORT_DATA_PAGE_FRONT.description),
            alternatives.map { it.pageCaptureConfiguration.description }
        )
        assertEquals(listOf(3000L, 0L), alternatives.map { it.delayMillis })
    }
}

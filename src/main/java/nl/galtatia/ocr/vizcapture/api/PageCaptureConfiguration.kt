package nl.galtatia.ocr.vizcapture.api

import nl.galtatia.ocr.engine.mrz.icao.AllTDDataFactory
import nl.galtatia.ocr.engine.mrz.icao.MRVADataFactory
import nl.galtatia.ocr.engine.mrz.icao.MRVBDataFactory
import nl.galtatia.ocr.engine.mrz.icao.TD1DataFactory
import nl.galtatia.ocr.engine.mrz.icao.TD2DataFactory
import nl.galtatia.ocr.engine.mrz.icao.TD3DataFactory

/**
 * One document page that a capture looks for: its name ([description], by which callers match configurations), what
 * it carries, its measures, its side, how its MRZ is checked (null where the page has none, or no factory of its
 * layout stands here) and how its QR code is checked.
 */
class PageCaptureConfiguration(
    val description: String,
    val pageCaptureOptions: List<PageCaptureOption>,
    val pageMetrics: PageMetrics,
    val pageType: PageType,
    val mrzValidator: MRZValidator?,
    val qrCodeValidation: QRCodeValidation
) {

    override fun toString(): String = description

    companion object {
        private fun page(
            description: String,
            metrics: PageMetrics,
            pageType: PageType,
            mrzValidator: MRZValidator?,
            vararg options: PageCaptureOption
        ) = PageCaptureConfiguration(description, options.toList(), metrics, pageType, mrzValidator, QRCodeValidation.NO_VALIDATION)

        @JvmField
        val PASSPORT_DATA_PAGE_FRONT = page("PASSPORT_DATA_PAGE_FRONT", PageMetrics.ICAO_TD3, PageType.FRONT, MRZValidator.of(TD3DataFactory()),
            PageCaptureOption.HAS_MRZ, PageCaptureOption.HAS_FACE_IMAGE)

        @JvmField
        val PASSPORT_DATA_PAGE_BACK = page("PASSPORT_DATA_PAGE_BACK", PageMetrics.ICAO_TD3, PageType.BACK, null, PageCaptureOption.HAS_QR_CODE)

        @JvmField
        val IDENTITY_CARD_TD1_FRONT = page("IDENTITY_CARD_TD1_FRONT", PageMetrics.ICAO_TD1, PageType.FRONT, null, PageCaptureOption.HAS_FACE_IMAGE)

        @JvmField
        val IDENTITY_CARD_TD1_BACK = page("IDENTITY_CARD_TD1_BACK", PageMetrics.ICAO_TD1, PageType.BACK, MRZValidator.of(TD1DataFactory()),
            PageCaptureOption.HAS_MRZ, PageCaptureOption.HAS_QR_CODE)

        @JvmField
        val IDENTITY_CARD_TD2_FRONT = page("IDENTITY_CARD_TD2_FRONT", PageMetrics.ICAO_TD2, PageType.FRONT, MRZValidator.of(TD2DataFactory()),
            PageCaptureOption.HAS_MRZ, PageCaptureOption.HAS_FACE_IMAGE)

        @JvmField
        val IDENTITY_CARD_TD2_BACK = page("IDENTITY_CARD_TD2_BACK", PageMetrics.ICAO_TD2, PageType.BACK, null)

        @JvmField
        val IDENTITY_CARD_FRONT = page("IDENTITY_CARD_FRONT", PageMetrics.ICAO_TD1, PageType.FRONT, null, PageCaptureOption.HAS_FACE_IMAGE)

        @JvmField
        val IDENTITY_CARD_BACK = page("IDENTITY_CARD_BACK", PageMetrics.ICAO_TD1, PageType.BACK, MRZValidator.of(AllTDDataFactory()),
            PageCaptureOption.HAS_MRZ)

        @JvmField
        val CNIS_FRONT = page("CNIS_FRONT", PageMetrics.CNIS, PageType.FRONT, null, PageCaptureOption.HAS_MRZ, PageCaptureOption.HAS_FACE_IMAGE)

        @JvmField
        val CNIS_BACK = page("CNIS_BACK", PageMetrics.CNIS, PageType.BACK, null)

        @JvmField
        val EU_DRIVING_LICENCE_FRONT = page("EU_DRIVING_LICENCE_FRONT", PageMetrics.EU_EDL, PageType.FRONT, null, PageCaptureOption.HAS_FACE_IMAGE)

        @JvmField
        val DRIVING_LICENCE_FRONT = page("DRIVING_LICENCE_FRONT", PageMetrics.EU_EDL, PageType.FRONT, null, PageCaptureOption.HAS_FACE_IMAGE)

        @JvmField
        val DRIVING_LICENCE_BACK = page("DRIVING_LICENCE_BACK", PageMetrics.EU_EDL, PageType.BACK, null, PageCaptureOption.HAS_MRZ)

        @JvmField
        val MACHINE_READABLE_VISA_TYPE_A = page("MACHINE_READABLE_VISA_TYPE_A", PageMetrics.ICAO_MRV_A, PageType.CUSTOM,
            MRZValidator.of(MRVADataFactory()), PageCaptureOption.HAS_MRZ, PageCaptureOption.HAS_FACE_IMAGE)

        @JvmField
        val MACHINE_READABLE_VISA_TYPE_B = page("MACHINE_READABLE_VISA_TYPE_B", PageMetrics.ICAO_MRV_B, PageType.CUSTOM,
            MRZValidator.of(MRVBDataFactory()), PageCaptureOption.HAS_MRZ, PageCaptureOption.HAS_FACE_IMAGE)
    }
}

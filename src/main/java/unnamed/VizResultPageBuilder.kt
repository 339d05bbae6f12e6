package unnamed

import com.pelmelin.core.configuration.PageType
import com.pelmelin.core.flows.base.Flow
import com.pelmelin.core.flows.base.VIZFlowInterface
import com.pelmelin.core.repositories.ReadIDDataRepository
import com.pelmelin.core.resultpage.model.ResultPageSectionHeader
import com.pelmelin.mrz.results.CaptureResult
import com.pelmelin.mrz.results.VIZResult
import com.pelmelin.mrz.utils.addDocumentImage
import com.pelmelin.mrz.utils.addFaceImage
import com.pelmelin.mrz.utils.addQrCodeImage
import com.pelmelin.mrz.utils.shouldShowResultFaceImage
import com.pelmelin.mrz.utils.shouldShowResultQRCode
import com.smart_id.R

/**
 * Builds result page sections from VIZ capture results.
 */
class VizResultPageBuilder(
    repository: ReadIDDataRepository
) {
    companion object {
        /**
         * Adds a section header and the image sections for [result1] to [list]
         * when [flow] shows any of them.
         *
         * @param list The sections to add to
         * @param flow The flow whose configuration decides which sections are shown
         * @param result The VIZ result
         * @param result1 The capture result to add
         */
        @JvmStatic
        fun addResultPageSections(
            list: ArrayList<Any>,
            flow: Flow?,
            result: VIZResult,
            result1: CaptureResult?,
            insideCard: Boolean
        ) {
            // Nothing is added, not even a header, without both a capture result and a flow.
            if (result1 == null || flow == null) {
                return
            }

            // Needs a VIZ flow set to show the image, at least one captured side, and personal
            // data left unmasked.
            val showDocumentImage =
                flow is VIZFlowInterface &&
                    flow.vizResultScreenConfiguration.shouldShowVIZImage() &&
                    (result.frontCaptureResult != null || result.backCaptureResult != null) &&
                    !flow.shouldMaskPersonalData()

            val showFaceImage = flow.shouldShowResultFaceImage(result)
            val showQrCode = flow.shouldShowResultQRCode(result)

            // The header is added only when at least one image section follows it, so it never
            // stands alone.
            if (showDocumentImage || showFaceImage || showQrCode) {
                val uiResources = flow.uiResources
                val page = result1.pageType
                // This when must cover every PageType, so a new page type needs a mapping here
                // before it compiles. A missing page type falls back to the front-of-document
                // label.
                val recordHeader = when (page) {
                    null -> R.string.readid_front_of_document
                    PageType.PASSPORT_DATA_PAGE_FRONT -> R.string.readid_photo_page
                    PageType.PASSPORT_DATA_PAGE_BACK -> R.string.readid_back_of_photo_page
                    PageType.IDENTITY_CARD_FRONT,
                    PageType.IDENTITY_CARD_TD1_FRONT,
                    PageType.IDENTITY_CARD_TD2_FRONT,
                    PageType.CNIS_FRONT -> R.string.readid_identity_card_front
                    PageType.IDENTITY_CARD_BACK,
                    PageType.IDENTITY_CARD_TD1_BACK,
                    PageType.IDENTITY_CARD_TD2_BACK,
                    PageType.CNIS_BACK -> R.string.readid_identity_card_back
                    PageType.EU_DRIVING_LICENCE_FRONT,
                    PageType.DRIVING_LICENCE_FRONT -> R.string.readid_driving_licence_front
                    PageType.DRIVING_LICENCE_BACK -> R.string.readid_driving_licence_back
                    PageType.MACHINE_READABLE_VISA_TYPE_A,
                    PageType.MACHINE_READABLE_VISA_TYPE_B -> R.string.readid_visa
                }
                // The list is changed in place, and the header always comes before its sections.
                list.add(ResultPageSectionHeader(uiResources, recordHeader))
            }

            // Sections follow in a fixed order: document image, then face image, then QR code,
            // each shown independently.
            if (showDocumentImage) {
                list.addDocumentImage(flow.uiResources, result1, insideCard)
            }

            if (showFaceImage) {
                list.addFaceImage(flow.uiResources, result1, insideCard)
            }

            if (showQrCode) {
                list.addQrCodeImage(flow.uiResources, result1, insideCard)
            }
        }
    }
}

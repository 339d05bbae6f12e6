/*
 * Steps the capture back by one page, using the repository's last page type. The flow, result and
 * last page type are read first. Then session state is restored and the both-pages flag is
 * cleared. A first or only page clears the captured data. A second page of a two-sided document
 * instead makes the other capture's page type the last one, sets the document type from it and
 * stores a copy of the result without the dropped capture.
 */
package unnamed

import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.PageType
import com.pelmelin.core.flows.base.VIZOnlyOnePageFlowInterface
import com.pelmelin.core.repositories.ReadIDDataRepository
import com.pelmelin.mrz.results.CaptureResult
import com.pelmelin.mrz.results.VIZResult
import com.pelmelin.mrz.utils.vizResult

class LastPageStateRestorer(
    private val repository: ReadIDDataRepository,
) {

    fun restoreLastPageState() {
        // These are read before restoreSessionState and resetData run, so the branches below work
        // on the values held before those calls.
        val flow = repository.flow
        val result = repository.vizResult
        val lastPageType = repository.lastPageType

        if (lastPageType != null) {
            repository.restoreSessionState()
            repository.setHasBothVizPages(false)

            when (lastPageType) {
                PageType.PASSPORT_DATA_PAGE_FRONT,
                PageType.DRIVING_LICENCE_FRONT,
                PageType.EU_DRIVING_LICENCE_FRONT,
                PageType.IDENTITY_CARD_BACK,
                PageType.IDENTITY_CARD_TD1_BACK,
                PageType.IDENTITY_CARD_TD2_FRONT,
                PageType.CNIS_FRONT,
                PageType.MACHINE_READABLE_VISA_TYPE_A,
                PageType.MACHINE_READABLE_VISA_TYPE_B,
                -> {
                    repository.resetData(true, false)
                }
                PageType.PASSPORT_DATA_PAGE_BACK,
                PageType.IDENTITY_CARD_TD2_BACK,
                PageType.CNIS_BACK,
                PageType.DRIVING_LICENCE_BACK,
                -> {
                    // The front capture's page type becomes the last one, unless the flow is a
                    // VIZOnlyOnePageFlowInterface or there is no result, in which case it is null.
                    val pageType = if (flow !is VIZOnlyOnePageFlowInterface && result != null) {
                        result.frontCaptureResult?.pageType
                    } else {
                        null
                    }

                    repository.lastPageType = pageType
                    // With no remaining page the internal document types are reset; otherwise the
                    // type is derived from that page.
                    if (pageType == null) {
                        repository.resetInternalDocumentTypes()
                    } else {
                        val type = InternalDocumentType.Companion.fromPageType(pageType)
                        repository.internalDocumentType = type
                    }

                    if (result != null) {
                        val session = result.readIDSession
                        val mrzData = result.mrzData
                        val frontCapture = result.frontCaptureResult
                        val nfcKey = result.nfcAccessKey
                        val docInfo = result.documentInfo
                        val nfcSupport = result.nfcChipSupport
                        val docNfcLoc = result.documentNFCLocation
                        val deviceNfcLoc = result.deviceNFCLocation

                        // Only the back capture is replaced by null; every other field of the
                        // result is carried over.
                        val nullBackCapture: CaptureResult? = null

                        val newResult = VIZResult(
                            session, mrzData, frontCapture, nullBackCapture, nfcKey, docInfo,
                            nfcSupport, docNfcLoc, deviceNfcLoc
                        )
                        repository.setResult(newResult)
                    }
                }
                PageType.IDENTITY_CARD_FRONT,
                PageType.IDENTITY_CARD_TD1_FRONT,
                -> {
                    // Mirrors the back-page branch: the back capture's page type becomes the last
                    // one, and the front capture is the one dropped below.
                    val pageType = if (flow !is VIZOnlyOnePageFlowInterface && result != null) {
                        result.backCaptureResult?.pageType
                    } else {
                        null
                    }

                    repository.lastPageType = pageType
                    if (pageType == null) {
                        repository.resetInternalDocumentTypes()
                    } else {
                        val type = InternalDocumentType.Companion.fromPageType(pageType)
                        repository.internalDocumentType = type
                    }

                    if (result != null) {
                        val session = result.readIDSession
                        val mrzData = result.mrzData
                        val backCapture = result.backCaptureResult
                        val nfcKey = result.nfcAccessKey
                        val docInfo = result.documentInfo
                        val nfcSupport = result.nfcChipSupport
                        val docNfcLoc = result.documentNFCLocation
                        val deviceNfcLoc = result.deviceNFCLocation

                        val nullFrontCapture: CaptureResult? = null

                        val newResult = VIZResult(
                            session, mrzData, nullFrontCapture, backCapture, nfcKey, docInfo,
                            nfcSupport, docNfcLoc, deviceNfcLoc
                        )
                        repository.setResult(newResult)
                    }
                }
            }
        }
    }
}

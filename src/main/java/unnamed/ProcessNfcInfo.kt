/*
 * Merges a newly captured VIZ page into the stored VIZResult and records it. It then decides
 * whether the NFC chip step needs a fallback state and moves on to ReceivingState. The page type
 * picks the front or back capture slot. A first capture builds a fresh result, while later
 * captures keep earlier values wherever the new input is null. The two capture slots of the merged
 * result drive both the both-pages flag and the fallback decision. The fallback state is written
 * into captureState before navigation is emitted.
 */
package unnamed

import com.pelmelin.core.configuration.DocumentInfo
import com.pelmelin.core.configuration.NFCAccessKey
import com.pelmelin.core.configuration.PageType
import com.pelmelin.core.flows.base.Flow
import com.pelmelin.core.flows.base.NFCFlowInterface
import com.pelmelin.core.flows.base.NFCWithVIZBothSidesFlowInterface
import com.pelmelin.core.flows.base.NFCWithVIZFallbackFlowInterface
import com.pelmelin.core.results.FailureReason
import com.pelmelin.core.results.Screen
import com.pelmelin.core.utils.convertDocNFCLocation
import com.pelmelin.mrz.results.CaptureResult
import com.pelmelin.mrz.results.VIZResult
import com.pelmelin.mrz.utils.vizResult
import nl.galtatia.ocr.engine.mrz.MRZData

internal suspend fun CaptureViewModel.processNfcInfo(
    documentInfo: DocumentInfo?,
    captureResult: CaptureResult?,
    pageType: PageType,
    mrzData: MRZData?,
    accessKey: NFCAccessKey?,
    flow: Flow?
) {

    // The session and documentInfo select the NFC info, which supplies chip support and the
    // document and device NFC locations used in both result branches below.
    val session = readIDDataRepository.readIDSession
    val nfcInfo = nfcInfoRepository.getAllInfo(session, documentInfo)

    // Every listed PageType maps to a side. This when is used as an expression with no else
    // branch, so any page type added later must be placed on one side before this compiles.
    val isFrontSide = when (pageType) {
        PageType.PASSPORT_DATA_PAGE_FRONT,
        PageType.IDENTITY_CARD_TD1_FRONT,
        PageType.IDENTITY_CARD_TD2_FRONT,
        PageType.IDENTITY_CARD_FRONT,
        PageType.CNIS_FRONT,
        PageType.MACHINE_READABLE_VISA_TYPE_A,
        PageType.MACHINE_READABLE_VISA_TYPE_B,
        PageType.EU_DRIVING_LICENCE_FRONT,
        PageType.DRIVING_LICENCE_FRONT -> true

        PageType.PASSPORT_DATA_PAGE_BACK,
        PageType.IDENTITY_CARD_TD1_BACK,
        PageType.IDENTITY_CARD_TD2_BACK,
        PageType.IDENTITY_CARD_BACK,
        PageType.CNIS_BACK,
        PageType.DRIVING_LICENCE_BACK -> false
    }

    val previousResult = readIDDataRepository.vizResult

    // On the first capture only the slot for this side receives captureResult. For example, a back
    // page with no earlier result leaves frontCaptureResult null.
    val newResult = if (previousResult == null) {
        VIZResult(
            readIDDataRepository.readIDSession,
            mrzData,
            frontCaptureResult = captureResult.takeIf { isFrontSide },
            backCaptureResult = captureResult.takeIf { !isFrontSide },
            nfcAccessKey = accessKey,
            documentInfo = documentInfo,
            nfcChipSupport = nfcInfo.nfcChipSupport,
            documentNFCLocation = nfcInfo.docNfcReadInstruction.location.convertDocNFCLocation(),
            deviceNFCLocation = nfcInfo.deviceNFCLocation
        )
    } else {
        // A null mrzData, accessKey or documentInfo keeps the earlier value, and the capture of
        // the opposite side is carried over. Chip support and document NFC location are refreshed
        // only when this page produced MRZ data. Device NFC location always comes from the fresh
        // nfcInfo.
        VIZResult(
            readIDDataRepository.readIDSession,
            mrzData ?: previousResult.mrzData,
            frontCaptureResult = if (isFrontSide) captureResult else previousResult.frontCaptureResult,
            backCaptureResult = if (isFrontSide) previousResult.backCaptureResult else captureResult,
            nfcAccessKey = accessKey ?: previousResult.nfcAccessKey,
            documentInfo = documentInfo ?: previousResult.documentInfo,
            nfcChipSupport = if (mrzData != null) nfcInfo.nfcChipSupport else previousResult.nfcChipSupport,
            documentNFCLocation = if (mrzData != null) nfcInfo.docNfcReadInstruction.location.convertDocNFCLocation() else previousResult.documentNFCLocation,
            deviceNFCLocation = nfcInfo.deviceNFCLocation
        )
    }

    // The flag becomes true only once both sides have been captured, possibly across several
    // calls, because each call fills one slot and keeps the other.
    readIDDataRepository.setHasBothVizPages(
        newResult.frontCaptureResult != null && newResult.backCaptureResult != null)
    readIDDataRepository.setResult(newResult)


    // A fallback is needed in two cases. The first is an NFC flow that is not a both-sides flow,
    // with no accessKey passed in, while one capture slot is still empty. The second is a
    // both-sides flow whose repository still holds no access key after both sides are captured.
    // The first case checks the parameter, and the second checks the repository.
    val fallbackState = when {
        (((flow is NFCWithVIZBothSidesFlowInterface).not() && flow is NFCFlowInterface) &&
                accessKey == null &&
                (newResult.frontCaptureResult == null || newResult.backCaptureResult == null)) ||
                //Both sides scanning flow
                (flow is NFCWithVIZBothSidesFlowInterface &&
                        readIDDataRepository.nfcAccessKey == null &&
                        newResult.frontCaptureResult != null &&
                        newResult.backCaptureResult != null) -> {
            when {
                // The fallback interface is tested first, so a flow that implements both the
                // fallback and the both-sides interfaces gets NO_CHIP_WITH_CONTINUE.
                flow is NFCWithVIZFallbackFlowInterface -> FallbackState.NO_CHIP_WITH_CONTINUE
                flow is NFCWithVIZBothSidesFlowInterface -> {
                    // Any value of zero or more offers the skip option. A negative value gives
                    // plain NO_CHIP.
                    if (flow.allowSkipReadingAfterAttempts() >= 0) {
                        FallbackState.NO_CHIP_WITH_SKIP_READING
                    } else {
                        FallbackState.NO_CHIP
                    }
                }

                else -> {
                    FallbackState.NO_CHIP
                }
            }
        }

        else -> FallbackState.OK
    }

    // Any state other than OK records a NO_CHIP failure against the VIZ_SCAN screen.
    if (fallbackState != FallbackState.OK) {
        failureRepository.updateFailure(FailureReason.NO_CHIP, Screen.VIZ_SCAN, 0, false)
    }

    // When no state exists yet, a default ScreenUiState is the base. The camera permission flag is
    // cleared on every call.
    captureState.value = (captureState.value ?: ScreenUiState()).copy(
        storedVizResult = fallbackState,
        isCameraPermissionRequested = false
    )

    // Navigation happens on every call, whatever the fallback state, and only after the result and
    // the UI state have been stored.
    emitNavigation(ReceivingState, true)
}

/*
 * Completes the manual input step: it stores a VIZResult built from the session, document info,
 * access key and NFC info. It then marks manual input as used, hides the NFC-failed dialog and
 * tracks VIZProcessFinished. Finally it navigates to the NFC fragment.
 */
package unnamed

import com.pelmelin.core.configuration.DocumentInfo
import com.pelmelin.core.configuration.NFCAccessKey
import com.pelmelin.core.events.VIZProcessFinished
import com.pelmelin.core.repositories.NFCInfoRepository
import com.pelmelin.core.utils.NavigationRequest
import com.pelmelin.core.utils.ReflectionUtils
import com.pelmelin.core.utils.convertDocNFCLocation
import com.pelmelin.mrz.results.VIZResult

suspend fun nfcFinishCoroutine(viewModel: ManualInputViewModel, documentInfo: DocumentInfo, nfcAccessKey: NFCAccessKey) {
    val readIDSession = viewModel.readIDDataRepository.getReadIDSession()
    val nfcInfo: NFCInfoRepository.NFCInfo = viewModel.nfcInfoRepository.getAllInfo(readIDSession, documentInfo)

    // The three null arguments leave those result fields unset.
    viewModel.readIDDataRepository.setResult(
        VIZResult(
            readIDSession,
            null,
            null,
            null,
            nfcAccessKey,
            documentInfo,
            nfcInfo.nfcChipSupport,
            convertDocNFCLocation(nfcInfo.docNfcReadInstruction.location),
            nfcInfo.deviceNFCLocation,
        )
    )
    viewModel.readIDDataRepository.setManualInputUsed(true)
    // A null error state is replaced with a default ManualInputUiState before the copy, so the
    // dialog flag always ends up false.
    viewModel.errorsState.value = (viewModel.errorsState.value ?: ManualInputUiState()).copy(showNFCFailedDialog = false)

    // Nothing is tracked if the flow or its tracker is null.
    viewModel.readIDDataRepository.getFlow()?.getReadIDTracker()?.trackEvent(VIZProcessFinished())
    // Navigation is skipped when no fragment class is registered for the NFC key.
    viewModel.fragmentClassRepository.getFragmentClass(ReflectionUtils.NFC.NFC)?.let {
        viewModel.navigateTo.invoke(
            NavigationRequest.NextToFragment(it)
        )
    }
}

/*
 * Prepares the NFC reading screen for one document by publishing a read state and adjusting the UI
 * state around it. setup first shows the help bottom sheet. It then starts the location and
 * instruction lookups in the given scope and reads two feature flags and flow settings while they
 * run. Once both lookups are awaited it stores an NfcReadState. Only then does it rebuild the
 * waiting message, which reads that state back, and hide the sheet again.
 */
package unnamed

import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.flows.base.Flow
import com.pelmelin.core.results.DeviceNFCLocation
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.model.ReadIDSessionInternalStateProxy
import nl.galtatia.nfclocation.DocNFCLocation
import nl.galtatia.nfclocation.DocNfcReadInstruction

/**
 * Loads the NFC location and read instruction for the current document and publishes them.
 *
 * @param flow the UI flow
 * @param licence holder of the UI and read state
 * @param session the ReadID session
 */
class NfcInstructionsSetup(
    private val flow: Flow,
    private val licence: AnimatableDrivingLicence,
    private val session: ReadIDSession
) {
    suspend fun setup(scope: ReadIDViewModel) {
        val uiState = licence.uiState
        uiState.set(uiState.current().resetDrawable())

        // Both lookups start before either is awaited, so they run at the same time rather than
        // one after the other.
        val nfcLocationFlow = CoroutineBuilders.async(
            scope,
            BlankContext,
            LaunchMode.DEFAULT,
            NfcLocationLookup(licence, session, null)
        )
        val nfcReadInstructionFlow = CoroutineBuilders.async(
            scope,
            BlankContext,
            LaunchMode.DEFAULT,
            NfcInstructionLookup(licence, session, null)
        )

        // A flag is on when the repository enables it or the session's internal state holds
        // exactly true, so a missing or non-Boolean entry counts as off.
        val videoAnimations =
            licence.readIdDataRepository.useVideoAnimations() ||
                    (ReadIDSessionInternalStateProxy.a.getInternalState(
                        session,
                        "FeatureUseVideoAnimations"
                    ) as? Boolean) == true

        val useNfcHelpCarouselTextualImprovements =
            licence.readIdDataRepository.useNfcHelpCarouselTextualImprovements() ||
                    (ReadIDSessionInternalStateProxy.a.getInternalState(
                        session,
                        "FeatureUseNfcHelpCarouselTextualImprovements"
                    ) as? Boolean) == true

        val readState = licence.readState
        val uiResources: UIResources = flow.getUIResources()
        val instructionsPlayCount = flow.getInstructionsPlayCount()
        val internalDocumentType: InternalDocumentType = licence.readIdDataRepository.getInternalDocumentType()
        // The awaited results are cast, so a lookup that returns another type throws
        // ClassCastException here.
        val nfcLocation = nfcLocationFlow.await() as DeviceNFCLocation
        val showCarousel = licence.showInstructionCarousel
        val instruction = nfcReadInstructionFlow.await() as DocNfcReadInstruction

        readState.set(
            NfcReadState(
                uiResources,
                instructionsPlayCount,
                internalDocumentType,
                nfcLocation,
                instruction,
                showCarousel,
                videoAnimations,
                useNfcHelpCarouselTextualImprovements
            )
        )

        // This has to follow readState.set, because updateWaitingMessage reads the instruction
        // from readState.
        val backImage = licence.uiState
        backImage.set(backImage.current().updateWaitingMessage(licence))
    }

    private fun ReadingUiState.updateWaitingMessage(
        licence: AnimatableDrivingLicence,
    ): ReadingUiState {
        val waitingResource =
            licence.buildWaitingResource()
        // A null state, instruction or location falls through to the generic chip message; only
        // PASSPORT_INNER_BACK_MIDDLE gets the last-page wording.
        val documentPageReadyState = licence.readState.current() as NfcReadState?
        val message = when (documentPageReadyState?.instruction?.getLocation()) {
            DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE -> com.smart_id.R.string.readid_waiting_for_chip_passport_last_page
            else -> com.smart_id.R.string.readid_waiting_for_chip
        }

        // Every other UI field is kept, and the help sheet shown at the start of setup is hidden.
        return copy(
            waitingResource = waitingResource.copy(message),
            showHelpBottomSheet = false,
        )
    }

    companion object {
        /**
         * Returns a copy with the help bottom sheet shown.
         */
        private fun ReadingUiState.resetDrawable() = copy(
            showHelpBottomSheet = true
        )
    }
}

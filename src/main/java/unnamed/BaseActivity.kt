/*
 * Runs one document read as an extension on AnimatableDrivingLicence. It first writes a
 * highlighted state with a waiting header. It then checks the session, may show the chip dialog,
 * reads the document and may launch a follow-up flow. Last, it clears the highlight. Both helpers
 * return copies of the state, so each step stores a new value in mutableUiState.
 */
package unnamed

import com.pelmelin.core.results.FailureReason
import com.pelmelin.core.utils.NavigationRequest

/**
 * Bounce stays on only when it was already on and this is not a back navigation, and
 * forBackNavigation is copied into the new waiting header.
 */
private fun AnimatableDrivingLicence.withNavigationVisibility(
    forBackNavigation: Boolean,
    base: setInitialBackImageDrawabledefault,
): setInitialBackImageDrawabledefault = base.copy(
    header = buildWaitingResource().copy(forBackNavigation = forBackNavigation),
    shouldShowBounce = !forBackNavigation && base.shouldShowBounce,
    isHighlighted = true,
)

private fun setInitialBackImageDrawabledefault.clearHighlight(): setInitialBackImageDrawabledefault =
    copy(isHighlighted = false)

suspend fun AnimatableDrivingLicence.runRead() {
    val header = uiState.value.header
    // Back navigation holds for a BackNavigationHeader, or for a
    // setInitialBackImageResourcedefault with its flag set; any other header gives false.
    val forBackNavigation = header is BackNavigationHeader ||
        (header as? setInitialBackImageResourcedefault)?.forBackNavigation == true
    mutableUiState.value = withNavigationVisibility(base = mutableUiState.value, forBackNavigation = forBackNavigation)
    // return@read leaves only this block, so the highlight is still cleared below after an expired
    // session or a declined chip dialog.
    run read@{
        val readIDSession = readIdDataRepository.readIDSession
        if (readIDSession == null) {
            navigateTo(NavigationRequest.CancelWithFailure(FailureReason.SESSION_EXPIRED, errorCode = errorCode))
            return@read
        }
        if (!preventChipDialog && !showChipDialog(readIDSession = readIDSession)) {
            return@read
        }
        readDocument(readIDSession = readIDSession)
        // Continue the flow when instructions were shown and no read state is set
        if (readState.value == null && (showNfcInstructions || showInstructionCarousel)) {
            val flow = readIdDataRepository.flow
            if (flow != null) {
                getPassportInnerDataPageDrawable.launch(
                    getEditionBytes.scope(this),
                    null,
                    null,
                    setupOrientation(flow, this, null, readIDSession),
                    3,
                )
            }
        }
    }
    mutableUiState.value = mutableUiState.value.clearHighlight()
}

/*
 * Holds the NFC screen state: the current screen, the process state, four private busy flags
 * folded into one processing flag, the read request and optional errors.
 */
package unnamed

import nl.galtatia.nfcjmrtd.MRTDReadRequest

data class UiState private constructor(
    val nfcScreen: NfcScreen,
    val processState: ProcessState,
    private val isAnimationLoading: Boolean,
    private val isReadRequestLoading: Boolean,
    private val isCommittingSession: Boolean,
    private val isCancellingNfcRead: Boolean,
    val chipSupportError: ChipSupportError?,
    val readRequest: MRTDReadRequest?,
    val nfcReadError: NfcReadError?
) {

    /**
     * Set once at construction: true if any of the four flags is true.
     */
    val isProcessing: Boolean =
        isAnimationLoading || isReadRequestLoading || isCommittingSession || isCancellingNfcRead

    /**
     * Public entry point: every flag starts false, request and errors start null, and the screen
     * defaults to ANIMATION.
     */
    constructor(
        nfcScreen: NfcScreen = NfcScreen.ANIMATION,
        processState: InitialProcessState
    ) : this(nfcScreen, processState, false, false, false, false, null, null, null)
}

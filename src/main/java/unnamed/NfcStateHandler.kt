/*
 * Turns each ReadState reported during an NFC chip read into analytics events, view state changes
 * on NfcViewModel and navigation requests. Each instance carries one state, and handle() branches
 * on its type. Progress between calls lives in the view model fields it writes, such as
 * captureResult, cachedCapture, pendingCapture, sessionCount and viewState. Finding the tag starts
 * a polling job, and document info updates progress and later stops that job. A ResultState either
 * commits the session and loads images, or picks an error screen by failure type.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.pelmelin.core.events.NFCAnimationFinished
import com.pelmelin.core.events.NFCFinished
import com.pelmelin.core.events.NFCReadProcessFinished
import com.pelmelin.core.events.NFCReadProcessStarted
import com.pelmelin.core.events.NFCTagFound
import com.pelmelin.core.events.NFCVerificationProcessFinished
import com.pelmelin.core.events.NFCVerificationProcessStarted
import com.pelmelin.core.flows.base.Flow
import com.pelmelin.core.flows.base.NFCFlowInterface
import com.pelmelin.core.flows.base.VIZFlowInterface
import com.pelmelin.core.results.FailureReason
import com.pelmelin.core.results.Screen
import com.pelmelin.core.utils.NavigationRequest
import com.pelmelin.core.utils.SessionError
import com.pelmelin.nfc.results.NFCResult
import com.smart_id.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.galtatia.iddoc.connector.api.Committable
import nl.galtatia.mrtd.model.ReadIDSession

class NfcStateHandler(
    private val viewModel: NfcViewModel,
    private val state: ReadState,
    private val flow: Flow,
    private val session: ReadIDSession
)  {

    /**
     * Every branch reads viewModel.currentState and writes a copy back to viewState. Only the
     * named fields change, and the rest of the screen state is kept.
     */
    fun handle() {
        when (state) {
            is HasBothVizPagesState -> {
                trackEvent(flow, NFCTagFound())
                trackEvent(flow, NFCReadProcessStarted())

                viewModel.captureActive = true

                // The animation event is tracked only when the tag arrives while the ANIMATION
                // step is still shown, recorded as succeeded with "auto".
                if (viewModel.currentState.nfcScreen == NfcReadStep.ANIMATION) {
                    trackEvent(
                        flow, NFCAnimationFinished(
                            "succeeded",
                            "auto"
                        )
                    )
                }

                // Moves to the NFC_READ step with progress 0 and the chip-access text.
                viewModel.viewState = viewModel.currentState.copy(
                    nfcScreen = NfcReadStep.NFC_READ,
                    processState = ReadingProgress(0, R.string.readid_accessing_nfc_chip)
                )

                // Any cached capture is cancelled and dropped before polling starts, so a stale
                // one is not left alongside the poller.
                viewModel.cachedCapture?.cancelCapture()
                viewModel.cachedCapture = null

                // The null check keeps a single poller: a repeated tag event while captureResult
                // is set launches nothing. The field is cleared again in DocumentInfoState once
                // progress reaches 20, which lets a later tag event start a new one.
                if (viewModel.captureResult == null) {
                    viewModel.captureResult = viewModel.viewModelScope.launch(viewModel.secondaryAnimationData) {
                        NfcStatusPollingCoroutine(state, viewModel)
                    }
                }

                // Logs the entry and exit orientation values held by the view model when the tag
                // is found.
                viewModel.loggingRepository.logNFCDeviceOrientationOnTagFound(
                    viewModel.entryOrientation,
                    viewModel.exitOrientation
                )
            }

            is DocumentInfoState -> {
                // At 20 or more, the poller started on tag discovery is stopped and cleared. Below
                // that, for example at 10, it keeps running and only the progress value changes.
                if (state.value >= 20) {
                    viewModel.captureResult?.cancelCapture()
                    viewModel.captureResult = null
                }
                viewModel.viewState = viewModel.currentState.copy(
                    processState = ReadingProgress(state.value, R.string.readid_nfc_reading_in_progress)
                )
            }

            is FailureState -> {
                // The local verification start is tracked only for sessions that are not
                // Committable.
                if (session !is Committable) {
                    trackEvent(
                        flow, NFCVerificationProcessStarted(
                            "local"
                        )
                    )
                }
                // Progress is set to -1 with the same in-progress text used while reading.
                viewModel.viewState = viewModel.currentState.copy(
                    processState = ReadingProgress(-1, R.string.readid_nfc_reading_in_progress)
                )
            }

            is InternalDocumentTypeState -> {
                // Matches the start event tracked in FailureState. The status comes from
                // state.succeeded and is tracked only for sessions that are not Committable.
                if (session !is Committable) {
                    val status =
                        if (state.succeeded) "succeeded" else "failed"
                    trackEvent(
                        flow, NFCVerificationProcessFinished(
                            status,
                            "local"
                        )
                    )
                }
            }

            is ResultState -> {
                // Runs for success and failure alike. The stored failure is cleared, the session
                // state is saved and pendingCapture is dropped before the outcome is checked.
                viewModel.readIDDataRepository.failure = null
                viewModel.readIDDataRepository.saveSessionState()
                viewModel.pendingCapture = null

                if (state.success) {
                    // From here the repository's flow shadows the constructor's flow. If the
                    // repository holds none, a successful read does nothing further.
                    viewModel.readIDDataRepository.flow?.let { flow ->
                        viewModel.viewModelScope.launch {
                            trackEvent(
                                flow, NFCReadProcessFinished(
                                    "succeeded"
                                )
                            )

                            viewModel.instructionsRepository.markNfcInstructionsUnderstood(
                                documentType = viewModel.readIDDataRepository.internalDocumentType
                            )

                            val readIDData = ReadIDData(viewModel)
                            // Images and the result are only set when commitSession returns true,
                            // with ReadIDData(viewModel) passed as its block.
                            if (viewModel.commitSession(flow, block = readIDData)) {
                                val readIDSession = viewModel.readIDDataRepository.readIDSession
                                viewModel.readIDDataRepository.flow?.let { flow ->
                                    viewModel.viewModelScope.launch {

                                        // Images are loaded on backgroundCoroutineContext only for
                                        // an NFCFlowInterface whose shouldReadImages() is true.
                                        // Otherwise an ImageResult of two nulls is destructured
                                        // into image and signatureImage.
                                        val (image, signatureImage) =
                                            if (flow is NFCFlowInterface && flow.shouldReadImages()) {
                                                try {
                                                    withContext(backgroundCoroutineContext) {
                                                        viewModel.loadImage(readIDSession)
                                                    }
                                                } catch (e: Exception) {
                                                    // Any exception while loading navigates to
                                                    // ErrorOnSession with DownloadImagesAction and ends
                                                    // this coroutine, so result stays unset and
                                                    // ReadCompleted is not shown.
                                                    viewModel.navigateTo(
                                                        NavigationRequest.ErrorOnSession(
                                                            SessionError.DOWNLOAD_IMAGES,
                                                            e,
                                                            DownloadImagesAction(viewModel),
                                                            viewModel.attemptNumber
                                                        )
                                                    )
                                                    return@launch
                                                }
                                            } else {
                                                ImageResult(null, null)
                                            }

                                        // The result is stored before the state switches to
                                        // ReadCompleted, so it is already in place when that state
                                        // is set.
                                        viewModel.readIDDataRepository.result =
                                            NFCResult(readIDSession, image, signatureImage)
                                        viewModel.viewState =
                                            viewModel.currentState.copy(
                                                processState = ReadCompleted
                                            )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Each failure type tracks NFCReadProcessFinished with its own reason and then
                    // NFCFinished("failed").
                    when (state.reason) {
                        NfcReader.FailureType.WRONG_DOCUMENT_TYPE -> {
                            trackEvent(
                                flow, NFCReadProcessFinished(
                                    "failed",
                                    "wrong_document_type"
                                )
                            )
                            trackEvent(
                                flow,
                                NFCFinished("failed")
                            )

                            // Flows that show document selection stay on this screen with an error
                            // state. Other flows leave through CancelWithFailure.
                            if (flow is VIZFlowInterface && (flow as VIZFlowInterface).shouldShowDocumentSelection()) {
                                viewModel.failureRepository.updateFailure(
                                    FailureReason.WRONG_DOCUMENT_TYPE,
                                    Screen.NFC_READ,
                                    viewModel.attemptNumber
                                )

                                // With a skip limit of 2, attempt 2 gives showRetryButton false
                                // and attempt 3 gives true. A limit of 0 always gives true. A
                                // limit of -1, or a repository flow that is not an
                                // NFCFlowInterface, gives false.
                                viewModel.viewState = viewModel.currentState.copy(
                                    processState = DocumentReadError(
                                        titleStringId = 0,
                                        showRetryButton = ((viewModel.readIDDataRepository.flow as? NFCFlowInterface)
                                            ?.allowSkipReadingAfterAttempts()
                                            ?: -1).let { allowSkipReadingAfterAttempts ->
                                            allowSkipReadingAfterAttempts != -1 &&
                                                    (allowSkipReadingAfterAttempts == 0 || viewModel.attemptNumber > allowSkipReadingAfterAttempts)
                                        },
                                        showInstructionCarousel = viewModel.showInstructionCarousel
                                    ),
                                    nfcReadError = WrongDocumentError
                                )
                            } else {
                                viewModel.navigateTo(
                                    NavigationRequest.CancelWithFailure(
                                        FailureReason.WRONG_DOCUMENT_TYPE,
                                        attemptNumber = viewModel.attemptNumber
                                    )
                                )
                            }
                        }

                        NfcReader.FailureType.ACCESS_CONTROL_ERROR -> {
                            trackEvent(
                                flow, NFCReadProcessFinished(
                                    "failed",
                                    "nfc_access_control_error"
                                )
                            )
                            trackEvent(
                                flow,
                                NFCFinished("failed")
                            )

                            // Only flows that are both VIZFlowInterface and NFCFlowInterface get
                            // the on-screen error. The rescan button also needs a non-negative
                            // skip limit and a positive accessControlErrorCount.
                            if (flow is VIZFlowInterface && flow is NFCFlowInterface) {
                                val showRescanButton =
                                    (flow as NFCFlowInterface).allowSkipReadingAfterAttempts() >= 0 && viewModel.readIDDataRepository.accessControlErrorCount > 0
                                viewModel.failureRepository.updateFailure(
                                    FailureReason.NFC_ACCESS_CONTROL_ERROR,
                                    Screen.NFC_READ,
                                    viewModel.attemptNumber
                                )

                                // showRetryButton follows the same limit rule as the
                                // wrong-document case.
                                viewModel.viewState = viewModel.currentState.copy(
                                    processState = DocumentReadError(
                                        titleStringId = 0,
                                        showRetryButton = ((viewModel.readIDDataRepository.flow as? NFCFlowInterface)
                                            ?.allowSkipReadingAfterAttempts()
                                            ?: -1).let { allowSkipReadingAfterAttempts ->
                                            allowSkipReadingAfterAttempts != -1 &&
                                                    (allowSkipReadingAfterAttempts == 0 || viewModel.attemptNumber > allowSkipReadingAfterAttempts)
                                        },
                                        showInstructionCarousel = viewModel.showInstructionCarousel
                                    ),
                                    nfcReadError = AccessControlError(showRescanButton)
                                )
                            } else {
                                viewModel.navigateTo(
                                    NavigationRequest.CancelWithFailure(
                                        FailureReason.NFC_ACCESS_CONTROL_ERROR,
                                        attemptNumber = viewModel.attemptNumber
                                    )
                                )
                            }
                        }

                        else -> {
                            trackEvent(
                                flow, NFCReadProcessFinished(
                                    "failed",
                                    "nfc_error"
                                )
                            )
                            trackEvent(
                                flow,
                                NFCFinished("failed")
                            )
                            // Only the generic chip error restores the session state, after the
                            // save made at the top of the ResultState branch.
                            viewModel.readIDDataRepository.restoreSessionState()
                            viewModel.failureRepository.updateFailure(
                                failureReason = FailureReason.NFC_ERROR,
                                screen = Screen.NFC_READ,
                                attemptNumber = viewModel.attemptNumber
                            )

                            // Unlike showRetryButton, this counts the next attempt. With a limit
                            // of 2, attempt 2 already gives 2 + 1 > 2, so skipping is offered one
                            // attempt earlier.
                            val showRescanButton =
                                ((viewModel.readIDDataRepository.flow as? NFCFlowInterface)?.allowSkipReadingAfterAttempts()
                                    ?: -1).let { allowSkipReadingAfterAttempts ->
                                    allowSkipReadingAfterAttempts != -1 &&
                                            (allowSkipReadingAfterAttempts == 0 || viewModel.attemptNumber + 1 > allowSkipReadingAfterAttempts)
                                }
                            // sessionCount is incremented before the check. When it reaches 10,
                            // for example 9 becoming 10, it resets to 0 and shows
                            // RepeatedReadError with the failure info link off. Lower counts show
                            // ChipReadError with the link on.
                            if (++viewModel.sessionCount >= 10) {
                                viewModel.sessionCount = 0
                                viewModel.viewState = viewModel.currentState.copy(
                                    processState = ChipReadError(
                                        canSkipReading = showRescanButton,
                                        failureInfoLinkEnabled = false
                                    ),
                                    nfcReadError = RepeatedReadError(
                                        showSkipButton = showRescanButton,
                                        showInstructionCarousel = viewModel.showInstructionCarousel
                                    )
                                )
                            } else {
                                viewModel.viewState = viewModel.currentState.copy(
                                    processState = ChipReadError(
                                        canSkipReading = showRescanButton,
                                        failureInfoLinkEnabled = true
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

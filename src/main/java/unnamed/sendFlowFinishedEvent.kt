/*
 * Handles each event from the NFC read producer by reporting analytics through trackFlowEvent,
 * updating the view model's uiState and managing its background jobs. A tag-found event starts a
 * job held in lastResult. A progress value of 20 or more replaces that job with one held in
 * primaryResult. The finished event cancels primaryResult and either launches follow-up work or
 * picks one of three failure branches. The job fields act as single slots: each launch happens
 * only while its slot is null, and later events cancel and clear earlier slots, so the outcome
 * depends on the order in which events arrive. An event of any other type throws.
 */
package unnamed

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
import kotlin.jvm.internal.Ref
import nl.galtatia.iddoc.connector.api.Committable
import nl.galtatia.mrtd.model.ReadIDSession

/**
 * Collector handed to the buffered event stream in sendFlowStartedEvent; readIdFlow decides which
 * analytics and failure paths apply, and session decides whether local verification is reported.
 */
class sendFlowFinishedEvent(
    private val viewModel: AnimatableDrivingLicence,
    private val readIdFlow: Flow,
    private val session: ReadIDSession
) : ReadNFCDocumentUseCaseKt<getFlow> {

    /**
     * Called once per collected event, in order; apart from the launches, all work is done
     * directly on the calling coroutine.
     */
    override suspend fun emit(value: getFlow) {
        val flow = value
        when (flow) {
            is getHasBothVizPagesui_core_release -> {
                // Both events are recorded on every tag-found event, before any state changes.
                AnimatableDrivingLicence.trackFlowEvent(readIdFlow, NFCTagFound())
                AnimatableDrivingLicence.trackFlowEvent(readIdFlow, NFCReadProcessStarted())
                viewModel.tagFound = true
                // Animation completion is reported as automatic only if the progress step is still
                // ANIMATION when the tag appears.
                if (viewModel.progressStateBox.getValue().mode == ProgressStep.ANIMATION) {
                    AnimatableDrivingLicence.trackFlowEvent(readIdFlow, NFCAnimationFinished("succeeded", "auto"))
                }
                viewModel.uiState.setValue(AnimatableDrivingLicence.tagFoundState(viewModel.uiState.getValue()))
                // Clearing the reference as well as cancelling it lets later null checks treat the
                // slot as free.
                viewModel.secondaryResult?.cancel()
                viewModel.secondaryResult = null
                // A repeated tag-found event does not start a second job while the first is still
                // held, and each launch gets a fresh IntRef.
                if (viewModel.lastResult == null) {
                    viewModel.lastResult = getPassportInnerDataPageDrawable.launch(
                        getEditionBytes.scopeOf(viewModel),
                        viewModel.backgroundContext,
                        block = getLanguage(Ref.IntRef(), viewModel, null)
                    )
                }
                viewModel.loggingRepository.logNFCDeviceOrientationOnTagFound(viewModel.entryOrientation, viewModel.exitOrientation)
            }
            is getDocumentInfoui_core_release -> {
                // Below 20 only the progress state changes; at 20 or more lastResult is swapped
                // for primaryResult, and further events leave the running primaryResult alone.
                if (flow.value >= 20) {
                    val lastResult = viewModel.lastResult
                    lastResult?.cancel()
                    viewModel.lastResult = null
                    if (viewModel.primaryResult == null) {
                        viewModel.primaryResult = getPassportInnerDataPageDrawable.launch(
                            getEditionBytes.scopeOf(viewModel),
                            viewModel.backgroundContext,
                            block = goTo(viewModel, null)
                        )
                    }
                }
                // Runs for every progress event, whether or not the threshold was reached.
                viewModel.uiState.setValue(AnimatableDrivingLicence.progressState(flow, viewModel, viewModel.uiState.getValue()))
            }
            is getFailureui_core_release -> {
                // Committable sessions skip local verification analytics, but the UI still moves
                // to the verification state.
                if (session !is Committable) {
                    AnimatableDrivingLicence.trackFlowEvent(readIdFlow, NFCVerificationProcessStarted("local"))
                }
                viewModel.uiState.setValue(AnimatableDrivingLicence.verificationStartedState(viewModel, viewModel.uiState.getValue()))
            }
            is getInternalDocumentTypeui_core_release -> {
                if (session !is Committable) {
                    // For example, success false reports "failed" and success true reports
                    // "succeeded".
                    val type = if (!flow.success) "failed" else "succeeded"
                    AnimatableDrivingLicence.trackFlowEvent(readIdFlow, NFCVerificationProcessFinished(type, "local"))
                }
            }
            is setResultlambda0 -> {
                // On both success and failure the stored failure is cleared, the session state is
                // saved and the pending and primary jobs are dropped before the outcome is
                // handled.
                viewModel.readIdDataRepository.failure = null
                viewModel.readIdDataRepository.saveSessionState()
                viewModel.pendingResult = null
                viewModel.primaryResult?.cancel()
                viewModel.primaryResult = null
                if (flow.succeeded) {
                    // On success, follow-up work starts only when the repository holds a flow;
                    // that job is not stored and uiState is left unchanged here.
                    val retryOrigin = viewModel.readIdDataRepository.flow
                    if (retryOrigin != null) {
                        getPassportInnerDataPageDrawable.launch(
                            getEditionBytes.scopeOf(viewModel),
                            block = initui_core_release(retryOrigin, viewModel, null)
                        )
                    }
                } else {
                    // A null errorType gives -1, and every index other than 1 or 2 falls through
                    // to the generic NFC error branch.
                    val errorType = flow.errorType
                    val index = if (errorType == null) {
                        -1
                    } else {
                        flipHorizontal.`$SwitchMap$unnamed$ChipReadStatus$Outcome`[errorType.ordinal]
                    }
                    when (index) {
                        1 -> {
                            AnimatableDrivingLicence.trackFlowEvent(readIdFlow, NFCReadProcessFinished("failed", "wrong_document_type"))
                            AnimatableDrivingLicence.trackFlowEvent(readIdFlow, NFCFinished("failed"))
                            // The user stays on the screen and sees the wrong-document state only
                            // in a VIZ flow that allows document selection; every other case
                            // cancels with the current attempt count.
                            if (readIdFlow is VIZFlowInterface) {
                                if (readIdFlow.shouldShowDocumentSelection()) {
                                    viewModel.failureRepository.updateFailure(FailureReason.WRONG_DOCUMENT_TYPE, Screen.NFC_READ, viewModel.attemptCount)
                                    viewModel.uiState.setValue(AnimatableDrivingLicence.wrongDocumentState(viewModel.uiState.getValue()))
                                } else {
                                    val navigateTo = viewModel.navigateTo
                                    val reason = FailureReason.WRONG_DOCUMENT_TYPE
                                    val i = viewModel.attemptCount
                                    navigateTo.invoke(NavigationRequest.CancelWithFailure(reason, attempt = i))
                                }
                            } else {
                                val navigateTo2 = viewModel.navigateTo
                                val reason2 = FailureReason.WRONG_DOCUMENT_TYPE
                                val i2 = viewModel.attemptCount
                                navigateTo2.invoke(NavigationRequest.CancelWithFailure(reason2, attempt = i2))
                            }
                        }
                        2 -> {
                            AnimatableDrivingLicence.trackFlowEvent(readIdFlow, NFCReadProcessFinished("failed", "nfc_access_control_error"))
                            AnimatableDrivingLicence.trackFlowEvent(readIdFlow, NFCFinished("failed"))
                            if (readIdFlow is VIZFlowInterface) {
                                // Staying on screen needs readIdFlow to be both a VIZ and an NFC
                                // flow; otherwise the read is cancelled with the access-control
                                // failure.
                                if (readIdFlow is NFCFlowInterface) {
                                    // For example, a setting of 0 with one counted access-control
                                    // error allows skipping, while a setting of -1 or a count of 0
                                    // does not.
                                    val canSkip = readIdFlow.allowSkipReadingAfterAttempts() >= 0 && viewModel.readIdDataRepository.accessControlErrorCount > 0
                                    viewModel.failureRepository.updateFailure(FailureReason.NFC_ACCESS_CONTROL_ERROR, Screen.NFC_READ, viewModel.attemptCount)
                                    viewModel.uiState.setValue(AnimatableDrivingLicence.accessControlErrorState(canSkip, viewModel.uiState.getValue()))
                                } else {
                                    val navigateTo3 = viewModel.navigateTo
                                    val reason3 = FailureReason.NFC_ACCESS_CONTROL_ERROR
                                    val i3 = viewModel.attemptCount
                                    navigateTo3.invoke(NavigationRequest.CancelWithFailure(reason3, attempt = i3))
                                }
                            } else {
                                val navigateTo4 = viewModel.navigateTo
                                val reason4 = FailureReason.NFC_ACCESS_CONTROL_ERROR
                                val i4 = viewModel.attemptCount
                                navigateTo4.invoke(NavigationRequest.CancelWithFailure(reason4, attempt = i4))
                            }
                        }
                        else -> {
                            AnimatableDrivingLicence.trackFlowEvent(readIdFlow, NFCReadProcessFinished("failed", "nfc_error"))
                            AnimatableDrivingLicence.trackFlowEvent(readIdFlow, NFCFinished("failed"))
                            // Only this branch rolls the repository back to the session state
                            // saved on entry to the finished event.
                            viewModel.readIdDataRepository.restoreSessionState()
                            viewModel.failureRepository.updateFailure(FailureReason.NFC_ERROR, Screen.NFC_READ, viewModel.attemptCount)
                            // Skipping is checked for the next attempt, so an attemptCount of 2
                            // asks about attempt 3; only the repeated-error state uses the result.
                            val skipAllowed = viewModel.isSkipAllowed(viewModel.attemptCount + 1)
                            // Every tenth consecutive NFC error resets the counter and shows a different state
                            if (++viewModel.errorCode >= 10) {
                                viewModel.errorCode = 0
                                // For example, when errorCode is 9, the increment reaches 10, so
                                // it goes back to 0 and the repeated-error state is shown; the
                                // next nine errors show the plain state.
                                viewModel.uiState.setValue(AnimatableDrivingLicence.repeatedNfcErrorState(skipAllowed, viewModel, viewModel.uiState.getValue()))
                            } else {
                                viewModel.uiState.setValue(AnimatableDrivingLicence.nfcErrorState(viewModel.uiState.getValue()))
                            }
                        }
                    }
                }
            }
            else -> throw setPages()
        }
    }
}

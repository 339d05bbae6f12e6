/*
 * Renders each UiState emitted for the NFC read fragment. It updates progress, switches the
 * displayed child only when the screen index changes and passes processState on. It then handles
 * three one-shot fields: a chip support error or an NFC read error opens a dialog, and a read
 * request starts the chip read on the view model's scope. Each one-shot field is first nulled in
 * the view model's mutableUiState, so the next emission does not handle the same event twice, and
 * the write is skipped when the state is already cleared.
 */
package unnamed

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.pelmelin.core.flows.base.Flow
import com.pelmelin.core.utils.LogUtils
import com.smart_id.R
import kotlinx.coroutines.launch
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.nfcjmrtd.MRTDReadRequest

class UiStateHandler(private val fragment: NfcReadFragment) : (UiState) -> Unit {
    override fun invoke(state: UiState) {
        fragment.apply {
            showProgress(state.isProcessing)

            if (state.nfcScreen.index != displayedChild) {
                showChild(
                    state.nfcScreen.index,
                    true
                )
            }

            renderState(state.processState)

            state.chipSupportError?.let {
                val model = viewModel as NfcViewModel
                val clearedState = model.currentUiState().copy(chipSupportError = null)
                if (model.mutableUiState.value != clearedState) {
                    model.mutableUiState.value = clearedState
                }

                // The animation and reading views stay hidden while the chip warning is shown;
                // AnimationUpdater sets both back to visible on its next call.
                setAnimationVisible(false)
                setReadingVisible(false)

                val titleResId: Int
                val messageResId: Int
                // NoChipError selects the no-chip texts, and any other chip support error gets the
                // not-supported texts.
                if (it is NoChipError) {
                    LogUtils.w("nfc_read", "No chip warning")
                    titleResId = R.string.readid_no_chip_warning_title
                    messageResId = R.string.readid_no_chip_warning_message
                } else {
                    LogUtils.w("nfc_read", "Not supported document warning")
                    titleResId = R.string.readid_not_supported_chip_warning_title
                    messageResId = R.string.readid_not_supported_chip_warning_message
                }

                val negativeButtonResId: Int
                val negativeListener: DialogInterface.OnClickListener
                // The error's enabled flag decides whether the negative button lets the user skip
                // reading or only cancel.
                if (it.enabled) {
                    negativeButtonResId = R.string.readid_skip_reading
                    negativeListener = SkipChipWarningClickListener(this)
                } else {
                    negativeButtonResId = R.string.readid_cancel
                    negativeListener = CancelChipWarningClickListener(this)
                }

                // The positive button is always try anyway. The middle button slot gets resource 0
                // and no listener, and the final argument is false, unlike the interrupted dialog,
                // which passes true.
                showDialog(
                    getString(titleResId),
                    getString(messageResId),
                    R.string.readid_try_anyway,
                    TryAnywayClickListener(this),
                    0,
                    null,
                    negativeButtonResId,
                    negativeListener,
                    false
                )
            }

            state.readRequest?.let { request: MRTDReadRequest ->
                val model = viewModel as NfcViewModel
                val clearedState = model.currentUiState().copy(readRequest = null)
                if (model.mutableUiState.value != clearedState) {
                    model.mutableUiState.value = clearedState
                }
                // Without an attached activity nothing happens; the request has already been
                // cleared from state, so it is not retried on the next emission.
                activity?.let { activity ->
                    model.readAttempts++
                    val flow: Flow? = model.readIDData.flow
                    // readAttempts is counted before flow and session are checked, so a request
                    // missing either one still counts as an attempt.
                    if (flow != null) {
                        val readIDSession: ReadIDSession? = model.readIDData.readIDSession
                        if (readIDSession != null) {
                            model.readStopped = false
                            // The timeout watcher is started only once per view model
                            if (model.timeoutJob == null) {
                                // Timeouts are logged with false just before the watcher starts,
                                // and the watcher runs on timeoutContext rather than readContext.
                                model.eventLogger.logNFCTimeouts(model.nfcTimeouts, false)
                                model.timeoutJob = model.viewModelScope.launch(model.timeoutContext) {
                                    model.watchTimeouts()
                                }
                            }
                            // The screen switches to the reading screen before the read job is
                            // launched, so the UI changes even while readDocument is still
                            // starting.
                            val readingState = model.currentUiState()
                                .copy(nfcScreen = NfcViewModel.readingScreen(model))
                            if (model.mutableUiState.value != readingState) {
                                model.mutableUiState.value = readingState
                            }
                            // Each new attempt replaces readJob; readDocument runs on readContext
                            // with the activity captured here.
                            model.readJob = model.viewModelScope.launch(model.readContext) {
                                model.readDocument(activity, request, flow, readIDSession)
                            }
                        }
                    }
                }
            }


            state.nfcReadError?.let { error ->
                val model = viewModel as NfcViewModel
                val clearedState = model.currentUiState().copy(nfcReadError = null)
                if (model.mutableUiState.value != clearedState) {
                    model.mutableUiState.value = clearedState
                }

                // The when has no else branch, so any other error type is cleared from state
                // without showing a dialog.
                when (error) {
                    is WrongDocumentError -> {
                        LogUtils.w("nfc_read", "Show wrong document type error")
                        showDialog(
                            getString(R.string.readid_wrong_document_selected_error_title),
                            getString(R.string.readid_wrong_document_selected_error_message),
                            R.string.readid_ok,
                            WrongDocumentOkClickListener(this),
                            0,
                            null,
                            R.string.readid_cancel,
                            WrongDocumentCancelClickListener(this),
                            false
                        )
                    }

                    is ExtendedBooleanFlag -> {
                        LogUtils.w("nfc_read", "Show access control error")
                        // The skip button is offered only when the error is enabled; otherwise
                        // resource 0 is passed for that slot, though its listener is still passed.
                        showDialog(
                            getString(R.string.readid_access_control_error_title),
                            getString(R.string.readid_access_control_error_message),
                            R.string.readid_repeat_scan,
                            AccessControlRepeatClickListener(this),
                            if (error.enabled) R.string.readid_skip_reading else 0,
                            AccessControlSkipClickListener(this),
                            R.string.readid_cancel,
                            AccessControlCancelClickListener(this),
                            false
                        )
                    }

                    is NfcInterruptedError -> {
                        LogUtils.w("nfc_read", "Show NFC interrupted error")
                        // The enabled flag picks the message with tips and also adds the view tips
                        // button below; when it is off, both are dropped.
                        val messageResId = if (error.enabled) {
                            R.string.readid_nfc_interrupt_error_message_with_tips
                        } else {
                            R.string.readid_nfc_interrupt_error_message
                        }

                        val negativeButtonResId: Int
                        val negativeListener: DialogInterface.OnClickListener
                        // The cancellable flag picks skip reading over cancel for the negative
                        // button.
                        if (error.cancellable) {
                            negativeButtonResId = R.string.readid_skip_reading
                            negativeListener = InterruptSkipClickListener(this)
                        } else {
                            negativeButtonResId = R.string.readid_cancel
                            negativeListener = InterruptCancelClickListener(this)
                        }

                        showDialog(
                            getString(R.string.readid_nfc_interrupt_error_title),
                            getString(messageResId),
                            R.string.readid_try_again,
                            InterruptTryAgainClickListener(this),
                            if (error.enabled) R.string.readid_view_tips else 0,
                            InterruptViewTipsClickListener(this),
                            negativeButtonResId,
                            negativeListener,
                            true
                        )
                    }
                }
            }
        }
    }
}

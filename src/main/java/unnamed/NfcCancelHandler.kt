/*
 * Handles a user cancelling the NFC read. It records a USER_CANCELLED failure unless the flow is
 * an NFCWithVIZFallbackFlowInterface. For flows that may finish without NFC, it commits the
 * session first while showing a loading flag. It then tracks NFCProcessFinished and either moves
 * fallback flows on to Finish or cancels with failure.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.pelmelin.core.events.NFCProcessFinished
import com.pelmelin.core.flows.base.Flow
import com.pelmelin.core.flows.base.NFCWithVIZFallbackFlowInterface
import com.pelmelin.core.flows.base.NFCWithVIZFlowInterface
import com.pelmelin.core.fragments.Finish
import com.pelmelin.core.results.FailureReason
import com.pelmelin.core.results.Screen
import com.pelmelin.core.utils.NavigationRequest
import kotlinx.coroutines.launch

object NfcCancelHandler {

    fun relaunchNfc(viewModel: NfcViewModel, flow: Flow) {
        viewModel.viewModelScope.launch {

            // The last argument to updateFailure is true here. Fallback flows skip this record
            // because they end at Finish rather than cancelling.
            if (flow !is NFCWithVIZFallbackFlowInterface) viewModel.failureRepository.updateFailure(
                FailureReason.USER_CANCELLED,
                Screen.NFC_READ,
                viewModel.attemptNumber,
                true
            )

            if ((flow is NFCWithVIZFlowInterface && (flow as NFCWithVIZFlowInterface).shouldCommitSessionWithoutNFC()) || flow is NFCWithVIZFallbackFlowInterface) {
                viewModel.viewState = viewModel.currentState.copy(
                    isReadRequestLoading = true
                )
                val committed = viewModel.commitSession(flow,
                    block = {
                        relaunchNfc(viewModel, flow)
                    })
                viewModel.viewState = viewModel.currentState.copy(
                    isReadRequestLoading = false
                )
                // When commitSession returns false, nothing is tracked and nothing navigates. The
                // block handed to it re-enters relaunchNfc with the same view model and flow.
                if (!committed) return@launch
            }
            trackEvent(flow, NFCProcessFinished())
            if (flow is NFCWithVIZFallbackFlowInterface) viewModel.navigateTo(
                NavigationRequest.NextToFragment(
                    Finish::class.java
                )
            )
            else viewModel.navigateTo(
                NavigationRequest.CancelWithFailure(
                    FailureReason.USER_CANCELLED,
                    false,
                    viewModel.attemptNumber
                )
            )
        }
    }
}

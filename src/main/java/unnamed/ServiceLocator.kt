/*
 * Runs the closing step of an NFC stage for a flow and drives navigation from the outcome. A flow
 * that is not NFCWithVIZFallbackFlowInterface first gets a USER_CANCELLED failure at NFC_READ. If
 * the flow allows committing without NFC, or is a fallback flow, a session is awaited with
 * isInitializationFinished set to true around it, and an unsuccessful session ends the call early.
 * After that, an NFCProcessFinished event is tracked. Fallback flows then move on to Finish, and
 * all other flows cancel with failure.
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

class ServiceLocator(
    private val flow: Flow,
    private val drivingLicense: AnimatableDrivingLicence,
) {
    suspend operator fun invoke() {
        if (flow !is NFCWithVIZFallbackFlowInterface) {
            drivingLicense.failureRepository
                .updateFailure(FailureReason.USER_CANCELLED, Screen.NFC_READ, drivingLicense.attemptCount, true)
        }
        // Because of the safe cast, a flow that is neither NFCWithVIZFlowInterface nor a fallback
        // flow evaluates to false.
        val shouldContinue = (flow as? NFCWithVIZFlowInterface)?.shouldCommitSessionWithoutNFC() == true ||
            flow is NFCWithVIZFallbackFlowInterface
        if (shouldContinue) {
            val uiState = drivingLicense.uiState
            uiState.value = uiState.value.withNfcFlagsEnabled()
            val isNfcSuccessful = drivingLicense.awaitSession(flow) { launchFlowSession(drivingLicense, flow) }
            uiState.value = uiState.value.withNfcFlagsDisabled()
            if (!isNfcSuccessful) return
        }
        AnimatableDrivingLicence.trackFlowEvent(flow, NFCProcessFinished())
        if (flow is NFCWithVIZFallbackFlowInterface) {
            drivingLicense.navigateTo(NavigationRequest.NextToFragment(Finish::class.java))
        } else {
            drivingLicense.navigateTo(
                NavigationRequest.CancelWithFailure(
                    FailureReason.USER_CANCELLED, false, drivingLicense.attemptCount,
                ),
            )
        }
    }

    companion object {
        private fun InitialBackImageDrawable.withNfcFlagsEnabled() =
            copy(isInitializationFinished = true)

        private fun InitialBackImageDrawable.withNfcFlagsDisabled() =
            copy(isInitializationFinished = false)

        private fun launchFlowSession(
            drivingLicense: AnimatableDrivingLicence,
            flow: Flow,
        ) {
            drivingLicense.viewModelScope.launch {
                // The launched coroutine runs a new ServiceLocator for the same flow and driving
                // licence inside viewModelScope, so it is cancelled along with that scope.
                ServiceLocator(flow, drivingLicense)()
            }
        }
    }
}

package unnamed

import com.pelmelin.core.flows.base.VIZFlowInterface
import com.pelmelin.core.results.FailureReason
import com.pelmelin.core.utils.NavigationRequest
import com.pelmelin.core.utils.ReflectionUtils

/**
 * Stops a running read, drops pending captures and then either refreshes the
 * NFC instructions or navigates back in the current flow.
 */
class ReadIdFinisher(
    private val licence: AnimatableDrivingLicence,
) {
    /**
     * A read that is still active is left running. Only an inactive read is stopped before the
     * captures are dropped.
     */
    suspend operator fun invoke(model: ReadIDViewModel) {
        val licence = licence

        if (licence.reading) {
            if (licence.active) return
            licence.stopReading(true)
        }

        // Pending captures are cancelled and cleared before any refresh or navigation.
        licence.secondaryResult?.cancelCapture()
        licence.secondaryResult = null
        licence.lastResult?.cancelCapture()
        licence.lastResult = null

        // progressStateBox must hold a value here; if it is empty, the !! throws.
        val step = licence.progressStateBox.get()!!.step
        // During the NFC read step with instructions shown, only the animation is refreshed and
        // nothing navigates.
        if (step == ProgressStep.NFC_READ && licence.showNfcInstructions) {
            licence.refreshAnimation(true)
            return
        }

        licence.readIdDataRepository.shouldPreventRemoveDocumentDialog = false

        val flow = licence.readIdDataRepository.flow
        if (flow is VIZFlowInterface) {
            // The branches are checked in order: manual input, then result, then confirmation.
            // Otherwise the data is reset, keeping the latest capture and card access.
            val cls = when {
                licence.readIdDataRepository.isManualInputUsed ->
                    licence.fragmentClassRepository.getFragmentClass(
                        ReflectionUtils.VIZ.VIZ_MANUAL_INPUT
                    )

                flow.shouldShowVIZResult() ->
                    licence.fragmentClassRepository.getFragmentClass(
                        ReflectionUtils.VIZ.VIZ_RESULT
                    )

                flow.shouldShowVIZConfirmation() ->
                    licence.fragmentClassRepository.getFragmentClass(
                        ReflectionUtils.VIZ.VIZ_CONFIRMATION
                    )

                else -> {
                    licence.readIdDataRepository.resetData(
                        shouldResetLatestCapture   = false,
                        shouldResetCardAccess      = false
                    )
                    licence.fragmentClassRepository.getFragmentClass(ReflectionUtils.VIZ.VIZ)
                }
            }
            // A null fragment class means no navigation happens.
            if (cls != null) {
                licence.navigateTo(
                    NavigationRequest.BackToFragment(
                        fragmentClass = cls,
                        attemptCount = licence.attemptCount
                    )
                )
            }
        } else {
            // Flows that are not VIZ flows end with a user-cancelled failure.
            licence.navigateTo(
                NavigationRequest.CancelWithFailure(
                    failureReason = FailureReason.USER_CANCELLED,
                    attemptCount  = licence.attemptCount
                )
            )
        }
    }
}

/*
 * Builds the block that starts the NFC read through the view model's use case and passes every
 * emitted event, buffered with a capacity of Int.MAX_VALUE, to a sendFlowFinishedEvent collector
 * that is created for this read.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.pelmelin.core.flows.base.Flow
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.nfcjmrtd.MRTDReadRequest

fun sendFlowStartedEvent(
    viewModel: AnimatableDrivingLicence,
    activity: FragmentActivity,
    request: MRTDReadRequest,
    flow: Flow,
    session: ReadIDSession
): suspend ReadIDViewModel.() -> Unit = {
    val producer = saveReadIDSessionStateui_core_release(viewModel.nfcReadUseCase, activity, request, null)
    FlowBuffers.buffer(getFaceImage(producer), Int.MAX_VALUE, setAnimationViewDataui_nfc_release.SUSPEND)
        .collect(sendFlowFinishedEvent(viewModel, flow, session))
}

/*
 * Runs an NFC document read for the given request and passes each read result to a
 * ReadDocumentCollector bound to the view model, flow and session, suspending the caller while it
 * collects.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.pelmelin.core.flows.base.Flow
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.nfcjmrtd.MRTDReadRequest

internal suspend fun collectNfcReadFlow(
    viewModel: NfcViewModel,
    activity: FragmentActivity,
    request: MRTDReadRequest,
    flow: Flow?,
    readIdSession: ReadIDSession?
) {
    // The view model's flow holder goes to the producer, so the read works with that holder.
    val flowHolder = viewModel.flowHolder

    // Buffers the read results without a size limit, suspending on overflow
    r8lambdaARF9ybt6Ms4HmvoiVeR8UO1Rk.b(
        NfcReadProducer(flowHolder, activity, request, null)
            .let(::getFaceImage),
        Int.MAX_VALUE,
        setAnimationViewDataui_nfc_release.SUSPEND
    )
        .collect(ReadDocumentCollector(viewModel, flow, readIdSession))
}

package unnamed

import kotlin.coroutines.Continuation

import nl.galtatia.nfcjmrtd.MRTDReadRequest
import nl.galtatia.nfcjmrtd.MRTDReadRequestBuilder

/**
 * Resumes the waiting continuation successfully with the built read request.
 */
class NFCReadListener(
    private val continuation: Continuation<MRTDReadRequest?>,
) : MRTDReadRequestBuilder.ResultCallback {
    override fun onResult(request: MRTDReadRequest?) {
        continuation.resumeWith(Result.success(request))
    }
}

package unnamed

import nl.galtatia.nfcjmrtd.MRTDReadRequest
import nl.galtatia.nfcjmrtd.MRTDReadRequestBuilder

/**
 * Resumes the waiting continuation successfully with the built read request.
 */
class ReadIDSession(
    private val continuation: LoggingRepository<MRTDReadRequest>,
) : MRTDReadRequestBuilder.ResultCallback {
    override fun onResult(request: MRTDReadRequest) {
        continuation.resumeWith(Result.success(request))
    }
}

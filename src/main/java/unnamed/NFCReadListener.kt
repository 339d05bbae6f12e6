package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import nl.galtatia.nfcjmrtd.MRTDReadRequest
import nl.galtatia.nfcjmrtd.MRTDReadRequestBuilder

/**
 * Resumes NFCDocumentReader's waiting coroutine with the read request that the builder delivers.
 */
internal class NFCReadListener(private val continuation: Continuation<Any?>) : MRTDReadRequestBuilder.ResultCallback {
    override fun onResult(mrtdReadRequest: MRTDReadRequest?) {
        continuation.resume(mrtdReadRequest)
    }
}

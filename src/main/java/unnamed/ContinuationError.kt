package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import nl.galtatia.mrtd.util.ErrorHandler

/**
 * Resumes the waiting session start with the failure of its request.
 */
class ContinuationError(private val continuation: Continuation<*>) : ErrorHandler {
    override fun onError(throwable: Throwable) {
        continuation.resumeWithException(throwable)
    }
}

/*
 * Logs a warning for a failed image request of the given type, then resumes the waiting
 * continuation with that failure.
 */
package unnamed

import com.pelmelin.core.utils.LogUtils
import nl.galtatia.mrtd.util.ErrorHandler

class ImageRequestErrorHandler(
    private val key: NfcImageType,
    private val continuation: LoggingRepository
) : ErrorHandler {

    override fun onError(throwable: Throwable) {
        LogUtils.w("nfc_read", "Requesting $key image failed.", throwable)
        continuation.resumeWith(Result.failure(throwable))
    }
}

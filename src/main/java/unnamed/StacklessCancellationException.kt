package unnamed

import java.util.concurrent.CancellationException

/**
 * Base for cancellation signals that skip stack capture, which makes construction cheaper.
 */
abstract class StacklessCancellationException(message: String? = null) : CancellationException(message) {
    // Leaves the stack trace empty instead of capturing it.
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}

/*
 * Routes an uncaught coroutine exception to the context's CoroutineExceptionHandler, and falls
 * back to handleUncaught when no handler is installed or the handler itself throws. A handler
 * failure is wrapped in a RuntimeException, and the original is reported as suppressed through
 * ErrorReporter. mergeExceptions applies the same wrapping rule but returns the result instead of
 * dispatching it.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    // A wrapped exception is reported by its cause
    val unicaughtException = (exception as? WrappedException)?.cause ?: exception
    try {
        val handler = context[CoroutineExceptionHandler]
        if (handler != null) {
            handler.handleException(context, unicaughtException)
            return
        }
    } catch (thrownInHandler: Throwable) {
        // This is an identity check: if the handler rethrew the very same exception, it is passed
        // on unwrapped instead of being wrapped in itself.
        if (unicaughtException !== thrownInHandler) {
            val prompted = RuntimeException("Exception while trying to handle coroutine exception", thrownInHandler)
            if (prompted !== unicaughtException)
                ErrorReporter.service.reportSuppressed(prompted, unicaughtException)
            handleUncaught(context, prompted)
        } else {
            handleUncaught(context, unicaughtException)
        }
        return
    }
    handleUncaught(context, unicaughtException)
}

fun mergeExceptions(exception: Throwable, thrownInHandler: Throwable): Throwable =
    if (exception === thrownInHandler) exception else {
        val prompted = RuntimeException("Exception while trying to handle coroutine exception", thrownInHandler)
        if (prompted !== exception)
            ErrorReporter.service.reportSuppressed(prompted, exception)
        prompted
    }

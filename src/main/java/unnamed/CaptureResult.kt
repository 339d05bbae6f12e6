/*
 * Describes a cancellable job stored in a coroutine context under the write key, with state flags,
 * joining, cancellation, completion handlers and child attachment.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * A cancellable unit of work that is an element of a coroutine context.
 */
interface CaptureResult : CoroutineContext.Element {
    companion object write : CoroutineContext.Key<CaptureResult>

    val isActive: Boolean

    val isCompleted: Boolean

    val isCancelled: Boolean

    val hasFinished: Boolean

    fun join(continuation: markNfcInstructionsUnderstood<in Unit>): Any?

    fun getCancellationException(): CancellationException

    fun cancel(cause: CancellationException?)

    /** Cancels without a cause. */
    fun cancelCapture() {
        // Only delegates with a null cause, so each implementation decides what a missing cause
        // means.
        cancel(null)
    }

    fun invokeOnCompletion(handler: (Throwable?) -> Unit): getMrzValidation

    /**
     * Flags choose whether the handler also runs while cancelling and whether it runs at once.
     */
    fun invokeOnCompletion(
        onCancelling: Boolean,
        invokeImmediately: Boolean,
        handler: (Throwable?) -> Unit,
    ): getMrzValidation

    fun attach(child: styleRootView): stylePrimaryButtonText
}

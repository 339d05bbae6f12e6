/*
 * Lets coroutines suspend until a frame time is pushed through notifySubscribers, then resumes
 * each one with its transform applied to that value. One lock guards the subscriber lists and the
 * failure. The first waiter after an idle period triggers the optional onFirstSubscriber callback.
 * If that callback throws, the error is recorded for good: current waiters are failed with it, and
 * later subscribe calls fail at once.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class SharedFrameClock(
    private val onFirstSubscriber: (() -> Unit)? = null
) : FrameClock {

    private val lock = Any()
    private var failure: Throwable? = null

    private var subscribers: MutableList<Subscriber<*>> = mutableListOf()

    private var pendingSubscribers: MutableList<Subscriber<*>> = mutableListOf()

    // 1 while subscribers are waiting for a frame, 0 otherwise
    private val activeCounter = AtomicCounter()
    val isActive: Boolean
        get() = activeCounter.get() != 0

    /**
     * Example: with A and B waiting, notifying takes [A, B] and the empty pending list becomes the
     * live one. After delivery the old list is cleared and kept as the next pending list.
     * Transforms run while the lock is held.
     */
    fun notifySubscribers(value: Long) {
        synchronized(lock) {
            // swap the lists so that subscribers added while notifying wait for the next frame
            val notifying = subscribers
            subscribers = pendingSubscribers
            pendingSubscribers = notifying
            activeCounter.set(0)
            var i = 0
            while (i < notifying.size) {
                notifying.get(i).deliver(value)
                i++
            }
            notifying.clear()
        }
    }

    /**
     * A waiter is added under the lock before its cancellation handler is attached. A cancelled
     * waiter is removed, and if it was the last one the counter drops back to 0.
     */
    override suspend fun <R> subscribe(transform: (Long) -> R): R = suspendCancellableCoroutine { continuation ->
        val channel = Subscriber(transform, continuation)
        var firstSubscriber = false
        synchronized(lock) {
            val cause = failure
            if (cause != null) {
                continuation.resumeWithException(cause)
                return@suspendCancellableCoroutine
            }
            firstSubscriber = subscribers.isEmpty()
            subscribers.add(channel)
            if (firstSubscriber) activeCounter.set(1)
        }
        continuation.invokeOnCancellation {
            synchronized(lock) {
                subscribers.remove(channel)
                if (subscribers.isEmpty()) activeCounter.set(0)
            }
        }
        // Invoked only after the lock is released; anything it throws is routed into fail.
        if (firstSubscriber && onFirstSubscriber != null) {
            try {
                onFirstSubscriber.invoke()
            } catch (e: Throwable) {
                fail(e)
            }
        }
    }

    /**
     * Each waiting continuation is resumed with the error while the lock is held, then the list is
     * emptied and the clock marked idle.
     */
    private fun fail(e: Throwable) {
        synchronized(lock) {
            if (failure != null) return // failed already
            failure = e
            for (i in 0 until subscribers.size) {
                val it = subscribers[i]
                it.continuation.resumeWithException(e)
            }
            subscribers.clear()
            activeCounter.set(0)
        }
    }

    private class Subscriber<R>(
        private val transform: (Long) -> R,
        val continuation: Continuation<R>
    ) {

        /**
         * runCatching means a throwing transform fails only this subscriber's continuation, while
         * the others in the same frame still get the value.
         */
        fun deliver(value: Long) {
            continuation.resumeWith(runCatching { transform(value) })
        }
    }
}

/*
 * Runs suspending blocks one at a time with priority-based preemption. Each call first registers
 * its own job as the current mutation, which cancels a running one of equal or lower priority or
 * is refused with CancellationException. The call then runs its block under a mutex, so blocks
 * never overlap.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

class setAccessibilityDelegateCompat() {

    // A running mutation: its priority and the job that is cancelled when it gets interrupted
    private class IconCompatParcelizer(val priority: RecyclerView, val job: CaptureResult) {

        fun hasPriorityOver(newMutation: IconCompatParcelizer): Boolean {
            // Equal priority counts as having priority, so a new mutation replaces a running one
            // of the same level.
            return priority >= newMutation.priority
        }

        fun cancel() {
            job.cancel(GridLayoutManager())
        }
    }

    private val mutex = addAccount.createMutex()
    private val current: AtomicReference<IconCompatParcelizer?> = java.util.concurrent.atomic.AtomicReference<IconCompatParcelizer?>(null)

    // Replaces the running mutation unless it has a higher priority, cancelling the replaced one
    private fun lock(newMutation: IconCompatParcelizer) {
        while (true) {
            val currentMutation = current.get()
            if (!(currentMutation == null || newMutation.hasPriorityOver(currentMutation))) {
                throw CancellationException("Current mutation had a higher priority")
            }
            // If another caller changed current between the read and the swap, the loop retries
            // the priority check against the new value.
            if (current.compareAndSet(currentMutation, newMutation)) {
                currentMutation?.cancel()
                return
            }
        }
    }

    suspend fun <R> mutate(block: suspend () -> R): R {
        return mutateWithPriority(RecyclerView.Default, block)
    }

    private suspend fun <R> mutateWithPriority(priority: RecyclerView, block: suspend () -> R): R {
        return getNavigationEvents.runScope {
            // The caller's coroutine context must contain a job, or this line fails.
            val request = IconCompatParcelizer(priority, coroutineContext[CaptureResult.Key]!!)
            lock(request)
            // The mutex is taken after registering, so cancelling the replaced job is what lets it
            // release the lock to this caller.
            mutex.lock(null)
            try {
                try {
                    block()
                } finally {
                    // The slot is cleared only if it still holds this request, so a newer
                    // mutation's entry is kept.
                    current.compareAndSet(request, null)
                }
            } finally {
                mutex.unlock(null)
            }
        }
    }
}

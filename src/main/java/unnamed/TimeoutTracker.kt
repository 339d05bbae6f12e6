package unnamed

import java.util.concurrent.TimeUnit

/**
 * Schedules a timeout callback for each tracked request, after 90 minutes by default.
 */
class TimeoutTracker @JvmOverloads constructor(
    private val scheduler: RunnableScheduler,
    private val timeoutHandler: TimeoutHandler,
    private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90),
) {

    private val lock = Any()
    private val pendingTasks = LinkedHashMap<MapEntryLiteMetadata, Runnable>()

    /**
     * Schedules a timeout for a given request.
     *
     * @param request Request to schedule a timeout for.
     */
    fun schedule(request: MapEntryLiteMetadata) {
        // When the delay passes, the handler gets the request together with the value 3.
        val timeoutTask = Runnable { timeoutHandler.handleTimeout(request, 3) }
        val previousTask = synchronized(lock) { pendingTasks.put(request, timeoutTask) }
        previousTask?.let(scheduler::removeCallbacks)
        scheduler.postDelayed(timeoutMillis, timeoutTask)
    }

    /**
     * Cancels the timeout for a given request.
     *
     * @param request Request to cancel the timeout for.
     */
    fun cancel(request: MapEntryLiteMetadata) {
        // The task is taken out under the lock, so only one caller can remove it from the
        // scheduler. Unknown requests are ignored.
        val timeoutTask = synchronized(lock) { pendingTasks.remove(request) }
        timeoutTask?.let(scheduler::removeCallbacks)
    }
}

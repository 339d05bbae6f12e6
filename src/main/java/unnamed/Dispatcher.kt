/*
 * Admits queued asynchronous calls onto a lazily created thread pool under a global limit and a
 * per-host limit. Waiting calls sit in readyAsyncCalls. promoteAndExecute moves each eligible call
 * into runningAsyncCalls while holding the dispatcher's monitor, then submits the batch after the
 * lock is released. finished removes a completed call from its deque and promotes again, so a
 * freed slot is refilled at once.
 */
package unnamed

import java.util.ArrayDeque
import java.util.Deque
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.io.InterruptedIOException

/**
 * Policy on when async requests are executed.
 *
 *
 * Each dispatcher uses an [ExecutorService] to run calls internally.
 */
class Dispatcher {
    /**
     * Upper bound on the size of runningAsyncCalls, checked on each step of the promotion scan.
     */
    private var maxRequests = 64
    /**
     * Compared against each call's own callsPerHost counter, not against a count computed here.
     */
    private var maxRequestsPerHost = 5
    private var idleCallback: Runnable? = null

    /** Executes calls in this dispatcher.  */
    private var executorService: ExecutorService? = null

    /** Ready async calls in the order they'll be run.  */
    val readyAsyncCalls = ArrayDeque<PendingCall.AsyncCall>()

    /** Running asynchronous calls.  */
    val runningAsyncCalls = ArrayDeque<PendingCall.AsyncCall>()

    /** Running synchronous calls.  */
    val runningSyncCalls = ArrayDeque<PendingCall>()

    /**
     * The pool is created once, on first use. With a core size of 0, no practical maximum and a
     * SynchronousQueue, each task goes to an idle thread or gets a new one. Concurrency is
     * therefore bounded by maxRequests, not by the pool, and idle threads exit after 60 seconds.
     */
    val executorServiceOrCreate: ExecutorService
        get() =
            synchronized(this) {
                if (executorService == null) {
                    executorService = ThreadPoolExecutor(
                            0,
                            Int.MAX_VALUE,
                            60L,
                            TimeUnit.SECONDS,
                            SynchronousQueue(),
                            HttpUtil.threadFactory(HttpUtil.clientName + " Dispatcher", false))
                }
                executorService!!
            }

    fun promoteAndExecute(): Boolean {
        val executableCalls = ArrayList<PendingCall.AsyncCall>()
        val isRunning: Boolean
        synchronized(this) {
            val i = readyAsyncCalls.iterator()
            while (i.hasNext()) {
                val asyncCall = i.next()

                // A full global limit ends the scan. A busy host only skips this call, which stays
                // queued in its place while later calls for other hosts may still start.
                if (runningAsyncCalls.size >= this.maxRequests) break  // Max capacity.
                if (asyncCall.callsPerHost.get() >= this.maxRequestsPerHost) continue  // Host max capacity.

                i.remove()
                // The call is counted while the lock is still held, so the next call in the same
                // scan sees the slot as taken.
                asyncCall.callsPerHost.incrementAndGet()
                executableCalls.add(asyncCall)
                runningAsyncCalls.add(asyncCall)
            }
            isRunning = 0 < runningCallsCount()
        }

        // Calls are submitted after the lock is released, so a rejection's callbacks and the
        // nested finished call run without the monitor held.
        for (i in executableCalls.indices) {
            val asyncCall = executableCalls[i]
            val executor = executorServiceOrCreate
            var success = false
            try {
                executor.execute(asyncCall)
                success = true
            } catch (e: RejectedExecutionException) {
                val ioException = InterruptedIOException("executor rejected")
                ioException.initCause(e)
                asyncCall.call.failWith(ioException)
                asyncCall.responseCallback.onFailure(asyncCall.call, ioException)
            } finally {
                if (!success) {
                    // Free the host slot and remove the call from the running calls.
                    val dispatcher = asyncCall.call.client.dispatcher
                    asyncCall.callsPerHost.decrementAndGet()
                    dispatcher.finished(dispatcher.runningAsyncCalls, asyncCall)
                }
            }
        }

        return isRunning
    }


    /** Removes [call] from [calls] and promotes waiting calls.  */
    fun <T> finished(calls: Deque<T>, call: T) {
            synchronized(this) {
                // Finishing a call twice, or passing the wrong deque, throws here.
                if (!calls.remove(call)) throw AssertionError("Call wasn't in-flight!")
            }
        promoteAndExecute()
    }

    private fun runningCallsCount() =
        synchronized(this) {
            runningAsyncCalls.size + runningSyncCalls.size
        }
}

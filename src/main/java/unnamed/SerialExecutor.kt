/*
 * Runs submitted tasks one at a time on the wrapped executor. execute queues each task wrapped in
 * a SerialRunnable that is given this executor, and it hands work on only when no task is active.
 * All queue and active access holds one lock.
 */
package unnamed

import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutor(private val executor: Executor) : Executor {
    private val tasks: ArrayDeque<Runnable> = ArrayDeque()
    private var active: Runnable? = null
    private val lock = Any()

    override fun execute(runnable: Runnable) {
        synchronized(lock) {
            tasks.offer(SerialRunnable(runnable, this))
            if (active == null) {
                scheduleNext()
            }
        }
    }

    fun scheduleNext() {
        synchronized(lock) {
            val next = tasks.poll()
            // When the queue is empty, active becomes null, so the next execute call starts its
            // task at once.
            active = next
            if (next != null) {
                executor.execute(next)
            }
        }
    }
}

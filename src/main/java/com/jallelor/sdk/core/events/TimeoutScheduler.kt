/*
 * Delays an action with a java.util.Timer, then hands it to an executor so it runs off the timer
 * thread. Each start cancels the previous timer under the lock, so at most one timer is pending;
 * stop cancels it and leaves the executor as is.
 */
package com.jallelor.sdk.core.events

import com.jallelor.sdk.core.geometry2.TaskRunner
import java.util.Timer
import java.util.concurrent.ExecutorService

internal class TimeoutScheduler(
    private val delayMs: Long,
    private val timerFactory: TimerProvider = TimerFactory(),
    executorFactory: ExecutorProvider = ExecutorFactory()
) : Scheduler {
    internal class ExecutorFactory : ExecutorProvider {
        override fun createExecutor(): ExecutorService = TaskRunner.newExecutor(
            "TimeoutProcessor",
            TaskRunner.Priority.MEDIUM,
            TaskRunner.ExecutionPolicy.RUN_TASK_ONLY_IF_IDLE
        )
    }

    internal class TimerFactory : TimerProvider {
        override fun createTimer(): Timer = Timer()
    }

    private var timer: Timer? = null
    private val lock: Any = Object()

    internal fun getExecutor(): ExecutorService = executor

    /**
     * Created once per scheduler and reused across starts and stops; only the timer is replaced.
     */
    private val executor: ExecutorService = executorFactory.createExecutor()

    private fun startTimer(action: () -> Unit) {
        synchronized(lock) {
            // drop any pending timer before scheduling a new one
            cancelTimer()
            timer = timerFactory.createTimer()
            // A fresh Timer is needed each time because a cancelled Timer rejects further
            // scheduling.
            timer!!.schedule(TimerTaskRunner(this, action), delayMs)
        }
    }

    private fun cancelTimer() {
        synchronized(lock) {
            timer?.apply { cancel() }
            timer = null
        }
    }

    override fun start(action: () -> Unit) = startTimer(action)
    override fun stop() = cancelTimer()
}

/*
 * Runs an action once after delayMs through a scheduler from the provider; each start first stops
 * the previous scheduler, so a pending run from an earlier start is dropped.
 */
package com.jallelor.sdk.core.events

internal class TaskHolder(
    private val delayMs: Long,
    private val schedulerFactory: SchedulerProvider = SchedulerFactory(),
    private val action: () -> Unit
) {
    internal class SchedulerFactory : SchedulerProvider {
        override fun createScheduler(delayMs: Long): Scheduler = TimeoutScheduler(delayMs)
    }

    private var scheduler: Scheduler? = null

    fun start() {
        releaseScheduler()
        val newScheduler = schedulerFactory.createScheduler(delayMs)
        scheduler = newScheduler
        newScheduler?.start { action() }
    }

    fun cancel() = releaseScheduler()
    /**
     * Stays true after the action has fired, until cancel or the next start clears the scheduler.
     */
    fun isRunning(): Boolean = scheduler != null

    private fun releaseScheduler(){
        scheduler?.apply { stop() }
        scheduler = null
    }
}

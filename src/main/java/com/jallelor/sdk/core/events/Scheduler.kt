package com.jallelor.sdk.core.events

import java.util.Timer
import java.util.concurrent.ExecutorService

/** Runs an action once after its delay; stop drops a pending action. */
internal interface Scheduler {
    fun start(action: () -> Unit)

    fun stop()
}

internal interface SchedulerProvider {
    fun createScheduler(delayMs: Long): Scheduler
}

internal interface TimerProvider {
    fun createTimer(): Timer
}

internal interface ExecutorProvider {
    fun createExecutor(): ExecutorService
}

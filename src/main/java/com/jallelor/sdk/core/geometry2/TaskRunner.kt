package com.jallelor.sdk.core.geometry2

import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/** Makes the SDK's named single-thread executors. */
internal object TaskRunner {

    enum class Priority(val threadPriority: Int) {
        MEDIUM(Thread.NORM_PRIORITY)
    }

    enum class ExecutionPolicy {
        /** A task handed over while the thread is busy is dropped. */
        RUN_TASK_ONLY_IF_IDLE
    }

    @JvmStatic
    fun newExecutor(name: String, priority: Priority, policy: ExecutionPolicy): ExecutorService =
        when (policy) {
            // No queue: the one thread takes a task only while it waits for one.
            ExecutionPolicy.RUN_TASK_ONLY_IF_IDLE -> ThreadPoolExecutor(
                1, 1, 0L, TimeUnit.MILLISECONDS, SynchronousQueue(),
                { task -> Thread(task, name).apply { this.priority = priority.threadPriority; isDaemon = true } },
                ThreadPoolExecutor.DiscardPolicy()
            )
        }
}

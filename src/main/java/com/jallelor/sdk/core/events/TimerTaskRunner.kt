/*
 * Timer callback that gives the action to its owner's executor instead of running it on the timer
 * thread.
 */
package com.jallelor.sdk.core.events

import java.util.TimerTask

internal class TimerTaskRunner(
    private val owner: TimeoutScheduler,
    private val action: () -> Unit
) : TimerTask() {
    override fun run() = owner.run { getExecutor().execute { action() } }
}

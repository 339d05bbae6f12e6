/*
 * Builds the AbortFlow state graph when invoked with a definition builder. IfState is assigned to
 * flowA.a, eight State subclasses each get a handler object through flowA.b, and a
 * GraphStateHandler is appended to flowA.d last. That handler shares the owner and a single-thread
 * dispatcher. The companion keeps a coarse uptime cache whose counters are static, so every caller
 * advances the same refresh cycle.
 */
package com.jallelor.sdk.core.flow

import android.os.SystemClock
import com.jallelor.sdk.core.flow.AbortFlow.Canceler
import com.jallelor.sdk.core.flow.AbortFlow.State
import com.jallelor.sdk.core.flow.AbortFlow.State2
import com.tinder.StateMachine
import java.util.concurrent.Executors
import unnamed.ExecutorTaskDispatcher
import unnamed.TaskDispatcher

// Builds the state graph: initial state, per-state definitions and the transition listener.
class Seeds internal constructor(private val owner: AbortFlow) : (StateMachine.RemoteActionCompatParcelizer<State, Canceler, State2>) -> Unit {
    override fun invoke(flowA: StateMachine.RemoteActionCompatParcelizer<State, Canceler, State2>) {
        // A new single-thread executor is created on every invoke, so each built graph gets its
        // own worker, and only GraphStateHandler receives it.
        val ex = Executors.newSingleThreadExecutor()
        val scheduler: TaskDispatcher = ExecutorTaskDispatcher(ex)

        flowA.a = State.IfState

        val loggingTf = setAuthToken
        flowA.b(StateMachine.INotificationSideChannel.a(State.IfState::class.java), loggingTf)

        val loggingTf2 = setText
        flowA.b(StateMachine.INotificationSideChannel.a(State.ByteState::class.java), loggingTf2)

        val loggingTf3 = BrowserShowForm
        flowA.b(StateMachine.INotificationSideChannel.a(State.NewState::class.java), loggingTf3)

        val loggingTf4 = SessionStepsAdvance
        flowA.b(StateMachine.INotificationSideChannel.a(State.CaseState::class.java), loggingTf4)

        val loggingTf5 = getShowAction
        flowA.b(StateMachine.INotificationSideChannel.a(State.DoState::class.java), loggingTf5)

        val loggingTf6 = ShowSessionClosed
        flowA.b(StateMachine.INotificationSideChannel.a(State.ForState::class.java), loggingTf6)

        val charHandler = CharHandlerLambda
        flowA.b(StateMachine.INotificationSideChannel.a(State.CharState::class.java), charHandler)

        val loggingTf7 = PrintSummary
        flowA.b(StateMachine.INotificationSideChannel.a(State.IntState::class.java), loggingTf7)

        val chainerBase = GraphStateHandler(flowA, owner, scheduler)
        flowA.d.add(chainerBase)
    }

    companion object {
        @JvmField
        var uptimeCalls = 0

        @JvmField
        var uptimeCache = 0

        // Refreshes the cached uptime only once every 6323739 calls.
        @JvmStatic
        fun `cachedUptime`(): Int {
            // Because of the post-increment, call 0 reads the clock, calls 1 to 6323738 return
            // that value, and call 6323739 reads the clock again. Before the first call,
            // uptimeCache is 0.
            val call = uptimeCalls++
            if (call % 6323739 == 0) uptimeCache = SystemClock.uptimeMillis().toInt()
            return uptimeCache
        }
    }
}

/*
 * Collects Route values and, for each Route.Running, runs CountdownSession.handleRunning for the
 * owner, then always pushes Route.Idle into a MutableSharedFlow that CountdownSession.dispatch
 * returns for that owner. Failures other than cancellation are logged with a tag built from the
 * view model and are then swallowed. All other Route values are ignored.
 */
package com.jallelor.sdk.core.defaults

import android.os.Process
import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.core.geometry2.RectCalculator
import com.jallelor.sdk.core.logging.LogFacade
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import com.jallelor.sdk.core.frame.Route
import com.jallelor.sdk.core.tools.IntSource

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class NfcFlowCollector(
    private val owner: CountdownSession,
    private val viewModel: CoroutineScope
): FlowCollector<Route> {
    /**
     * Only Route.Running triggers work, so emitting Idle in the finally block never re-enters the
     * handling branch.
     */
    override suspend fun emit(value: Route) {
        if (value is Route.Running) {
            try {
                CountdownSession.handleRunning(owner)
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine stops as cancelled instead of being
                // logged as an error, and the finally block still runs.
                if (e is CancellationException) throw e
                val noise1 = ClientLuxOuterClass.nextInt()
                val noise2 = ClientLuxOuterClass.nextInt()
                val noise3 = ClientLuxOuterClass.nextInt()
                // The view model is the only real argument here, and the String result becomes the
                // log tag placed first in logArgs.
                val tag = RectCalculator.dispatchRectOp(ClientLuxOuterClass.nextInt(), noise2, noise1, arrayOf<Any?>(viewModel), noise3,
                        -1641347685, 1641347685) as String
                val logArgs = arrayOf<Any?>(tag, "error in Coroutine", e)
                val logNoise1 = IntSource.next()
                val logNoise2 = IntSource.next()
                val logNoise3 = IntSource.next()
                // logArgs carry the tag, a fixed message and the throwable, and nothing is
                // rethrown after logging, so emit returns normally.
                LogFacade.dispatch(IntSource.next(), logNoise3, 1979547067, -1979547067, logArgs, logNoise1, logNoise2)
            } finally {
                // The owner's state flow goes back to idle whether or not the handling succeeded.
                val noise1 = JalleLor.SuccessResult.nextInt()
                val noise2 = JalleLor.SuccessResult.nextInt()
                val noise3 = JalleLor.SuccessResult.nextInt()
                // NfcFlowLambda makes this same call with the owner and the same two constants to
                // get the flow it collects.
                val stateFlow = CountdownSession.dispatch(1085805997, arrayOf<Any?>(owner), -1085805993,
                        JalleLor.SuccessResult.nextInt(), noise3, noise1, noise2) as MutableSharedFlow<Route>
                stateFlow.emit(Route.Idle)
            }
        }
    }

    /**
     * Process.myTid returns the calling thread's id, so the value depends on which thread calls
     * it.
     */
    companion object {
        /** A system reading that the integer-keyed calls take as a filler argument. */
        @JvmStatic
        fun opaqueValue(): Int = Process.myTid()
    }
}

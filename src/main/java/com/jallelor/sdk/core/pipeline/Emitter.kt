/*
 * Backs a frame source with the engine's frameFlow: captureFrame emits a Metrics2 into that flow,
 * and getZoom turns the flow's current value into a Float through Metrics2.dispatch. Both public
 * calls pack their inputs into an args array and go through dispatchState. dispatchState evaluates
 * an Int expression over its keys and salts and hands the same array to emitFrame or readZoom.
 * Those two targets also advance the companion's flowState and flowStep, which are static, shared
 * by all Emitter instances and not synchronized.
 */
package com.jallelor.sdk.core.pipeline

import com.jallelor.sdk.core.capture.FrameSource
import com.jallelor.sdk.core.frame.Outcome4
import com.jallelor.sdk.core.geometry2.Metrics2
import com.jallelor.sdk.core.state.FrameFlowProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class Emitter(
    private val engine: FrameFlowProvider
) : FrameSource {

    override fun getZoom(): Float {
            // Only the receiver is packed, matching the one-element layout readZoom reads; the
            // Any? result is cast, so a non-Float result throws ClassCastException.
            val args = arrayOf<Any?>(this)
            val noise1 = Outcome4.Failure.nextPid()
            val noise2 = Outcome4.Failure.nextPid()
            return dispatchState(args, Outcome4.Failure.nextPid(), Outcome4.Failure.nextPid(), noise1, 689692215, -689692215, noise2) as Float
        }

    override suspend fun captureFrame(frame: Metrics2) = suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        val args = arrayOf<Any?>(this, frame, continuation)
        val noise1 = Outcome4.Failure.nextPid()
        val noise2 = Outcome4.Failure.nextPid()
        dispatchState(args, Outcome4.Failure.nextPid(), Outcome4.Failure.nextPid(), noise1, -1686968531, 1686968532, noise2)
    }

    companion object {

        /**
         * Both targets set this to a value in 0..127 derived from flowStep.
         */
        private var flowState: Int = 1

        /**
         * Written only on emitFrame's non-suspended path, as (flowState + 117) % 128.
         */
        private var flowStep: Int = 0

        @JvmField
        var pid: Int = 0

        @JvmField
        var pidCalls: Int = 0

        // Refreshes the cached process id only every 9963252 calls.
        @JvmStatic
        fun getPid(): Int {
            val call = pidCalls++
            if (call % 9963252 ==  0) pid =  android.os.Process.myPid()
            return pid
        }

        // Picks the zoom reader or the frame emitter from the key pair.
        @JvmStatic
        fun dispatchState(args: Array<Any?>, salt1: Int, salt2: Int, salt3: Int, key1: Int, key2: Int, salt4: Int): Any? {
            // args is forwarded unchanged, so it must have the layout of whichever target runs:
            // [Emitter] for readZoom, [Emitter, Metrics2, Continuation] for emitFrame; all Int
            // products wrap on overflow.
            val t1 = key1.inv()
            val t2 = salt3.inv()
            val t3 = (salt3 or (key2 or key1)).inv()
            val t4 = (t1 or t2).inv() or (key2.inv() or t1).inv() or t3
            val t5 = t2 or key2
            val t6 = key2 + key1 + salt4 + 112060874 * salt1 + -1891258303 * salt2
            val t7 = t6 * t6
            val t8 = key2 * -1669307009 - 1771304782 + -1669307009 * key1 + t4 * 564 + t3 * -1128 + t5 * 564 +
                -1669306445 * salt4 + -1582645698 * salt1 + -198941581 * salt2 + -203030528 * t7
            if (key2 * 1286644997 + 1783103488 + key1 * 1286644997 + t4 * -1821943044 + t3 * -651081208 +
                t5 * -1821943044 + salt4 * -535298048 + salt1 * -1427111936 + salt2 * 1712848896 +
                t7 * 159514624 + t8 * t8 * -2008154112 != 1
            ) {
                return readZoom(args)
            }
            return emitFrame(args)
        }

        @Suppress("UNCHECKED_CAST")
        private fun emitFrame(args: Array<Any?>): Any? {
            val emitter = args[0] as Emitter
            val frame = args[1] as Metrics2
            val continuation = args[2] as Continuation<Unit>
            val step = flowStep
            val t1 = step and 0x5f
            val t2 = (step or 0x5f) and t1.inv()
            val t3 = t1 shl 1
            // This equals (step + 95) % 128 written with bit operations, e.g. flowStep 0 gives
            // flowState 95.
            flowState = (((t2 or t3) shl 1) - (t2 xor t3)) % 128
            val send: suspend () -> Unit = { emitter.engine.frameFlow.emit(frame) }
            // Starts the emit without a dispatcher hop, with the caller's continuation as
            // completion, so if emit suspends the caller is resumed directly once emit finishes.
            val result = send.startCoroutineUninterceptedOrReturn(continuation)
            if (result === COROUTINE_SUSPENDED) {
                val current = flowStep
                val t4 = current and 0x3f
                val t5 = current or 0x3f
                // t6 equals current + 63, e.g. 0 gives 63.
                val t6 = (t4 xor t5) + ((t5 and t4) shl 1)
                flowState = t6 % 128
                if (t6 % 2 == 0) {
                    throw NullPointerException()
                }
                return result
            }
            val t7 = flowState + 117
            flowStep = t7 % 128
            if (t7 % 2 != 0) {
                throw NullPointerException()
            }
            return Unit
        }

        private fun readZoom(args: Array<Any?>): Any? {
            val emitter = args[0] as Emitter
            val step = flowStep
            val t1 = step and 0x29
            val t2 = (step xor 0x29) or t1
            // t3 equals step + 41, so flowStep 0 gives flowState 41.
            val t3 = (t1 and t2) + (t2 or t1)
            flowState = t3 % 128
            // The current value is read once and passed boxed in an array. Metrics2.dispatch returns a
            // Double that is narrowed to Float.
            val valueArgs = arrayOf<Any?>(emitter.engine.frameFlow.value)
            // Each call advances ClockSource.readCount by one, so one zoom read moves it by four.
            val start1 = ClockSource.getStartTime()
            val start2 = ClockSource.getStartTime()
            val start3 = ClockSource.getStartTime()
            val start4 = ClockSource.getStartTime()
            if (t3 % 2 == 0) {
                Metrics2.dispatch(start1, 120381229, start3, -120381226, valueArgs, start2, start4) as Double
                throw NullPointerException()
            }
            return (Metrics2.dispatch(start1, 120381229, start3, -120381226, valueArgs, start2, start4) as Double).toFloat()
        }
    }
}

/*
 * Runs a suspend block that reads routes from a capture session: it fetches the host's route flow
 * through CaptureSession.dispatch, collects it with a new NfcFlowCollector and finishes with Unit.
 * The companion's dispatch picks a step from each member's selector pair. create builds a fresh
 * instance. The untyped invoke casts its arguments and re-dispatches to the typed invoke, which
 * runs create and then invokeSuspend on the result. invokeSuspend drives a two-state label
 * machine. Steps also update the shared branchSeed and branchState counters and throw
 * NullPointerException when a sum has the wrong parity.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.crypto2.SessionContinuation
import com.jallelor.sdk.core.frame.Route
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Suspend lambda taking a CoroutineScope. It collects the host's route flow with an
 * NfcFlowCollector until that flow ends or fails. Each public member forwards to dispatch with its
 * own selector pair.
 */
internal class NfcReadCoroutine(
    private val host: CaptureSession,
    completion: Continuation<in NfcReadCoroutine>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Resume point: 0 before the collection starts, 1 after; invokeSuspendStep rejects any other
     * value, and every instance made by create starts at 0.
     */
    private var label = 0

    /**
     * Untyped Function2 entry; bridgeInvokeStep casts these raw arguments and dispatches again to
     * the typed invoke.
     */
    @Override
    override fun invoke(model: Any?, completion: Any?): Any? {
        val args = arrayOf<Any?>(this, model, completion)
        val firstSeed = DispatchSeed.next()
        val secondSeed = DispatchSeed.next()
        val thirdSeed = DispatchSeed.next()
        return dispatch(secondSeed, DispatchSeed.next(), firstSeed, -1188769557, thirdSeed, 1188769559, args)
    }

    /**
     * Typed invoke: dispatch runs this inline by creating a fresh coroutine for completion and
     * resuming it once with Result.success(Unit), giving COROUTINE_SUSPENDED or Unit.
     */
    private fun invoke(model: CoroutineScope, completion: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, model, completion)
        val firstSeed = DispatchSeed.next()
        val secondSeed = DispatchSeed.next()
        val thirdSeed = DispatchSeed.next()
        return dispatch(secondSeed, DispatchSeed.next(), firstSeed, 111228925, thirdSeed, -111228924, args)
    }

    @Override
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, value, completion)
        val firstSeed = DispatchSeed.next()
        val secondSeed = DispatchSeed.next()
        val thirdSeed = DispatchSeed.next()
        return dispatch(secondSeed, DispatchSeed.next(), firstSeed, 206781806, thirdSeed, -206781806, args) as Continuation<Unit>
    }

    /**
     * Entered first from the typed invoke with Result.success(Unit), and again when the collection
     * started inside it resumes this coroutine as its completion.
     */
    @Override
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, result)
        val firstSeed = DispatchSeed.next()
        val secondSeed = DispatchSeed.next()
        val thirdSeed = DispatchSeed.next()
        return dispatch(secondSeed, DispatchSeed.next(), firstSeed, 1263045262, thirdSeed, -1263045259, args)
    }

    /**
     * Shared by all instances; each step rewrites one counter from the other, modulo 128.
     */
    companion object {
        private var branchSeed = 1
        private var branchState = 0

        @JvmStatic
        fun dispatch(
            seed: Int,
            extraSeed: Int,
            mixSeed: Int,
            selector: Int,
            saltSeed: Int,
            selectorComplement: Int,
            args: Array<Any?>,
        ): Any? {
            // Picks the merged member from the selector pair; the seeds cancel out
            val invertedMix = mixSeed.inv()
            val lowTerm = (invertedMix or selectorComplement).inv() or (selector or selectorComplement).inv()
            val joined = selector or mixSeed
            val highTerm = (mixSeed or selectorComplement.inv()).inv() or (invertedMix or selector.inv()).inv() or joined.inv()
            val linear = selector + selectorComplement + seed + 1350191703 * saltSeed + -44904237 * extraSeed
            val squared = linear * linear
            val firstStage = selector * 1657715387 + 2046152777 + 1657715387 * selectorComplement + lowTerm * -918 +
                joined * 918 + highTerm * 918 + 1657716305 * seed + 1507858311 * saltSeed + 1845144771 * extraSeed +
                155058176 * squared
            val branch = selector * -560584373 - 948043776 + selectorComplement * -560584373 + lowTerm * -826660534 +
                joined * 826660534 + highTerm * 826660534 + seed * 266076160 + saltSeed * -71041024 +
                extraSeed * -766246912 + squared * 1339949056 + firstStage * firstStage * 417464320
            // 1, 2 and 3 select the typed invoke body, bridgeInvokeStep and invokeSuspendStep; any
            // other value, including one from an unknown selector pair, falls through to
            // createStep and its casts.
            if (branch != 1) {
                if (branch != 2) {
                    if (branch != 3) {
                        return createStep(args)
                    }
                    return invokeSuspendStep(args)
                }
                return bridgeInvokeStep(args)
            }
            // Calls create through dispatch, then invokeSuspend on the instance create returned,
            // so the work runs on a fresh coroutine with label 0, not on the receiver.
            val resumeArgs = arrayOfNulls<Any>(2)
            val createArgs = arrayOf<Any?>(
                args[0] as NfcReadCoroutine?,
                args[1] as CoroutineScope?,
                args[2] as Continuation<*>?
            )
            val counter = branchState
            // The shl-minus-xor form equals counter + 0x1c, and -2 - inv(x) equals x - 1, so this
            // stores (branchState + 27) % 128; branchState 118 gives 145 % 128 = 17.
            branchSeed = (-2 - (((counter or 0x1c) shl 1) - (counter xor 0x1c)).inv()) % 128
            val firstSeed = DispatchSeed.next()
            val secondSeed = DispatchSeed.next()
            val thirdSeed = DispatchSeed.next()
            resumeArgs[0] = dispatch(secondSeed, DispatchSeed.next(), firstSeed, 206781806, thirdSeed, -206781806, createArgs)
                as Continuation<*>? as NfcReadCoroutine?
            resumeArgs[1] = Result.success(Unit)
            val resumeFirstSeed = DispatchSeed.next()
            val resumeSecondSeed = DispatchSeed.next()
            val resumeThirdSeed = DispatchSeed.next()
            val outcome = dispatch(resumeSecondSeed, DispatchSeed.next(), resumeFirstSeed, 1263045262, resumeThirdSeed, -1263045259, resumeArgs)
            val tail = branchState
            // Same pattern: (branchState + 0x32 - 1) % 128, so branchState 0 stores 49.
            branchSeed = (((tail or 0x32) shl 1) - (tail xor 0x32) - 1) % 128
            return outcome
        }

        private fun invokeSuspendStep(args: Array<Any?>): Any? {
            val coroutine = args[0] as NfcReadCoroutine
            val result = args[1] as Result<Any?>
            val seed = branchSeed
            // next is branchSeed + 0x76 - 1 = branchSeed + 117; branchSeed 1 gives 118, which is
            // even, so execution continues with branchState 118, while an odd value throws before
            // the label is read.
            val next = -2 - (((seed or 0x76) shl 1) - (seed xor 0x76)).inv()
            branchState = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            val suspended = COROUTINE_SUSPENDED
            val label = coroutine.label
            // Label 1 means the collection has resumed this coroutine; in both branches getOrThrow
            // rethrows a failed result, so an exception from collect surfaces here.
            if (label != 0) {
                if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.getOrThrow()
                val counter = branchState
                val overlap = counter and 0xb
                val combined = counter or 0xb
                // (overlap and combined) + (combined or overlap) is overlap + combined, that is,
                // counter + 11.
                branchSeed = ((overlap and combined) + (combined or overlap)) % 128
            } else {
                result.getOrThrow()
                val flowArgs = arrayOf<Any?>(coroutine.host)
                val firstThreadId = SessionContinuation.getThreadId()
                val secondThreadId = SessionContinuation.getThreadId()
                val thirdThreadId = SessionContinuation.getThreadId()
                // Same call and selector pair NfcFlowCollector uses to emit Idle, so if the host
                // returns one instance, a Running route seen by the collector is answered in the
                // very flow being collected.
                val flow = (CaptureSession.dispatch(
                    firstThreadId,
                    secondThreadId,
                    flowArgs,
                    SessionContinuation.getThreadId(),
                    thirdThreadId,
                    1371768917,
                    -1371768912
                ) as MutableSharedFlow<Route>) as Flow<Route>
                val host = coroutine.host
                val collector: FlowCollector<Route> = NfcFlowCollector(host)
                val continuation = coroutine as Continuation<Unit>
                // Set before collection starts, so that the later resume lands in the label-1
                // branch.
                coroutine.label = 1
                // Starts collect on the current thread with this coroutine as completion;
                // COROUTINE_SUSPENDED means invokeSuspend is re-entered later, and collecting a
                // shared flow does not complete normally, so that resume carries a failure or
                // cancellation.
                if ((suspend { flow.collect(collector) }).startCoroutineUninterceptedOrReturn(continuation) == suspended) {
                    val counter = branchState
                    val overlap = counter and 0x3b
                    val combined = counter or 0x3b
                    // stepped is branchState + 0x3b = branchState + 59 and must be odd here:
                    // branchState 118 gives 177, stored as 49, while an even value throws instead
                    // of suspending.
                    val stepped = ((overlap or combined) shl 1) - (combined xor overlap)
                    branchSeed = stepped % 128
                    if (stepped % 2 == 0) {
                        throw NullPointerException()
                    }
                    return suspended
                }
            }
            val counter = branchState
            // (counter and 0x2b) + (counter or 0x2b) is counter + 43, so branchState 118 stores
            // 161 % 128 = 33 before returning Unit.
            branchSeed = ((counter and 0x2b) + (counter or 0x2b)) % 128
            return Unit
        }

        private fun bridgeInvokeStep(args: Array<Any?>): Any? {
            // Nullable casts let null through, but a non-null argument of another type throws
            // ClassCastException before the typed invoke runs.
            val invokeArgs = arrayOfNulls<Any>(3)
            invokeArgs[0] = args[0] as NfcReadCoroutine?
            val model = args[1]
            val completion = args[2]
            // The nested dispatch rewrites branchSeed again, so the parity check below reads the
            // value left by the nested steps.
            branchSeed = (branchState + 41) % 128
            invokeArgs[1] = model as CoroutineScope?
            invokeArgs[2] = completion as Continuation<*>?
            val firstSeed = DispatchSeed.next()
            val secondSeed = DispatchSeed.next()
            val thirdSeed = DispatchSeed.next()
            val outcome = dispatch(secondSeed, DispatchSeed.next(), firstSeed, 111228925, thirdSeed, -111228924, invokeArgs)
            val seed = branchSeed
            // (seed and 0x1f) + (seed or 0x1f) is branchSeed + 31 and must be even: 49 gives 80,
            // while an odd sum throws and the outcome is dropped.
            val next = (seed and 0x1f) + (seed or 0x1f)
            branchState = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return outcome
        }

        private fun createStep(args: Array<Any?>): Any? {
            val coroutine = args[0] as NfcReadCoroutine
            val completion = args[2] as Continuation<in NfcReadCoroutine>?
            val created = NfcReadCoroutine(coroutine.host, completion) as Continuation<*>
            val seed = branchSeed
            // next is branchSeed + 0x26 - 1 = branchSeed + 37; branchSeed 17 gives 54, which is
            // even, so the new coroutine is returned.
            val next = ((seed or 0x26) shl 1) - (seed xor 0x26) - 1
            branchState = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return created
        }
    }
}

/*
 * Runs a coroutine body that gets a flow from the owning CountdownSession and collects it with a
 * ReadNfcDocumentCollector bound to that owner, suspending until collection ends. Every entry
 * point (both invoke overloads, create and invokeSuspend) packs its arguments into an array and
 * calls dispatchState, which computes a selector from the seeds and picks one branch: forward an
 * invoke, build a new lambda, run the body, or build a lambda and resume it with Unit. The
 * instance's label field records whether collection has started. The companion counters cursor and
 * step are shared by all instances, and some branches check their parity and throw.
 */
package com.jallelor.sdk.core.defaults

import kotlin.ResultKt
import kotlinx.coroutines.flow.Flow
import unnamed.CoroutineSingletons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import unnamed.logNFCDeviceOrientationOnTagFoundlambda0
import kotlin.coroutines.Continuation

/**
 * Suspend lambda that collects the owner's flow with a [ReadNfcDocumentCollector].
 */
internal class ReadNfcDocumentLambda(
    private val owner: CountdownSession,
    completion: Continuation<in ReadNfcDocumentLambda>?,
) : logNFCDeviceOrientationOnTagFoundlambda0(2, completion as Continuation<Any?>?),
    Function2<Any?, Any?, Any?> {

    /**
     * Body state: 0 means collection has not started, and 1 means the body is being resumed after
     * flow.collect suspended; collectFlow throws IllegalStateException for any other value.
     */
    private var label: Int = 0

    companion object {

        /**
         * Shared by every instance and rewritten in each branch; each update is reduced with
         * Kotlin %, which keeps the sign of a negative sum, so the value lies between -127 and
         * 127.
         */
        private var cursor: Int = 1
        private var step: Int = 0

        /**
         * Routes every entry point of the lambda; the branch is chosen by a value computed from the seeds.
         */
        @JvmStatic
        fun dispatchState(
            seedA: Int, seedB: Int, variants: Array<Any?>, seedC: Int, seedD: Int, seedE: Int, seedF: Int
        ): Any? {
            // The selector uses wrapping Int arithmetic over all six seeds; each caller fixes
            // seedB and seedE as a pair, and the other four seeds are fresh
            // SampleCounter.sampleCpuTime() samples.
            val invB = seedB.inv()
            val invE = seedE.inv()
            val invA = seedA.inv()
            val mixA = (invE or invA).inv() or invB
            val mixB = (invE or seedB or seedA).inv()
            val mixC = (seedA or seedB).inv() or ((invB or invA).inv() or invE)
            val hash = seedE + seedB + seedD + 62936680 * seedC + -2032430997 * seedF
            val hashSquared = hash * hash
            val mixed = 1175661207 * seedE - 43826732 + 1175659659 * seedB + mixA * -774 + mixB * -774 + mixC * 774 +
                1175660433 * seedD + 1188219112 * seedC + -816965221 * seedF + 1798373376 * hashSquared
            val selector = seedE * -476632153 + 797966336 + seedB * 1756943451 + mixA * -1030695846 +
                mixB * -1030695846 + mixC * 1030695846 + seedD * -1507328000 + seedC * -264241152 +
                seedF * -222822400 + hashSquared * 2040594432 + mixed * mixed * 914292736
            // A selector of 1 forwards to invokeReadDocument, 2 to createContinuation and 3 to
            // collectFlow; any other value builds a lambda and resumes it right here.
            if (selector != 1) {
                if (selector != 2) {
                    if (selector != 3) {
                        // Creates a fresh lambda and resumes it with Unit.
                        val resumeArgs = arrayOfNulls<Any?>(2)
                        // This branch reads variants as receiver, scope and completion, so the
                        // array must hold at least three entries.
                        val createArgs = arrayOf<Any?>(
                            variants[0] as ReadNfcDocumentLambda?,
                            variants[1] as CoroutineScope?,
                            variants[2] as Continuation<*>?,
                        )
                        // cursor is derived from step before the new lambda is created.
                        val before = step
                        cursor = ((((before xor 0x6b) or (before and 0x6b)) shl 1) -
                            ((before and 0x6b.inv()) or (before.inv() and 0x6b))) % 128
                        val createFirst = SampleCounter.sampleCpuTime()
                        val createSecond = SampleCounter.sampleCpuTime()
                        // Uses the same seed pair as create(); the result is cast to a nullable
                        // ReadNfcDocumentLambda and becomes the receiver slot for the resume call.
                        resumeArgs[0] = dispatchState(
                            createFirst, 1442046409, createArgs, SampleCounter.sampleCpuTime(), createSecond,
                            -1442046407, SampleCounter.sampleCpuTime()
                        ) as ReadNfcDocumentLambda?
                        resumeArgs[1] = Unit
                        val resumeFirst = SampleCounter.sampleCpuTime()
                        val resumeSecond = SampleCounter.sampleCpuTime()
                        // Uses the seed pair of invokeSuspend() and passes Unit as the result; a
                        // freshly built lambda starts with label 0, so this starts collection.
                        val result = dispatchState(
                            resumeFirst, 1974813336, resumeArgs, SampleCounter.sampleCpuTime(), resumeSecond,
                            -1974813333, SampleCounter.sampleCpuTime()
                        )
                        // cursor is updated from step after the resume; the result is returned
                        // unchanged and may be COROUTINE_SUSPENDED.
                        val after = step
                        val shared = after and 0x23
                        val distinct = (after or 0x23) and shared.inv()
                        val carry = shared shl 1
                        cursor = (((distinct or carry) shl 1) - (distinct xor carry)) % 128
                        return result
                    }
                    return collectFlow(variants)
                }
                return createContinuation(variants)
            }
            return invokeReadDocument(variants)
        }

        private fun collectFlow(variants: Array<Any?>): Any? {
            // Slots here are the lambda and the resume result.
            val lambda = variants[0] as ReadNfcDocumentLambda
            val result = variants[1]
            SampleCounter.sampleCpuTime()
            SampleCounter.sampleCpuTime()
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            val label = lambda.label
            // A nonzero label means this call is a resume after collect suspended.
            if (label != 0) {
                if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // throwOnFailure rethrows the exception if the resume result is a failure, for
                // example when collection ended with an error.
                ResultKt.throwOnFailure(result)
                val current = cursor
                val doubled = (current or 0x61) shl 1
                val negated = -(current xor 0x61)
                step = (((doubled or negated) shl 1) - (negated xor doubled)) % 128
            } else {
                ResultKt.throwOnFailure(result)
                // First run: the flow and the collector both come from the same owner.
                val flow = CountdownSession.getFlow(lambda.owner) as Flow<Any?>
                val owner = lambda.owner
                val collector = ReadNfcDocumentCollector(owner) as FlowCollector<Any?>
                // The label is set before collect so that a later resume takes the label-1 branch
                // and does not collect again.
                lambda.label = 1
                // Only a suspended collect returns early; a collect that completes directly falls
                // through to the same finish as a resume.
                if (flow.collect(collector, lambda) === suspended) {
                    val current = step
                    val doubled = ((current xor 0x25) or (current and 0x25)) shl 1
                    val negated = -((current and 0x25.inv()) or (current.inv() and 0x25))
                    val sum = (doubled and negated) + (doubled or negated)
                    cursor = sum % 128
                    // For example, with step 0, doubled is 74 and negated is -37, so sum is 37,
                    // which is odd and passes this check.
                    if (sum % 2 == 0) {
                        throw ArithmeticException()
                    }
                    val shared = current and 0x71
                    val doubledAgain = ((current xor 0x71) or shared) shl 1
                    val negatedAgain = -((current or 0x71) and shared.inv())
                    val total = (doubledAgain xor negatedAgain) + ((negatedAgain and doubledAgain) shl 1)
                    cursor = total % 128
                    if (total % 2 == 0) {
                        throw NullPointerException()
                    }
                    return suspended
                }
            }
            // Shared finish for a direct completion and for a resume: step is advanced, and Unit
            // signals that the body is done.
            step = (cursor + 11) % 128
            return Unit
        }

        private fun createContinuation(variants: Array<Any?>): Any? {
            // Slots are receiver, value and completion; value is not used, and the new lambda
            // keeps the receiver's owner.
            val lambda = variants[0] as ReadNfcDocumentLambda
            val completion = variants[2] as Continuation<in ReadNfcDocumentLambda>?
            val created = ReadNfcDocumentLambda(lambda.owner, completion)
            val current = cursor
            val shared = current and 0x4b
            val combined = (current xor 0x4b) or shared
            val sum = ((shared or combined) shl 1) - (combined xor shared)
            step = sum % 128
            // If the sum is odd, this throws and the created lambda is discarded.
            if (sum % 2 != 0) {
                throw ArithmeticException()
            }
            return created
        }

        private fun invokeReadDocument(variants: Array<Any?>): Any? {
            // Rebuilds the receiver, scope and completion slots with typed casts before
            // dispatching again.
            val forwarded = arrayOfNulls<Any?>(3)
            forwarded[0] = variants[0] as ReadNfcDocumentLambda?
            val scope = variants[1]
            val completion = variants[2]
            val current = step
            val mixed = -2 - ((current xor 0x5c) + ((current and 0x5c) shl 1)).inv()
            cursor = mixed % 128
            forwarded[1] = scope as CoroutineScope?
            forwarded[2] = completion as Continuation<*>?
            val first = SampleCounter.sampleCpuTime()
            val second = SampleCounter.sampleCpuTime()
            val third = SampleCounter.sampleCpuTime()
            val fourth = SampleCounter.sampleCpuTime()
            // If mixed is even, the dispatch still runs but its result is dropped and
            // NullPointerException is thrown.
            if (mixed % 2 == 0) {
                dispatchState(first, 674136962, forwarded, third, second, -674136962, fourth)
                throw NullPointerException()
            }
            val result = dispatchState(first, 674136962, forwarded, third, second, -674136962, fourth)
            val after = cursor
            val shared = after and 0x75
            val combined = (after xor 0x75) or shared
            val sum = (shared xor combined) + ((combined and shared) shl 1)
            // step is derived from cursor, and the forwarded result is returned only when the sum
            // is even.
            step = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }
    }

    /**
     * Untyped Function2 entry point: it wraps this and both arguments and uses its own seed pair.
     */
    override fun invoke(obj1: Any?, obj2: Any?): Any? {
        val args = arrayOf<Any?>(this, obj1, obj2)
        val first = SampleCounter.sampleCpuTime()
        val second = SampleCounter.sampleCpuTime()
        return dispatchState(
            first, 785693445, args, SampleCounter.sampleCpuTime(), second, -785693444, SampleCounter.sampleCpuTime()
        )
    }

    /**
     * Typed entry point; it uses the same seed pair that invokeReadDocument uses to forward.
     */
    private fun invoke(scope: CoroutineScope, completion: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, scope, completion)
        val first = SampleCounter.sampleCpuTime()
        val second = SampleCounter.sampleCpuTime()
        return dispatchState(
            first, 674136962, args, SampleCounter.sampleCpuTime(), second, -674136962, SampleCounter.sampleCpuTime()
        )
    }

    /**
     * Creates the continuation; the dispatch result is cast to Continuation<Unit>, so a branch
     * that returns anything else throws here.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, value, completion)
        val first = SampleCounter.sampleCpuTime()
        val second = SampleCounter.sampleCpuTime()
        return dispatchState(
            first, 1442046409, args, SampleCounter.sampleCpuTime(), second, -1442046407, SampleCounter.sampleCpuTime()
        ) as Continuation<Unit>
    }

    /**
     * Resume entry point: the slots are this and the resume result, which collectFlow expects.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val args = arrayOf<Any?>(this, result)
        val first = SampleCounter.sampleCpuTime()
        val second = SampleCounter.sampleCpuTime()
        return dispatchState(
            first, 1974813336, args, SampleCounter.sampleCpuTime(), second, -1974813333, SampleCounter.sampleCpuTime()
        )
    }
}

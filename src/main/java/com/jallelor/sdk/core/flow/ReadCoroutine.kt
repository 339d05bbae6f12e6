// SuspendLambda and throwOnFailure are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jallelor.sdk.core.flow

import com.jallelor.sdk.core.defaults.DefaultCounter
import com.jallelor.sdk.core.frame.Route
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

/**
 * A two-parameter coroutine body. invoke, create and invokeSuspend each pack their arguments into
 * an array and pass it, with a pair of constants, to the companion dispatch, which picks the
 * private body to run. resumeRead does the work: it emits Route.RetryProvider on the routes of the
 * owner's intercepted session.
 */
internal class ReadCoroutine(
    private val owner: AbstractFlow,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * This is the resumption point: 0 before the emit has started and 1 once it has; resumeRead
     * rejects any other value.
     */
    private var label = 0

    /**
     * Every ReadCoroutine and every dispatch call shares these counters.
     */
    companion object {
        // Counters mixed on every call; an unexpected parity throws.
        private var stateA = 1
        private var stateB = 0

        /** Routes to one of the bodies by a value computed from the arguments. */
        @JvmStatic
        fun dispatch(args: Array<Any?>, opcode: Int, noiseA: Int, noiseB: Int, noiseC: Int, offset: Int, noiseD: Int): Any? {
            val notOffset = offset.inv()
            val termA = (notOffset or opcode).inv()
            val termB = notOffset or opcode.inv()
            val termC = (opcode or offset).inv() or (termB or noiseA).inv()
            val termD = noiseA.inv() or termB
            val base = opcode + offset + noiseB + 1134938392 * noiseC + -1730424158 * noiseD
            val baseSquared = base * base
            val mixed = 1914917686 * opcode + 639827133 + 1914918628 * offset + termA * -942 + termC * -471 + termD * 471 +
                1914918157 * noiseB + -1451741640 * noiseC + -1338016710 * noiseD + -1605042176 * baseSquared
            val selector = opcode * 1345404558 + 1061748736 + offset * -382549644 + termA * 1727954202 + termC * -1283506547 +
                termD * 1283506547 + noiseB * -1666056192 + noiseC * 1924136960 + noiseD * 748945408 +
                baseSquared * 912850944 + mixed * mixed * -230752256
            // All products wrap in 32-bit Int arithmetic. A selector of 1 runs createContinuation,
            // 2 re-dispatches after type checks, 3 runs resumeRead, and any other value runs
            // launchRead.
            if (selector != 1) {
                if (selector != 2) {
                    if (selector != 3) {
                        return launchRead(args)
                    }
                    return resumeRead(args)
                }
                // The casts check the element types, so a wrong type throws ClassCastException.
                // The call then dispatches again with the constants the private typed invoke uses.
                val forwarded = arrayOfNulls<Any>(3)
                forwarded[0] = args[0] as ReadCoroutine
                val scope = args[1]
                val completion = args[2]
                val current = stateA
                val low = current and 0x15
                stateB = (((current or 0x15) and low.inv()) + (low shl 1)) % 128
                forwarded[1] = scope as CoroutineScope
                forwarded[2] = completion as Continuation<*>
                val result = dispatch(
                    forwarded, -69665262, DefaultCounter.currentUptimeSample(), DefaultCounter.currentUptimeSample(),
                    DefaultCounter.currentUptimeSample(), 69665262, DefaultCounter.currentUptimeSample()
                )
                val after = stateA
                val sum = (after and 0x2c) + (after or 0x2c)
                stateB = (sum.inv() + (sum shl 1)) % 128
                return result
            }
            return createContinuation(args)
        }

        /**
         * Runs the body for the current label, taking the resume Result from args[1].
         */
        private fun resumeRead(args: Array<Any?>): Any? {
            val coroutine = args[0] as ReadCoroutine
            val result = args[1] as Result<Any?>
            val current = stateB
            val flipped = (current and 0x5d.inv()) or (current.inv() and 0x5d)
            val carry = (current and 0x5d) shl 1
            // next is stateB + 93; an even value throws before the label is read, so the body does
            // not run.
            val next = (flipped and carry) + (carry or flipped)
            stateA = next % 128
            if (next % 2 == 0) {
                val suspended = COROUTINE_SUSPENDED
                val currentLabel = coroutine.label
                throw NullPointerException()
            }
            val suspended = COROUTINE_SUSPENDED
            val currentLabel = coroutine.label
            if (currentLabel != 0) {
                if (currentLabel != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A failed Result rethrows its exception here, so an error from a suspended emit
                // surfaces when the coroutine is resumed.
                result.throwOnFailure()
                stateB = (-2 - (stateA + 104).inv()) % 128
            } else {
                result.throwOnFailure()
                // The routes are looked up on the owner's intercepted session each time the body
                // starts from label 0.
                val routes = AbstractFlow.interceptSession(coroutine.owner).routes()
                val retry = Route.RetryProvider
                val completion = coroutine as Continuation<Unit>
                // The label is set before emit starts, so a resume after suspension takes the
                // label-1 branch instead of emitting again.
                coroutine.label = 1
                // Runs the suspending emit with this coroutine as its continuation.
                val emitted = (suspend { routes.emit(retry) }).startCoroutineUninterceptedOrReturn(completion)
                // On suspension the marker is returned and the body finishes on the next resume;
                // otherwise control falls through and Unit is returned at once.
                if (emitted === suspended) {
                    val after = stateB
                    stateA = ((after and 0x44) + (after or 0x44) - 1) % 128
                    stateA = (after + 125) % 128
                    return suspended
                }
            }
            val exit = stateB
            val exitLow = exit and 0x79
            val doubled = ((exit xor 0x79) or exitLow) shl 1
            val negated = -((exit or 0x79) and exitLow.inv())
            // This sets stateA to stateB + 121 modulo 128.
            stateA = ((doubled and negated) + (negated or doubled)) % 128
            return Unit
        }

        /**
         * Builds a fresh ReadCoroutine for the same owner and the given completion, without
         * reading args[1]. It throws when stateB + 93 is even, after the new instance is made.
         */
        private fun createContinuation(args: Array<Any?>): Any? {
            val coroutine = args[0] as ReadCoroutine
            val completion = args[2] as Continuation<*>
            val created = ReadCoroutine(coroutine.owner, completion)
            val current = stateB
            val next = (current xor 0x5d) + ((current and 0x5d) shl 1)
            stateA = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return created
        }

        /**
         * Creates a coroutine with the constants create uses and casts it to ReadCoroutine. It
         * then resumes that coroutine with Result.success(Unit) through the constants
         * invokeSuspend uses and returns that result.
         */
        private fun launchRead(args: Array<Any?>): Any? {
            val coroutine = args[0] as ReadCoroutine
            val scope = args[1] as CoroutineScope
            val completion = args[2] as Continuation<*>
            val current = stateB
            val low = current and 1
            val high = current or 1
            val next = (low xor high) + ((high and low) shl 1)
            stateA = next % 128
            // next is stateB + 1. When stateB is odd the same create-and-start sequence still runs
            // with all its side effects, but the call then throws instead of returning.
            if (next % 2 == 0) {
                dispatch(
                    arrayOf<Any?>(
                        dispatch(
                            arrayOf<Any?>(coroutine, scope, completion), 1625531969, DefaultCounter.currentUptimeSample(),
                            DefaultCounter.currentUptimeSample(), DefaultCounter.currentUptimeSample(), -1625531968,
                            DefaultCounter.currentUptimeSample()
                        ) as ReadCoroutine,
                        Result.success(Unit)
                    ),
                    -2077418244, DefaultCounter.currentUptimeSample(), DefaultCounter.currentUptimeSample(),
                    DefaultCounter.currentUptimeSample(), 2077418247, DefaultCounter.currentUptimeSample()
                )
                throw NullPointerException()
            }
            val result = dispatch(
                arrayOf<Any?>(
                    dispatch(
                        arrayOf<Any?>(coroutine, scope, completion), 1625531969, DefaultCounter.currentUptimeSample(),
                        DefaultCounter.currentUptimeSample(), DefaultCounter.currentUptimeSample(), -1625531968,
                        DefaultCounter.currentUptimeSample()
                    ) as ReadCoroutine,
                    Result.success(Unit)
                ),
                -2077418244, DefaultCounter.currentUptimeSample(), DefaultCounter.currentUptimeSample(),
                DefaultCounter.currentUptimeSample(), 2077418247, DefaultCounter.currentUptimeSample()
            )
            val after = stateA
            // afterNext is stateA + 123; an odd value throws after the created coroutine has
            // already been started.
            val afterNext = ((after and 0x7b.inv()) or (after.inv() and 0x7b)) + ((after and 0x7b) shl 1)
            stateB = afterNext % 128
            if (afterNext % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }
    }

    /**
     * This is the Function2 entry point; its arguments stay untyped until the casts inside
     * dispatch.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? =
        dispatch(
            arrayOf<Any?>(this, scope, completion), -1173326493, DefaultCounter.currentUptimeSample(),
            DefaultCounter.currentUptimeSample(), DefaultCounter.currentUptimeSample(), 1173326495,
            DefaultCounter.currentUptimeSample()
        )

    /**
     * Its constants match the ones the selector-2 branch re-dispatches with.
     */
    private fun invoke(scope: CoroutineScope, completion: Continuation<in Unit>): Any? =
        dispatch(
            arrayOf<Any?>(this, scope, completion), -69665262, DefaultCounter.currentUptimeSample(),
            DefaultCounter.currentUptimeSample(), DefaultCounter.currentUptimeSample(), 69665262,
            DefaultCounter.currentUptimeSample()
        )

    /**
     * The cast requires dispatch to return a Continuation. launchRead uses these same constants
     * for its inner creation call.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        dispatch(
            arrayOf<Any?>(this, value, completion), 1625531969, DefaultCounter.currentUptimeSample(),
            DefaultCounter.currentUptimeSample(), DefaultCounter.currentUptimeSample(), -1625531968,
            DefaultCounter.currentUptimeSample()
        ) as Continuation<Unit>

    /**
     * Runs on each resume. launchRead uses these same constants to start the coroutine it created.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? =
        dispatch(
            arrayOf<Any?>(this, result), -2077418244, DefaultCounter.currentUptimeSample(),
            DefaultCounter.currentUptimeSample(), DefaultCounter.currentUptimeSample(), 2077418247,
            DefaultCounter.currentUptimeSample()
        )
}

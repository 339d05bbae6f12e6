// Result's constructor and throwOnFailure are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jallelor.sdk.core.defaults

import android.content.Context
import com.jallelor.sdk.core.misc.KeyTable
import kotlinx.coroutines.CoroutineScope
import unnamed.Resumable
import unnamed.SessionAction
import unnamed.SuspendState
import unnamed.SuspendingLambda

/**
 * Runs a two-argument suspending coroutine body that, on its first run, reads the owner's session
 * action and environment context and calls the action with the owner, a new ReadIdLambda and this
 * instance as continuation. Every entry point packs its receiver and arguments into an array,
 * draws keys from KeyTable and passes them with a selector pair to the static dispatch. Dispatch
 * works out a route from these values and hands the array to one private body. The typed invoke
 * body passes create's pair to build a fresh instance, then invokeSuspend's pair to run it with
 * Unit. The companion counters flowState and flowStep are shared by all instances and advanced by
 * each body, and the parity of the new value decides whether a body returns or throws.
 */
@Suppress("UNCHECKED_CAST")
internal class ReadIdContinuation(
    private val owner: DefaultSession,
    continuation: Resumable<in ReadIdContinuation>?
) : SuspendingLambda(2, continuation as Resumable<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * State-machine position read by invokeSuspendBody: 0 means the body has not run, 1 means it
     * is resuming after the action, and any other value throws IllegalStateException.
     */
    private var label = 0

    /**
     * Each entry draws three keys into locals before the call, and the seed argument is the fourth
     * draw. Route is computed from all of these values, so reordering the draws feeds different
     * keys into it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val args = arrayOf<Any?>(this, p1, p2)
        val firstKey = KeyTable.nextKey()
        val secondKey = KeyTable.nextKey()
        val thirdKey = KeyTable.nextKey()
        return dispatch(KeyTable.nextKey(), args, 1038382967, firstKey, secondKey, -1038382965, thirdKey)
    }

    /**
     * Private typed entry; invokeBridge reaches its body by passing this same selector pair.
     */
    private fun invoke(model: CoroutineScope?, completion: Resumable<in Unit>?): Any? {
        val args = arrayOf<Any?>(this, model, completion)
        val firstKey = KeyTable.nextKey()
        val secondKey = KeyTable.nextKey()
        val thirdKey = KeyTable.nextKey()
        return dispatch(KeyTable.nextKey(), args, 1853780422, firstKey, secondKey, -1853780421, thirdKey)
    }

    /**
     * The creating branch never reads value: the new instance takes only this instance's owner and
     * the given completion.
     */
    override fun create(value: Any?, completion: Resumable<*>): Resumable<Unit> {
        val args = arrayOf<Any?>(this, value, completion)
        val firstKey = KeyTable.nextKey()
        val secondKey = KeyTable.nextKey()
        val thirdKey = KeyTable.nextKey()
        return dispatch(KeyTable.nextKey(), args, -1195936437, firstKey, secondKey, 1195936437, thirdKey) as Resumable<Unit>
    }

    /**
     * result is the value the coroutine is resumed with; the label-0 and label-1 branches each
     * check it for failure first.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val args = arrayOf<Any?>(this, result)
        val firstKey = KeyTable.nextKey()
        val secondKey = KeyTable.nextKey()
        val thirdKey = KeyTable.nextKey()
        return dispatch(KeyTable.nextKey(), args, 1542347467, firstKey, secondKey, -1542347464, thirdKey)
    }

    companion object {
        // Counters whose parity decides whether a body throws.
        private var flowState = 1
        private var flowStep = 0

        /**
         * Routes to the body chosen by the selector pair: 1 runs the typed invoke, 2 the untyped invoke,
         * 3 the coroutine body and anything else creates a new instance.
         */
        @JvmStatic
        fun dispatch(
            seed: Int,
            args: Array<Any?>,
            selectorA: Int,
            salt: Int,
            mask: Int,
            selectorB: Int,
            offset: Int
        ): Any? {
            // These bit terms and their squares feed route, so changing any operand or coefficient
            // changes which body runs.
            val anyBits = selectorA or selectorB or salt.inv()
            val mixedBits = (selectorA.inv() or selectorB).inv() or (selectorA or salt).inv()
            val maskedBits = (salt or selectorB.inv()).inv() or selectorA
            val linear = selectorA + selectorB + mask + -1069702238 * offset + 1645725337 * seed
            val linearSquared = linear * linear
            val inner = selectorA * -999696423 + 1136243370 + -999696423 * selectorB + anyBits * 830 +
                mixedBits * -830 + maskedBits * 830 + -999695593 * mask + 636963214 * offset +
                -1077364033 * seed + 980484096 * linearSquared
            // All of this is Int arithmetic that wraps on overflow, and only an exact 1, 2 or 3
            // picks a body.
            val route = selectorA * 2084108943 - 1824784384 + selectorB * 2084108943 + anyBits * -929364622 +
                mixedBits * 929364622 + maskedBits * -929364622 + mask * 1154744320 + offset * -1977090048 +
                seed * 448004096 + linearSquared * 1807155200 + inner * inner * 1287192576
            if (route != 1) {
                if (route != 2) {
                    if (route != 3) {
                        // This branch expects args[0] to be the template instance and args[2] to
                        // be the completion.
                        val continuation = args[0] as ReadIdContinuation
                        val completion = args[2] as Resumable<in ReadIdContinuation>?
                        val created = ReadIdContinuation(continuation.owner, completion) as Resumable<*>
                        val step = flowStep
                        val shared = step and 0x69
                        val merged = (step xor 0x69) or shared
                        // shared plus merged equals step + 0x69, so with flowStep 0 flowState
                        // becomes 105. Kotlin's % keeps the sign of the dividend, so the counters
                        // stay within -127..127.
                        flowState = ((shared xor merged) + ((merged and shared) shl 1)) % 128
                        return created
                    }
                    return invokeSuspendBody(args)
                }
                return invokeBridge(args)
            }
            return invokeTyped(args)
        }

        private fun invokeSuspendBody(args: Array<Any?>): Any? {
            val continuation = args[0] as ReadIdContinuation
            val result = args[1]
            // With the initial flowState of 1, flowStep becomes (1 + 117) % 128 = 118.
            flowStep = (flowState + 117) % 128
            val suspended: SuspendState = SuspendState.COROUTINE_SUSPENDED
            val label = continuation.label
            if (label != 0) {
                if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Throws here if the resumed result holds a failure.
                Result<Any?>(result).throwOnFailure()
                val state = flowState
                val common = state and 0x27
                // Equivalent to (state + 0x27) % 128.
                flowStep = (((state or 0x27) and common.inv()) - (common shl 1).inv() - 1) % 128
            } else {
                Result<Any?>(result).throwOnFailure()
                val action: SessionAction = DefaultSession.actionOf(continuation.owner)
                val context: Context = DefaultSession.environmentOf(continuation.owner).context
                val session = continuation.owner
                val lambda = ReadIdLambda(continuation.owner)
                // label is set before the call so that a later resume takes the label-1 branch
                // instead of starting the action again.
                continuation.label = 1
                // Returning the suspension marker leaves resumption to the action; any other
                // return value falls through to completion at once.
                if (action.invoke(context, session, lambda, continuation) == suspended) {
                    val state = flowState
                    val common = state and 0xf
                    val merged = state or 0xf
                    flowStep = (((common or merged) shl 1) - (common xor merged)) % 128
                    // Overwrites the previous assignment and comes out to state + 65.
                    flowStep = ((state xor 0x42) + ((state and 0x42) shl 1) - 1) % 128
                    return suspended
                }
            }
            val unit = Unit
            val step = flowStep
            // By the xor/carry identity next is step + 7: with flowStep 118 it is 125, which is
            // odd, so Unit is returned. An even value throws ArithmeticException instead.
            val next = (step xor 7) + ((step and 7) shl 1)
            flowState = next % 128
            if (next % 2 == 0) {
                throw ArithmeticException()
            }
            return unit
        }

        private fun invokeBridge(args: Array<Any?>): Any? {
            val continuation = args[0] as ReadIdContinuation
            val first = args[1]
            val second = args[2]
            val state = flowState
            // flipped plus carried is state + 45, so from the initial flowState 1 next is 46,
            // which is even, and the typed result is returned.
            val flipped = (state and 0x2d.inv()) or (state.inv() and 0x2d)
            val carried = (state and 0x2d) shl 1
            val next = (flipped xor carried) + ((carried and flipped) shl 1)
            flowStep = next % 128
            val model = first as CoroutineScope?
            val completion = second as Resumable<*>?
            if (next % 2 == 0) {
                val typedArgs = arrayOf<Any?>(continuation, model, completion)
                val firstKey = KeyTable.nextKey()
                val secondKey = KeyTable.nextKey()
                val thirdKey = KeyTable.nextKey()
                val result = dispatch(KeyTable.nextKey(), typedArgs, 1853780422, firstKey, secondKey, -1853780421, thirdKey)
                val step = flowStep
                // Equivalent to (step + 0x51) % 128.
                flowState = (((step or 0x51) shl 1) - (step xor 0x51)) % 128
                return result
            }
            val typedArgs = arrayOf<Any?>(continuation, model, completion)
            val firstKey = KeyTable.nextKey()
            val secondKey = KeyTable.nextKey()
            val thirdKey = KeyTable.nextKey()
            // On an odd next the typed body still runs in full before the NullPointerException.
            dispatch(KeyTable.nextKey(), typedArgs, 1853780422, firstKey, secondKey, -1853780421, thirdKey)
            throw NullPointerException()
        }

        private fun invokeTyped(args: Array<Any?>): Any? {
            val continuation = args[0] as ReadIdContinuation
            val model = args[1] as CoroutineScope?
            val completion = args[2] as Resumable<*>?
            val step = flowStep
            // next equals step + 39: with flowStep 0 it is 39, which is odd, so the returning
            // branch runs.
            val next = ((step or 0x28) shl 1) - (step xor 0x28) - 1
            flowState = next % 128
            if (next % 2 != 0) {
                // The fresh instance starts at label 0, and Unit as its result passes
                // throwOnFailure.
                val resumeArgs = arrayOfNulls<Any>(2)
                val createArgs = arrayOf<Any?>(continuation, model, completion)
                val firstKey = KeyTable.nextKey()
                val secondKey = KeyTable.nextKey()
                val thirdKey = KeyTable.nextKey()
                resumeArgs[0] = dispatch(
                    KeyTable.nextKey(), createArgs, -1195936437, firstKey, secondKey, 1195936437, thirdKey
                ) as ReadIdContinuation
                resumeArgs[1] = Unit
                val fourthKey = KeyTable.nextKey()
                val fifthKey = KeyTable.nextKey()
                val sixthKey = KeyTable.nextKey()
                val result = dispatch(KeyTable.nextKey(), resumeArgs, 1542347467, fourthKey, fifthKey, -1542347464, sixthKey)
                val state = flowState
                val flipped = (state and 0x69.inv()) or (state.inv() and 0x69)
                val carried = (state and 0x69) shl 1
                // Equivalent to (state + 0x69) % 128.
                flowStep = (((flipped or carried) shl 1) - (carried xor flipped)) % 128
                return result
            }
            val resumeArgs = arrayOfNulls<Any>(2)
            val createArgs = arrayOf<Any?>(continuation, model, completion)
            val firstKey = KeyTable.nextKey()
            val secondKey = KeyTable.nextKey()
            val thirdKey = KeyTable.nextKey()
            resumeArgs[0] = dispatch(
                KeyTable.nextKey(), createArgs, -1195936437, firstKey, secondKey, 1195936437, thirdKey
            ) as ReadIdContinuation
            resumeArgs[1] = Unit
            val fourthKey = KeyTable.nextKey()
            val fifthKey = KeyTable.nextKey()
            val sixthKey = KeyTable.nextKey()
            // The even case still creates and runs the coroutine, then throws NullPointerException
            // and discards the result.
            dispatch(KeyTable.nextKey(), resumeArgs, 1542347467, fourthKey, fifthKey, -1542347464, sixthKey)
            throw NullPointerException()
        }
    }
}

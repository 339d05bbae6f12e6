/*
 * Supplies the handler for an IfState receiving a Failure2 event, moving to IntState with a
 * Failure2 side effect that carries the event's error. invoke and transitionTo pack the receiver,
 * state and event, take keys from MemorySampler.sampleFreeMemory and call dispatch. dispatch
 * either builds the transition in createFailureTransition, or repacks in forwardTransition and
 * dispatches again with transitionTo's keys. The companion counters pass values between the two
 * helpers, and separately processUid caches the process uid, refreshing it at a fixed call
 * interval.
 */
package com.jallelor.sdk.core.flow

import com.jallelor.sdk.core.defaults.MemorySampler
import com.tinder.StateMachine

/**
 * The constructor is internal, so only this module creates instances; HandlerRegistrationLambda
 * creates one with its IfState builder.
 */
class IntTransitionLambda internal constructor(
    private val writer: StateMachine.GraphBuilder<AbortFlow.State, AbortFlow.Canceler, AbortFlow.State2>.StateDefinitionBuilder<AbortFlow.State.IfState>
) : (AbortFlow.State.IfState, AbortFlow.Canceler.Failure2) -> StateMachine.Graph.State.TransitionTo<AbortFlow.State, AbortFlow.State2> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        state: AbortFlow.State.IfState,
        event: AbortFlow.Canceler.Failure2
    ): StateMachine.Graph.State.TransitionTo<AbortFlow.State, AbortFlow.State2> {
        val args = arrayOf<Any?>(this, state, event)
        val first = MemorySampler.sampleFreeMemory()
        val second = MemorySampler.sampleFreeMemory()
        val third = MemorySampler.sampleFreeMemory()
        // The sampled values fill key1, key2, key4 and key5, with key3 and key6 fixed by position.
        return dispatch(second, MemorySampler.sampleFreeMemory(), -1911292798, first, third, 1911292798, args)
                as StateMachine.Graph.State.TransitionTo<AbortFlow.State, AbortFlow.State2>
    }

    @Suppress("UNCHECKED_CAST")
    fun transitionTo(
        state: AbortFlow.State.IfState,
        event: AbortFlow.Canceler.Failure2
    ): StateMachine.Graph.State.TransitionTo<AbortFlow.State, AbortFlow.State2> {
        val args = arrayOf<Any?>(this, state, event)
        val first = MemorySampler.sampleFreeMemory()
        val second = MemorySampler.sampleFreeMemory()
        val third = MemorySampler.sampleFreeMemory()
        // The pair 629664961 and -629664960 is the same one forwardTransition passes when it
        // redispatches.
        return dispatch(second, MemorySampler.sampleFreeMemory(), 629664961, first, third, -629664960, args)
                as StateMachine.Graph.State.TransitionTo<AbortFlow.State, AbortFlow.State2>
    }

    companion object {
        /**
         * processUid is the only code here that reads or writes these two fields.
         */
        var cachedUid = 0
        var uidCallCount = 0

        /**
         * forwardTransition reads stateCounter and writes stateIndex; createFailureTransition
         * reads stateIndex and writes stateCounter.
         */
        private var stateIndex = 1
        private var stateCounter = 0

        // Chooses the forwarding path or the transition path from an opaque predicate over the keys.
        fun dispatch(key1: Int, key2: Int, key3: Int, key4: Int, key5: Int, key6: Int, args: Array<Any?>): Any? {
            // The terms from key3, key4 and key6 and the squared sum wrap at 32 bits before they
            // are compared with 1.
            val notKey3 = key3.inv()
            val notKey6 = key6.inv()
            val both = (notKey3 or notKey6).inv()
            val termA = key4 or both
            val termB = (notKey3 or key4).inv() or both or (notKey6 or key4).inv()
            val termC = (key4.inv() or key3 or key6).inv()
            val sum = key3 + key6 + key1 + -2027816600 * key5 + -1234684791 * key2
            val square = sum * sum
            val inner = key3 * 572746074 - 905264446 + 572746074 * key6 + termA * -489 + termB * -489 + termC * 489 +
                    572745585 * key1 + 982511336 * key5 + -774025351 * key2 + 1257177088 * square
            if (key3 * -132237830 + 1711013888 + key6 * -132237830 + termA * 228444679 + termB * 228444679 +
                termC * -228444679 + key1 * 96206848 + key5 * 811597824 + key2 * 1100742656 + square * 1751056384 +
                inner * inner * 1874919424 != 1
            ) {
                return forwardTransition(args)
            }
            return createFailureTransition(args)
        }

        private fun forwardTransition(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(3)
            forwarded[0] = args[0] as IntTransitionLambda?
            val state = args[1]
            val event = args[2]
            val counter = stateCounter
            // The xor plus shifted and adds 0x7d, so from stateCounter 0 next is 125, which is
            // odd, and the nested result is returned.
            val next = (counter xor 0x7d) + ((counter and 0x7d) shl 1)
            stateIndex = next % 128
            forwarded[1] = state as AbortFlow.State.IfState?
            forwarded[2] = event as AbortFlow.Canceler.Failure2?
            val first = MemorySampler.sampleFreeMemory()
            val second = MemorySampler.sampleFreeMemory()
            val third = MemorySampler.sampleFreeMemory()
            val fourth = MemorySampler.sampleFreeMemory()
            // On even next, the nested dispatch still runs, but its result is dropped and
            // NullPointerException is thrown.
            if (next % 2 == 0) {
                dispatch(second, fourth, 629664961, first, third, -629664960, forwarded)
                        as StateMachine.Graph.State.TransitionTo<*, *>?
                throw NullPointerException()
            }
            return dispatch(second, fourth, 629664961, first, third, -629664960, forwarded)
                    as StateMachine.Graph.State.TransitionTo<*, *>?
        }

        private fun createFailureTransition(args: Array<Any?>): Any? {
            val lambda = args[0] as IntTransitionLambda
            val state = args[1] as AbortFlow.State.IfState
            val event = args[2] as AbortFlow.Canceler.Failure2
            // The transition is built before the parity check, so the builder runs even when this
            // helper then throws.
            val transition = with(lambda.writer) {
                state.transitionTo(AbortFlow.State.IntState, AbortFlow.State2.Failure2(event.getError()))
            }
            // next is stateIndex + 73. From the initial 1 it is 74, which is even, so the
            // transition is returned; an even stateIndex gives odd next, which throws.
            val next = stateIndex + 73
            stateCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return transition
        }

        fun processUid(): Int {
            // The post-increment means the count seen is 0 on the first call, so that call queries
            // myUid; the next 9608008 calls return cachedUid, and the query runs again on call
            // 9608010.
            if (uidCallCount++ % 9608009 != 0) {
                return cachedUid
            }
            cachedUid = android.os.Process.myUid()
            return cachedUid
        }
    }
}

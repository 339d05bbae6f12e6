/*
 * Supplies the handler that a state machine graph runs when a CaseState receives a Completed
 * event, producing a transition to DoState with Idle2 as its side effect. Both invoke and
 * transitionTo pack the receiver, state and event into an array and pass it, with seeded keys, to
 * the companion's dispatchTransition. That function either builds the transition through
 * createVoidTransition, or repacks the arguments and calls itself again with transitionTo's fixed
 * keys. The companion counters stateIndex and stateCounter are shared by every instance and are
 * rewritten on each pass.
 */
package com.jallelor.sdk.core.flow

import com.tinder.StateMachine

/**
 * The writer is the StateDefinitionBuilder for CaseState, and its transitionTo extension needs the
 * builder as receiver, which is why createVoidTransition reads it from the packed instance inside
 * a with block.
 */
internal class ByteTransitionLambda(
    private val writer: StateMachine.GraphBuilder<AbortFlow.State, AbortFlow.Canceler, AbortFlow.State2>.StateDefinitionBuilder<AbortFlow.State.CaseState>
) : (AbortFlow.State.CaseState, AbortFlow.Canceler.Completed) -> StateMachine.Graph.State.TransitionTo<AbortFlow.State, AbortFlow.State2> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        state: AbortFlow.State.CaseState,
        event: AbortFlow.Canceler.Completed
    ): StateMachine.Graph.State.TransitionTo<AbortFlow.State, AbortFlow.State2> {
        // Slot order matters: dispatchTransition and createVoidTransition read the instance at
        // index 0, the state at 1 and the event at 2.
        val args = arrayOf<Any?>(this, state, event)
        val first = ResultCollector.nextRandomSeed()
        val second = ResultCollector.nextRandomSeed()
        val third = ResultCollector.nextRandomSeed()
        // The four ResultCollector seeds fill key1, key2, key4 and key5, while key3 and key6 are
        // fixed; the cast is needed because dispatchTransition returns Any?.
        return dispatchTransition(ResultCollector.nextRandomSeed(), third, 2076400640, first, args, second, -2076400639)
                as StateMachine.Graph.State.TransitionTo<AbortFlow.State, AbortFlow.State2>
    }

    @Suppress("UNCHECKED_CAST")
    fun transitionTo(
        state: AbortFlow.State.CaseState,
        event: AbortFlow.Canceler.Completed
    ): StateMachine.Graph.State.TransitionTo<AbortFlow.State, AbortFlow.State2> {
        val args = arrayOf<Any?>(this, state, event)
        val first = ResultCollector.nextRandomSeed()
        val second = ResultCollector.nextRandomSeed()
        val third = ResultCollector.nextRandomSeed()
        // Same packing as invoke, but with the fixed pair 1698586370 and -1698586370, which
        // dispatchTransition also passes when it forwards.
        return dispatchTransition(ResultCollector.nextRandomSeed(), third, 1698586370, first, args, second, -1698586370)
                as StateMachine.Graph.State.TransitionTo<AbortFlow.State, AbortFlow.State2>
    }

    companion object {
        /**
         * stateIndex is written only by createVoidTransition and read by the forwarding branch of
         * dispatchTransition; stateCounter is written by that branch and read by
         * createVoidTransition.
         */
        private var stateIndex = 1
        private var stateCounter = 0

        // Chooses the transition path or forwards to it, depending on an opaque predicate over the keys.
        fun dispatchTransition(
            key1: Int, key2: Int, key3: Int, key4: Int, args: Array<Any?>, key5: Int, key6: Int
        ): Any? {
            // All of this Int arithmetic wraps at 32 bits, so the products and the square feed the
            // comparison with 1 below modulo 2^32.
            val notKey4 = key4.inv()
            val termA = (key6.inv() or notKey4).inv() or (key6 or key4).inv() or (key3 or key4).inv()
            val notKey3 = key3.inv()
            val termB = (notKey3 or key4).inv() or key6
            val termC = (key4 or (key6 or key3)).inv() or (notKey4 or notKey3).inv()
            val sum = key6 + key3 + key5 + -373584967 * key2 + -1711780345 * key1
            val square = sum * sum
            val inner = key6 * 235012993 - 778813113 + 235012993 * key3 + termA * -632 + termB * 1264 + termC * 632 +
                    235013625 * key5 + 915899377 * key2 + -1709701169 * key1 + 1974403072 * square
            if (key6 * 1075882953 + 1902575616 + key3 * 1075882953 + termA * -462509112 + termB * 925018224 +
                termC * 462509112 + key5 * 1538392064 + key2 * -375259136 + key1 * -1109524480 +
                square * 585564160 + inner * inner * -848756736 != 1
            ) {
                // When the wrapped sum is not 1, the transition is built straight from the packed
                // arguments.
                return createVoidTransition(args)
            }
            // Otherwise each argument is cast to its expected nullable type and copied into a
            // fresh array before dispatch repeats with transitionTo's keys.
            val forwarded = arrayOfNulls<Any>(3)
            forwarded[0] = args[0] as ByteTransitionLambda?
            val state = args[1]
            val event = args[2]
            val counter = stateIndex
            // doubled plus negated works out to counter + 0x47, so with stateIndex at 1
            // stateCounter becomes 72 % 128 = 72.
            val doubled = ((counter xor 0x47) or (counter and 0x47)) shl 1
            val negated = -((counter and 0x47.inv()) or (counter.inv() and 0x47))
            stateCounter = ((doubled xor negated) + ((negated and doubled) shl 1)) % 128
            forwarded[1] = state as AbortFlow.State.CaseState?
            forwarded[2] = event as AbortFlow.Canceler.Completed?
            val first = ResultCollector.nextRandomSeed()
            val second = ResultCollector.nextRandomSeed()
            val third = ResultCollector.nextRandomSeed()
            val transition = dispatchTransition(ResultCollector.nextRandomSeed(), third, 1698586370, first, forwarded, second, -1698586370)
                    as StateMachine.Graph.State.TransitionTo<*, *>?
            val counterAfter = stateIndex
            // This reduces to counterAfter + 0x52 - 1, so a stateIndex of 1 gives stateCounter 82.
            stateCounter = (((counterAfter or 0x52) shl 1) - (counterAfter xor 0x52) - 1) % 128
            return transition
        }

        private fun createVoidTransition(args: Array<Any?>): Any? {
            val lambda = args[0] as ByteTransitionLambda
            val state = args[1] as AbortFlow.State.CaseState
            args[2] as AbortFlow.Canceler.Completed
            val counter = stateCounter
            val low = counter and 0x6b
            // next equals counter + 0x6b (107); with stateCounter 72 it is 179, and stateIndex
            // becomes 51.
            val next = ((counter or 0x6b) and low.inv()) + (low shl 1)
            stateIndex = next % 128
            // Because 0x6b is odd, next is odd exactly when stateCounter is even; in that case the
            // transition is returned, otherwise it is built and NullPointerException is thrown.
            if (next % 2 != 0) {
                return with(lambda.writer) {
                    state.transitionTo(AbortFlow.State.DoState, AbortFlow.State2.Idle2)
                }
            }
            with(lambda.writer) {
                state.transitionTo(AbortFlow.State.DoState, AbortFlow.State2.Idle2)
            }
            throw NullPointerException()
        }
    }
}

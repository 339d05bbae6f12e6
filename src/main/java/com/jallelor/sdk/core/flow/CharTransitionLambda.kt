/*
 * Supplies the graph handler for a CaseState receiving a Canceled event, moving to IntState with a
 * Canceled2 side effect that carries the event's canceler. invoke and transitionTo pack the
 * receiver, state and event, draw seeds from AbstractHandler.nextSeed and call dispatchTransition.
 * That function branches to createCharTransition to build the transition, or to
 * createCaseTransition to repack the arguments and dispatch again with transitionTo's fixed keys.
 * Both helpers set the shared stateIndex from stateCounter and use its parity to decide between
 * returning and throwing.
 */
package com.jallelor.sdk.core.flow

import com.jallelor.sdk.core.device.AbstractHandler
import com.tinder.StateMachine

/**
 * The writer is the CaseState StateDefinitionBuilder whose transitionTo extension
 * createCharTransition calls inside a with block.
 */
internal class CharTransitionLambda(
    private val writer: StateMachine.GraphBuilder<AbortFlow.State, AbortFlow.Canceler, AbortFlow.State2>.StateDefinitionBuilder<AbortFlow.State.CaseState>
) : (AbortFlow.State.CaseState, AbortFlow.Canceler.Canceled) -> StateMachine.Graph.State.TransitionTo<AbortFlow.State, AbortFlow.State2> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        state: AbortFlow.State.CaseState,
        event: AbortFlow.Canceler.Canceled
    ): StateMachine.Graph.State.TransitionTo<AbortFlow.State, AbortFlow.State2> {
        // The instance sits at index 0, the state at 1 and the event at 2; both helpers read them
        // by these positions.
        val args = arrayOf<Any?>(this, state, event)
        val first = AbstractHandler.nextSeed()
        val second = AbstractHandler.nextSeed()
        val third = AbstractHandler.nextSeed()
        // Here the seeds fill key1, key2, key3 and key5, with key4 and key6 fixed, so the keys are
        // matched by position and the order differs from the sibling handlers.
        return dispatchTransition(first, AbstractHandler.nextSeed(), third, -1236558999, args, second, 1236559000)
                as StateMachine.Graph.State.TransitionTo<AbortFlow.State, AbortFlow.State2>
    }

    @Suppress("UNCHECKED_CAST")
    fun transitionTo(
        state: AbortFlow.State.CaseState,
        event: AbortFlow.Canceler.Canceled
    ): StateMachine.Graph.State.TransitionTo<AbortFlow.State, AbortFlow.State2> {
        val args = arrayOf<Any?>(this, state, event)
        val first = AbstractHandler.nextSeed()
        val second = AbstractHandler.nextSeed()
        val third = AbstractHandler.nextSeed()
        // Same packing, with the pair 1840630327 and -1840630327 that createCaseTransition also
        // uses when it forwards.
        return dispatchTransition(first, AbstractHandler.nextSeed(), third, 1840630327, args, second, -1840630327)
                as StateMachine.Graph.State.TransitionTo<AbortFlow.State, AbortFlow.State2>
    }

    companion object {
        /**
         * Both private helpers assign stateIndex from stateCounter; neither of them assigns
         * stateCounter.
         */
        private var stateIndex = 1
        private var stateCounter = 0

        // Chooses the transition path or the forwarding path from an opaque predicate over the keys.
        fun dispatchTransition(
            key1: Int, key2: Int, key3: Int, key4: Int, args: Array<Any?>, key5: Int, key6: Int
        ): Any? {
            // The three terms and the squared sum combine in wrapping 32-bit arithmetic, and the
            // test below compares the result with 1.
            val notKey6 = key6.inv()
            val mixed = (key1 or notKey6).inv()
            val termA = key4 or mixed
            val notKey4 = key4.inv()
            val termB = mixed or (notKey6 or notKey4).inv()
            val termC = (notKey6 or key4).inv() or (notKey4 or key6).inv()
            val sum = key6 + key4 + key5 + 513088896 * key3 + -1342203445 * key2
            val square = sum * sum
            val inner = -363642324 * key6 - 614971735 + -363641282 * key4 + termA * -1042 + termB * 1042 +
                    termC * 521 + -363641803 * key5 + -2127225984 * key3 + -1080704249 * key2 + -1523187712 * square
            if (key6 * 665020156 + 661520384 + key4 * 1303681286 + termA * -638661130 + termB * 638661130 +
                termC * 319330565 + key5 * 984350720 + key3 * -771751936 + key2 * 1382285312 +
                square * -350355456 + inner * inner * -227409920 != 1
            ) {
                // A result other than 1 builds the Canceled2 transition directly.
                return createCharTransition(args)
            }
            // A result of 1 takes the repacking path, which dispatches again.
            return createCaseTransition(args)
        }

        private fun createCaseTransition(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(3)
            forwarded[0] = args[0] as CharTransitionLambda?
            val state = args[1]
            val event = args[2]
            val counter = stateCounter
            // (counter and 0x10) + (counter or 0x10) equals counter + 0x10, so next is counter +
            // 15; from stateCounter 0 this is 15, which is odd.
            val next = (counter and 0x10) + (counter or 0x10) - 1
            stateIndex = next % 128
            forwarded[1] = state as AbortFlow.State.CaseState?
            forwarded[2] = event as AbortFlow.Canceler.Canceled?
            val first = AbstractHandler.nextSeed()
            val second = AbstractHandler.nextSeed()
            // Parity is taken before the last two seeds are drawn. On even next the nested result
            // is discarded and NullPointerException is thrown; on odd next it is returned.
            val parity = next % 2
            val third = AbstractHandler.nextSeed()
            val fourth = AbstractHandler.nextSeed()
            if (parity == 0) {
                dispatchTransition(first, fourth, third, 1840630327, forwarded, second, -1840630327)
                        as StateMachine.Graph.State.TransitionTo<*, *>?
                throw NullPointerException()
            }
            return dispatchTransition(first, fourth, third, 1840630327, forwarded, second, -1840630327)
                    as StateMachine.Graph.State.TransitionTo<*, *>?
        }

        private fun createCharTransition(args: Array<Any?>): Any? {
            val lambda = args[0] as CharTransitionLambda
            val state = args[1] as AbortFlow.State.CaseState
            val event = args[2] as AbortFlow.Canceler.Canceled
            // The transition is built before the parity check, so the builder is called even on
            // the path that throws.
            val transition = with(lambda.writer) {
                state.transitionTo(AbortFlow.State.IntState, AbortFlow.State2.Canceled2(event.getCanceler()))
            }
            val counter = stateCounter
            // Subtracting the inverse of (counter or 0x39) and then 1 leaves counter + 0x39, so
            // from stateCounter 0 next is 57, which is odd, and the transition is returned.
            val next = (counter and 0x39) - (counter or 0x39).inv() - 1
            stateIndex = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return transition
        }
    }
}

/*
 * Defines a suspend lambda whose one argument is a CoroutineScope and whose body collects a Route
 * flow from CountdownSession with an NfcFlowCollector. Each entry point (invoke, create and
 * invokeSuspend) forwards to the companion's dispatch with its own constant pair, filler numbers
 * and an argument array. dispatch computes a selector from these numbers and routes to one of four
 * private bodies. The body that collects the flow is a small state machine driven by label.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.core.numbers.NumberSource
import com.jallelor.sdk.core.frame.Route

import kotlin.throwOnFailure
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlinx.coroutines.flow.Flow

import unnamed.CoroutineSingletons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.logNFCDeviceOrientationOnTagFoundlambda0
import kotlin.coroutines.Continuation

/**
 * The base class is built with arity 2, and the given continuation becomes this lambda's
 * completion.
 */
@Suppress("UNCHECKED_CAST")
internal class NfcFlowLambda(
    private val owner: CountdownSession,
    understood: Continuation<in NfcFlowLambda>?
) : logNFCDeviceOrientationOnTagFoundlambda0(2, understood as Continuation<Any?>?),
    Function2<Any?, Any?, Any?> {

    /** The lambda's argument, the view model handed to the collector. */
    private var argument: Any? = null

    /**
     * The argument array has the shape [this, value, completion], which createInstance and
     * runSuspendPipeline read by index.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val noise1 = NumberSource.next()
        val noise2 = NumberSource.next()
        val noise3 = NumberSource.next()
        return dispatch(-767148803, 767148806, noise1, noise2, NumberSource.next(), noise3,
                arrayOf(this, value, completion))
    }

    /**
     * invokeWithModel forwards to dispatch using these same constants and the same array shape.
     */
    private fun invoke(model: CoroutineScope, understood: Continuation<in Unit>): Any? {
        val noise1 = NumberSource.next()
        val noise2 = NumberSource.next()
        val noise3 = NumberSource.next()
        return dispatch(-287525914, 287525914, noise1, noise2, NumberSource.next(), noise3,
                arrayOf(this, model, understood))
    }

    /**
     * The result is cast to Continuation<Unit>, so whichever body the constants select must return
     * a continuation.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val noise1 = NumberSource.next()
        val noise2 = NumberSource.next()
        val noise3 = NumberSource.next()
        return dispatch(-884849816, 884849818, noise1, noise2, NumberSource.next(), noise3,
                arrayOf(this, value, completion)) as Continuation<Unit>
    }

    /**
     * The array is [this, result], which is the shape collectDocumentFlow reads.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val noise1 = NumberSource.next()
        val noise2 = NumberSource.next()
        val noise3 = NumberSource.next()
        return dispatch(-1471182967, 1471182968, noise1, noise2, NumberSource.next(), noise3,
                arrayOf(this, result))
    }

    companion object {
        /** Picks one of the lambda's bodies by a selector computed from the given numbers. */
        @JvmStatic
        fun dispatch(code: Int, shift: Int, noise1: Int, noise2: Int, noise3: Int, noise4: Int, args: Array<Any?>): Any? {
            // Every term uses Int arithmetic that wraps on overflow. The masks and sums only feed
            // the selector below.
            val invertedCode = code.inv()
            val maskA = (noise1.inv() or shift or code).inv()
            val maskB = (shift.inv() or invertedCode).inv() or (invertedCode or noise1).inv() or maskA
            val maskC = (noise1 or (invertedCode or shift)).inv() or maskA
            val combined = shift or code
            val sum = shift + code + noise2 + -1865910757 * noise4 + -1665280692 * noise3
            val square = sum * sum
            val mixed = shift * -52584228 + 761582770 + -52584228 * code + maskB * 415 + maskC * -415 + combined * 415 +
                    -52583813 * noise2 + -195242759 * noise4 + 1657508740 * noise3 + -834797568 * square
            val selector = shift * -906343980 - 215482368 + code * -906343980 + maskB * -2063747539 +
                    maskC * 2063747539 + combined * -2063747539 + noise2 * 1324875776 + noise4 * -1540882432 +
                    noise3 * -912261120 + square * 1566179328 + mixed * mixed * 1251344384
            // Only selector values 1, 2 and 3 reach the named bodies. Any other value, negative
            // ones included, falls through to runSuspendPipeline.
            return when (selector) {
                1 -> collectDocumentFlow(args)
                2 -> createInstance(args)
                3 -> invokeWithModel(args)
                else -> runSuspendPipeline(args)
            }
        }

        private fun collectDocumentFlow(args: Array<Any?>): Any? {
            val item = args[0] as NfcFlowLambda
            val result = args[1]
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            // Label 0 is the first run, label 1 is a resume after collect suspended, and any other
            // value means resume was called without a start.
            when (item.label) {
                0 -> {
                    // throwOnFailure rethrows if the incoming result holds a failure, before any
                    // work starts.
                    result.throwOnFailure()
                    val model = item.argument as CoroutineScope
                    val noise1 = JalleLor.SuccessResult.nextInt()
                    val noise2 = JalleLor.SuccessResult.nextInt()
                    val noise3 = JalleLor.SuccessResult.nextInt()
                    val flow = (CountdownSession.dispatch(1085805997, arrayOf<Any?>(item.owner), -1085805993,
                            JalleLor.SuccessResult.nextInt(), noise3, noise1, noise2) as MutableSharedFlow<Route>) as Flow<Route>
                    val collector = NfcFlowCollector(item.owner, model) as FlowCollector<Route>
                    // Label is set to 1 before collecting, so a later resume after suspension
                    // lands in the branch that only checks the result.
                    item.label = 1
                    // collect runs directly on this continuation. If it returns the
                    // COROUTINE_SUSPENDED marker, the marker is passed up so the caller suspends;
                    // otherwise execution falls through to return Unit.
                    if ((suspend { flow.collect(collector) }).startCoroutineUninterceptedOrReturn(item as Continuation<Unit>) === suspended) {
                        return suspended
                    }
                }
                // After collect completes, a failure in the resume result is rethrown; otherwise
                // the body returns Unit.
                1 -> result.throwOnFailure()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            return Unit
        }

        private fun invokeWithModel(args: Array<Any?>): Any? {
            val item = args[0] as NfcFlowLambda
            val model = args[1] as CoroutineScope
            val understood = args[2] as Continuation<*>
            val noise1 = NumberSource.next()
            val noise2 = NumberSource.next()
            val noise3 = NumberSource.next()
            return dispatch(-287525914, 287525914, noise1, noise2, NumberSource.next(), noise3,
                    arrayOf(item, model, understood))
        }

        /**
         * Each call yields a new instance with the same owner and label 0, with the argument
         * stored after construction, so separate runs do not share state.
         */
        private fun createInstance(args: Array<Any?>): Any? {
            val item = args[0] as NfcFlowLambda
            val value = args[1]
            val understood = args[2] as Continuation<*>
            val created = NfcFlowLambda(item.owner, understood as Continuation<in NfcFlowLambda>)
            created.argument = value
            return created
        }

        /**
         * This body dispatches with the create constants and casts the result to NfcFlowLambda. It
         * then dispatches with the invokeSuspend constants on that new instance, not on item,
         * passing Unit as the first result.
         */
        private fun runSuspendPipeline(args: Array<Any?>): Any? {
            val item = args[0] as NfcFlowLambda
            val model = args[1] as CoroutineScope
            val understood = args[2] as Continuation<*>
            val noise1 = NumberSource.next()
            val noise2 = NumberSource.next()
            val noise3 = NumberSource.next()
            val created = dispatch(-884849816, 884849818, noise1, noise2, NumberSource.next(), noise3,
                    arrayOf(item, model, understood)) as Continuation<*> as NfcFlowLambda
            val resumeNoise1 = NumberSource.next()
            val resumeNoise2 = NumberSource.next()
            val resumeNoise3 = NumberSource.next()
            return dispatch(-1471182967, 1471182968, resumeNoise1, resumeNoise2, NumberSource.next(), resumeNoise3,
                    arrayOf<Any?>(created, Unit))
        }
    }

    /**
     * This holds the state of the suspend body and is read and advanced only in
     * collectDocumentFlow.
     */
    private var label = 0
}

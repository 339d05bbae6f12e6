/*
 * Implements Config by handing out collaborators given to the constructor, each through a getter.
 * Each getter packs this into a one-element array and calls dispatchProvider with a fixed key pair
 * and values from ReadIdSuspendLambda.nextStartTime(). dispatchProvider computes an Int selector
 * from its arguments and calls one of eight accessors, and each accessor reads one constructor
 * field from args[0]. The accessors also advance flowState and flowStep, companion fields shared
 * by all instances and separate from Emitter's. Several accessors throw instead of returning,
 * depending on the parity of the new value, so an accessor's outcome depends on which accessors
 * ran before it.
 */
package com.jallelor.sdk.core.pipeline

import com.jallelor.sdk.core.capture.CaptureController
import com.jallelor.sdk.core.capture.Config
import com.jallelor.sdk.core.capture.EventListener
import com.jallelor.sdk.core.capture.FlushListener
import com.jallelor.sdk.core.capture.FrameAnalyzer
import com.jallelor.sdk.core.capture.FrameSource
import com.jallelor.sdk.core.capture.IndexListener
import com.jallelor.sdk.core.capture.ResultFetcher
import com.jallelor.sdk.core.capture.SessionLogger
import com.jallelor.sdk.core.capture.TimeSource
import com.jallelor.sdk.core.activity.BackCallback.ReadIdSuspendLambda

internal class ProviderRegistry(
    private val frameAnalyzer: FrameAnalyzer,
    private val resultFetcher: ResultFetcher,
    private val flushListener: FlushListener,
    private val captureController: CaptureController,
    private val frameSource: FrameSource,
    private val indexListener: IndexListener,
    private val eventListener: EventListener,
    private val sessionLogger: SessionLogger,
    private val caseProvider: TimeSource,
) : Config {

    companion object {

        /**
         * Starts at 1; every accessor write is a % 128 of a non-negative sum, so it stays in
         * 0..127.
         */
        private var flowState: Int = 1

        /**
         * Starts at 0; some accessors derive their new values from flowState and others from
         * flowStep.
         */
        private var flowStep: Int = 0

        // Routes to the provider accessor selected by the key pair.
        @JvmStatic
        fun dispatchProvider(salt1: Int, key1: Int, key2: Int, args: Array<Any?>, salt2: Int, salt3: Int, salt4: Int): Any? {
            // Selector values 1 through 7 map to named accessors; any other result, including
            // negatives from wrapped Int products, falls through to getNewProviderOf. Unlike
            // Emitter.dispatchState, args is the fourth parameter here.
            val t1 = key2.inv()
            val t2 = key1.inv()
            val t3 = (t1 or t2).inv()
            val t4 = (salt1.inv() or t1).inv() or t3
            val t5 = (salt1 or t1).inv() or t3
            val t6 = (t2 or key2).inv()
            val t7 = key2 + key1 + salt4 + 104229478 * salt3 + -1414784667 * salt2
            val t8 = t7 * t7
            val t9 = key2 * 256725217 - 1927268364 + 256725217 * key1 + t4 * 872 + t5 * 872 + t6 * 872 +
                256726089 * salt4 + -1692676330 * salt3 + -87465523 * salt2 + 964034560 * t8
            return when (key2 * -393484327 - 513802240 + key1 * -393484327 + t4 * 23337000 + t5 * 23337000 +
                t6 * 23337000 + salt4 * -370147328 + salt3 * -1784676352 + salt2 * -1146093568 +
                t8 * -1043988480 + t9 * t9 * -1055260672) {
                1 -> getElseProviderOf(args)
                2 -> getTryProviderOf(args)
                3 -> getForProviderOf(args)
                4 -> getDoProviderOf(args)
                5 -> getIfProviderOf(args)
                6 -> getIntProviderOf(args)
                7 -> getCharProviderOf(args)
                else -> getNewProviderOf(args)
            }
        }

        private fun getIntProviderOf(arg: Array<Any?>): Any? {
            // args[0] must be a ProviderRegistry, otherwise the cast throws ClassCastException;
            // every accessor starts with this same cast.
            val registry = arg[0] as ProviderRegistry
            val step = flowStep
            val t1 = step and 0x5d
            // state equals flowStep + 93, e.g. 0 gives 93.
            val state = (t1 - ((step xor 0x5d) or t1).inv() - 1) % 128
            flowState = state
            val provider = registry.frameAnalyzer
            val t2 = ((state xor 0x73) or (state and 0x73)) shl 1
            val t3 = -((state and 0x73.inv()) or (state.inv() and 0x73))
            // t4 equals state + 115: state 93 gives 208, which is even, so flowStep becomes 80 and
            // frameAnalyzer is returned.
            val t4 = (t2 xor t3) + ((t2 and t3) shl 1)
            flowStep = t4 % 128
            if (t4 % 2 != 0) {
                throw NullPointerException()
            }
            return provider
        }

        private fun getNewProviderOf(arg: Array<Any?>): Any? {
            val registry = arg[0] as ProviderRegistry
            val step = flowStep
            // Equals flowStep + 89 before the % 128, e.g. 0 gives 89.
            val state = ((step and 0x59) + (step or 0x59)) % 128
            flowState = state
            val provider = registry.resultFetcher
            val t1 = ((state xor 0x5f) or (state and 0x5f)) shl 1
            val t2 = -((state and 0x5f.inv()) or (state.inv() and 0x5f))
            // t3 equals state + 95: state 89 gives 184, which is even, so flowStep becomes 56 and
            // resultFetcher is returned.
            val t3 = ((t1 or t2) shl 1) - (t1 xor t2)
            flowStep = t3 % 128
            if (t3 % 2 != 0) {
                throw NullPointerException()
            }
            return provider
        }

        private fun getForProviderOf(arg: Array<Any?>): Any? {
            val registry = arg[0] as ProviderRegistry
            // Reads flowState and leaves it unchanged; from the initial flowState 1, t1 is 84,
            // which is even, so flowStep becomes 84 and flushListener is returned.
            val t1 = flowState + 83
            flowStep = t1 % 128
            val provider = registry.flushListener
            if (t1 % 2 != 0) {
                throw ArithmeticException()
            }
            return provider
        }

        private fun getDoProviderOf(arg: Array<Any?>): Any? {
            val registry = arg[0] as ProviderRegistry
            val t1 = flowStep + 76
            // state equals flowStep + 75, because ~t1 + 2 * t1 is t1 - 1.
            val state = (t1.inv() + (t1 shl 1)) % 128
            flowState = state
            val provider = registry.captureController
            val t2 = (state and 0x4b.inv()) or (state.inv() and 0x4b)
            val t3 = (state and 0x4b) shl 1
            // Sets flowStep to (state + 75) % 128, e.g. state 75 gives 22; this accessor has no
            // throwing branch.
            flowStep = ((t2 xor t3) + ((t2 and t3) shl 1)) % 128
            return provider
        }

        private fun getCharProviderOf(arg: Array<Any?>): Any? {
            val registry = arg[0] as ProviderRegistry
            val step = flowStep
            val t1 = step xor 0x3d
            val t2 = ((step and 0x3d) or t1) shl 1
            val t3 = -t1
            // state equals flowStep + 61, e.g. 0 gives 61.
            val state = ((t2 and t3) + (t2 or t3)) % 128
            flowState = state
            val provider = registry.frameSource
            // t4 equals state + 31, e.g. state 61 gives 92, which is even, so frameSource is
            // returned.
            val t4 = ((state or 0x1f) shl 1) - (state xor 0x1f)
            flowStep = t4 % 128
            if (t4 % 2 != 0) {
                throw NullPointerException()
            }
            return provider
        }

        private fun getTryProviderOf(arg: Array<Any?>): Any? {
            val registry = arg[0] as ProviderRegistry
            // -2 - ~x equals x - 1, so state is flowStep + 3.
            val state = (-2 - (flowStep + 4).inv()) % 128
            flowState = state
            val provider = registry.indexListener
            val t1 = state and 0x1f
            // Sets flowStep to (state + 31) % 128, e.g. state 3 gives 34; there is no throwing
            // branch.
            flowStep = (t1 + ((state xor 0x1f) or t1)) % 128
            return provider
        }

        private fun getElseProviderOf(arg: Array<Any?>): Any? {
            val registry = arg[0] as ProviderRegistry
            val state = flowState
            // step equals flowState + 109 before the % 128.
            val step = (((state or 0x6d) shl 1) - (state xor 0x6d)) % 128
            flowStep = step
            val provider = registry.eventListener
            // t1 equals step + 7; from flowState 1, step is 110 and t1 is 117, which is odd, so
            // flowState becomes 117 and eventListener is returned.
            val t1 = (step and 8) + (step or 8) - 1
            flowState = t1 % 128
            if (t1 % 2 == 0) {
                throw ArithmeticException()
            }
            return provider
        }

        private fun getIfProviderOf(arg: Array<Any?>): Any? {
            val registry = arg[0] as ProviderRegistry
            // Reads flowState; the initial value 1 gives step 92.
            val step = (flowState + 91) % 128
            flowStep = step
            val provider = registry.sessionLogger
            val t1 = step and 0x13
            val t2 = (step or 0x13) and t1.inv()
            val t3 = t1 shl 1
            // Equals (step + 19) % 128, e.g. 92 gives 111; this accessor has no throwing branch.
            flowState = ((t2 xor t3) + ((t2 and t3) shl 1)) % 128
            return provider
        }
    }

    /**
     * Each getter casts the accessor's result to its declared type, so a selector that lands on an
     * accessor returning another collaborator throws ClassCastException, unless that object also
     * has the declared type.
     */
    override val ifProvider: SessionLogger
        get() {
            val args = arrayOf<Any?>(this)
            val noise1 = ReadIdSuspendLambda.nextStartTime()
            val noise2 = ReadIdSuspendLambda.nextStartTime()
            val noise3 = ReadIdSuspendLambda.nextStartTime()
            return dispatchProvider(noise1, 861705548, -861705543, args, ReadIdSuspendLambda.nextStartTime(), noise3, noise2) as SessionLogger
        }
    override val elseProvider: EventListener
        get() {
            val args = arrayOf<Any?>(this)
            val noise1 = ReadIdSuspendLambda.nextStartTime()
            val noise2 = ReadIdSuspendLambda.nextStartTime()
            val noise3 = ReadIdSuspendLambda.nextStartTime()
            return dispatchProvider(noise1, 136222104, -136222103, args, ReadIdSuspendLambda.nextStartTime(), noise3, noise2) as EventListener
        }
    override val tryProvider : IndexListener
        get() {
            val args = arrayOf<Any?>(this)
            val noise1 = ReadIdSuspendLambda.nextStartTime()
            val noise2 = ReadIdSuspendLambda.nextStartTime()
            val noise3 = ReadIdSuspendLambda.nextStartTime()
            return dispatchProvider(noise1, 1974963588, -1974963586, args, ReadIdSuspendLambda.nextStartTime(), noise3, noise2) as IndexListener
        }
    override val charProvider : FrameSource
        get() {
            val args = arrayOf<Any?>(this)
            val noise1 = ReadIdSuspendLambda.nextStartTime()
            val noise2 = ReadIdSuspendLambda.nextStartTime()
            val noise3 = ReadIdSuspendLambda.nextStartTime()
            return dispatchProvider(noise1, 923881406, -923881399, args, ReadIdSuspendLambda.nextStartTime(), noise3, noise2) as FrameSource
        }
    override val doProvider  : CaptureController
        get() {
            val args = arrayOf<Any?>(this)
            val noise1 = ReadIdSuspendLambda.nextStartTime()
            val noise2 = ReadIdSuspendLambda.nextStartTime()
            val noise3 = ReadIdSuspendLambda.nextStartTime()
            return dispatchProvider(noise1, 1170321971, -1170321967, args, ReadIdSuspendLambda.nextStartTime(), noise3, noise2) as CaptureController
        }
    override val forProvider  : FlushListener
        get() {
            val args = arrayOf<Any?>(this)
            val noise1 = ReadIdSuspendLambda.nextStartTime()
            val noise2 = ReadIdSuspendLambda.nextStartTime()
            val noise3 = ReadIdSuspendLambda.nextStartTime()
            return dispatchProvider(noise1, 463046262, -463046259, args, ReadIdSuspendLambda.nextStartTime(), noise3, noise2) as FlushListener
        }
    override val newProvider  : ResultFetcher
        get() {
            val args = arrayOf<Any?>(this)
            val noise1 = ReadIdSuspendLambda.nextStartTime()
            val noise2 = ReadIdSuspendLambda.nextStartTime()
            val noise3 = ReadIdSuspendLambda.nextStartTime()
            return dispatchProvider(noise1, -375938045, 375938045, args, ReadIdSuspendLambda.nextStartTime(), noise3, noise2) as ResultFetcher
        }
    override val intProvider  : FrameAnalyzer
        get() {
            val args = arrayOf<Any?>(this)
            val noise1 = ReadIdSuspendLambda.nextStartTime()
            val noise2 = ReadIdSuspendLambda.nextStartTime()
            val noise3 = ReadIdSuspendLambda.nextStartTime()
            return dispatchProvider(noise1, -830085260, 830085266, args, ReadIdSuspendLambda.nextStartTime(), noise3, noise2) as FrameAnalyzer
        }
}

/*
 * Produces ResultRecord instances through a static dispatch function, which invoke and getResult
 * call with four ResultCollector.nextRandomSeed() values, two fixed constants and a one-element
 * array holding this object. dispatch evaluates a wrapping 32-bit polynomial. A value of exactly 1
 * runs buildResult, which creates a ResultBuilder and gets the record from ResultBuilder.dispatch
 * with Fingerprint.nextSeed() values. Any other value runs buildFallbackResult, which calls this
 * dispatch again. Both handlers advance the shared parityState/parityMirror counters and throw
 * when the counter has the parity they reject.
 */
package com.jallelor.sdk.core.dispatch

import com.jallelor.sdk.core.defaults.Fingerprint
import com.jallelor.sdk.core.flow.ResultCollector
import com.jallelor.sdk.core.window.ResultBuilder
import com.jallelor.sdk.core.window.ResultRecord
import kotlin.jvm.internal.Lambda

/**
 * Singleton lambda that yields a [ResultRecord] built by a [ResultBuilder].
 * Every call is routed through [dispatch], whose argument checksum picks the
 * handler.
 */
internal object ResultFactoryLambda : Lambda<Any?>(0), Function0<Any?> {

    // Rolling mod-128 counters; some parities make a path throw.
    private var parityState = 1
    /**
     * init reads seedMirror and writes seedState. The handlers use the two parity fields.
     */
    private var seedMirror = 0
    private var parityMirror = 0
    private var seedState = 1

    init {
        // From the initial 0, next is 57. That is odd, so the ArithmeticException below is not
        // thrown and seedState becomes 57.
        val next = seedMirror + 57
        seedState = next % 128
        if (next % 2 == 0) {
            throw ArithmeticException()
        }
    }

    override fun invoke(): Any? {
        val factory = this
        val args = arrayOf<Any?>(factory)
        val routeSeed = ResultCollector.nextRandomSeed()
        val noiseSeed = ResultCollector.nextRandomSeed()
        val versionSeed = ResultCollector.nextRandomSeed()
        // The route, noise and version seeds are drawn before the call. The seed argument is drawn
        // last, inside the argument list.
        return dispatch(
            ResultCollector.nextRandomSeed(), noiseSeed, args, routeSeed,
            -1776054732, 1776054732, versionSeed
        )
    }

    fun getResult(): ResultRecord {
        val factory = this
        val args = arrayOf<Any?>(factory)
        val routeSeed = ResultCollector.nextRandomSeed()
        val noiseSeed = ResultCollector.nextRandomSeed()
        val versionSeed = ResultCollector.nextRandomSeed()
        // Casts to ResultRecord, which throws ClassCastException if dispatch returns another type.
        return dispatch(
            ResultCollector.nextRandomSeed(), noiseSeed, args, routeSeed,
            -1182257081, 1182257082, versionSeed
        ) as ResultRecord
    }

    private fun buildResult(args: Array<Any?>): Any? {
        val factory = args[0] as ResultFactoryLambda
        // A new ResultBuilder is created on each call and wrapped in the one-element array that
        // ResultBuilder.dispatch takes.
        val builderArgs = arrayOf<Any?>(ResultBuilder())
        val seed = Fingerprint.nextSeed()
        val tag = Fingerprint.nextSeed()
        val salt = Fingerprint.nextSeed()
        // The record comes from ResultBuilder's dispatch, not from this object's. The cast fails
        // if that call yields another type.
        val record = ResultBuilder.dispatch(
            seed, -863202746, builderArgs, Fingerprint.nextSeed(), tag, 863202748, salt
        ) as ResultRecord
        val state = parityState
        // The expression reduces to state + 75. From a parityState of 1, next is 76, which is
        // even, so the record is returned and parityMirror becomes 76.
        val next = ((((state xor 0x4b) or (state and 0x4b)) shl 1) -
            (-((state and 0x4b.inv()) or (state.inv() and 0x4b))).inv() - 1)
        parityMirror = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return record
    }

    private fun buildFallbackResult(args: Array<Any?>): Any? {
        val forwarded = arrayOf<Any?>(args[0] as ResultFactoryLambda)
        val state = parityMirror
        val low = state and 0x31
        val shifted = ((state xor 0x31) or low) shl 1
        val negated = -((state or 0x31) and low.inv())
        // shifted and negated sum to 2 * (state or 0x31) - (state xor 0x31), which is state + 49.
        // From a parityMirror of 0, parityState becomes 49.
        parityState = ((shifted and negated) + (negated or shifted)) % 128
        val routeSeed = ResultCollector.nextRandomSeed()
        val noiseSeed = ResultCollector.nextRandomSeed()
        val versionSeed = ResultCollector.nextRandomSeed()
        // Calls dispatch again with getResult's constants, so the record comes from whichever
        // handler that nested call picks. That handler may change parityState first.
        val record = dispatch(
            ResultCollector.nextRandomSeed(), noiseSeed, forwarded, routeSeed,
            -1182257081, 1182257082, versionSeed
        ) as ResultRecord
        val current = parityState
        val currentLow = current and 0x47
        // This is current + 71. With parityState at 49 it gives 120, which is even, so the record
        // is returned and parityMirror becomes 120.
        val next = currentLow + ((current xor 0x47) or currentLow)
        parityMirror = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException()
        }
        return record
    }

    // Opaque predicate: the checksum of the arguments selects the handler.
    @JvmStatic
    fun dispatch(
        seed: Int,
        noise: Int,
        args: Array<Any?>,
        routeId: Int,
        selector: Int,
        anchor: Int,
        version: Int
    ): Any? {
        val anchorInv = anchor.inv()
        val selectorInv = selector.inv()
        val routeInv = routeId.inv()
        val lowMask = (selectorInv or routeInv).inv() or anchorInv
        val midMask = (selectorInv or anchor or routeId).inv()
        val highMask = (routeId or anchor).inv() or ((anchorInv or routeInv).inv() or selectorInv)
        // Every term wraps on Int overflow. The comparison below depends on this exact 32-bit
        // value, so argument order and types decide the handler.
        val sum = selector + anchor + noise + 62936680 * version + -2032430997 * seed
        val sumSquared = sum * sum
        val inner = 1175661207 * selector - 43826732 + 1175659659 * anchor + lowMask * -774 + midMask * -774 +
            highMask * 774 + 1175660433 * noise + 1188219112 * version + -816965221 * seed +
            1798373376 * sumSquared
        // A value other than 1 runs buildFallbackResult. Exactly 1 runs buildResult.
        if (selector * -476632153 + 797966336 + anchor * 1756943451 + lowMask * -1030695846 +
            midMask * -1030695846 + highMask * 1030695846 + noise * -1507328000 + version * -264241152 +
            seed * -222822400 + sumSquared * 2040594432 + inner * inner * 914292736 != 1
        ) {
            return buildFallbackResult(args)
        }
        return buildResult(args)
    }
}

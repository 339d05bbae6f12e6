/*
 * Builds RateLimiter instances through a static dispatch function, which invoke and getContinue
 * call with four ClientLuxOuterClass.sampleCpuTime() samples, two fixed constants and a
 * one-element array holding this object. dispatch evaluates a wrapping 32-bit polynomial: an exact
 * 1 builds a RateLimiter directly, and any other value sends the array to createContinue.
 * createContinue calls dispatch again with getContinue's constants and throws NullPointerException
 * if its parity counter is odd. The parityState/parityMirror pair is shared by all of these paths
 * and carries over from one call to the next.
 */
package com.jallelor.sdk.core.dispatch

import com.jallelor.sdk.core.defaults.RateLimiter
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import kotlin.jvm.internal.Lambda

/**
 * Singleton lambda that yields a [RateLimiter]. Every call is routed through
 * [dispatch], whose argument checksum picks the handler.
 */
internal object ContinueFactoryLambda : Lambda<Any?>(0), Function0<Any?> {

    // Rolling mod-128 counters; some parities make a path throw.
    private var parityState = 1
    /**
     * init reads seedMirror and writes seedState. The handlers and dispatch use the two parity
     * fields.
     */
    private var seedMirror = 0
    private var parityMirror = 0
    private var seedState = 1

    init {
        val state = seedMirror
        val low = state and 0x11
        val mixed = (state xor 0x11) or low
        // 2 * (state or 0x11) - (state xor 0x11) equals state + 17, so seedState starts at 17.
        // That value is odd, so the ArithmeticException below is skipped when loading from the
        // initial 0.
        val next = ((low or mixed) shl 1) - (mixed xor low)
        seedState = next % 128
        if (next % 2 == 0) {
            throw ArithmeticException()
        }
    }

    override fun invoke(): Any? {
        val factory = this
        val args = arrayOf<Any?>(factory)
        val noiseSample = ClientLuxOuterClass.sampleCpuTime()
        val routeSample = ClientLuxOuterClass.sampleCpuTime()
        // noiseSample and routeSample are taken first. The seed and version samples are taken
        // inside the argument list, left to right.
        return dispatch(
            -2143282124, ClientLuxOuterClass.sampleCpuTime(), args, routeSample,
            2143282124, noiseSample, ClientLuxOuterClass.sampleCpuTime()
        )
    }

    fun getContinue(): RateLimiter {
        val factory = this
        val args = arrayOf<Any?>(factory)
        val noiseSample = ClientLuxOuterClass.sampleCpuTime()
        val routeSample = ClientLuxOuterClass.sampleCpuTime()
        // The RateLimiter cast throws ClassCastException if the selected path returns any other
        // type.
        return dispatch(
            1798373760, ClientLuxOuterClass.sampleCpuTime(), args, routeSample,
            -1798373759, noiseSample, ClientLuxOuterClass.sampleCpuTime()
        ) as RateLimiter
    }

    private fun createContinue(args: Array<Any?>): Any? {
        val factory = args[0] as ContinueFactoryLambda
        val state = parityState
        // -2 - (x).inv() equals x - 1, and x is state + 6, so next is parityState + 5. From the
        // initial 1 it is 6, which is even, so the limiter is returned.
        val next = -2 - ((state xor 6) + ((state and 6) shl 1)).inv()
        parityMirror = next % 128
        if (next % 2 == 0) {
            val forwarded = arrayOf<Any?>(factory)
            val noiseSample = ClientLuxOuterClass.sampleCpuTime()
            val routeSample = ClientLuxOuterClass.sampleCpuTime()
            // Calls dispatch again with getContinue's constants, so the limiter comes from
            // whatever path that nested call takes.
            val limiter = dispatch(
                1798373760, ClientLuxOuterClass.sampleCpuTime(), forwarded, routeSample,
                -1798373759, noiseSample, ClientLuxOuterClass.sampleCpuTime()
            ) as RateLimiter
            val mirror = parityMirror
            val low = mirror and 0x39
            val mixed = (mirror xor 0x39) or low
            // low xor mixed plus twice their and is low + (mirror or 0x39), which is mirror + 57.
            // A mirror of 6 stores 63.
            parityState = ((low xor mixed) + ((mixed and low) shl 1)) % 128
            return limiter
        }
        val forwarded = arrayOf<Any?>(factory)
        val noiseSample = ClientLuxOuterClass.sampleCpuTime()
        val routeSample = ClientLuxOuterClass.sampleCpuTime()
        // When next is odd, the nested dispatch still runs and may change the counters before
        // NullPointerException is thrown.
        val limiter = dispatch(
            1798373760, ClientLuxOuterClass.sampleCpuTime(), forwarded, routeSample,
            -1798373759, noiseSample, ClientLuxOuterClass.sampleCpuTime()
        ) as RateLimiter
        throw NullPointerException()
    }

    // Opaque predicate: the checksum of the arguments selects the handler.
    @JvmStatic
    fun dispatch(
        selector: Int,
        seed: Int,
        args: Array<Any?>,
        routeId: Int,
        anchor: Int,
        noise: Int,
        version: Int
    ): Any? {
        val selectorInv = selector.inv()
        val noiseInv = noise.inv()
        val lowMask = (selectorInv or noiseInv).inv() or (selectorInv or anchor).inv() or (noiseInv or anchor).inv()
        val midMask = (noise or selectorInv).inv()
        val highMask = anchor or midMask or (noiseInv or selector).inv()
        // All terms wrap on Int overflow. The branch below depends on this exact 32-bit result, so
        // reordering or retyping any argument changes which path is taken.
        val sum = anchor + selector + routeId + 1997535707 * seed + 1930545336 * version
        val sumSquared = sum * sum
        val inner = -2054695253 * anchor + 138751921 + -2054693473 * selector + lowMask * -890 + midMask * -890 +
            highMask * 890 + -2054694363 * routeId + 1502648999 * seed + 931574424 * version +
            -2139684864 * sumSquared
        // Only a polynomial value of exactly 1 builds the RateLimiter here. Any other value
        // delegates to createContinue.
        if (anchor * -1352905585 + 1468203008 + selector * -417352845 + lowMask * 1679707278 +
            midMask * 1679707278 + highMask * -1679707278 + routeId * 1262354432 + seed * -1408630784 +
            version * -2070937600 + sumSquared * 392888320 + inner * inner * -174260224 != 1
        ) {
            return createContinue(args)
        }
        val factory = args[0] as ContinueFactoryLambda
        val limiter = RateLimiter()
        val mirror = parityMirror
        val low = mirror and 0x23
        // low + ((mirror xor 0x23) or low) equals mirror + 35. From a parityMirror of 0 it stores
        // 35, and from 6 it stores 41.
        parityState = (low + ((mirror xor 0x23) or low)) % 128
        return limiter
    }
}

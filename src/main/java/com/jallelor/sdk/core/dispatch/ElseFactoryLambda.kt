/*
 * Builds AnchoredRectFactory instances through a static dispatch function, which invoke and
 * getElse call with four AbortFlow.State2.sampleMaxMemory() samples, two fixed constants and a
 * one-element array holding this object. dispatch evaluates a wrapping 32-bit polynomial and calls
 * exactly one of two handlers. newElse allocates the rect directly when the value is 1. createElse
 * handles every other value by calling dispatch again with getElse's constants. Both handlers
 * advance parityState from parityMirror, and each throws NullPointerException on the parity it
 * rejects, so results depend on earlier calls.
 */
package com.jallelor.sdk.core.dispatch

import com.jallelor.sdk.core.defaults.AnchoredRectFactory
import com.jallelor.sdk.core.flow.AbortFlow
import kotlin.jvm.internal.Lambda

/**
 * Singleton lambda that yields an [AnchoredRectFactory]. Every call is routed
 * through [dispatch], whose argument checksum picks the handler.
 */
internal object ElseFactoryLambda : Lambda<Any?>(0), Function0<Any?> {

    // Rolling mod-128 counters; some parities make a path throw.
    private var parityState = 1
    /**
     * init reads seedMirror and writes seedState. The handlers read parityMirror and write
     * parityState.
     */
    private var seedMirror = 0
    private var parityMirror = 0
    private var seedState = 1

    init {
        val state = seedMirror
        val low = state and 0x75
        // 2 * (state or 0x75) - (state xor 0x75) equals state + 117. From the initial 0, seedState
        // is 117, which is odd, so loading does not throw.
        val next = (((state xor 0x75) or low) shl 1) - ((state or 0x75) and low.inv())
        seedState = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }

    override fun invoke(): Any? {
        val factory = this
        val args = arrayOf<Any?>(factory)
        val seed = AbortFlow.State2.sampleMaxMemory()
        val routeSample = AbortFlow.State2.sampleMaxMemory()
        val versionSample = AbortFlow.State2.sampleMaxMemory()
        // The seed and routeSample values are sampled before the call. The noise argument is
        // sampled last, inside the argument list.
        return dispatch(
            seed, AbortFlow.State2.sampleMaxMemory(), args, routeSample,
            -1497877100, 1497877100, versionSample
        )
    }

    fun getElse(): AnchoredRectFactory {
        val factory = this
        val args = arrayOf<Any?>(factory)
        val seed = AbortFlow.State2.sampleMaxMemory()
        val routeSample = AbortFlow.State2.sampleMaxMemory()
        val versionSample = AbortFlow.State2.sampleMaxMemory()
        // Casts to AnchoredRectFactory, which throws ClassCastException if dispatch returns
        // another type.
        return dispatch(
            seed, AbortFlow.State2.sampleMaxMemory(), args, routeSample,
            1246650841, -1246650840, versionSample
        ) as AnchoredRectFactory
    }

    private fun newElse(args: Array<Any?>): Any? {
        val factory = args[0] as ElseFactoryLambda
        // The rect is allocated before the parity check, so it is created even on the path that
        // throws.
        val rect = AnchoredRectFactory()
        // From a parityMirror of 0, next is 89, which is odd, so the rect is returned and
        // parityState becomes 89.
        val next = parityMirror + 89
        parityState = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return rect
    }

    private fun createElse(args: Array<Any?>): Any? {
        val factory = args[0] as ElseFactoryLambda
        val state = parityMirror
        // The subtraction simplifies to 2 * (state or 0x29) - (state xor 0x29), which is state +
        // 41. A parityMirror of 0 gives 41.
        val next = ((((state xor 0x29) or (state and 0x29)) shl 1) -
            (-((state and 0x29.inv()) or (state.inv() and 0x29))).inv() - 1)
        parityState = next % 128
        // Here an odd value is the one that returns, the reverse of newElse. Even values reach the
        // throw below.
        if (next % 2 != 0) {
            val forwarded = arrayOf<Any?>(factory)
            val seed = AbortFlow.State2.sampleMaxMemory()
            val routeSample = AbortFlow.State2.sampleMaxMemory()
            val versionSample = AbortFlow.State2.sampleMaxMemory()
            // Calls dispatch again with getElse's constants and returns whichever handler that
            // nested call selects.
            return dispatch(
                seed, AbortFlow.State2.sampleMaxMemory(), forwarded, routeSample,
                1246650841, -1246650840, versionSample
            ) as AnchoredRectFactory
        }
        val forwarded = arrayOf<Any?>(factory)
        val seed = AbortFlow.State2.sampleMaxMemory()
        val routeSample = AbortFlow.State2.sampleMaxMemory()
        val versionSample = AbortFlow.State2.sampleMaxMemory()
        // On the even branch this nested dispatch still runs, including its counter update, before
        // NullPointerException is thrown.
        val rect = dispatch(
            seed, AbortFlow.State2.sampleMaxMemory(), forwarded, routeSample,
            1246650841, -1246650840, versionSample
        ) as AnchoredRectFactory
        throw NullPointerException()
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
        val seedInv = seed.inv()
        val lowMask = (selectorInv or seedInv).inv() or anchorInv
        val midMask = (selectorInv or anchor or seed).inv()
        val highMask = (seed or anchor).inv() or ((anchorInv or seedInv).inv() or selectorInv)
        // The sums and products wrap on Int overflow. The test below relies on that exact 32-bit
        // value, so argument order and types matter.
        val sum = anchor + selector + routeId + -1422066268 * version + -2108786386 * noise
        val sumSquared = sum * sum
        val inner = 793895740 * anchor + 1353643607 + 793896262 * selector + lowMask * -261 + midMask * -261 +
            highMask * 261 + 793896001 * routeId + 692483748 * version + -1016611666 * noise +
            166461440 * sumSquared
        // A value other than 1 goes to createElse. Exactly 1 goes to newElse.
        if (anchor * -1583913924 + 967573504 + selector * 322476998 + lowMask * 1194288187 +
            midMask * 1194288187 + highMask * -1194288187 + routeId * 1516765184 + version * -1298137088 +
            noise * 1722810368 + sumSquared * 518782976 + inner * inner * 1997799424 != 1
        ) {
            return createElse(args)
        }
        return newElse(args)
    }
}

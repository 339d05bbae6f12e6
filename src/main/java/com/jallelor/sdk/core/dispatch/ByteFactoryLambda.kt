/*
 * Builds SessionFactory instances through one static dispatch function, which both invoke and
 * getByte call with seven Int values and a one-element array holding this object. The Int values
 * are four TimeTicker.tick() samples and two fixed constants. dispatch evaluates a wrapping 32-bit
 * polynomial over them and then either builds a SessionFactory itself or passes the array to
 * createByteHandle, which calls dispatch again. Every path updates the shared
 * parityState/parityMirror counters, and createByteHandle throws when its counter comes out odd,
 * so each call's outcome depends on the calls made before it.
 */
package com.jallelor.sdk.core.dispatch

import com.jallelor.sdk.core.callback.SessionFactory
import com.jallelor.sdk.core.frame.TimeTicker
import kotlin.jvm.internal.Lambda

/**
 * Singleton lambda that yields a [SessionFactory]. Every call is routed
 * through [dispatch], whose argument checksum picks the handler.
 */
internal object ByteFactoryLambda : Lambda<Any?>(0), Function0<Any?> {

    // Rolling mod-128 counters; some parities make a path throw.
    private var parityState = 1
    /**
     * Only init reads seedState and writes seedMirror. parityState and parityMirror are read and
     * written by createByteHandle and dispatch.
     */
    private var seedState = 1
    private var parityMirror = 0
    private var seedMirror = 0

    init {
        val state = seedState
        // The xor term plus the shifted and term is an addition, so seedMirror becomes (seedState
        // + 0x43) % 128, which is 68 from the initial 1.
        seedMirror = ((state xor 0x43) + ((state and 0x43) shl 1)) % 128
    }

    override fun invoke(): Any? {
        val factory = this
        val args = arrayOf<Any?>(factory)
        val offsetTick = TimeTicker.tick()
        val routeTick = TimeTicker.tick()
        // Returns whichever handler dispatch picks without a cast, because Function0 returns Any?.
        // getByte differs only in its two constants and in casting the result.
        return dispatch(
            TimeTicker.tick(), -1581962516, routeTick, 1581962516,
            TimeTicker.tick(), args, offsetTick
        )
    }

    fun getByte(): SessionFactory {
        val factory = this
        val args = arrayOf<Any?>(factory)
        val offsetTick = TimeTicker.tick()
        val routeTick = TimeTicker.tick()
        // The cast fails with ClassCastException if dispatch returns something else. Each path
        // shown here yields a SessionFactory or throws.
        return dispatch(
            TimeTicker.tick(), 1141716088, routeTick, -1141716087,
            TimeTicker.tick(), args, offsetTick
        ) as SessionFactory
    }

    private fun createByteHandle(args: Array<Any?>): Any? {
        val factory = args[0] as ByteFactoryLambda
        val state = parityState
        val low = state and 0x45
        val mixed = (state xor 0x45) or low
        // low + (state or 0x45) equals state + 0x45, so next is parityState + 69. From the initial
        // 1 it is 70, which is even and takes the returning branch.
        val next = (low xor mixed) + ((mixed and low) shl 1)
        parityMirror = next % 128
        if (next % 2 == 0) {
            val forwarded = arrayOf<Any?>(factory)
            val offsetTick = TimeTicker.tick()
            val routeTick = TimeTicker.tick()
            // Calls dispatch again with the same constants getByte uses, so the object returned is
            // whatever that nested dispatch selects.
            val result = dispatch(
                TimeTicker.tick(), 1141716088, routeTick, -1141716087,
                TimeTicker.tick(), forwarded, offsetTick
            ) as SessionFactory
            val current = parityState
            // (x and 0x35) + (x or 0x35) equals x + 53. If parityState is still 1, parityMirror
            // becomes 54.
            parityMirror = ((current and 0x35) + (current or 0x35)) % 128
            return result
        }
        val forwarded = arrayOf<Any?>(factory)
        val offsetTick = TimeTicker.tick()
        val routeTick = TimeTicker.tick()
        // When next is odd, the nested dispatch still runs, along with its counter updates, before
        // NullPointerException is thrown. Its result is discarded.
        val result = dispatch(
            TimeTicker.tick(), 1141716088, routeTick, -1141716087,
            TimeTicker.tick(), forwarded, offsetTick
        ) as SessionFactory
        throw NullPointerException()
    }

    // Opaque predicate: the checksum of the arguments selects the handler.
    @JvmStatic
    fun dispatch(
        tick0: Int,
        disc: Int,
        routeId: Int,
        shardId: Int,
        tick1: Int,
        arg: Array<Any?>,
        offset: Int
    ): Any? {
        val discInv = disc.inv()
        val shardInv = shardId.inv()
        val lowMask = (discInv or shardInv or offset).inv()
        val offsetInv = offset.inv()
        val midMask = (discInv or offsetInv).inv() or (shardInv or disc or offset).inv()
        val highMask = (offset or discInv).inv() or (shardInv or offsetInv).inv()
        // All sums and products wrap on Int overflow, so the comparison below depends on exact
        // 32-bit arithmetic. Changing any argument, its order or its type changes which branch
        // runs.
        val sum = disc + shardId + routeId + -1255669517 * tick0 + 533247121 * tick1
        val sumSquared = sum * sum
        val inner = disc * -122328301 - 2132886715 + -122328301 * shardId + lowMask * 272 + midMask * 272 +
            highMask * 272 + -122328029 * routeId + -1196579527 * tick0 + 656595923 * tick1 +
            138215424 * sumSquared
        // Any result other than exactly 1 goes to createByteHandle. Only a result of 1 builds the
        // SessionFactory here.
        if (disc * -1895547823 - 858849280 + shardId * -1895547823 + lowMask * -204618832 + midMask * -204618832 +
            highMask * -204618832 + routeId * -2100166656 + tick0 * 760610816 + tick1 * -1057882112 +
            sumSquared * 1344208896 + inner * inner * -833028096 != 1
        ) {
            return createByteHandle(arg)
        }
        val factory = arg[0] as ByteFactoryLambda
        val result = SessionFactory()
        val mirror = parityMirror
        val flipped = mirror xor 0x51
        // Combining flipped with (mirror and 0x51) gives mirror + 81. A parityMirror of 0 makes
        // parityState 81, and the 54 left by createByteHandle makes it 135 % 128 = 7.
        parityState = ((((mirror and 0x51) or flipped) shl 1) - flipped) % 128
        return result
    }
}

/*
 * Builds ReadIdSessionState instances through a static dispatch function, which invoke and
 * getNative call with four EmitContinuation.getCachedUid() values, two fixed constants and a
 * one-element array holding this object. dispatch evaluates a wrapping 32-bit polynomial. When the
 * value is not 1, createNativeBlank builds a fresh state. When it is 1, createNativeHandle calls
 * dispatch again with getNative's constants. Both handlers advance the shared
 * parityState/parityMirror counters and throw on the parity they reject.
 */
package com.jallelor.sdk.core.dispatch

import com.jallelor.sdk.core.defaults.EmitContinuation
import com.jallelor.sdk.core.defaults.ReadIdSessionState
import kotlin.jvm.internal.Lambda

/**
 * Singleton lambda that yields a [ReadIdSessionState]. Every call is routed
 * through [dispatch], whose argument checksum picks the handler.
 */
internal object NativeFactoryLambda : Lambda<Any?>(0), Function0<Any?> {

    // Rolling mod-128 counters; some parities make a path throw.
    private var parityState = 1
    /**
     * Only init uses seedState and seedMirror. The handlers update the parity pair.
     */
    private var seedState = 1
    private var parityMirror = 0
    private var seedMirror = 0

    init {
        val state = seedState
        val low = state and 0x11
        // ((state or 0x11) and low.inv()) is state xor 0x11, and adding twice the shared bits
        // gives state + 17. From 1, seedMirror is 18.
        seedMirror = (((state or 0x11) and low.inv()) + (low shl 1)) % 128
    }

    override fun invoke(): Any? {
        val factory = this
        // The uid and constant arguments are interleaved in the order dispatch's parameters
        // expect. Swapping any of them changes the polynomial and therefore the handler chosen.
        return dispatch(
            EmitContinuation.getCachedUid(), -1454297910, arrayOf<Any?>(factory),
            EmitContinuation.getCachedUid(), EmitContinuation.getCachedUid(), 1454297911,
            EmitContinuation.getCachedUid()
        )
    }

    fun getNative(): ReadIdSessionState {
        val factory = this
        // Casts to ReadIdSessionState, which throws ClassCastException if dispatch returns another
        // type.
        return dispatch(
            EmitContinuation.getCachedUid(), -1587228947, arrayOf<Any?>(factory),
            EmitContinuation.getCachedUid(), EmitContinuation.getCachedUid(), 1587228947,
            EmitContinuation.getCachedUid()
        ) as ReadIdSessionState
    }

    private fun createNativeHandle(args: Array<Any?>): Any? {
        val forwarded = arrayOf<Any?>(args[0] as NativeFactoryLambda)
        val state = parityState
        val low = state and 0x7d
        // The expression reduces to state + 125, so parityMirror becomes 126 from the initial
        // parityState of 1.
        parityMirror = ((((state xor 0x7d) or low) shl 1) - (-((state or 0x7d) and low.inv())).inv() - 1) % 128
        // Calls dispatch again with getNative's constants. If that nested call reaches
        // createNativeBlank, it overwrites parityMirror before the next line reads it.
        val handle = dispatch(
            EmitContinuation.getCachedUid(), -1587228947, forwarded,
            EmitContinuation.getCachedUid(), EmitContinuation.getCachedUid(), 1587228947,
            EmitContinuation.getCachedUid()
        ) as ReadIdSessionState
        val mirror = parityMirror
        // This is mirror + 25 in the same form as above. 126 gives 151, which is odd, so the
        // handle is returned and parityState becomes 151 % 128 = 23.
        val next = ((((mirror xor 0x19) or (mirror and 0x19)) shl 1) -
            (-((mirror and 0x19.inv()) or (mirror.inv() and 0x19))).inv() - 1)
        parityState = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return handle
    }

    private fun createNativeBlank(args: Array<Any?>): Any? {
        val factory = args[0] as NativeFactoryLambda
        // The blank state is allocated before the parity check, so it is built even on the path
        // that throws.
        val blank = ReadIdSessionState()
        val state = parityState
        val flipped = (state and 0x3d.inv()) or (state.inv() and 0x3d)
        val carry = (state and 0x3d) shl 1
        // flipped plus carry equals state + 61. From a parityState of 1, next is 62, which is
        // even, so the blank is returned and parityMirror becomes 62.
        val next = (flipped xor carry) + ((carry and flipped) shl 1)
        parityMirror = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException()
        }
        return blank
    }

    // Opaque predicate: the checksum of the arguments selects the handler.
    @JvmStatic
    fun dispatch(
        seed: Int,
        sector: Int,
        gate: Array<Any?>,
        routeId: Int,
        shard: Int,
        anchor: Int,
        version: Int
    ): Any? {
        val sectorInv = sector.inv()
        val anchorInv = anchor.inv()
        val lowMask = (sectorInv or anchorInv).inv()
        val midMask = (sectorInv or seed).inv() or lowMask or (anchorInv or seed).inv()
        val seedInv = seed.inv()
        val highMask = (seedInv or sectorInv or anchor).inv() or (anchorInv or seedInv or sector).inv()
        // All terms wrap on Int overflow. The comparison below depends on this exact 32-bit
        // result.
        val sum = sector + anchor + routeId + -195996979 * shard + -904719387 * version
        val sumSquared = sum * sum
        val inner = sector * 1590984816 + 1398186415 + 1590984816 * anchor + midMask * 737 + lowMask * 737 +
            highMask * 737 + 1590985553 * routeId + -1025631779 * shard + 1121679989 * version +
            622657536 * sumSquared
        // A value other than 1 selects createNativeBlank. Exactly 1 selects createNativeHandle.
        if (sector * 1886715248 + 940376064 + anchor * 1886715248 + midMask * -42925423 + lowMask * -42925423 +
            highMask * -42925423 + routeId * 1843789824 + shard * -1389494272 + version * 1623064576 +
            sumSquared * 1510801408 + inner * inner * -1928134656 != 1
        ) {
            return createNativeBlank(gate)
        }
        return createNativeHandle(gate)
    }
}

/*
 * Routes a rectangle computation and a class-name lookup through one dispatcher, dispatchRectOp.
 * It derives an operation code from its integer arguments and sends the packed args array either
 * to mapRect or to simpleNameOf. computeRect and describeObject each pack their parameters into an
 * array, pass sampled CPU-time seeds with a fixed code pair, and cast the result to Rect or
 * String. Both branches read and write the shared opState and opNextState fields, and nothing here
 * synchronizes those writes.
 */
package com.jallelor.sdk.core.geometry2

import android.graphics.Rect
import com.jallelor.sdk.core.activity.BackCallback.ReadIdSuspendLambda
import com.jallelor.sdk.core.frame.RectPair
import com.jallelor.sdk.core.frame.ValueWrapper
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass

/**
 * Maps a rect through [Bounds.bounds] and looks up the simple class name of objects.
 */
object RectCalculator {

    /**
     * Each branch advances these two fields by adding a fixed constant modulo 128. The parity of
     * the new value then decides whether that branch returns or throws.
     */
    private var opState: Int = 1
    private var opNextState: Int = 0

    /**
     * Runs the operation encoded in the arguments: code 1 maps the rect held in [args],
     * any other code returns the simple class name of the object held in [args].
     */
    @JvmStatic
    fun dispatchRectOp(
        seedA: Int,
        seedB: Int,
        seedC: Int,
        args: Array<Any?>,
        seedD: Int,
        opCodeA: Int,
        opCodeB: Int,
    ): Any? {
        // The opcode is a wrapping Int polynomial over the codes, the seeds and bit mixes of them.
        // Only a result of exactly 1 selects mapRect; every other value selects simpleNameOf.
        val notA = opCodeA.inv()
        val aNotB = (notA or opCodeB).inv()
        val notBoth = notA or opCodeB.inv()
        val mixedBits = (opCodeB or opCodeA).inv() or (notBoth or seedC).inv()
        val maskedBits = seedC.inv() or notBoth
        val sum = opCodeB + opCodeA + seedB + 1134938392 * seedD + -1730424158 * seedA
        val sumSquared = sum * sum
        val hash = 1914917686 * opCodeB + 639827133 + 1914918628 * opCodeA + aNotB * -942 + mixedBits * -471 +
            maskedBits * 471 + 1914918157 * seedB + -1451741640 * seedD + -1338016710 * seedA +
            -1605042176 * sumSquared
        if (opCodeB * 1345404558 + 1061748736 + opCodeA * -382549644 + aNotB * 1727954202 +
            mixedBits * -1283506547 + maskedBits * 1283506547 + seedB * -1666056192 + seedD * 1924136960 +
            seedA * 748945408 + sumSquared * 912850944 + hash * hash * -230752256 != 1
        ) {
            return simpleNameOf(args)
        }
        return mapRect(args)
    }

    /**
     * Expects a non-null args[0], since the cast throws otherwise. The xor and shifted-and steps
     * compute plain sums: opNextState becomes (opState + 0x6f) % 128, then opState becomes
     * (opNextState + 1) % 128. From the initial opState 1, that gives 1 + 111 = 112 and then 113,
     * which is odd, so the name is returned. An even result throws ArithmeticException instead.
     */
    private fun simpleNameOf(args: Array<Any?>): Any? {
        val target = args[0] as Any
        val state = opState
        val masked = state and 0x6f
        val merged = (state xor 0x6f) or masked
        opNextState = ((masked xor merged) + ((merged and masked) shl 1)) % 128
        val simpleName = target.javaClass.simpleName
        val nextState = opNextState
        val shifted = ((nextState xor 1) or (nextState and 1)) shl 1
        val negated = -((nextState and 1.inv()) or (nextState.inv() and 1))
        val result = (shifted xor negated) + ((negated and shifted) shl 1)
        opState = result % 128
        if (result % 2 == 0) {
            throw ArithmeticException()
        }
        return simpleName
    }

    /**
     * Expects a Rect, a RectPair and a Bounds.Region in slots 0 to 2. It builds the four-slot
     * array that Bounds.bounds reads: the frame rect, two rects derived from the RectPair, and the
     * region.
     */
    private fun mapRect(args: Array<Any?>): Any? {
        val boundsArgs = arrayOfNulls<Any>(4)
        val frameBounds = args[0] as Rect
        boundsArgs[0] = frameBounds
        val secondDispatchArgs = arrayOfNulls<Any>(1)
        val firstDispatchArgs = arrayOfNulls<Any>(1)
        val measRect = args[1] as RectPair
        firstDispatchArgs[0] = measRect
        val landmarks = args[2] as Bounds.Region
        // masked + ((state xor 0x2f) or masked) equals state + 0x2f, so opState becomes
        // (opNextState + 0x2f) % 128.
        val state = opNextState
        val masked = state and 0x2f
        opState = (masked + ((state xor 0x2f) or masked)) % 128
        secondDispatchArgs[0] = measRect
        val firstSeed = ReadIdSuspendLambda.nextStartTime()
        val secondSeed = ReadIdSuspendLambda.nextStartTime()
        // Both RectPair.dispatch calls get the same measRect, with different constant pairs and
        // seeds read in source order. Their results fill slots 1 and 2 and may be null.
        boundsArgs[1] = RectPair.dispatch(
            firstSeed, ReadIdSuspendLambda.nextStartTime(), -1063551066,
            ReadIdSuspendLambda.nextStartTime(), secondSeed, firstDispatchArgs, 1063551068,
        ) as Rect?
        val thirdSeed = ReadIdSuspendLambda.nextStartTime()
        val fourthSeed = ReadIdSuspendLambda.nextStartTime()
        boundsArgs[2] = RectPair.dispatch(
            thirdSeed, ReadIdSuspendLambda.nextStartTime(), 474577961,
            ReadIdSuspendLambda.nextStartTime(), fourthSeed, secondDispatchArgs, -474577961,
        ) as Rect?
        boundsArgs[3] = landmarks
        val wrapperSeedA = ValueWrapper.FloatWrapper.cachedUid()
        val wrapperSeedB = ValueWrapper.FloatWrapper.cachedUid()
        val wrapperSeedC = ValueWrapper.FloatWrapper.cachedUid()
        // Bounds.bounds receives the four-slot array with a fixed code pair and cachedUid seeds.
        // Its result is cast to a non-null Rect, so a null result throws.
        val rect = Bounds.bounds(
            ValueWrapper.FloatWrapper.cachedUid(), -512094441, 512094449, boundsArgs,
            wrapperSeedC, wrapperSeedB, wrapperSeedA,
        ) as Rect
        // These steps sum to opNextState + 0x45, and opState takes that sum modulo 128. An even
        // sum throws NullPointerException, so the rect is returned only when the sum is odd.
        val nextState = opNextState
        val nextMasked = nextState and 0x45
        val merged = (nextState xor 0x45) or nextMasked
        val result = (nextMasked xor merged) + ((merged and nextMasked) shl 1)
        opState = result % 128
        if (result % 2 == 0) {
            throw NullPointerException()
        }
        return rect
    }

    @JvmStatic
    internal fun computeRect(
        frameBounds: Rect,
        measRect: RectPair,
        landmarks: Bounds.Region,
    ): Rect {
        // Packs the three inputs in the slot order mapRect reads. The Rect cast fails with
        // ClassCastException if the dispatcher chooses the branch that returns a String.
        val args = arrayOf<Any?>(frameBounds, measRect, landmarks)
        val firstSeed = ClientLuxOuterClass.sampleCpuTime()
        val secondSeed = ClientLuxOuterClass.sampleCpuTime()
        val thirdSeed = ClientLuxOuterClass.sampleCpuTime()
        return dispatchRectOp(
            ClientLuxOuterClass.sampleCpuTime(), secondSeed, firstSeed, args,
            thirdSeed, 1032123850, -1032123849,
        ) as Rect
    }

    @JvmStatic
    fun describeObject(obj: Any): String {
        // The single slot is what simpleNameOf reads. The String cast relies on the dispatcher
        // selecting that branch for this code pair.
        val args = arrayOf<Any?>(obj)
        val firstSeed = ClientLuxOuterClass.sampleCpuTime()
        val secondSeed = ClientLuxOuterClass.sampleCpuTime()
        val thirdSeed = ClientLuxOuterClass.sampleCpuTime()
        return dispatchRectOp(
            ClientLuxOuterClass.sampleCpuTime(), secondSeed, firstSeed, args,
            thirdSeed, -1641347685, 1641347685,
        ) as String
    }
}

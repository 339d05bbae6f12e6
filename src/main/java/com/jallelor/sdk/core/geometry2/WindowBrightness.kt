/*
 * Changes a Window's screen brightness or its keep-screen-on flag through one dispatcher,
 * dispatchBrightnessOp. It derives an operation code from its integer arguments and runs the set,
 * clear or reset path on the window packed in args. setBrightness, allowScreenSleep and
 * resetBrightness pack their arguments, pass fixed code pairs and EmitContinuation.getCachedUid
 * seeds, and ignore the return value. Every path rewrites the shared opState or opNextState with
 * additive steps modulo 128, and the clear and reset paths can throw depending on the parity of
 * the new value. sampleFreeMemory is independent of these paths and caches Runtime.freeMemory
 * between refreshes.
 */
package com.jallelor.sdk.core.geometry2

import android.view.Window
import android.view.WindowManager
import com.jallelor.sdk.core.defaults.EmitContinuation

/**
 * Screen brightness and keep-screen-on control for a [Window].
 */
object WindowBrightness {

    /**
     * These fields are updated with no synchronization. Each window change reads them and writes
     * back a constant offset modulo 128.
     */
    private var opState: Int = 1
    private var opNextState: Int = 0

    /** Number of [sampleFreeMemory] calls so far. */
    @JvmField
    var callCount: Int = 0

    /** Last sampled free memory value (bytes). Refreshed every 6 939 062 calls. */
    @JvmField
    var lastFreeMemory: Int = 0

    /**
     * Runs the operation encoded in the arguments on the window held in [args]:
     * code 1 sets the brightness, code 2 clears the keep-screen-on flag,
     * any other code resets the brightness to the system default.
     */
    @JvmStatic
    fun dispatchBrightnessOp(
        seedA: Int,
        opCodeA: Int,
        opCodeB: Int,
        args: Array<Any?>,
        seedB: Int,
        seedC: Int,
        seedD: Int,
    ): Any? {
        // Only an opcode of exactly 1 sets the brightness, and only exactly 2 clears the flag. The
        // opcode is a wrapping Int polynomial over the codes, the seeds and bit mixes of them, so
        // any other result resets the brightness.
        val orBits = opCodeB or seedA
        val notA = opCodeA.inv()
        val notSeed = seedA.inv()
        val bothBits = (notA or notSeed).inv()
        val mixedBits = (seedA or notA).inv() or (notSeed or opCodeB).inv()
        val sum = opCodeB + opCodeA + seedB + 1389894630 * seedC + -1243605516 * seedD
        val sumSquared = sum * sum
        val hash = -88671125 * opCodeB - 261777699 + -88671149 * opCodeA + orBits * -12 + bothBits * 12 + mixedBits * 12 +
            -88671137 * seedB + -349388198 * seedC + -147040884 * seedD + 182059008 * sumSquared
        val opCode = opCodeB * -345998475 + 1335230464 + opCodeA * 862422157 + orBits * -1543273332 +
            bothBits * 1543273332 + mixedBits * 1543273332 + seedB * -1889271808 + seedC * 1607991296 +
            seedD * -548405248 + sumSquared * -1553596416 + hash * hash * -132513792
        if (opCode != 1) {
            if (opCode != 2) {
                return autoBrightness(args)
            }
            return clearKeepScreenOn(args)
        }
        // args[1] may be any Number; toFloat converts it before it is written to the attributes.
        val window = args[0] as Window
        val brightness = (args[1] as Number).toFloat()
        val state = opState
        val xorBits = state xor 0x4b
        val carry = (state and 0x4b) shl 1
        // This sums to opState + 0x4b. The value is overwritten below, because the next update
        // reads opState again rather than opNextState.
        opNextState = ((xorBits xor carry) + ((carry and xorBits) shl 1)) % 128
        // Reassigning window.attributes is what applies the changed brightness to the window.
        val attributes = window.attributes
        attributes.screenBrightness = brightness
        window.attributes = attributes
        val nextState = opState
        // 2·(s or 0x32) − (s xor 0x32) − 1 equals s + 0x31, so opNextState ends as (opState +
        // 0x31) % 128.
        opNextState = (((nextState or 0x32) shl 1) - (nextState xor 0x32) - 1) % 128
        return null
    }

    /** Resets the window's screen brightness to the system default (-1). */
    private fun autoBrightness(args: Array<Any?>): Any? {
        // mixed equals opState + 0x49. From the initial opState 1 it is 74, which is even, so the
        // brightness is reset. The second sum, opNextState + 0x7d = 199, is odd, so opState
        // becomes 71 and null is returned. An odd mixed value also resets the brightness but then
        // throws.
        val window = args[0] as Window
        val state = opState
        val xorBits = state xor 0x49
        val mixed = (((state and 0x49) or xorBits) shl 1) - (-xorBits).inv() - 1
        opNextState = mixed % 128
        if (mixed % 2 == 0) {
            val attributes = window.attributes
            attributes.screenBrightness = -1.0f
            window.attributes = attributes
            val nextState = opNextState
            val flipped = (nextState and 0x7d.inv()) or (nextState.inv() and 0x7d)
            val carry = (nextState and 0x7d) shl 1
            val result = ((flipped or carry) shl 1) - (carry xor flipped)
            opState = result % 128
            if (result % 2 == 0) {
                throw NullPointerException()
            }
            return null
        }
        val attributes = window.attributes
        attributes.screenBrightness = -1.0f
        window.attributes = attributes
        throw NullPointerException()
    }

    private fun clearKeepScreenOn(args: Array<Any?>): Any? {
        val window = args[0] as Window
        val state = opState
        // opNextState becomes (opState + 0xf) % 128. The later result reads opState again, equals
        // opState + 0x23, and throws when it is odd. From opState 1 the result is 36, so null is
        // returned.
        opNextState = (((state or 0xf) shl 1) - (state xor 0xf)) % 128
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val nextState = opState
        val result = ((nextState or 0x24) shl 1) - (nextState xor 0x24) - 1
        opNextState = result % 128
        if (result % 2 != 0) {
            throw NullPointerException()
        }
        return null
    }

    @JvmStatic
    fun sampleFreeMemory(): Int {
        // Because of the post-increment, the first call (callCount 0) samples. Later calls return
        // the cached value until the counter reaches the next multiple.
        if (callCount++ % 6939062 != 0) {
            return lastFreeMemory
        }
        lastFreeMemory = Runtime.getRuntime().freeMemory().toInt()
        return lastFreeMemory
    }

    /** Sets the screen brightness of [window] to [brightness]. */
    @JvmStatic
    fun setBrightness(window: Window, brightness: Float) {
        // The brightness is boxed as a Float in slot 1, and the set path reads that slot as a
        // Number.
        val args = arrayOf<Any?>(window, brightness)
        dispatchBrightnessOp(
            EmitContinuation.getCachedUid(), 1808917004, -1808917003, args,
            EmitContinuation.getCachedUid(),
            EmitContinuation.getCachedUid(),
            EmitContinuation.getCachedUid(),
        )
    }

    /** Allow the screen to sleep — clears FLAG_KEEP_SCREEN_ON on [window]. */
    @JvmStatic
    fun allowScreenSleep(window: Window) {
        // The clear path reads only slot 0, so no other argument is packed.
        val args = arrayOf<Any?>(window)
        dispatchBrightnessOp(
            EmitContinuation.getCachedUid(), -749127454, 749127456, args,
            EmitContinuation.getCachedUid(),
            EmitContinuation.getCachedUid(),
            EmitContinuation.getCachedUid(),
        )
    }

    /** Restore [window] to the system-default brightness. */
    @JvmStatic
    fun resetBrightness(window: Window) {
        val args = arrayOf<Any?>(window)
        dispatchBrightnessOp(
            EmitContinuation.getCachedUid(), 430316272, -430316272, args,
            EmitContinuation.getCachedUid(),
            EmitContinuation.getCachedUid(),
            EmitContinuation.getCachedUid(),
        )
    }
}

/*
 * Wraps GLES20 uniform calls: getting a uniform location and setting float, int, vec2, vec3, vec4
 * and float-array uniforms. Each public helper packs its arguments into an Object array and passes
 * them, with seeds from SeedSource.nextSeed() and a fixed key pair, to dispatchGlUniformBase. The
 * dispatcher computes a selector from those values, and the selector picks one private *Impl
 * method. Every Impl unpacks the array, calls GLES20 and moves the shared stateCounter/stateShadow
 * pair. GLES20 calls need a GL context that is current on the calling thread.
 */
package com.jallelor.sdk.core.shader2

import android.opengl.GLES20
import android.os.SystemClock
import com.jallelor.sdk.core.network.model.proto.ClientStartOuterClass
import java.nio.FloatBuffer

/**
 * Every member lives in the companion, so GlUniformSender and other callers reach these helpers as
 * static calls, and the counters below are shared by all of them.
 */
abstract class GlUniformBase {

    companion object {

        /**
         * Each Impl reads one of stateCounter/stateShadow and writes the other, offset by a
         * constant and reduced modulo 128; the parity of the result decides whether that Impl
         * throws.
         */
        private var stateCounter: Int = 1

        private var stateShadow: Int = 0

        /**
         * Public and mutable, so code outside nextTimeSeed can overwrite the cached value between
         * refreshes.
         */
        @JvmField
        var timeSeed: Int = 0

        /**
         * Post-incremented on every nextTimeSeed call, whether or not the cache is refreshed.
         */
        @JvmField
        var callCount: Int = 0

        // Refreshes the cached time value only once every 8245729 calls.
        @JvmStatic
        fun nextTimeSeed(): Int {
            // The first call sees callCount 0, so it refreshes. Calls 1 through 8245728 return the
            // cache, and call 8245729 refreshes again.
            if (callCount++ % 8245729 != 0) {
                return timeSeed
            }
            // toInt() keeps only the low 32 bits of the millisecond uptime.
            timeSeed = SystemClock.elapsedRealtime().toInt()
            return timeSeed
        }

        @JvmStatic
        protected fun getUniformLocation(program: Int, name: String): Int {
            // Element order must match what findUniformLocationImpl unpacks: program id first,
            // then the name.
            val args = arrayOf<Any?>(program, name)
            val seed = ClientStartOuterClass.ClientStart.SeedSource.nextSeed()
            val seed3 = ClientStartOuterClass.ClientStart.SeedSource.nextSeed()
            // The as Int cast needs the chosen Impl to return an Int. Only findUniformLocationImpl
            // returns one; the setters return null.
            return dispatchGlUniformBase(seed, args, -1997323951, ClientStartOuterClass.ClientStart.SeedSource.nextSeed(), seed3, 1997323952,
                ClientStartOuterClass.ClientStart.SeedSource.nextSeed()) as Int
        }

        @JvmStatic
        fun setUniform1fv(location: Int, values: FloatArray) {
            // The caller's array is passed on as is, and FloatBuffer.wrap shares that array rather
            // than copying it.
            val args = arrayOf<Any?>(location, values)
            val seed = ClientStartOuterClass.ClientStart.SeedSource.nextSeed()
            val seed3 = ClientStartOuterClass.ClientStart.SeedSource.nextSeed()
            dispatchGlUniformBase(seed, args, -456951683, ClientStartOuterClass.ClientStart.SeedSource.nextSeed(), seed3, 456951683,
                ClientStartOuterClass.ClientStart.SeedSource.nextSeed())
        }

        @JvmStatic
        fun setUniform4fv(location: Int, v0: Float, v1: Float, v2: Float, v3: Float) {
            // The floats are boxed here, and the Impl unboxes them through Number.
            val args = arrayOf<Any?>(location, v0, v1, v2, v3)
            val seed = ClientStartOuterClass.ClientStart.SeedSource.nextSeed()
            val seed3 = ClientStartOuterClass.ClientStart.SeedSource.nextSeed()
            dispatchGlUniformBase(seed, args, 1307072986, ClientStartOuterClass.ClientStart.SeedSource.nextSeed(), seed3, -1307072984,
                ClientStartOuterClass.ClientStart.SeedSource.nextSeed())
        }

        @JvmStatic
        fun setUniform3fv(location: Int, v0: Float, v1: Float, v2: Float) {
            val args = arrayOf<Any?>(location, v0, v1, v2)
            val seed = ClientStartOuterClass.ClientStart.SeedSource.nextSeed()
            val seed3 = ClientStartOuterClass.ClientStart.SeedSource.nextSeed()
            dispatchGlUniformBase(seed, args, 1892947606, ClientStartOuterClass.ClientStart.SeedSource.nextSeed(), seed3, -1892947601,
                ClientStartOuterClass.ClientStart.SeedSource.nextSeed())
        }

        @JvmStatic
        fun setUniform2fv(location: Int, v0: Float, v1: Float) {
            val args = arrayOf<Any?>(location, v0, v1)
            val seed = ClientStartOuterClass.ClientStart.SeedSource.nextSeed()
            val seed3 = ClientStartOuterClass.ClientStart.SeedSource.nextSeed()
            dispatchGlUniformBase(seed, args, 602171622, ClientStartOuterClass.ClientStart.SeedSource.nextSeed(), seed3, -602171618,
                ClientStartOuterClass.ClientStart.SeedSource.nextSeed())
        }

        @JvmStatic
        fun setUniform1f(location: Int, v0: Float) {
            val args = arrayOf<Any?>(location, v0)
            val seed = ClientStartOuterClass.ClientStart.SeedSource.nextSeed()
            val seed3 = ClientStartOuterClass.ClientStart.SeedSource.nextSeed()
            dispatchGlUniformBase(seed, args, -2080810194, ClientStartOuterClass.ClientStart.SeedSource.nextSeed(), seed3, 2080810197,
                ClientStartOuterClass.ClientStart.SeedSource.nextSeed())
        }

        @JvmStatic
        fun setUniform1i(location: Int, v0: Int) {
            val args = arrayOf<Any?>(location, v0)
            val seed = ClientStartOuterClass.ClientStart.SeedSource.nextSeed()
            val seed3 = ClientStartOuterClass.ClientStart.SeedSource.nextSeed()
            dispatchGlUniformBase(seed, args, -605747107, ClientStartOuterClass.ClientStart.SeedSource.nextSeed(), seed3, 605747113,
                ClientStartOuterClass.ClientStart.SeedSource.nextSeed())
        }

        // Derives the operation to run from the mixed key values.
        @JvmStatic
        fun dispatchGlUniformBase(seed: Int, args: Array<Any?>, key: Int, seed2: Int, seed3: Int, keyComplement: Int, seed4: Int): Any? {
            val notSeed = seed.inv()
            // mixA, mixB and mixC are bitwise combinations of seed, key and keyComplement; they
            // enter only the arithmetic of mixed and the selector.
            val mixA = (keyComplement.inv() or notSeed).inv() or (keyComplement or seed).inv() or (key or seed).inv()
            val notKey = key.inv()
            val mixB = (notKey or seed).inv() or keyComplement
            val mixC = (seed or (keyComplement or key)).inv() or (notSeed or notKey).inv()
            // All products wrap modulo 2^32 as Kotlin Int arithmetic does, so the selector is a
            // fixed function of the seven arguments.
            val linear = keyComplement + key + seed3 + -373584967 * seed2 + -1711780345 * seed4
            val linearSquared = linear * linear
            val mixed = keyComplement * 235012993 - 778813113 + 235012993 * key + mixA * -632 + mixB * 1264 + mixC * 632 +
                235013625 * seed3 + 915899377 * seed2 + -1709701169 * seed4 + 1974403072 * linearSquared

            // Selectors 1 to 6 reach the listed Impl methods; any other value, including
            // negatives, falls through to setUniform1fvImpl.
            when (keyComplement * 1075882953 + 1902575616 + key * 1075882953 + mixA * -462509112 + mixB * 925018224 +
                mixC * 462509112 + seed3 * 1538392064 + seed2 * -375259136 + seed4 * -1109524480 +
                linearSquared * 585564160 + mixed * mixed * -848756736) {
                1 -> return findUniformLocationImpl(args)
                2 -> return setUniform4fvImpl(args)
                3 -> return setUniform1fImpl(args)
                4 -> return setUniform2fvImpl(args)
                5 -> return setUniform3fvImpl(args)
                6 -> return setUniform1iImpl(args)
                else -> return setUniform1fvImpl(args)
            }
        }

        private fun findUniformLocationImpl(args: Array<Any?>): Any? {
            // A ClassCastException is thrown if args[0] is not a Number or args[1] is not a String
            // or null.
            val int0 = (args[0] as Number).toInt()
            val str1 = args[1] as String?
            val state = stateCounter
            val flipped = state xor 0x33
            val doubled = ((state and 0x33) or flipped) shl 1
            val negated = -flipped
            // The bit arithmetic reduces to state + 0x33. For example, stateCounter 1 gives
            // flipped 50, doubled 102, negated -50, so oa is 52.
            val oa = ((doubled or negated) shl 1) - (doubled xor negated)
            stateShadow = oa % 128

            // On an odd oa, glGetUniformLocation is still called once before the exception.
            if (oa % 2 != 0) {
                GLES20.glGetUniformLocation(int0, str1)
                throw NullPointerException()
            }

            val glLoc = GLES20.glGetUniformLocation(int0, str1)
            val stateAfter = stateCounter
            val shared = stateAfter and 0x67
            // The expression reduces to stateAfter + 0x67. With stateCounter 1 this gives 104,
            // which is even, so the location is returned.
            val oah = shared - ((stateAfter xor 0x67) or shared).inv() - 1
            stateShadow = oah % 128
            if (oah % 2 != 0) {
                throw NullPointerException()
            }
            // By the GLES contract this is -1 when the program has no active uniform with that
            // name.
            return glLoc
        }

        private fun setUniform4fvImpl(args: Array<Any?>): Any? {
            val int0 = (args[0] as Number).toInt()
            val f1 = (args[1] as Number).toFloat()
            val f2 = (args[2] as Number).toFloat()
            val f3 = (args[3] as Number).toFloat()
            val f4 = (args[4] as Number).toFloat()
            val state = stateShadow

            // Equals (stateShadow + 115) % 128; for stateShadow 0, stateCounter becomes 115.
            stateCounter = ((state and 0x74) + (state or 0x74) - 1) % 128

            val fb = FloatBuffer.wrap(floatArrayOf(f1, f2, f3, f4))
            // A count of 1 uploads exactly one vec4 built from the four floats.
            GLES20.glUniform4fv(int0, 1, fb)

            val stateAfter = stateCounter
            // Reduces to stateAfter + 11. Continuing the example, 115 gives 126, which is even, so
            // no exception is thrown.
            val ou = (stateAfter xor 0xb) - ((stateAfter and 0xb) shl 1).inv() - 1
            stateShadow = ou % 128
            if (ou % 2 != 0) throw NullPointerException()
            return null
        }

        private fun setUniform3fvImpl(args: Array<Any?>): Any? {
            val int0 = (args[0] as Number).toInt()
            val f1 = (args[1] as Number).toFloat()
            val f2 = (args[2] as Number).toFloat()
            val f3 = (args[3] as Number).toFloat()
            val state = stateShadow
            val shared = state and 0x21
            val doubled = ((state xor 0x21) or shared) shl 1
            val negated = -((state or 0x21) and shared.inv())
            // The bit arithmetic reduces to stateShadow + 0x21, that is +33.
            stateCounter = ((doubled xor negated) + ((negated and doubled) shl 1)) % 128

            val fb = FloatBuffer.wrap(floatArrayOf(f1, f2, f3))
            GLES20.glUniform3fv(int0, 1, fb)

            val stateAfter = stateShadow
            // Reads stateShadow again, not the counter just written, so the result is stateShadow
            // + 117, independent of the line above.
            stateCounter = (((stateAfter or 0x75) shl 1) - (stateAfter xor 0x75)) % 128
            return null
        }

        private fun setUniform2fvImpl(args: Array<Any?>): Any? {
            val int0 = (args[0] as Number).toInt()
            val f1 = (args[1] as Number).toFloat()
            val f2 = (args[2] as Number).toFloat()
            val state = stateCounter

            // Equals stateCounter + 89, since (a and b) + (a or b) equals a + b.
            stateShadow = ((state and 0x59) + (state or 0x59)) % 128

            val fb = FloatBuffer.wrap(floatArrayOf(f1, f2))
            GLES20.glUniform2fv(int0, 1, fb)

            // For example, stateCounter 1 gives stateShadow 90, ou 131 (odd, no exception) and a
            // new stateCounter of 3.
            val ou = stateShadow + 41
            stateCounter = ou % 128
            if (ou % 2 == 0) throw ArithmeticException()
            return null
        }

        private fun setUniform1fImpl(args: Array<Any?>): Any? {
            val int0 = (args[0] as Number).toInt()
            val f1 = (args[1] as Number).toFloat()
            val state = stateShadow
            val shared = state and 0x13
            val exclusive = (state or 0x13) and shared.inv()
            val carried = shared shl 1
            // exclusive plus carried equals state + 0x13, so oa is stateShadow + 19.
            val oa = ((exclusive or carried) shl 1) - (exclusive xor carried)
            stateCounter = oa % 128

            if (oa % 2 == 0) {
                GLES20.glUniform1f(int0, f1)
                throw NullPointerException()
            }

            GLES20.glUniform1f(int0, f1)
            return null
        }

        private fun setUniform1iImpl(args: Array<Any?>): Any? {
            val int0 = (args[0] as Number).toInt()
            val int1 = (args[1] as Number).toInt()
            val state = stateShadow
            val shared = state and 0x69
            // Equals stateShadow + 0x69, that is +105.
            val oah = shared + ((state xor 0x69) or shared)
            stateCounter = oah % 128

            if (oah % 2 == 0) {
                GLES20.glUniform1i(int0, int1)
                throw NullPointerException()
            }

            GLES20.glUniform1i(int0, int1)
            return null
        }

        private fun setUniform1fvImpl(args: Array<Any?>): Any? {
            val int0 = (args[0] as Number).toInt()
            val fa = args[1] as FloatArray
            val state = stateCounter
            val shared = state and 0x35
            // Reduces to stateCounter + 0x35, that is +53.
            val oa = (((state xor 0x35) or shared) shl 1) - (-((state or 0x35) and shared.inv())).inv() - 1
            stateShadow = oa % 128

            if (oa % 2 != 0) {
                // The count passed is fa.size, so every element of the array is uploaded into the
                // uniform array.
                GLES20.glUniform1fv(int0, fa.size, FloatBuffer.wrap(fa))
                throw NullPointerException()
            }

            GLES20.glUniform1fv(int0, fa.size, FloatBuffer.wrap(fa))

            val stateAfter = stateShadow
            val sharedAfter = stateAfter and 0x29
            val merged = (stateAfter xor 0x29) or sharedAfter
            // Adds 0x29 to stateShadow, giving stateAfter + 41.
            val ou = (sharedAfter xor merged) + ((merged and sharedAfter) shl 1)
            stateCounter = ou % 128

            if (ou % 2 == 0) throw NullPointerException()
            return null
        }
    }
}

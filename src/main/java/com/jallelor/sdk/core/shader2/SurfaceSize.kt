/*
 * Keeps the view width and height as an android.util.Size and uploads them as the vec3 uniform
 * iResolution, with 1.0 as the third component. Each method packs the instance and its integers
 * and passes them, with keys from SeedSource and a fixed key/check pair, to the companion's
 * dispatch. Dispatch sends selector 1 to applyResolution, 2 to storeSize and any other value to
 * readSize. applyResolution re-enters dispatch twice with currentSize's key/check pair to fetch
 * the stored size, so a size must be stored first. The handlers share the static turnCounter and
 * stepCounter, and each throws when a derived value has the wrong parity.
 */
package com.jallelor.sdk.core.shader2

import android.util.Size

import com.jallelor.sdk.core.defaults.SeedSource

class SurfaceSize : GlUniformBase() {
    /**
     * Reading this before storeSize assigns it throws UninitializedPropertyAccessException,
     * because it is lateinit.
     */
    private lateinit var viewSize: Size

    fun setSize(width: Int, height: Int) {
        val args = arrayOf<Any?>(this, width, height)
        val firstKey = SeedSource.nextKey()
        val secondKey = SeedSource.nextKey()
        dispatch(SeedSource.nextKey(), -814022269, firstKey, args, SeedSource.nextKey(), secondKey, 814022271)
    }

    /**
     * config goes into args[1], which applyResolution reads as the program handle.
     */
    fun adjustSize(config: Int) {
        val args = arrayOf<Any?>(this, config)
        val firstKey = SeedSource.nextKey()
        val secondKey = SeedSource.nextKey()
        dispatch(SeedSource.nextKey(), 960807790, firstKey, args, SeedSource.nextKey(), secondKey, -960807789)
    }

    /**
     * The result is cast to non-null Size, so a null result throws at the cast.
     */
    private fun currentSize(): Size {
        val args = arrayOf<Any?>(this)
        val firstKey = SeedSource.nextKey()
        val secondKey = SeedSource.nextKey()
        return dispatch(
            SeedSource.nextKey(),
            -1135548478,
            firstKey,
            args,
            SeedSource.nextKey(),
            secondKey,
            1135548478
        ) as Size
    }

    companion object {
        private var turnCounter: Int = 1
        private var initSeed: Int = 0
        private var stepCounter: Int = 0
        private var initCounter: Int = 1

        init {
            val seed = initSeed
            val low = seed and 0x1f
            // (s&31) + (s|31) equals s + 31, so initCounter becomes 31.
            initCounter = (low + ((seed xor 0x1f) or low)) % 128
        }

        // The arithmetic reduces to a selector fixed by key and check; the seeds only add noise.
        @JvmStatic
        fun dispatch(
            seed0: Int,
            key: Int,
            seed1: Int,
            args: Array<Any?>,
            seed2: Int,
            seed3: Int,
            check: Int
        ): Any? {
            val checkOrKey = check or key
            val notSeed = seed1.inv()
            val orMask = checkOrKey or notSeed
            val norMask = (notSeed or check).inv()
            val mixLow = checkOrKey.inv() or norMask
            val mixHigh = norMask or (check.inv() or key.inv()).inv()
            val linear = check + key + seed3 + 1699743442 * seed0 + 2071835342 * seed2
            val square = linear * linear
            val mixed = check * -355764420 - 259725689 + -355764420 * key + orMask * 521 + mixLow * -521 +
                    mixHigh * 521 + -355763899 * seed3 + 2119243930 * seed0 + -943812730 * seed2 +
                    -597164032 * square
            val selector = check * -557635572 - 1375207424 + key * -557635572 + orMask * -2106796043 +
                    mixLow * 2106796043 + mixHigh * -2106796043 + seed3 * 1630535680 + seed0 * -648019968 +
                    seed2 * -1801453568 + square * 1296564224 + mixed * mixed * 58195968
            if (selector != 1) {
                if (selector != 2) {
                    return readSize(args)
                }
                return storeSize(args)
            }
            return applyResolution(args)
        }

        private fun applyResolution(args: Array<Any?>): Any? {
            val heightArgs = arrayOfNulls<Any>(1)
            val widthArgs = arrayOfNulls<Any>(1)
            val surface = args[0] as SurfaceSize
            widthArgs[0] = surface
            val program = (args[1] as Number).toInt()
            // Sets stepCounter to turnCounter + 81 mod 128, for example 82 from the initial 1.
            stepCounter = (turnCounter + 81) % 128
            val location = GlUniformBase.getUniformLocation(program, "iResolution")
            heightArgs[0] = surface
            val firstKey = SeedSource.nextKey()
            val secondKey = SeedSource.nextKey()
            // widthArgs and heightArgs each hold only the instance, the layout readSize casts. The
            // size is fetched twice, once for each dimension.
            val width = (dispatch(
                SeedSource.nextKey(),
                -1135548478,
                firstKey,
                widthArgs,
                SeedSource.nextKey(),
                secondKey,
                1135548478
            ) as Size).width.toFloat()
            val thirdKey = SeedSource.nextKey()
            val fourthKey = SeedSource.nextKey()
            GlUniformBase.setUniform3fv(
                location,
                width,
                (dispatch(
                    SeedSource.nextKey(),
                    -1135548478,
                    thirdKey,
                    heightArgs,
                    SeedSource.nextKey(),
                    fourthKey,
                    1135548478
                ) as Size).height.toFloat(),
                1.0f
            )
            // Uses stepCounter after the nested calls. readSize writes only turnCounter, so if the
            // nested calls reach it, stepCounter is still 82 and this gives 145 mod 128 = 17.
            turnCounter = (stepCounter + 63) % 128
            return null
        }

        private fun readSize(args: Array<Any?>): Any? {
            val surface = args[0] as SurfaceSize
            val step = stepCounter
            val next = step + 121
            turnCounter = next % 128
            // step + 121 is even exactly when stepCounter is odd, so only an even stepCounter
            // reaches the size. For example, 82 gives 203 and passes.
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            val size = surface.viewSize
            val low = step and 0x2d
            // XOR plus twice AND equals step + 45. A stepCounter of 82 gives 127, which is odd, so
            // the size is returned.
            val sum = ((step or 0x2d) and low.inv()) + (low shl 1)
            turnCounter = sum % 128
            if (sum % 2 == 0) {
                throw ArithmeticException()
            }
            return size
        }

        private fun storeSize(args: Array<Any?>): Any? {
            val surface = args[0] as SurfaceSize
            val width = (args[1] as Number).toInt()
            val height = (args[2] as Number).toInt()
            // A new Size replaces the old one before the parity check, so the stored size is kept
            // even when ArithmeticException follows.
            surface.viewSize = Size(width, height)
            val turn = turnCounter
            val low = turn and 0x65
            val flipped = (turn or 0x65) and low.inv()
            val carry = low shl 1
            // 2·(f|c) − (f^c) equals f + c, which is turn + 101. A turnCounter of 1 gives 102,
            // which is even, so null is returned.
            val next = ((flipped or carry) shl 1) - (flipped xor carry)
            stepCounter = next % 128
            if (next % 2 != 0) {
                throw ArithmeticException()
            }
            return null
        }
    }
}

/*
 * Stores a two-float point and uploads it as the uWindow uniform, along with a threshold uniform
 * set to the constant 1.0. setPoint and setThreshold pack the instance and their integers into an
 * array and pass it, with seeds from PaintAlphaUpdater and a fixed key/check pair, to the
 * companion's dispatch. Dispatch sends selector 1 to updatePoint and any other value to
 * renderThreshold. Both handlers share the static turnCounter and stepCounter, and they throw
 * NullPointerException when the derived counter is odd, after their side effect has already
 * happened.
 */
package com.jallelor.sdk.core.shader2

import com.jallelor.sdk.core.overlay.PaintAlphaUpdater

class PointState : GlUniformBase() {

    /**
     * Empty until updatePoint runs. renderThreshold reads two elements, so an upload made before a
     * point is set fails on indexing.
     */
    private var point: FloatArray = FloatArray(0)

    companion object {
        private var turnCounter: Int = 1
        private var initSeed: Int = 0
        private var stepCounter: Int = 0
        private var initCounter: Int = 1

        init {
            val seed = initSeed
            // −2 − NOT(s + 8) equals s + 7, so with initSeed 0, initCounter is 7.
            initCounter = (-2 - (((seed or 8) shl 1) - (seed xor 8)).inv()) % 128
        }

        // The arithmetic reduces to a selector fixed by key and check; the seeds only add noise.
        @JvmStatic
        fun dispatch(
            seed0: Int,
            seed1: Int,
            key: Int,
            seed2: Int,
            seed3: Int,
            check: Int,
            args: Array<Any?>
        ): Any? {
            val notCheck = check.inv()
            val notSeed = seed0.inv()
            val orMask = key or notCheck or notSeed
            val nandMask = (notCheck or seed0).inv() or (notSeed or key).inv()
            val norMask = (seed0 or key).inv() or (notCheck or key.inv() or notSeed).inv()
            val linear = key + check + seed3 + -160716491 * seed1 + 1883135422 * seed2
            val square = linear * linear
            val mixed = 1975847376 * key + 750996803 + 1975845642 * check + orMask * -867 + nandMask * 867 +
                    norMask * 867 + 1975846509 * seed3 + -526956143 * seed1 + 972447206 * seed2 +
                    -1341325312 * square
            if (key * -1835184368 - 666828800 + check * -962678542 + orMask * -1711230735 +
                nandMask * 1711230735 + norMask * 1711230735 + seed3 * 748552192 + seed1 * -1967783936 +
                seed2 * -2092695552 + square * -870252544 + mixed * mixed * 1929838592 != 1
            ) {
                return renderThreshold(args)
            }
            return updatePoint(args)
        }

        private fun renderThreshold(args: Array<Any?>): Any? {
            val state = args[0] as PointState
            val program = (args[1] as Number).toInt()
            val step = stepCounter
            // 2·(s|0x24) − (s^0x24) − 1 equals step + 35, so the first call, with stepCounter 0,
            // sets turnCounter to 35.
            turnCounter = (((step or 0x24) shl 1) - (step xor 0x24) - 1) % 128
            // args[1] is the program handle for both lookups, and the threshold value is the
            // constant 1.0.
            GlUniformBase.setUniform1f(GlUniformBase.getUniformLocation(program, "threshold"), 1.0f)
            val windowLocation = GlUniformBase.getUniformLocation(program, "uWindow")
            val window = state.point
            GlUniformBase.setUniform2fv(windowLocation, window[0], window[1])
            val turn = turnCounter
            val both = turn and 0x65
            val either = turn or 0x65
            // AND plus OR equals the sum, turn + 101. A turnCounter of 35 gives 136, which is
            // even, so null is returned.
            val next = (both and either) + (either or both)
            stepCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }

        private fun updatePoint(args: Array<Any?>): Any? {
            val state = args[0] as PointState
            val x = (args[1] as Number).toInt()
            val y = (args[2] as Number).toInt()
            val turn = turnCounter
            // This value is overwritten two lines later; only turn + 125 is kept.
            stepCounter = (turn + 103) % 128
            // The point is stored before the parity check, so it is kept even when the throw
            // follows. A turnCounter of 1 gives 126, and no exception is thrown.
            state.point = floatArrayOf(x.toFloat(), y.toFloat())
            val next = turn + 125
            stepCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }
    }

    /**
     * x and y are converted to Float only inside updatePoint.
     */
    fun setPoint(x: Int, y: Int) {
        val args = arrayOf<Any?>(this, x, y)
        val firstSeed = PaintAlphaUpdater.nextSeed()
        val secondSeed = PaintAlphaUpdater.nextSeed()
        dispatch(
            firstSeed,
            PaintAlphaUpdater.nextSeed(),
            -874399699,
            PaintAlphaUpdater.nextSeed(),
            secondSeed,
            874399700,
            args
        )
    }

    fun setThreshold(thresh: Int) {
        val args = arrayOf<Any?>(this, thresh)
        val firstSeed = PaintAlphaUpdater.nextSeed()
        val secondSeed = PaintAlphaUpdater.nextSeed()
        dispatch(
            firstSeed,
            PaintAlphaUpdater.nextSeed(),
            294697295,
            PaintAlphaUpdater.nextSeed(),
            secondSeed,
            -294697295,
            args
        )
    }
}

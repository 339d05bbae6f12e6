/*
 * Forwards a two-float offset and a per-instance SampleBuffer pipeline to shader uniforms. Public
 * calls (setCount, setTimeout, start, stop, setPosition) pack `this` and their values into an
 * array and pass it, with JalleLor seeds and a key pair, to dispatchGlUniformSender. That
 * dispatcher picks one Impl. Four Impls forward the pipeline to SampleBuffer.dispatch;
 * loadCountImpl also reads a float pair back and uploads "p" and "q" through GlUniformBase.
 */
package com.jallelor.sdk.core.shader2

import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.core.camera.FpsRangeHelper
import com.jallelor.sdk.core.interpolation.SampleBuffer

/**
 * offset and pipeline belong to each instance, while the state counters in the companion are
 * shared by every instance.
 */
class GlUniformSender : GlUniformBase() {

    /**
     * Written by setPositionImpl and read by loadCountImpl for the "p" uniform.
     */
    private val offset = floatArrayOf(0f, 0f)

    /**
     * Built from the companion bounds and passed as the first dispatch argument by startImpl,
     * stopImpl, setTimeoutImpl and loadCountImpl.
     */
    private val pipeline = SampleBuffer(lowerBounds, upperBounds)

    fun setCount(count: Int) {
        // `this` is packed first because the Impl methods are static and reach instance fields
        // through args[0].
        val args = arrayOf<Any?>(this, count)
        val seedB = JalleLor.SeedSource.Generator.nextSeed()
        dispatchGlUniformSender(JalleLor.SeedSource.Generator.nextSeed(), seedB,
            JalleLor.SeedSource.Generator.nextSeed(), -229195831,
            JalleLor.SeedSource.Generator.nextSeed(), args, 229195832)
    }

    fun setTimeout(timeout: Long) {
        val args = arrayOf<Any?>(this, timeout)
        val seedB = JalleLor.SeedSource.Generator.nextSeed()
        dispatchGlUniformSender(JalleLor.SeedSource.Generator.nextSeed(), seedB,
            JalleLor.SeedSource.Generator.nextSeed(), 898178810,
            JalleLor.SeedSource.Generator.nextSeed(), args, -898178808)
    }

    fun start() {
        val args = arrayOf<Any?>(this)
        val seedB = JalleLor.SeedSource.Generator.nextSeed()
        dispatchGlUniformSender(JalleLor.SeedSource.Generator.nextSeed(), seedB,
            JalleLor.SeedSource.Generator.nextSeed(), -283360765,
            JalleLor.SeedSource.Generator.nextSeed(), args, 283360768)
    }

    fun stop() {
        val args = arrayOf<Any?>(this)
        val seedB = JalleLor.SeedSource.Generator.nextSeed()
        dispatchGlUniformSender(JalleLor.SeedSource.Generator.nextSeed(), seedB,
            JalleLor.SeedSource.Generator.nextSeed(), 564056474,
            JalleLor.SeedSource.Generator.nextSeed(), args, -564056470)
    }

    fun setPosition(x: Float, y: Float) {
        val args = arrayOf<Any?>(this, x, y)
        val seedB = JalleLor.SeedSource.Generator.nextSeed()
        dispatchGlUniformSender(JalleLor.SeedSource.Generator.nextSeed(), seedB,
            JalleLor.SeedSource.Generator.nextSeed(), 473163656,
            JalleLor.SeedSource.Generator.nextSeed(), args, -473163656)
    }

    companion object {

        private var stateCounter: Int = 1

        private var initSeed: Int = 0

        private var stateShadow: Int = 0

        private var initCounter: Int = 1

        /**
         * The same array objects are handed to every instance's SampleBuffer constructor.
         */
        private val lowerBounds = floatArrayOf(0.1f, 0.1f)

        private val upperBounds = floatArrayOf(3.0f, 3.0f)

        init {
            val seed = initSeed
            val shared = seed and 0x67
            val merged = (seed xor 0x67) or shared
            // Reduces to (initSeed + 0x67) % 128, so with initSeed 0 the value is 103.
            initCounter = ((shared and merged) + (merged or shared)) % 128
        }

        // Derives the operation to run from the mixed key values.
        @JvmStatic
        fun dispatchGlUniformSender(seedA: Int, seedB: Int, seedC: Int, key: Int, seedD: Int, args: Array<Any?>, keyComplement: Int): Any? {
            val notKey = key.inv()
            val mask = seedB.inv() or notKey
            val notMask = mask.inv()
            val mixA = (notKey or keyComplement).inv() or notMask
            val mixB = (notKey or keyComplement.inv() or seedB).inv() or (mask or keyComplement).inv() or
                (key or keyComplement or seedB).inv()
            val mixC = (seedB or key).inv() or (keyComplement or notMask)
            val linear = key + keyComplement + seedA + 5090439 * seedC + -1076018391 * seedD
            val linearSquared = linear * linear
            val mixed = -1092730454 * key + 799718796 + -1092731068 * keyComplement + mixA * -307 + mixB * -307 +
                mixC * 307 + -1092730761 * seedA + 1582232257 * seedC + 741505039 * seedD + -1125187584 * linearSquared
            // Like the base dispatcher, Int overflow wraps, so the selector is a fixed function of
            // the arguments.
            val selector = key * 1425068070 - 1475346432 + keyComplement * 1088368604 + mixA * -168349733 +
                mixB * -168349733 + mixC * 168349733 + seedA * 1256718336 + seedC * 1616379904 +
                seedD * -1222115328 + linearSquared * 1028194304 + mixed * mixed * -410583040

            // Selectors 1 to 4 reach the listed Impls; every other value falls through to
            // setPositionImpl.
            when (selector) {
                1 -> return loadCountImpl(args)
                2 -> return setTimeoutImpl(args)
                3 -> return startImpl(args)
                4 -> return stopImpl(args)
                else -> return setPositionImpl(args)
            }
        }

        private fun setPositionImpl(args: Array<Any?>): Any? {
            val sender = args[0] as GlUniformSender
            val x = (args[1] as Number).toFloat()
            val y = (args[2] as Number).toFloat()
            val state = stateCounter
            val shared = state and 0x23
            val merged = (state xor 0x23) or shared
            // Reduces to stateCounter + 0x23, that is +35.
            val oa = (((shared or merged) shl 1) - (merged xor shared)) % 128
            stateShadow = oa
            val offset = sender.offset
            // Writes into the instance's existing offset array, so the next loadCountImpl sees
            // these values.
            offset[0] = x
            offset[1] = y

            // Continuing, stateCounter 1 gives oa 36 and ou 63; 63 is odd, so nothing is thrown.
            val ou = oa + 27
            stateCounter = ou % 128

            if (ou % 2 == 0) throw NullPointerException()
            return null
        }

        private fun startImpl(args: Array<Any?>): Any? {
            val pipelineArgs = arrayOfNulls<Any?>(1)
            val sender = args[0] as GlUniformSender
            val state = stateShadow

            // Equals stateShadow + 0x31, that is +49.
            stateCounter = (((state or 0x31) shl 1) - (state xor 0x31)) % 128
            pipelineArgs[0] = sender.pipeline
            val seedA = FpsRangeHelper.sampleFreeMemory()
            val seedB = FpsRangeHelper.sampleFreeMemory()
            val seedC = FpsRangeHelper.sampleFreeMemory()

            // Only the pipeline is passed, and the return value is ignored.
            SampleBuffer.dispatch(seedB, 1616883205, seedA, pipelineArgs, FpsRangeHelper.sampleFreeMemory(), -1616883202, seedC)

            val stateAfter = stateShadow
            val shared = stateAfter and 0x67
            // Reduces to stateShadow + 0x67, which replaces the value written before the dispatch.
            stateCounter = (((stateAfter or 0x67) and shared.inv()) - (shared shl 1).inv() - 1) % 128
            return null
        }

        private fun stopImpl(args: Array<Any?>): Any? {
            val pipelineArgs = arrayOfNulls<Any?>(1)
            val sender = args[0] as GlUniformSender

            // Sets stateShadow to stateCounter + 55 before the pipeline call.
            stateShadow = (stateCounter + 55) % 128
            pipelineArgs[0] = sender.pipeline
            val seedA = FpsRangeHelper.sampleFreeMemory()
            val seedB = FpsRangeHelper.sampleFreeMemory()
            val seedC = FpsRangeHelper.sampleFreeMemory()

            SampleBuffer.dispatch(seedB, -924249393, seedA, pipelineArgs, FpsRangeHelper.sampleFreeMemory(), 924249394, seedC)

            val shifted = stateShadow + 22
            // Since ~x equals -x - 1, oa is shifted - 1, that is stateShadow + 21.
            val oa = shifted.inv() + (shifted shl 1)
            stateCounter = oa % 128
            if (oa % 2 == 0) throw NullPointerException()
            return null
        }

        private fun setTimeoutImpl(args: Array<Any?>): Any? {
            val pipelineArgs = arrayOfNulls<Any?>(2)
            val sender = args[0] as GlUniformSender
            val long1 = (args[1] as Number).toLong()
            val state = stateCounter
            val shared = state and 0x39
            val merged = (state xor 0x39) or shared

            // Reduces to stateCounter + 0x39, that is +57.
            stateShadow = ((shared xor merged) + ((merged and shared) shl 1)) % 128
            pipelineArgs[0] = sender.pipeline
            // The timeout travels boxed as a Long in the second slot after the pipeline.
            pipelineArgs[1] = long1
            val seedA = FpsRangeHelper.sampleFreeMemory()
            val seedB = FpsRangeHelper.sampleFreeMemory()
            val seedC = FpsRangeHelper.sampleFreeMemory()

            SampleBuffer.dispatch(seedB, 819818343, seedA, pipelineArgs, FpsRangeHelper.sampleFreeMemory(), -819818343, seedC)

            // Adds 123 to stateShadow, modulo 128.
            stateCounter = (stateShadow + 123) % 128
            return null
        }

        private fun loadCountImpl(args: Array<Any?>): Any? {
            val pipelineArgs = arrayOfNulls<Any?>(1)
            val sender = args[0] as GlUniformSender
            val program = (args[1] as Number).toInt()
            val state = stateShadow
            val shared = state and 0x5f
            val merged = (state xor 0x5f) or shared

            // Reduces to stateShadow + 0x5f, that is +95.
            stateCounter = (((shared or merged) shl 1) - (merged xor shared)) % 128
            pipelineArgs[0] = sender.pipeline
            val seedA = FpsRangeHelper.sampleFreeMemory()
            val seedB = FpsRangeHelper.sampleFreeMemory()
            val seedC = FpsRangeHelper.sampleFreeMemory()
            // The returned FloatArray? supplies the two values uploaded to "q" below.
            val scale = SampleBuffer.dispatch(seedB, 784653345, seedA, pipelineArgs, FpsRangeHelper.sampleFreeMemory(), -784653343,
                seedC) as FloatArray?

            val p = GlUniformBase.getUniformLocation(program, "p")
            val off = sender.offset
            // Uploads the offset last stored by setPositionImpl; it stays {0, 0} until then.
            GlUniformBase.setUniform2fv(p, off[0], off[1])
            // scale!! throws NullPointerException if the dispatch returned null, and an array
            // shorter than two elements fails on the index.
            GlUniformBase.setUniform2fv(GlUniformBase.getUniformLocation(program, "q"), scale!![0], scale[1])

            val stateAfter = stateCounter
            // Reduces to stateCounter + 3.
            stateShadow = (((stateAfter or 3) shl 1) - (3 xor stateAfter)) % 128
            return null
        }
    }
}

/*
 * Returns the three values given to the constructor through the SizeStateProvider getters. Each
 * getter routes through the static dispatch, which folds a key, an offset and four
 * DefaultSeedSource.seed() values into one Int and branches on it to a private taker. Each taker
 * casts args[0] back to CameraConfigProvider, reads one field, and steps the companion counters
 * phaseIndex and savedPhase. These counters are shared by every instance and stay in 0..127. A
 * taker throws instead of returning when the counter it reads has the wrong parity, so a call's
 * outcome depends on which takers ran before it.
 */
package com.jallelor.sdk.core.capture2

import android.util.Size
import com.jallelor.sdk.core.camera.CameraApi
import com.jallelor.sdk.core.checkpoint.ValueBox
import com.jallelor.sdk.core.defaults.DefaultSeedSource
import com.jallelor.sdk.core.geometry2.Metrics2
import com.jallelor.sdk.core.state.SizeStateProvider
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The three fields are only read: each taker returns the field reference itself, with nothing
 * wrapped or rebuilt.
 */
class CameraConfigProvider(
    private val viewHandleProvider: MutableStateFlow<Metrics2>,
    private val previewSizesSupplier: ValueBox<List<Size>>,
    private val zoomFlowSupplier: ValueBox<CameraApi>,
) : SizeStateProvider {

    override fun getZoomFlow(): ValueBox<CameraApi> {
        val args = arrayOf<Any>(this)
        val seed1 = DefaultSeedSource.seed()
        val seed2 = DefaultSeedSource.seed()
        // Key plus offset is 0 here, 1 in getPreviewSizesFlow and 2 in getFrameFlow; apart from
        // the fresh seeds, that sum is the only argument that differs among the three calls.
        return dispatch(1152262265, DefaultSeedSource.seed(), seed2, DefaultSeedSource.seed(), seed1, args, -1152262265) as ValueBox<CameraApi>
    }

    override fun getPreviewSizesFlow(): ValueBox<List<Size>> {
        val args = arrayOf<Any>(this)
        val seed1 = DefaultSeedSource.seed()
        val seed2 = DefaultSeedSource.seed()
        return dispatch(-1459488733, DefaultSeedSource.seed(), seed2, DefaultSeedSource.seed(), seed1, args, 1459488734) as ValueBox<List<Size>>
    }

    override fun getFrameFlow(): MutableStateFlow<Metrics2> {
        val args = arrayOf<Any>(this)
        val seed1 = DefaultSeedSource.seed()
        val seed2 = DefaultSeedSource.seed()
        return dispatch(-1520528031, DefaultSeedSource.seed(), seed2, DefaultSeedSource.seed(), seed1, args, 1520528033) as MutableStateFlow<Metrics2>
    }

    companion object {
        // Picks which field to return from the scrambled key and seed arguments.
        @JvmStatic
        fun dispatch(
            key: Int,
            seed1: Int,
            seed2: Int,
            seed3: Int,
            seed4: Int,
            args: Array<Any>,
            offset: Int,
        ): Any {
            val t6 = key.inv()
            val t7 = (t6 or offset or seed4).inv()
            val t8 = (seed4.inv() or offset).inv() or (offset or key).inv()
            val t9 = offset + key + seed2 + seed1 * 32217706 + seed3 * 238734613
            val t10 = t9 * t9
            // All of this is wrapping Int arithmetic, so the squares t10 and t11 * t11 keep only
            // their low 32 bits; changing any constant or the argument order can change the branch
            // that runs.
            val t11 = offset * 1127137324 + -440746823 + key * 1127135646 + t7 * 839 + t6 * -839 + t8 * 839 + seed2 * 1127136485 + seed1 * 976419026 + seed3 * 1106960329 + t10 * 279773184
            val t12 = offset * -3446596 + -528416768 + key * 677943110 + t7 * 1806788795 + t6 * -1806788795 + t8 * 1806788795 + seed2 * -1810235392 + seed1 * -154927104 + seed3 * -131989504 + t10 * -1876361216 + t11 * t11 * -1943076864
            // Only an exact 1 or 2 picks the preview sizes or the Metrics2 flow; every other
            // value, including 0, falls to the CameraApi box.
            return when (t12) {
                1 -> takeSizesSupplier(args)
                2 -> takeHandleProvider(args)
                else -> takeFloatSupplier(args)
            }
        }

        /**
         * Both counters belong to the class, not to an instance, and start at 1 and 0; each taker
         * rewrites them modulo 128.
         */
        private var phaseIndex = 1
        private var savedPhase = 0

        private fun takeFloatSupplier(args: Array<Any>): Any {
            val s = args[0] as CameraConfigProvider
            val w1 = phaseIndex
            savedPhase = (w1 + 53) % 128
            val result = s.zoomFlowSupplier
            val w2 = (w1 or 0x6F) shl 1
            val w3 = -((w1 and 0x6F.inv()) or (w1.inv() and 0x6F))
            // Because 2·(a or b) − (a xor b) = a + b, w4 is phaseIndex + 111; with phaseIndex 1,
            // w4 is 112, savedPhase becomes 112 and the even value lets the call return.
            val w4 = ((w2 or w3) shl 1) - (w2 xor w3)
            savedPhase = w4 % 128
            // Throws when w4 is odd, which happens exactly when phaseIndex is even.
            if (w4 % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }

        private fun takeSizesSupplier(args: Array<Any>): Any {
            val s = args[0] as CameraConfigProvider
            val v1 = savedPhase
            val v2 = v1 xor 0x69
            val v3 = (v1 and 0x69) shl 1
            // (a xor b) + 2·(a and b) = a + b, so v4 is savedPhase + 105; from the initial
            // savedPhase 0, v4 is 105 and phaseIndex becomes 105.
            val v4 = (v2 and v3) + (v2 or v3)
            phaseIndex = v4 % 128
            val result = s.previewSizesSupplier
            // Throws when savedPhase is odd, since v4 is then even.
            if (v4 % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }

        private fun takeHandleProvider(args: Array<Any>): Any {
            val s = args[0] as CameraConfigProvider
            val seed = DefaultSeedSource.seed()
            // The x chain mixes one seed with fixed masks using the identities (a xor b) or (a and
            // b) = a or b and (a xor b) + ((a and b) shl 1) = a + b; x31, x33, x34 and x35 feed
            // the left side of the check below.
            val x1 = seed and 0x7b6c235f
            val x2 = x1.inv() and (seed or 0x7b6c235f)
            val x3 = seed.inv()
            val x4 = ((x1 xor x2) or (x1 and x2)).inv()
            val x5 = x4 xor 0x412c020
            val x6 = x4 and 0x412c020
            val x7 = (x6 xor x5) or (x6 and x5)
            val x8 = seed xor 0xcba93e96.toInt()
            val x9 = seed and 0xcba93e96.toInt()
            val x10 = (x8 xor x9) or (x8 and x9)
            val x11 = x10.inv()
            val x12 = (x10 or x11) and x11
            val x13 = ((x7 xor x12) or (x7 and x12)) * -754
            val x14 = ((x13 xor 0xf34294aa.toInt()) or (x13 and 0xf34294aa.toInt())) shl 1
            val x15 = -((x13.inv() and 0xf34294aa.toInt()) or (0xcbd6b55 and x13))
            val x16 = (x14 xor x15) + ((x15 and x14) shl 1)
            val x17 = (seed xor 0xfbed3fdf.toInt()) or (seed and 0xfbed3fdf.toInt())
            val x18 = x17.inv()
            val x19 = (x17 or x18) and x18
            val x20 = x3 and 0x8493dca0.toInt()
            val x21 = (0x8493dca0.toInt() or x3) and x20.inv()
            val x22 = (x21 xor x20) or (x21 and x20)
            val x23 = (0x3456c169 and x22) or (x22.inv() and 0xcba93e96.toInt())
            val x24 = x22 and 0xcba93e96.toInt()
            val x25 = ((x24 xor x23) or (x24 and x23)).inv()
            val x26 = x19 and x25
            val x27 = (x19 or x25) and x26.inv()
            val x28 = ((x27 xor x26) or (x27 and x26)) * -754
            val x29 = x16 and x28
            val x30 = (x28 xor x16) or x29
            val x31 = (x29 xor x30) + ((x30 and x29) shl 1)
            val x32 = x3 and 0x7b6c235f
            val x33 = (x32 or ((0x7b6c235f or x3) and x32.inv())) * 754
            val x34 = x31 xor x33
            val x35 = -x34
            // The right side of the check comes from System.identityHashCode(s), so it differs per
            // instance but stays the same for the lifetime of the object.
            val hash = System.identityHashCode(s)
            val x36 = hash.inv()
            val x37 = ((x36 and 0x7955012) or (0xf86aafed.toInt() and hash) or (hash and 0x7955012)).inv() * 420
            val x38 = (((x37 xor 0x8d74b558.toInt()) or (x37 and 0x8d74b558.toInt())) shl 1) - (-((x37.inv() and 0x8d74b558.toInt()) or (0x728b4aa7 and x37))).inv() - 1
            val x39 = (x38 xor 0xb70a3b34.toInt()) + ((0xb70a3b34.toInt() and x38) shl 1)
            val x40 = (hash or x36) and x36
            val x41 = x40 and 0x7955012
            val x42 = (x40 or 0x7955012) and x41.inv()
            val x43 = ((x42 xor x41) or (x42 and x41)).inv()
            val x44 = (x43.inv() and 0x6941012) or (0xf96befed.toInt() and x43)
            val x45 = x43 and 0x6941012
            val x46 = ((x45 xor x44) or (x45 and x44)) * 420
            val x47 = x39 and x46
            val x48 = x46 or x39
            val result = s.viewHandleProvider
            // Throws when the values derived from the seed and the identity hash do not line up.
            if ((((x33 and x31) or x34) shl 1) - x35.inv() - 1 <= (x47 and x48) + (x48 or x47)) {
                throw NullPointerException()
            }
            val w1 = savedPhase
            val w2 = w1 and 0x51
            val w3 = ((w1 xor 0x51) or w2) shl 1
            val w4 = -((w1 or 0x51) and w2.inv())
            // w3 is 2·(w1 or 81) and w4 is −(w1 xor 81), so w5 is savedPhase + 81; savedPhase 0
            // gives phaseIndex 81 and no throw, while an odd savedPhase throws.
            val w5 = (w3 xor w4) + ((w4 and w3) shl 1)
            phaseIndex = w5 % 128
            if (w5 % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }
    }
}

/*
 * Routes each public call on an image transformer through one static dispatcher, which reduces a
 * key pair and four cached uids to a selector and runs the matching handler. Every handler works
 * on the instance's ViewTransform delegate. The getters read a float from it, the setters pass
 * positions or a Rect and Size to it, and one handler copies four delegate floats into shader
 * uniforms named scaleX, scaleY, offsetX and offsetY. The handlers also step counters in the
 * companion object, shared by all instances, and some of them throw NullPointerException when the
 * counter they compute is odd.
 */
package com.jallelor.sdk.core.shader2

import android.graphics.Rect
import android.util.Size
import com.jallelor.sdk.core.defaults.NfcResultCollector
import com.jallelor.sdk.core.flow.ValueSource
import com.jallelor.sdk.core.settings.ViewTransform

internal class ImageTransformer : GlUniformBase() {
    /**
     * All transform values are read from or written to this delegate. ImageTransformer holds no
     * transform values of its own, and every handler puts this object first in the array it passes
     * to ViewTransform.dispatch.
     */
    private val delegate = ViewTransform()

    fun setOrientation(orientation: Int) {
        // The receiver always goes first, because every handler casts args[0] back to
        // ImageTransformer. Any other elements must match the types the chosen handler reads from
        // args[1] and args[2].
        val args = arrayOf<Any>(this, Integer.valueOf(orientation))
        // These three uids are fetched before the inline fourth one, so the first one fetched
        // becomes seed2 and the last one becomes seed. Reordering these lines changes the computed
        // selector.
        val uid = ValueSource.getCachedUid()
        val uid1 = ValueSource.getCachedUid()
        val uid2 = ValueSource.getCachedUid()
        dispatch(
            ValueSource.getCachedUid(),
            args,
            uid1,
            uid,
            uid2,
            1515194300,
            -1515194298
        )
    }

    fun getZoom(): Float {
        val args = arrayOf<Any>(this)
        val uid = ValueSource.getCachedUid()
        val uid1 = ValueSource.getCachedUid()
        val uid2 = ValueSource.getCachedUid()
        // The result is cast to a non-null Float. If the routed handler returns null, as
        // applyTransform, setBounds and handler 3 do, the cast throws.
        return dispatch(
            ValueSource.getCachedUid(),
            args,
            uid1,
            uid,
            uid2,
            -1525675453,
            1525675454
        ) as Float
    }

    fun getAlpha(): Float {
        val args = arrayOf<Any>(this)
        val uid = ValueSource.getCachedUid()
        val uid1 = ValueSource.getCachedUid()
        val uid2 = ValueSource.getCachedUid()
        return dispatch(
            ValueSource.getCachedUid(),
            args,
            uid1,
            uid,
            uid2,
            -148186229,
            148186233
        ) as Float
    }

    fun setPreviewArea(rect: Rect, size: Size) {
        // The handler for setBounds reads args[1] as a Rect and args[2] as a Size, so this order
        // must be kept.
        val args = arrayOf<Any>(this, rect, size)
        val uid = ValueSource.getCachedUid()
        val uid1 = ValueSource.getCachedUid()
        val uid2 = ValueSource.getCachedUid()
        dispatch(
            ValueSource.getCachedUid(),
            args,
            uid1,
            uid,
            uid2,
            1280830155,
            -1280830155
        )
    }

    fun setPosition(x: Int, y: Int) {
        // The coordinates are boxed here, and handler 3 unboxes them with Number.toInt.
        val args = arrayOf<Any>(this, Integer.valueOf(x), Integer.valueOf(y))
        val uid = ValueSource.getCachedUid()
        val uid1 = ValueSource.getCachedUid()
        val uid2 = ValueSource.getCachedUid()
        dispatch(
            ValueSource.getCachedUid(),
            args,
            uid1,
            uid,
            uid2,
            -719007128,
            719007131
        )
    }

    companion object {
        /**
         * These counters live in the companion, so every instance shares them. Each write keeps a
         * non-negative sum modulo 128, so their values stay within 0..127.
         */
        private var stateA = 1
        private var stateB2 = 1
        private var stateC = 0
        private var stateD = 0
        private fun readScale(args: Array<Any>): Any {
            val transformer = args[0] as ImageTransformer
            val state = stateA
            val low = state and 13
            val rest = (state or 13) and (low.inv())
            val carry = low shl 1
            // The bit expression works out to stateA + 13. For example, with stateA = 1, low is 1,
            // rest is 12 and carry is 2, so stateC becomes 14.
            stateC = ((rest and carry) + (rest or carry)) % 128
            val first = NfcResultCollector.nextSeed()
            val second = NfcResultCollector.nextSeed()
            val floatValue = ViewTransform.dispatch(
                754598331,
                NfcResultCollector.nextSeed(),
                arrayOf<Any>(transformer.delegate),
                NfcResultCollector.nextSeed(),
                second,
                first,
                -754598325
            ) as Float
            // With stateA still at its starting value of 1, next is 54, which is even, so the
            // float is returned. After stateA changes, an odd next throws instead.
            val next = stateA + 53
            stateC = next % 128
            if ((next % 2 != 0)) {
                throw NullPointerException()
            }
            return floatValue
        }

        init {
            // With stateB2 at 1, next is 98, which is even, so stateD becomes 98 and class
            // initialization completes without throwing.
            val next = (stateB2 + 97) % 128
            stateD = next
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }

        private fun applyTransform(args: Array<Any>): Any? {
            val imageTransformer = args[0] as ImageTransformer
            // args[1] must be a Number. Its int value is used as the program handle for every
            // uniform lookup below.
            val program = (args[1] as Number).toInt()
            val state = stateA
            val low = state and 65
            // This works out to (stateA + 65) % 128, since 2 * (s or 65) - (s xor 65) equals s +
            // 65. For example, 1 gives 66.
            stateC = ((((state xor 65) or low) shl 1) - ((state or 65) and (low.inv()))) % 128
            // The location is looked up again on every call and is not cached, so the program
            // passed in may change between calls.
            val uniformLocation = GlUniformBase.getUniformLocation(program, "scaleX")
            var first = NfcResultCollector.nextSeed()
            var second = NfcResultCollector.nextSeed()
            GlUniformBase.setUniform1f(
                uniformLocation,
                ViewTransform.dispatch(
                    -1130158896,
                    NfcResultCollector.nextSeed(),
                    arrayOf<Any>(imageTransformer.delegate),
                    NfcResultCollector.nextSeed(),
                    second,
                    first,
                    1130158909
                ) as Float
            )
            val uniformLocation2 = GlUniformBase.getUniformLocation(program, "scaleY")
            first = NfcResultCollector.nextSeed()
            second = NfcResultCollector.nextSeed()
            GlUniformBase.setUniform1f(
                uniformLocation2,
                ViewTransform.dispatch(
                    1723168611,
                    NfcResultCollector.nextSeed(),
                    arrayOf<Any>(imageTransformer.delegate),
                    NfcResultCollector.nextSeed(),
                    second,
                    first,
                    -1723168595
                ) as Float
            )
            val uniformLocation3 = GlUniformBase.getUniformLocation(program, "offsetX")
            first = NfcResultCollector.nextSeed()
            second = NfcResultCollector.nextSeed()
            GlUniformBase.setUniform1f(
                uniformLocation3,
                ViewTransform.dispatch(
                    -2037857792,
                    NfcResultCollector.nextSeed(),
                    arrayOf<Any>(imageTransformer.delegate),
                    NfcResultCollector.nextSeed(),
                    second,
                    first,
                    2037857803
                ) as Float
            )
            val uniformLocation4 = GlUniformBase.getUniformLocation(program, "offsetY")
            first = NfcResultCollector.nextSeed()
            second = NfcResultCollector.nextSeed()
            // offsetY gets its value from the same delegate call, with the same key pair, that
            // readScale uses.
            GlUniformBase.setUniform1f(
                uniformLocation4,
                ViewTransform.dispatch(
                    754598331,
                    NfcResultCollector.nextSeed(),
                    arrayOf<Any>(imageTransformer.delegate),
                    NfcResultCollector.nextSeed(),
                    second,
                    first,
                    -754598325
                ) as Float
            )
            val after = stateA
            // This equals stateA + 97. With stateA = 1 the step is 98, which is even, so the
            // method returns normally.
            val step = ((after or 97) shl 1) - (after xor 97)
            stateC = step % 128
            if ((step % 2 != 0)) {
                throw NullPointerException()
            }
            return null
        }

        private fun setBounds(args: Array<Any>): Any? {
            val imageTransformer = args[0] as ImageTransformer
            val rect = args[1] as Rect
            val size = args[2] as Size
            val state = stateC
            val low = state and 49
            val mixed = (state xor 49) or low
            // The bit mix reduces to stateC + 49. With stateC at its starting value of 0, stateA
            // becomes 49.
            stateA = ((low xor mixed) + ((mixed and low) shl 1)) % 128
            val first = NfcResultCollector.nextSeed()
            val second = NfcResultCollector.nextSeed()
            ViewTransform.dispatch(
                -115886355,
                NfcResultCollector.nextSeed(),
                arrayOf<Any>(imageTransformer.delegate, rect, size),
                NfcResultCollector.nextSeed(),
                second,
                first,
                115886359
            )
            val after = stateA
            // This sum equals stateA + 75. Continuing the trace, 49 gives 124, which is even, so
            // no exception is thrown.
            val step = (after and 75) + (after or 75)
            stateC = step % 128
            if ((step % 2 != 0)) {
                throw NullPointerException()
            }
            return null
        }

        // Picks the handler from a selector mixed out of the seeds and keys.
        @JvmStatic
        fun dispatch(
            seed: Int,
            args: Array<Any>,
            seed1: Int,
            seed2: Int,
            seed3: Int,
            key1: Int,
            key2: Int
        ): Any? {
            // The mixes combine only key1, key2 and seed2 bit by bit. All the products and sums
            // below wrap as 32-bit Int values, so a different seed order or a different key gives
            // an unrelated selector.
            val notKey1 = key1.inv()
            val notKey2 = key2.inv()
            val mixA = (notKey2 or seed2).inv() or notKey1
            val mixB = (notKey1 or notKey2 or seed2).inv() or (seed2.inv() or notKey1 or key2).inv()
            val mixC = (seed2 or key2).inv() or (key1 or key2).inv()
            val sum = key1 + key2 + seed1 + -1520811122 * seed3 + 1880343047 * seed
            val sumSquared = sum * sum
            val partial = -660833811 * key1 - 1995073173 + -660833531 * key2 + mixA * -140 + mixB * 140 +
                mixC * 140 + -660833671 * seed1 + 644061726 * seed3 + -2012083377 * seed +
                -1027145728 * sumSquared
            val selector = key1 * -88056299 - 1254686720 + key2 * 875799021 + mixA * -481927660 +
                mixB * 481927660 + mixC * 481927660 + seed1 * 393871360 + seed3 * -206831616 +
                seed * 408289280 + sumSquared * -683737088 + partial * partial * 814809088
            // Only selectors 1 to 4 get their own branch, and every other value falls into
            // setBounds. If that happens with args that hold no Rect and Size, the casts throw
            // ClassCastException.
            return when (selector) {
                1 -> readScale(args)
                2 -> applyTransform(args)
                3 -> {
                    val imageTransformer = args[0] as ImageTransformer
                    val x = (args[1] as Number).toInt()
                    val y = (args[2] as Number).toInt()
                    val state = stateC
                    val low = state and 111
                    val mixed = (state xor 111) or low
                    // low + (s or 111) reduces to stateC + 111. From stateC = 0 this sets stateA
                    // to 111.
                    stateA = ((low and mixed) + (mixed or low)) % 128
                    val first = NfcResultCollector.nextSeed()
                    val second = NfcResultCollector.nextSeed()
                    ViewTransform.dispatch(
                        -244053436,
                        NfcResultCollector.nextSeed(),
                        arrayOf<Any>(imageTransformer.delegate, Integer.valueOf(x), Integer.valueOf(y)),
                        NfcResultCollector.nextSeed(),
                        second,
                        first,
                        244053436
                    )
                    // Continuing that trace, (111 + 51) % 128 sets stateC to 34.
                    stateC = (stateA + 51) % 128
                    null
                }

                4 -> {
                    val imageTransformer = args[0] as ImageTransformer
                    val state = stateA
                    val low = state and 55
                    // Subtracting the complement and then 1 works out to stateA + 55, so stateA =
                    // 1 gives stateC = 56.
                    stateC = (low - ((state xor 55) or low).inv() - 1) % 128
                    val first = NfcResultCollector.nextSeed()
                    val second = NfcResultCollector.nextSeed()
                    // This uses the same delegate key pair that applyTransform uses for scaleX, so
                    // it reads the same value that branch uploads.
                    val floatValue = ViewTransform.dispatch(
                        -1130158896,
                        NfcResultCollector.nextSeed(),
                        arrayOf<Any>(imageTransformer.delegate),
                        NfcResultCollector.nextSeed(),
                        second,
                        first,
                        1130158909
                    ) as Float
                    val after = stateA
                    val masked = after and 95
                    val merged = after or 95
                    // masked or merged is just merged, and 2 * (s or 95) - (s xor 95) equals s +
                    // 95, so stateA = 1 gives 96.
                    stateC = (((masked or merged) shl 1) - (merged xor masked)) % 128
                    floatValue
                }

                else -> setBounds(args)
            }
        }
    }
}

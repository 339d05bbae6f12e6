/*
 * Metrics2 holds an immutable width, height, depth and layer count for one object. equals,
 * hashCode and the four getters all call the companion's dispatch with two integer keys, an
 * argument array and four ClockSource.getStartTime readings. The selector computed from these
 * picks a private helper that reads the private fields of args[0], and any selector outside 1 to 5
 * falls through to computeFields. Nearly every path also rewrites the companion's shared counters
 * modulo 128, so calls on any instance change the state seen by later calls. MetricsFactory keeps
 * separate counters and builds a default instance.
 */
package com.jallelor.sdk.core.geometry2

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.jallelor.sdk.core.pipeline.ClockSource

/**
 * The four constructor values are kept private and are reached only through the getters below,
 * each of which goes through dispatch rather than reading its field directly.
 */
@DataClassGenerate
class Metrics2(
    private val widthValue: Double,
    private val heightValue: Double,
    private val depthValue: Double,
    private val layersValue: Int,
) {
    /**
     * The constructor is internal, and the only instance shown is Metrics2.FACTORY; createDefault
     * is static and does not need that instance.
     */
    class MetricsFactory internal constructor() {
        companion object {
            /**
             * These counters belong to the factory's own companion and are separate from the
             * identically named counters in Metrics2's companion.
             */
            private var cursor: Int = 1; private var cursorAlt: Int = 0

            @JvmStatic
            fun createDefault(): Metrics2 {
                // The default is 20.0 for width, height and depth, with zero layers. On the first
                // call cursorAlt is 0, so step is 53 and cursor becomes 53.
                var result: Metrics2 = Metrics2(20.0, 20.0, 20.0, 0)
                val step = cursorAlt + 53
                cursor = step % 128

                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                return result
            }
        }
    }

    /**
     * Both this and other go into the argument array. The dispatch result is cast to Boolean, so a
     * branch that returned another type would raise ClassCastException here.
     */
    override fun equals(other: Any?): Boolean {
        val noiseA = ClockSource.getStartTime()
        val noiseC = ClockSource.getStartTime()
        val result: Boolean = dispatch(
            noiseA,
            118607115,
            ClockSource.getStartTime(),
            -118607114,
            arrayOf<Any?>(this, other),
            noiseC,
            ClockSource.getStartTime(),
        ) as Boolean
        return result
    }

    /**
     * Only this goes into the array, and the result is cast to Int, so the chosen branch must
     * return an Int.
     */
    override fun hashCode(): Int {
        val noiseA = ClockSource.getStartTime()
        val noiseC = ClockSource.getStartTime()
        val result: Int = dispatch(
            noiseA,
            -460564429,
            ClockSource.getStartTime(),
            460564429,
            arrayOf<Any?>(this),
            noiseC,
            ClockSource.getStartTime(),
        ) as Int
        return result
    }

    /**
     * The text comes from Any.toString, so it shows the class name and identity hash, not the
     * dimensions.
     */
    override fun toString(): String {
        val snapshot = cursor
        val masked = snapshot and 0x45
        // The masked arithmetic equals snapshot + 0x45. With the starting cursor of 1, cursorAlt
        // becomes 70, step becomes 151 and cursor becomes 23.
        cursorAlt = (masked - ((snapshot xor 0x45) or masked).inv() - 1) % 128
        var result: String = super.toString()
        val step = cursorAlt + 81
        cursor = step % 128

        if (step % 2 == 0) {
            throw ArithmeticException()
        }
        return result
    }

    /**
     * Unlike width, height and depth, this result is cast to Int inside the dispatch expression
     * itself.
     */
    val layers: Int
        get() {
            val noiseA = ClockSource.getStartTime()
            val noiseC = ClockSource.getStartTime()
            val result: Int = dispatch(
                noiseA,
                9214040,
                ClockSource.getStartTime(),
                -9214038,
                arrayOf<Any?>(this),
                noiseC,
                ClockSource.getStartTime(),
            ) as Int
            return result
        }

    /**
     * The raw dispatch result is cast to Double on return. A non-Double result raises
     * ClassCastException here rather than converting.
     */
    val width: Double
        get() {
            val noiseA = ClockSource.getStartTime()
            val noiseC = ClockSource.getStartTime()
            val result: Any? = dispatch(
                noiseA,
                120381229,
                ClockSource.getStartTime(),
                -120381226,
                arrayOf<Any?>(this),
                noiseC,
                ClockSource.getStartTime(),
            )
            return result as Double
        }

    val height: Double
        get() {
            val noiseA = ClockSource.getStartTime()
            val noiseC = ClockSource.getStartTime()
            val result: Any? = dispatch(
                noiseA,
                -402843955,
                ClockSource.getStartTime(),
                402843960,
                arrayOf<Any?>(this),
                noiseC,
                ClockSource.getStartTime(),
            )
            return result as Double
        }

    val depth: Double
        get() {
            val noiseA = ClockSource.getStartTime()
            val noiseC = ClockSource.getStartTime()
            val result: Any? = dispatch(
                noiseA,
                -1098656828,
                ClockSource.getStartTime(),
                1098656832,
                arrayOf<Any?>(this),
                noiseC,
                ClockSource.getStartTime(),
            )
            return result as Double
        }

    /**
     * The property initializers and this init block run in textual order when the companion is
     * first used, so FACTORY exists before the init check runs.
     */
    companion object {
        // Counters updated as a side effect of every member call.
        private var cursor = 1; private var `offset`: Int = 0; private var cursorAlt: Int = 0; private var lastIndex: Int = 1

        @JvmField
        val FACTORY: MetricsFactory = MetricsFactory()

        init {
            // offset starts at 0, so step is 15 and lastIndex becomes 15.
            val step = offset + 15
            lastIndex = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Mixes the arguments into a selector that picks the member to run.
        @JvmStatic
        fun dispatch(
            noiseA: Int,
            keyA: Int,
            noiseB: Int,
            keyB: Int,
            args: Array<Any?>,
            noiseC: Int,
            noiseD: Int,
        ): Any? {
            // All of the mixing below uses 32-bit Int arithmetic, so overflow wraps silently and
            // the selector is just the wrapped result of this fixed formula.
            val notNoiseA = noiseA.inv()
            val mixA = keyB.inv() or notNoiseA
            val mixB = (noiseA or keyB).inv() or (mixA or keyA).inv()
            val mixC = notNoiseA or keyB
            val mixD = mixA.inv() or keyA
            val linear = keyA + keyB + noiseC + -1587644119 * noiseB + 1302866265 * noiseD
            val linearSquared = linear * linear
            val stage = keyA * -855313886 - 1253577507 + -855313886 * keyB + mixB * -13 + mixC * 13 + mixD * 13 +
                -855313873 * noiseC + -1467678585 * noiseB + 593082711 * noiseD + 74579968 * linearSquared
            val selector = keyA * -1579585154 + 1163788288 + keyB * -1579585154 + mixB * -914001539 +
                mixC * 914001539 + mixD * 914001539 + noiseC * -665583616 + noiseB * 1500774400 +
                noiseD * -1456209920 + linearSquared * -2144468992 + stage * stage * -1668153344

            // Helpers 1, 2, 4 and 5 and the inline case 3 each read args[0], and compareFields
            // also reads args[1]. The array passed in must match the member that the selector
            // picks.
            when (selector) {
                1 -> return compareFields(args)
                2 -> return getLayers(args)
                3 -> {
                    // Here width is read inline rather than through a helper. The first counter
                    // update equals snapshot + 0x6b, and the second overwrites it with snapshot +
                    // 0x71, so only the second one persists.
                    val target = args[0] as Metrics2
                    val snapshot = cursor
                    val low = snapshot xor 0x6b
                    val high = (snapshot and 0x6b) shl 1
                    cursorAlt = ((low xor high) + ((low and high) shl 1)) % 128
                    val result: Double = target.widthValue
                    val masked = snapshot and 0x71
                    cursorAlt = (((snapshot or 0x71) and masked.inv()) - (masked shl 1).inv() - 1) % 128
                    return result
                }
                4 -> return getDepth(args)
                5 -> return getHeight(args)
            }

            // Any selector other than 1 to 5, including the wrapped values of the formula, ends up
            // in the hash computation.
            return computeFields(args)
        }

        /**
         * Returns heightValue of args[0], boxed as Any. cursor is first set to cursorAlt + 3, then
         * overwritten with cursorAlt + 0x55, both modulo 128.
         */
        private fun getHeight(args: Array<Any?>): Any {
            val target = args[0] as Metrics2
            val snapshot = cursorAlt
            val masked = snapshot and 3
            val merged = (snapshot xor 3) or masked
            cursor = ((masked xor merged) + ((masked and merged) shl 1)) % 128
            var result: Double = target.heightValue
            val step = (((snapshot xor 0x55) or (snapshot and 0x55)) shl 1) -
                ((snapshot and 0x55.inv()) or (snapshot.inv() and 0x55))
            cursor = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }

            return result
        }

        /**
         * Returns depthValue of args[0]. Both bit expressions reduce to addition, giving cursor +
         * 0x73 and then cursor + 0x6b modulo 128, and the second value is the one stored in
         * cursorAlt.
         */
        private fun getDepth(args: Array<Any?>): Any {
            val target = args[0] as Metrics2
            val snapshot = cursor
            val flipped = snapshot xor 0x73
            cursorAlt = ((((snapshot and 0x73) or flipped) shl 1) - flipped) % 128
            var result: Double = target.depthValue
            val masked = snapshot and 0x6b
            val merged = (snapshot xor 0x6b) or masked
            val step = (masked and merged) + (masked or merged)
            cursorAlt = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }

            return result
        }

        /**
         * Returns layersValue of args[0]. cursorAlt is set to cursor + 0x3d and then to cursor +
         * 0x5b modulo 128, and both values derive from the same snapshot of cursor.
         */
        private fun getLayers(args: Array<Any?>): Any {
            val target = args[0] as Metrics2
            val snapshot = cursor
            val masked = snapshot and 0x3d
            val merged = snapshot or 0x3d
            val step = (masked and merged) + (masked or merged)
            cursorAlt = step % 128
            var result: Int = target.layersValue
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            val flipped = snapshot xor 0x5b
            val next = (((snapshot and 0x5b) or flipped) shl 1) - (-flipped).inv() - 1
            cursorAlt = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }

            return result
        }

        /**
         * Compares args[0] with args[1] in a fixed order: reference identity, type, width, height,
         * depth, then layers. Each test that fails returns straight away.
         */
        private fun compareFields(args: Array<Any?>): Any {
            var flag = false
            val first = args[0] as Metrics2
            val other = args[1]
            // cursorAlt is moved 121 steps forward; for example, a cursor of 23 gives (23 + 121) %
            // 128 = 16.
            val snapshot = (cursor + 121) % 128
            cursorAlt = snapshot

            // When both references are the same object, the result is decided by comparing two
            // values derived from System.identityHashCode rather than by reading any field.
            if (first === other) {
                val hash = System.identityHashCode(first)
                val left1 = hash.inv()
                val left2 = (hash or left1) and left1
                val left3 = left2 and 0xd027cfba.toInt()
                val left4 = (left2 or 0xd027cfba.toInt()) and left3.inv()
                val left5 = ((left4 xor left3) or (left4 and left3)).inv()
                val left6 = left5 xor 0xab49f151.toInt()
                val left7 = left5 and 0xab49f151.toInt()
                val left8 = ((left7 xor left6) or (left7 and left6)) * -933
                val left9 = (((left8 xor 0x27f2aa46) or (left8 and 0x27f2aa46)) shl 1) -
                    (-((left8.inv() and 0x27f2aa46) or (0xd80d55b9.toInt() and left8))).inv() - 1
                val left10 = (left1.inv() and 0xab49f151.toInt()) or (0x54b60eae and left1)
                val left11 = left1 and 0xab49f151.toInt()
                val left12 = ((left10 xor left11) or (left11 and left10)).inv()
                val left13 = ((left12 xor 0x50260eaa) or (left12 and 0x50260eaa)) * 933
                val left14 = ((left9 xor left13) or (left9 and left13)) shl 1
                val left15 = -((left13.inv() and left9) or (left9.inv() and left13))
                val left16 = (left14 and left15) + (left15 or left14)
                val left17 = left16 or 0x86649f50.toInt()
                val left18 = left17 shl 1
                val left19 = -((0x86649f50.toInt() and left16).inv() and left17)
                val otherHash = System.identityHashCode(first)
                val right1 = otherHash and 0x42cc7f0e
                val right2 = right1.inv() and (otherHash or 0x42cc7f0e)
                val right3 = otherHash.inv()
                val right4 = ((right1 xor right2) or (right1 and right2)).inv()
                val right5 = right4 and 0xc92242e5.toInt()
                val right6 = (right4 or 0xc92242e5.toInt()) and right5.inv()
                val right7 = ((right6 xor right5) or (right6 and right5)) * 191
                val right8 = right7 and 0xd1f1a549.toInt()
                val right9 = (0xbd3380f1.toInt() and right3) or (right3.inv() and 0x42cc7f0e)
                val right10 = right3 and 0x42cc7f0e
                val right11 = ((right10 xor right9) or (right10 and right9)).inv()
                val right12 = right11 and 0x892200e1.toInt()
                val right13 = (right11 or 0x892200e1.toInt()) and right12.inv()
                val identical = if ((left18 and left19) + (left19 or left18) <=
                    (((right7 xor 0xd1f1a549.toInt()) or right8) shl 1) -
                    (-((right7 or 0xd1f1a549.toInt()) and right8.inv())).inv() - 1 +
                    ((right13 xor right12) or (right13 and right12)) * 191
                ) true else flag
                val current = cursor
                cursorAlt = ((((current xor 0x5f) or (current and 0x5f)) shl 1) -
                    ((current and 0x5f.inv()) or (current.inv() and 0x5f))) % 128
                return identical
            }

            // Any argument that is not a Metrics2, including null, ends here and returns false.
            // cursor is first set to snapshot + 0x6d and then to snapshot + 1.
            if (other !is Metrics2) {
                val masked = snapshot and 0x6d
                val merged = (snapshot xor 0x6d) or masked
                cursor = ((masked xor merged) + ((masked and merged) shl 1)) % 128
                val step = ((snapshot and 1.inv()) or (snapshot.inv() and 1)) + ((snapshot and 1) shl 1)
                cursor = step % 128
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                return false
            }

            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so this is
            // stricter than == for those values.
            if (java.lang.Double.compare(first.widthValue, other.widthValue) != 0) {
                val current = cursorAlt
                val step = (current and 0x4f) + (current or 0x4f)
                cursor = step % 128
                return if (step % 2 == 0) true else flag
            }

            if (java.lang.Double.compare(first.heightValue, other.heightValue) != 0) {
                val raw = cursor + 73
                val step = raw % 128
                cursorAlt = step
                if (raw % 2 != 0) {
                    flag = true
                }
                val merged = (step and 0xe) + (step or 0xe)
                val next = merged.inv() + (merged shl 1)
                cursor = next % 128
                if (next % 2 == 0) {
                    throw ArithmeticException()
                }
                return flag
            }

            // On a depth mismatch, cursor becomes cursorAlt + 0x51, and step then adds 103 to
            // that.
            if (java.lang.Double.compare(first.depthValue, other.depthValue) != 0) {
                val current = cursorAlt
                val masked = current and 0x51
                cursor = (masked - ((current xor 0x51) or masked).inv() - 1) % 128
                val step = cursor + 103
                cursorAlt = step % 128
                if (step % 2 != 0) {
                    throw ArithmeticException()
                }
                return false
            }

            // layersValue is an Int, so plain != suffices here. The bit expressions reduce to
            // cursor + 0x15 for cursorAlt and to that value + 3 for next.
            if (first.layersValue != other.layersValue) {
                val current = cursor
                val merged = current or 0x15
                val step = ((merged shl 1) - (-((current and 0x15).inv() and merged)).inv() - 1) % 128
                cursorAlt = step
                val masked = step and 3
                val next = (((step xor 3) or masked) shl 1) - (masked.inv() and (step or 3))
                cursor = next % 128
                if (next % 2 == 0) {
                    throw NullPointerException()
                }
                return false
            }

            // All four fields are equal when control reaches this point. The expression below
            // reduces to cursorAlt + 3, so a cursorAlt of 16 gives cursor 19.
            val current = cursorAlt
            val masked = current and 3
            val doubled = ((current xor 3) or masked) shl 1
            val negated = -((current or 3) and masked.inv())
            val step = ((doubled or negated) shl 1) - (negated xor doubled)
            cursor = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return true
        }

        /**
         * Combines the Double.hashCode values of width, height and depth and the Int hash of
         * layers with a ClockSource reading, through bitwise steps and multiplications by 31,
         * -496, -15376 and 497.
         */
        private fun computeFields(args: Array<Any?>): Any {
            val target = args[0] as Metrics2
            val snapshot = cursor
            // This reduces to cursor + 0x22 - 1 modulo 128, so a cursor of 1 gives cursorAlt 34.
            cursorAlt = ((snapshot xor 0x22) + ((snapshot and 0x22) shl 1) - 1) % 128
            val widthHash = target.widthValue.hashCode()
            val h1 = widthHash * 31
            val heightHash = target.heightValue.hashCode()
            val noise = ClockSource.getStartTime()
            val h2 = heightHash * -496
            val h3 = widthHash * -15376
            val h4 = h2 and h3
            val h5 = (h3 xor h2) or h4
            val h6 = ((h4 or h5) shl 1) - (h5 xor h4)
            val h7 = heightHash.inv()
            val h8 = h1.inv()
            val h9 = (h7 or heightHash) and h7
            val h10 = (h8 or h1) and h8
            val h11 = -(((h9 or h10).inv() * 497).inv())
            val h12 = (h6 xor h11) + ((h6 and h11) shl 1) - 1
            val h13 = h7 xor h8
            val h14 = h7 and h8
            val h15 = (h13 xor h14) or (h13 and h14)
            val h16 = noise.inv()
            val h17 = (h8.inv() and h16) or (h16.inv() and h8)
            val h18 = h8 and h16
            val h19 = (h18 xor h17) or (h17 and h18)
            val h20 = (h7 and h19) or (h19.inv() and heightHash)
            val h21 = h19 and heightHash
            val h22 = (h21 xor h20) or (h21 and h20)
            val h23 = h22.inv()
            val h24 = (((h15 xor noise) or (h15 and noise)).inv() or ((h22 or h23) and h23)) * 497
            val h25 = (h12 xor h24) + ((h24 and h12) shl 1)
            val h26 = ((h9 and h16) or (h9 xor h16)).inv()
            val h27 = (h7.inv() and h1) or h14
            val h28 = h7 and h1
            val h29 = ((h28 xor h27) or (h28 and h27)).inv()
            val h30 = h26 and h29
            val h31 = (h29 or h26) and h30.inv()
            val h32 = (h31 xor h30) or (h31 and h30)
            val h33 = h10 or heightHash
            val h34 = (h33 and h16) or (h33.inv() and noise)
            val h35 = h33 and noise
            val h36 = (h35 xor h34) or (h35 and h34)
            val h37 = h36.inv()
            val h38 = (h36 or h37) and h37
            val h39 = h32 and h38
            val h40 = (((h32 or h38) and h39.inv()) or h39) * 497
            val h41 = h25 and h40
            // depthValue's hash enters only at this point, after width and height have been folded
            // into the running value.
            val h42 = (h41 + ((h40 xor h25) or h41)) * 31 - (-(target.depthValue.hashCode().inv())).inv() - 1
            // h42.inv() + 2 * h42 equals h42 - 1, so h43 is (h42 - 1) * 31, wrapping on overflow.
            val h43 = (h42.inv() + (h42 shl 1)) * 31
            val layersHash = target.layersValue.hashCode()
            val h44 = h43 and layersHash
            val step = cursorAlt + 37
            cursor = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            // Since h44 is h43 and layersHash, this sum equals h43 + layersHash. For example, with
            // h43 = 62 and layersHash = 0 the returned hash is 62.
            return h44 + ((layersHash xor h43) or h44)
        }
    }
}

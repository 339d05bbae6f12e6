/*
 * Holds two RGB arrays and uploads them to a GL program as the nextRGB and lineRGB uniforms. Every
 * method packs the instance and its parameters into an Any? array and passes it to the companion's
 * dispatch, together with four tokens from ByteSource and a fixed key/check pair. Dispatch picks
 * one of four handlers: storeColors keeps the arrays, renderColors and applyLineColor upload one
 * colour each, and renderStored re-dispatches both stored colours. All handlers share the static
 * turnCounter and stepCounter, and the throw conditions depend on their parity, so the order of
 * calls decides which later calls succeed.
 */
package com.jallelor.sdk.core.shader2

import com.jallelor.sdk.core.collection.ByteSource

class ColorUniforms : GlUniformBase() {
    /**
     * Holds the RGB components sent as nextRGB. It starts empty, so an upload that reads indices 0
     * to 2 needs a three-element array to be stored first.
     */
    private var nextColor: FloatArray = FloatArray(0)
    /**
     * Holds the lineRGB components and has the same three-element requirement as nextColor.
     */
    private var lineColor: FloatArray = FloatArray(0)

    /**
     * Packs (this, program, color) in the layout that applyLineColor casts. The key/check pair is
     * the one renderStored reuses for the stored line colour.
     */
    private fun updateLineColor(program: Int, color: FloatArray) {
        val args = arrayOf<Any?>(this, program, color)
        val firstToken = ByteSource.nextToken()
        val secondToken = ByteSource.nextToken()
        val thirdToken = ByteSource.nextToken()
        // The fourth token is read inside the call, after the first three, so the order in which
        // tokens are read differs from their parameter order.
        dispatch(firstToken, args, ByteSource.nextToken(), secondToken, thirdToken, 704138212, -704138211)
    }

    /**
     * Uses the same layout and is read by renderColors, which uploads nextRGB; renderStored reuses
     * this key/check pair.
     */
    private fun updateNextColor(program: Int, color: FloatArray) {
        val args = arrayOf<Any?>(this, program, color)
        val firstToken = ByteSource.nextToken()
        val secondToken = ByteSource.nextToken()
        val thirdToken = ByteSource.nextToken()
        dispatch(firstToken, args, ByteSource.nextToken(), secondToken, thirdToken, -1616580291, 1616580291)
    }

    /**
     * The layout (this, nextRgb, lineRgb) matches what storeColors casts. storeColors keeps both
     * array references as they are, so later changes by the caller show up in the uniforms.
     */
    fun setColors(nextRgb: FloatArray, lineRgb: FloatArray) {
        val args = arrayOf<Any?>(this, nextRgb, lineRgb)
        val firstToken = ByteSource.nextToken()
        val secondToken = ByteSource.nextToken()
        val thirdToken = ByteSource.nextToken()
        dispatch(firstToken, args, ByteSource.nextToken(), secondToken, thirdToken, 31045830, -31045828)
    }

    /**
     * Packs only (this, program), the layout renderStored expects; the colours come from the
     * stored fields.
     */
    fun renderFrame(program: Int) {
        val args = arrayOf<Any?>(this, program)
        val firstToken = ByteSource.nextToken()
        val secondToken = ByteSource.nextToken()
        val thirdToken = ByteSource.nextToken()
        dispatch(firstToken, args, ByteSource.nextToken(), secondToken, thirdToken, 1283793279, -1283793276)
    }

    companion object {
        /**
         * turnCounter and stepCounter are shared by all instances. Each handler derives one from
         * the other, so calls on one instance change which calls on another instance throw.
         */
        private var turnCounter: Int = 1
        private var initCounter: Int = 1
        private var stepCounter: Int = 0
        private var initSeed: Int = 0

        init {
            val seed = initCounter
            // 2·(s|b) − (s^b) equals s + b, so this adds 0x1d: with initCounter 1, initSeed
            // becomes 30.
            initSeed = (((seed or 0x1d) shl 1) - (seed xor 0x1d)) % 128
        }

        // The arithmetic reduces to a selector fixed by key and check; the seeds only add noise.
        @JvmStatic
        fun dispatch(
            seed0: Int,
            args: Array<Any?>,
            seed1: Int,
            seed2: Int,
            seed3: Int,
            key: Int,
            check: Int
        ): Any? {
            val notKey = key.inv()
            val norKeyCheck = (notKey or check).inv()
            val notCheck = check.inv()
            val norCheckKey = (notCheck or key).inv()
            val mixLow = (notCheck or seed0.inv()).inv() or norCheckKey
            val mixHigh = (seed0 or notKey).inv() or (norCheckKey or norKeyCheck)
            val linear = check + key + seed2 + -168536539 * seed3 + 1787681333 * seed1
            val square = linear * linear
            val mixed = -925914073 * check + 175428941 + -925912777 * key + norKeyCheck * -864 + mixLow * 432 +
                    mixHigh * 432 + -925913209 * seed2 + 1252505731 * seed3 + 30625011 * seed1 +
                    -2030960640 * square
            val selector = check * -1349843359 + 1460535296 + key * -923239215 + norKeyCheck * -1716058528 +
                    mixLow * -1289454384 + mixHigh * -1289454384 + seed2 * 366215168 + seed3 * 1604583424 +
                    seed1 * 216268800 + square * 1778253824 + mixed * mixed * 899809280
            // Selector 1 goes to applyLineColor, 2 to storeColors, 3 to renderStored, and any
            // other value to renderColors.
            if (selector != 1) {
                if (selector != 2) {
                    if (selector != 3) {
                        return renderColors(args)
                    }
                    return renderStored(args)
                }
                return storeColors(args)
            }
            return applyLineColor(args)
        }

        private fun applyLineColor(args: Array<Any?>): Any? {
            val uniforms = args[0] as ColorUniforms
            val program = (args[1] as Number).toInt()
            val color = args[2] as FloatArray
            val step = stepCounter
            val low = step and 0xb
            val doubled = ((step xor 0xb) or low) shl 1
            val negated = -((step or 0xb) and low.inv())
            // By the same identity, turnCounter becomes stepCounter + 11 mod 128, so a stepCounter
            // of 0 gives 11.
            turnCounter = ((doubled and negated) + (negated or doubled)) % 128
            // The reference is stored before it is indexed, so an array shorter than three is
            // still kept in the field even though the upload below then fails.
            uniforms.lineColor = color
            GlUniformBase.setUniform3fv(
                GlUniformBase.getUniformLocation(program, "lineRGB"),
                color[0],
                color[1],
                color[2]
            )
            val after = stepCounter
            val both = after and 0x2b
            val either = after or 0x2b
            // XOR plus twice AND equals addition, so turnCounter is reset to stepCounter + 43 mod
            // 128, replacing the value set above.
            turnCounter = ((both xor either) + ((either and both) shl 1)) % 128
            return null
        }

        private fun renderStored(args: Array<Any?>): Any? {
            val uniforms = args[0] as ColorUniforms
            val program = (args[1] as Number).toInt()
            val turn = turnCounter
            val low = turn and 7
            // (turn^7) + 2·(turn&7) equals turn + 7, so an odd turnCounter gives an even result.
            // For example, 1 gives 8 and takes the first branch.
            val next = ((turn or 7) and low.inv()) + (low shl 1)
            stepCounter = next % 128
            if (next % 2 == 0) {
                val nextArgs = arrayOfNulls<Any>(3)
                val nextRgb = uniforms.nextColor
                nextArgs[0] = uniforms
                nextArgs[1] = program
                nextArgs[2] = nextRgb
                val firstToken = ByteSource.nextToken()
                val secondToken = ByteSource.nextToken()
                val thirdToken = ByteSource.nextToken()
                // Re-dispatches the stored nextColor with updateNextColor's key/check pair, then
                // the stored lineColor with updateLineColor's pair. The nested handlers also
                // rewrite the shared counters.
                dispatch(firstToken, nextArgs, ByteSource.nextToken(), secondToken, thirdToken, -1616580291, 1616580291)
                val lineArgs = arrayOfNulls<Any>(3)
                val lineRgb = uniforms.lineColor
                lineArgs[0] = uniforms
                lineArgs[1] = program
                lineArgs[2] = lineRgb
                val fourthToken = ByteSource.nextToken()
                val fifthToken = ByteSource.nextToken()
                val sixthToken = ByteSource.nextToken()
                dispatch(fourthToken, lineArgs, ByteSource.nextToken(), fifthToken, sixthToken, 704138212, -704138211)
                val after = turnCounter
                // Reads turnCounter as the nested dispatches left it and sets stepCounter to that
                // value + 33 mod 128.
                stepCounter = ((after xor 0x21) + ((after and 0x21) shl 1)) % 128
                return null
            }
            val nextArgs = arrayOfNulls<Any>(3)
            val nextRgb = uniforms.nextColor
            nextArgs[0] = uniforms
            nextArgs[1] = program
            nextArgs[2] = nextRgb
            val firstToken = ByteSource.nextToken()
            val secondToken = ByteSource.nextToken()
            val thirdToken = ByteSource.nextToken()
            dispatch(firstToken, nextArgs, ByteSource.nextToken(), secondToken, thirdToken, -1616580291, 1616580291)
            val lineArgs = arrayOfNulls<Any>(3)
            val lineRgb = uniforms.lineColor
            lineArgs[0] = uniforms
            lineArgs[1] = program
            lineArgs[2] = lineRgb
            val fourthToken = ByteSource.nextToken()
            val fifthToken = ByteSource.nextToken()
            val sixthToken = ByteSource.nextToken()
            dispatch(fourthToken, lineArgs, ByteSource.nextToken(), fifthToken, sixthToken, 704138212, -704138211)
            // On the odd path, both dispatches still run before NullPointerException is thrown.
            throw NullPointerException()
        }

        private fun storeColors(args: Array<Any?>): Any? {
            val uniforms = args[0] as ColorUniforms
            val nextRgb = args[1] as FloatArray
            val lineRgb = args[2] as FloatArray
            val turn = turnCounter
            val low = turn and 0x17
            val flipped = (turn or 0x17) and low.inv()
            val carry = low shl 1
            // flipped + carry equals turn + 23, so a turnCounter of 1 gives 24, which takes the
            // storing path that returns null.
            val next = (flipped and carry) + (flipped or carry)
            stepCounter = next % 128
            if (next % 2 == 0) {
                uniforms.nextColor = nextRgb
                uniforms.lineColor = lineRgb
                val after = turnCounter
                val both = after and 0x49
                val mixed = (after xor 0x49) or both
                // stepCounter becomes turnCounter + 73 mod 128.
                stepCounter = ((both xor mixed) + ((mixed and both) shl 1)) % 128
                return null
            }
            uniforms.nextColor = nextRgb
            uniforms.lineColor = lineRgb
            // Both fields are already replaced when this is thrown, so a caller that catches it
            // still sees the new colours.
            throw ArithmeticException()
        }

        private fun renderColors(args: Array<Any?>): Any? {
            val uniforms = args[0] as ColorUniforms
            val program = (args[1] as Number).toInt()
            val color = args[2] as FloatArray
            val turn = turnCounter
            val low = turn and 9
            // low − NOT(turn|9) − 1 equals (turn&9) + (turn|9), so stepCounter becomes turn + 9.
            stepCounter = (low - ((turn xor 9) or low).inv() - 1) % 128
            uniforms.nextColor = color
            GlUniformBase.setUniform3fv(
                GlUniformBase.getUniformLocation(program, "nextRGB"),
                color[0],
                color[1],
                color[2]
            )
            val after = turnCounter
            val both = after and 0x11
            val flipped = (after or 0x11) and both.inv()
            val carry = both shl 1
            // This sum equals turn + 17. A turnCounter of 1 gives 18, which is even, so null is
            // returned; an odd sum throws after the uniform has already been set.
            val next = (flipped and carry) + (flipped or carry)
            stepCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }
    }
}

/*
 * Each public entry point sends its arguments through dispatch, together with a fixed pair of key
 * constants and four values from NfcReadSuspendLambda.sampleElapsed. dispatch folds all of these
 * into one selector with wrapping Int arithmetic. The selector picks one of five paths: a SHA-256
 * hex digest, a hash-bucket index, hex of the value fetchInt's key pair yields, hex of a
 * ResourceLookup resolve driven by an int, or a fixed ResourceLookup resolve. Each path updates
 * the shared counters intSeed and stringSeed, keeping them in 0..127, and some paths throw
 * NullPointerException when an updated counter is odd.
 */
package com.jallelor.sdk.core.bytes

import com.jallelor.sdk.core.defaults.NfcReadSuspendLambda
import unnamed.ResourceLookup
import java.security.MessageDigest

/** Hashing and hex-formatting helpers, all routed through a single dispatcher. */
object HashUtils {
    /**
     * Counter shared by every path, kept in 0..127. Only sha256Hex and the bucket branch of
     * dispatch assign it, and several exit checks read it.
     */
    private var intSeed = 1

    /**
     * Companion counter, also reduced modulo 128. It is rewritten on entry to most paths, and
     * sha256Hex and the bucket branch read it to derive the next intSeed.
     */
    private var stringSeed = 0

    @JvmStatic
    fun describeString(value: String): String {
        // The lambda is invoked at once, so this behaves like a plain block whose last expression
        // is the result.
        return {
            val firstSample = NfcReadSuspendLambda.sampleElapsed()
            val secondSample = NfcReadSuspendLambda.sampleElapsed()
            // Kotlin evaluates arguments left to right, so clockA and clockB are sampled after
            // firstSample and secondSample; those two arrive as extra2 and extra1 respectively.
            dispatch(
                arrayOf<Any?>(value), -707067618, 707067619, NfcReadSuspendLambda.sampleElapsed(), NfcReadSuspendLambda.sampleElapsed(), secondSample, firstSample
            ) as String
        }()
    }

    @JvmStatic
    fun describeInt(value: Int): String {
        return {
            val firstSample = NfcReadSuspendLambda.sampleElapsed()
            val secondSample = NfcReadSuspendLambda.sampleElapsed()
            val result = dispatch(
                arrayOf<Any?>(value), -1474406080, 1474406084, NfcReadSuspendLambda.sampleElapsed(), NfcReadSuspendLambda.sampleElapsed(), secondSample, firstSample
            ) as String
            result
        }()
    }

    @JvmStatic
    fun hashBucket(value: String, buckets: Int): Int {
        return {
            val firstSample = NfcReadSuspendLambda.sampleElapsed()
            val secondSample = NfcReadSuspendLambda.sampleElapsed()
            // args carries value and buckets in that order, matching how the bucket branch of
            // dispatch reads args[0] and args[1].
            dispatch(
                arrayOf<Any?>(value, buckets), -596869780, 596869782, NfcReadSuspendLambda.sampleElapsed(), NfcReadSuspendLambda.sampleElapsed(), secondSample, firstSample
            ) as Int
        }()
    }

    @JvmStatic
    fun fetchString(): String {
        val firstSample = NfcReadSuspendLambda.sampleElapsed()
        val secondSample = NfcReadSuspendLambda.sampleElapsed()
        // Takes no arguments; the String result depends only on the key pair and the sampled
        // values.
        return dispatch(
            arrayOf<Any?>(), 1261810860, -1261810857, NfcReadSuspendLambda.sampleElapsed(), NfcReadSuspendLambda.sampleElapsed(), secondSample, firstSample
        ) as String
    }

    private fun fetchInt(): Int {
        return {
            val firstSample = NfcReadSuspendLambda.sampleElapsed()
            val secondSample = NfcReadSuspendLambda.sampleElapsed()
            // This key pair is the same one hexOfDispatch uses, so hexOfDispatch renders this
            // method's value in hex.
            dispatch(
                arrayOf<Any?>(), 1879606132, -1879606132, NfcReadSuspendLambda.sampleElapsed(), NfcReadSuspendLambda.sampleElapsed(), secondSample, firstSample
            ) as Int
        }()
    }

    // The passed arguments are ignored; the value always comes from a fresh dispatch.
    private fun hexOfDispatch(args: Array<Any?>): Any {
        val counter = intSeed
        // (a and b) + (a or b) equals a + b, so next is intSeed + 0x6b; with intSeed 1 it is 108,
        // which is even, so the first block returns.
        val next = (counter and 0x6b) + (counter or 0x6b)
        stringSeed = next % 128
        if (next % 2 == 0) {
            val innerArgs = arrayOfNulls<Any>(0)
            val firstSample = NfcReadSuspendLambda.sampleElapsed()
            val secondSample = NfcReadSuspendLambda.sampleElapsed()
            return Integer.toHexString(
                dispatch(
                    innerArgs, 1879606132, -1879606132, NfcReadSuspendLambda.sampleElapsed(), NfcReadSuspendLambda.sampleElapsed(), secondSample, firstSample
                ) as Int
            )
        }
        val innerArgs = arrayOfNulls<Any>(0)
        val firstSample = NfcReadSuspendLambda.sampleElapsed()
        val secondSample = NfcReadSuspendLambda.sampleElapsed()
        // On an odd counter the hex string is computed and discarded, and the method ends by
        // throwing instead of returning.
        Integer.toHexString(
            dispatch(
                innerArgs, 1879606132, -1879606132, NfcReadSuspendLambda.sampleElapsed(), NfcReadSuspendLambda.sampleElapsed(), secondSample, firstSample
            ) as Int
        )
        throw NullPointerException()
    }

    private fun formatIntHex(args: Array<Any?>): Any {
        // args[0] may be any Number; it is truncated to Int before mixing, so all later products
        // wrap modulo 2^32.
        val v = (args[0] as Number).toInt()
        val counter = intSeed
        // The expression reduces to intSeed + 0x72 - 1, kept modulo 128.
        stringSeed = (((counter or 0x72) shl 1) - (counter xor 0x72) - 1) % 128
        val times20 = v * 20
        val parcelizer = ResourceLookup.defaultInstance
        val scaledNeg = v * -30540
        val firstTerm = (scaledNeg xor 0xffffcd33.toInt()) + ((scaledNeg and 0x32cc.inv()) shl 1)
        val inverted = v.inv()
        val lowBitMask = ((inverted and 0x10) or (inverted.inv() and 0x10.inv()) or (inverted and 0x10.inv())).inv()
        val invertedTimes20 = times20.inv()
        val crossMix = (lowBitMask.inv() and times20) or (lowBitMask and invertedTimes20)
        val commonBits = lowBitMask and times20
        val secondTerm = ((commonBits xor crossMix) or (commonBits and crossMix)) * 764
        val termOverlap = firstTerm and secondTerm
        val times20Bit = times20 and 0x10
        val times20Rest = times20Bit.inv() and (times20 or 0x10)
        val notTimes20 = ((times20Rest xor times20Bit) or (times20Bit and times20Rest)).inv()
        val diffBits = inverted xor times20
        val sharedBits = inverted and times20
        val unionBits = (diffBits xor sharedBits) or (diffBits and sharedBits)
        val notUnion = unionBits.inv()
        val clearedUnion = (unionBits or notUnion) and notUnion
        val pairOverlap = notTimes20 and clearedUnion
        val pairRest = (notTimes20 or clearedUnion) and pairOverlap.inv()
        val firstArgBase = -2 - (termOverlap - ((firstTerm xor secondTerm) or termOverlap).inv() - 1 -
                (((pairRest and pairOverlap) or (pairRest xor pairOverlap)) * -1528).inv()).inv()
        val withBit = times20Bit or (times20 xor 0x10)
        val notWithBit = withBit.inv()
        val clearedWithBit = (withBit or notWithBit) and notWithBit
        val cleanInverse = (invertedTimes20 or times20) and invertedTimes20
        val bitMatch = (cleanInverse and 0x10) or (cleanInverse.inv() and 0x10.inv())
        val inverseRest = cleanInverse and 0x10.inv()
        val notInverseMix = ((inverseRest xor bitMatch) or (inverseRest and bitMatch)).inv()
        val leftMix = (clearedWithBit xor notInverseMix) or (clearedWithBit and notInverseMix)
        val cleanValueInverse = (v or inverted) and inverted
        val rightMix = ((cleanValueInverse xor 0xffffffef.toInt()) or (cleanValueInverse and 0x10.inv())).inv()
        val mixOverlap = leftMix and rightMix
        val thirdTerm = (((rightMix or leftMix) and mixOverlap.inv()) or mixOverlap) * 764
        val hex = Integer.toHexString(
            ResourceLookup.current().resolve(
                ((thirdTerm.inv() and firstArgBase) or (firstArgBase.inv() and thirdTerm)) - ((thirdTerm and firstArgBase) shl 1).inv() - 1,
                invertedTimes20 + (times20 shl 1)
            )
        )
        val exitCounter = intSeed
        val exitLow = exitCounter and 0x11
        val exitRest = (exitCounter or 0x11) and exitLow.inv()
        val exitShifted = exitLow shl 1
        // The expression reduces to intSeed + 0x11; with intSeed 1 this gives 18, which is even,
        // so hex is returned, while an odd sum throws.
        val exitNext = (exitRest xor exitShifted) + ((exitRest and exitShifted) shl 1)
        stringSeed = exitNext % 128
        if (exitNext % 2 != 0) {
            throw NullPointerException()
        }
        return hex
    }

    private fun sha256Hex(args: Array<Any?>): Any {
        var i = 0
        val input = args[0] as String
        val entryCounter = intSeed
        val entryLow = entryCounter and 0x4f
        val entryMix = (entryCounter xor 0x4f) or entryLow
        stringSeed = ((entryLow xor entryMix) + ((entryMix and entryLow) shl 1)) % 128
        // The input is encoded as UTF-8 before hashing, so non-ASCII characters contribute their
        // multi-byte forms.
        val bytes = MessageDigest.getInstance("SHA-256").digest(input.toByteArray(Charsets.UTF_8))
        val digestCounter = stringSeed
        val digestLow = digestCounter and 0x51
        val digestShifted = ((digestCounter xor 0x51) or digestLow) shl 1
        val digestNegated = -((digestCounter or 0x51) and digestLow.inv())
        // The mix reduces to stringSeed + 0x51, so intSeed becomes (stringSeed + 81) % 128.
        intSeed = (((digestShifted or digestNegated) shl 1) - (digestNegated xor digestShifted)) % 128
        val out = StringBuilder()
        while (i < bytes.size) {
            // For a Byte, %02x prints the unsigned value, so -1 becomes ff; each byte yields two
            // lowercase characters, giving 64 in all.
            out.append(String.format("%02x", bytes[i]))
            i += 1
            val loopCounter = intSeed
            val loopLow = loopCounter and 0x49
            val loopMix = (loopCounter xor 0x49) or loopLow
            // loopNext is intSeed + 0x49; its parity only selects a branch that computes nothing.
            val loopNext = (loopLow and loopMix) + (loopMix or loopLow)
            stringSeed = loopNext % 128
            if (loopNext % 2 != 0) {
                val ignored = 2 / 3
            }
        }
        val exitCounter = intSeed
        val exitLow = exitCounter and 0x57
        // exitNext is intSeed + 0x57; an odd sum throws before the digest string is returned.
        val exitNext = ((exitCounter or 0x57) and exitLow.inv()) + (exitLow shl 1)
        stringSeed = exitNext % 128
        if (exitNext % 2 != 0) {
            throw NullPointerException()
        }
        return out.toString()
    }

    @JvmStatic
    fun dispatch(
        args: Array<Any?>,
        lcgState: Int,
        lcgStreamId: Int,
        clockA: Int,
        clockB: Int,
        extra1: Int,
        extra2: Int
    ): Any {
        // Derives the operation selector from the two keys and the sampled values.
        val notState = lcgState.inv()
        // maskA, maskB and maskC are bitwise combinations of the two keys and extra2. They feed
        // both partial and selector, so changing any key changes the branch taken.
        val maskA = (lcgStreamId.inv() or notState or extra2).inv()
        val notExtra2 = extra2.inv()
        val maskB = (notState or notExtra2).inv() or (notState or lcgStreamId).inv() or (notExtra2 or lcgStreamId).inv()
        val maskC = (notExtra2 or lcgState).inv() or lcgStreamId
        // All terms use Int arithmetic that wraps on overflow; the clock samples enter here and
        // again through sumSquared and partial.
        val sum = lcgState + lcgStreamId + extra1 + -946781377 * clockA + -59450693 * clockB
        val sumSquared = sum * sum
        val partial = 358501064 * lcgState - 1042343473 + 358500518 * lcgStreamId + maskA * -273 + maskB * -273 +
                maskC * 273 + 358500791 * extra1 + -249165559 * clockA + 1905372845 * clockB + 573505536 * sumSquared
        val selector = lcgState * -143250568 - 346488832 + lcgStreamId * 357422218 + maskA * -1897147255 +
                maskB * -1897147255 + maskC * 1897147255 + extra1 * -2040397824 + clockA * -1205993472 +
                clockB * -1651113984 + sumSquared * -884408320 + partial * partial * -553189376
        // Only the exact values 1 to 4 reach a specific operation; any other selector falls to the
        // default resolve.
        when (selector) {
            1 -> {
                return sha256Hex(args)
            }
            2 -> {
                val input = args[0] as String
                // buckets of zero makes the Long remainder below throw ArithmeticException.
                val buckets = (args[1] as Number).toInt()
                val counter = stringSeed
                val low = counter and 9
                val rest = (counter or 9) and low.inv()
                val shifted = low shl 1
                // This reduces to stringSeed + 9, kept modulo 128.
                intSeed = ((rest and shifted) + (shifted or rest)) % 128
                // Widening to Long before abs keeps Int.MIN_VALUE positive (2147483648) instead of
                // leaving it negative.
                val hashAbs = Math.abs(input.hashCode().toLong())
                val nextCounter = intSeed
                val nextLow = nextCounter and 0xf
                stringSeed = (nextLow + ((nextCounter xor 0xf) or nextLow)) % 128
                // The dividend is non-negative, so the result is too; a hashCode of -7 with 3
                // buckets gives 7 % 3 = 1.
                return (hashAbs % buckets).toInt()
            }
            3 -> {
                return hexOfDispatch(args)
            }
            4 -> {
                return formatIntHex(args)
            }
            else -> {
                val counter = intSeed
                // The expression reduces to intSeed + 0x2d, kept modulo 128.
                stringSeed = ((counter xor 0x2d) - ((counter and 0x2d) shl 1).inv() - 1) % 128
                val parcelizer = ResourceLookup.defaultInstance
                // The result is whatever resolve returns for the fixed pair -20 and -1; the
                // caller's args are not read on this path.
                val value = ResourceLookup.current().resolve(-20, -1)
                val nextCounter = intSeed
                stringSeed = ((nextCounter and 0x4d) + (nextCounter or 0x4d)) % 128
                return value
            }
        }
    }
}

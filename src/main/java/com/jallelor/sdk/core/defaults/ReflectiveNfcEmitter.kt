package com.jallelor.sdk.core.defaults

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Random

import unnamed.CharCursor
import unnamed.ClientLuxOuterClass
import kotlinx.coroutines.flow.FlowCollector
import unnamed.SuspendState
import kotlin.coroutines.Continuation

/** Passes a value on to [delegate] only when it is `true`; the step counters decide whether the call is made. */
class ReflectiveNfcEmitter(private val delegate: FlowCollector) : FlowCollector {

    companion object {
        private var emitStep = 1
        private var emitPhase = 0
        private var keyChar = '\u0000'
        private var keyLong = 0L
        private var keyInt = 0
        private val bytesPoolA = byteArrayOf()
        private val bytesLenA = 192
        private var decodeStep = 0
        private var decodePhase = 1
        private val bytesPoolB = byteArrayOf()
        private val bytesLenB = 185
        private var argsStep = 0
        private var argsPhase = 1
        private var initStep = 0
        private var initPhase = 1

        init {
            initKeys()
            initPhase = (initStep + 125) % 128
        }

        /** Decodes [data] into `out[0]`, stepping [CharCursor] through reflectively resolved helpers. */
        private fun decodeString(key: Char, offset: Int, seed: CharArray, data: CharArray, mask: CharArray, out: Array<Any?>) {
            val cursor = CharCursor()
            val maskLength = mask.size
            val maskCopy = CharArray(maskLength)
            val seedLength = seed.size
            val seedCopy = CharArray(seedLength)
            System.arraycopy(mask, 0, maskCopy, 0, maskLength)
            System.arraycopy(seed, 0, seedCopy, 0, seedLength)
            maskCopy[0] = (maskCopy[0].code xor key.code).toChar()
            seedCopy[2] = (seedCopy[2].code + offset).toChar()
            val dataLength = data.size
            val decoded = CharArray(dataLength)
            cursor.index = 0
            decodeStep = (decodePhase + 113) % 128
            while (cursor.index < dataLength) {
                decodePhase = (decodeStep + 61) % 128
                val seedIndex = try {
                    var method = ClientLuxOuterClass.lookup(-1431510621)
                    if (method == null) {
                        method = ClientLuxOuterClass.resolve(
                            ((Process.getThreadPriority(0) + 20) shr 6) + 10,
                            (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                            668 - Color.argb(0, 0, 0, 0),
                            996073440, false, decodeText(0, 0, 0),
                            arrayOf<Class<*>?>(Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, cursor) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val maskIndex = try {
                    var method = ClientLuxOuterClass.lookup(-109592838)
                    if (method == null) {
                        val length = PointF.length(0.0f, 0.0f)
                        method = ClientLuxOuterClass.resolve(
                            (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 6,
                            TextUtils.indexOf("", "").toChar(),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 998,
                            1753579705, false, decodeText(0, 0, 3),
                            arrayOf<Class<*>?>(Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, cursor) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val maskValue = maskCopy[cursor.index % 4].code * 32718
                val seedChar = seedCopy[seedIndex]
                try {
                    var method = ClientLuxOuterClass.lookup(100513406)
                    if (method == null) {
                        method = ClientLuxOuterClass.resolve(
                            9 - KeyEvent.getModifierMetaStateMask().toByte(),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                            TextUtils.indexOf("", '0', 0) + 242,
                            -1810921411, false, "",
                            arrayOf<Class<*>?>(Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        )
                    }
                    (method as Method).invoke(null, cursor, maskValue, seedChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val maskMixed = maskCopy[maskIndex].code * 32718
                val seedSwap = seedCopy[seedIndex]
                val swapped = try {
                    var method = ClientLuxOuterClass.lookup(-1333428658)
                    if (method == null) {
                        method = ClientLuxOuterClass.resolve(
                            View.combineMeasuredStates(0, 0) + 7,
                            TextUtils.getCapsMode("", 0, 0).toChar(),
                            931 - Color.argb(0, 0, 0, 0),
                            561463309, false, decodeText(0, 0, 2),
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        )
                    }
                    (method as Method).invoke(null, maskMixed, seedSwap.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                seedCopy[maskIndex] = swapped
                maskCopy[maskIndex] = cursor.value
                val position = cursor.index
                val dataChar = data[cursor.index]
                decoded[position] = (maskCopy[maskIndex].code.toLong() xor dataChar.code.toLong() xor
                    (keyLong xor 0x5d395b543a006a29L) xor
                    (keyInt.toLong() xor 0x5d395b543a006a29L).toInt().toLong() xor
                    (keyChar.code.toLong() xor 0x5d395b543a006a29L).toInt().toChar().code.toLong()).toInt().toChar()
                cursor.index++
            }
            out[0] = String(decoded)
        }

        /**
         * Returns a four-slot array: a derived check value in slot 0, the names filled in by the
         * resolved helper in slot 1, [slotA] in slot 2 and the possibly adjusted value in slot 3.
         */
        @JvmStatic
        fun buildCallArgs(slotA: Int, stepHigh: Int, cursorB: Int): Array<Any?> {
            val emptyInts = intArrayOf()
            val nameHolder = arrayOfNulls<Array<String>>(1)
            val phase = argsPhase
            val next = ((phase or 0x43) shl 1) - (phase xor 0x43)
            argsStep = next % 128
            val now = System.currentTimeMillis().toInt()
            if (next % 2 != 0) {
                // deliberate division-by-zero trap
                throw ArithmeticException("/ by zero")
            }
            val masked = (now.inv() and 0x1476e95c) or (0xeb8916a3.toInt() and now)
            val mixedSeed = slotA xor masked
            val token: Long = try {
                var method = ClientLuxOuterClass.lookup(1826530460)
                if (method == null) {
                    val name = arrayOfNulls<Any>(1)
                    decodeName(0, 0, 0, name)
                    method = ClientLuxOuterClass.resolve(
                        TextUtils.getCapsMode("", 0, 0) + 4,
                        (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                        975 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        -47408417, false, name[0] as String,
                        arrayOf<Class<*>?>(
                            Int::class.javaPrimitiveType,
                            IntArray::class.java,
                            Int::class.javaPrimitiveType,
                            Array<Array<String>>::class.java
                        )
                    )
                }
                (method as Method).invoke(null, mixedSeed, emptyInts, stepHigh, nameHolder) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val step = argsStep
            val parity = (step xor 0xf) + ((step and 0xf) shl 1)
            argsPhase = parity % 128
            val mixed: Long
            val high: Int
            if (parity % 2 == 0) {
                val base = 451666809L
                val memory = Runtime.getRuntime().totalMemory().toInt()
                val weight = -397L
                val allBits = -1L
                val notBase = base xor allBits
                val memoryBits = memory.toLong()
                val notMemory = memoryBits xor allBits
                val neither = (notBase or token) xor allBits
                mixed = 398 * base + -396 * token +
                    ((((notBase or notMemory) xor allBits) or neither or ((notMemory or token) xor allBits)) * weight) +
                    weight * neither +
                    397 * ((((token xor allBits) or base) xor allBits) or (memoryBits or neither)) + -1041796762
                val notSlot = slotA.inv()
                high = (mixed shl 13).toInt() and (635053406 +
                    (((0xe5722d24.toInt() or notSlot).inv()) or ((0xc4e37d30.toInt() or slotA).inv())) * -370 +
                    (((notSlot or 0xc4e37d30.toInt()).inv()) or ((0xe5722d24.toInt() or slotA).inv()) or 0xc4622d20.toInt()) * -370 -
                    706398144)
            } else {
                val base = 1130736474L
                val uptime = Process.getStartUptimeMillis().toInt()
                val weight = -209L
                val factor = 210L
                val allBits = -1L
                val notBase = base xor allBits
                val notToken = token xor allBits
                val uptimeBits = uptime.toLong()
                val notUptime = uptimeBits xor allBits
                mixed = weight * base + weight * token + ((notBase or notToken) xor allBits) * factor +
                    ((((notToken or notUptime) xor allBits) or ((notBase or uptimeBits) xor allBits)) * factor) +
                    factor * (((notBase or notUptime or token) xor allBits) or ((notToken or base or uptimeBits) xor allBits)) +
                    -1720866427
                val randomValue = Random().nextInt(11521491)
                val notRandom = randomValue.inv()
                val cleared = (randomValue or 0xefbffeed.toInt()).inv()
                high = (mixed shr 32).toInt() and (-1908527928 +
                    (((0xbd404593.toInt() or notRandom).inv()) or 0x40152040 or cleared) * -713 +
                    cleared * 1426 +
                    ((0xed1564c1.toInt() or notRandom).inv()) * 713)
            }
            var stepSnapshot = argsStep
            val trap = stepSnapshot + 75
            argsPhase = trap % 128
            if (trap % 2 == 0) {
                throw NullPointerException()
            }
            val notSlot = slotA.inv()
            val combined = high or (mixed.toInt() and (1157395165 +
                (0xfe7ebefb.toInt() or notSlot) * 184 +
                (((notSlot or 0x9c6e34b1.toInt()).inv()) or 0x6e76beea) * 184))
            val check = (combined.inv() and masked) or (masked.inv() and combined)
            var extra = 39
            if (check != slotA) {
                val names = nameHolder[0]
                val result = arrayOfNulls<Any>(4)
                result[0] = IntArray(1)
                val slotStep = stepSnapshot + 15
                argsPhase = slotStep % 128
                if (slotStep % 2 == 0) {
                    result[2] = IntArray(1)
                    result[2] = IntArray(1)
                } else {
                    result[2] = IntArray(1)
                    result[3] = IntArray(1)
                    extra = 16
                }
                (result[2] as IntArray)[0] = slotA
                stepSnapshot += 125
                argsPhase = stepSnapshot % 128
                val clockValue: Int
                if (stepSnapshot % 2 == 0) {
                    (result[3] as IntArray)[0] = check
                    val notElapsed = Process.getStartElapsedRealtime().toInt().inv()
                    clockValue = (((0xdeefec14.toInt() or notElapsed).inv()) or 0x1000003) * -241 + 1819969473 +
                        (((notElapsed or 0xdfefec17.toInt()).inv()) or 0x18292810) * 241
                } else {
                    (result[3] as IntArray)[0] = check
                    val elapsed = SystemClock.elapsedRealtime().toInt()
                    val notElapsed = elapsed.inv()
                    clockValue = -1565334334 + (0x3504a3fe or elapsed) * 614 +
                        (((0xd86132f5.toInt() or notElapsed).inv()) or 0x2504810a or ((0x129a6ef4 or notElapsed).inv())) * -1228 +
                        (((notElapsed or 0x379eeffe).inv()) or ((0xfd65b3ff.toInt() or notElapsed).inv())) * 614
                }
                val total = clockValue + extra
                val scaled = -(-(total * 306))
                val shifted = (scaled and 0x262) + (scaled or 0x262)
                val foldStep = argsPhase + 69
                var foldPhase = foldStep % 128
                argsStep = foldPhase
                val folded: Int
                if (foldStep % 2 != 0) {
                    folded = (shifted + (305 - (-cursorB).inv())) shl
                        (305 ushr ((((total xor cursorB) or (total and cursorB)).inv()) or (((total xor slotA) or (total and slotA)).inv())))
                } else {
                    val partial = shifted + cursorB * 306
                    val weighted = -(-(((((total xor cursorB) or (total and cursorB)).inv()) or
                        (((total xor slotA) or (total and slotA)).inv())) * 305))
                    folded = ((weighted and partial) shl 1) + (partial xor weighted)
                }
                foldPhase += 115
                argsPhase = foldPhase % 128
                val notSalt = cursorB.inv()
                val notValue = slotA.inv()
                val shuffled: Int
                val shiftBy: Int
                if (foldPhase % 2 == 0) {
                    val neither = ((notValue and total) or (notValue xor total)).inv()
                    val product = folded * (305 % ((neither and notSalt) or (notSalt xor neither)))
                    val productHigh = product shr 104
                    shuffled = (productHigh and product.inv()) or (productHigh.inv() and product)
                    shiftBy = 24
                } else {
                    val neither = (notValue or total).inv()
                    val product = folded + ((neither and notSalt) or (notSalt xor neither)) * 305
                    shuffled = (product shl 13) xor product
                    shiftBy = 17
                }
                val shuffledHigh = shuffled ushr shiftBy
                val scrambled = (shuffled or shuffledHigh) and (shuffled and shuffledHigh).inv()
                (result[0] as IntArray)[0] = scrambled xor (scrambled shl 5)
                result[1] = names
                return result
            }
            var methodReturnedNull = false
            try {
                val threadBits = -(-(Process.myTid() shr 22))
                val classKey = (((threadBits or 0x7ef6) shl 1) - (threadBits xor 0x7ef6)).toChar()
                val classOffset = TextUtils.getOffsetAfter("", 0)
                val classSeed = charArrayOf()
                val classData = charArrayOf()
                val classStep = (argsStep and 0x3d) + (argsStep or 0x3d)
                argsPhase = classStep % 128
                val className = arrayOfNulls<Any>(1)
                decodeString(classKey, classOffset, classSeed, classData, charArrayOf(), className)
                val target = Class.forName(className[0] as String)
                val delayBits = -(ViewConfiguration.getScrollDefaultDelay() shr 16)
                val methodKey = (((delayBits or 0x2837) shl 1) - (delayBits xor 0x2837)).toChar()
                val lastIndex = TextUtils.lastIndexOf("", '0')
                val scaledIndex = lastIndex * 398
                val indexStep = argsStep + 61
                val indexPhase = indexStep % 128
                argsPhase = indexPhase
                val start: Int
                val eitherNot: Int
                if (indexStep % 2 == 0) {
                    start = scaledIndex % -198
                    val notLast = lastIndex.inv()
                    val notValue = slotA.inv()
                    eitherNot = (notLast and notValue) or (notLast xor notValue)
                } else {
                    start = scaledIndex - 396
                    eitherNot = lastIndex.inv() or slotA.inv()
                }
                val both = eitherNot.inv()
                val lowBit = (lastIndex.inv() or 1).inv()
                val notValue = slotA.inv()
                val partial = start + -397 * ((both and lowBit) or (both xor lowBit) or ((notValue and 1) or (notValue xor 1)).inv())
                val offsetStep = (indexPhase xor 0x2d) + ((indexPhase and 0x2d) shl 1)
                argsStep = offsetStep % 128
                val adjustedPartial: Int
                val lowMask: Int
                if (offsetStep % 2 != 0) {
                    val notLast = lastIndex.inv()
                    adjustedPartial = partial % (-397 % ((notLast and 1) or (notLast xor 1)).inv())
                    val notLastAgain = lastIndex.inv()
                    lowMask = (notLastAgain and 1) or (notLastAgain xor 1)
                } else {
                    val notLast = lastIndex.inv()
                    val term = ((notLast xor 1) or (notLast and 1)).inv() * -397
                    adjustedPartial = ((partial or term) shl 1) - (partial xor term)
                    lowMask = notLast or 1
                }
                val valueMask = lowMask.inv() or slotA
                val lastMask = ((lastIndex and 1.inv()) or (0xfffffffe.toInt() xor lastIndex)).inv()
                val maskTerm = -(-(((lastMask and valueMask) or (valueMask xor lastMask)) * 397))
                val methodOffset = (adjustedPartial and maskTerm) + (maskTerm or adjustedPartial)
                val methodName = arrayOfNulls<Any>(1)
                decodeString(methodKey, methodOffset, charArrayOf(), charArrayOf(), charArrayOf(), methodName)
                methodReturnedNull = target.getMethod(methodName[0] as String).invoke(null) == null
            } catch (e: Exception) {
                // any failure falls back to the field check below
            }
            val adjusted: Int
            if (methodReturnedNull) {
                argsStep = (argsPhase + 65) % 128
                adjusted = slotA
            } else {
                var field = ClientLuxOuterClass.lookup(1298895238)
                if (field == null) {
                    val name = arrayOfNulls<Any>(1)
                    decodeName(0, 0, 1, name)
                    field = ClientLuxOuterClass.resolve(
                        4 - View.getDefaultSize(0, 0),
                        (AndroidCharacter.getMirror('0').code + 23692).toChar(),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 341,
                        -593907771, false, name[0] as String, null
                    )
                }
                if ((field as Field).getInt(null) != 0) {
                    argsPhase = (argsStep + 11) % 128
                    adjusted = (slotA and 9.inv()) or (slotA.inv() and 9)
                } else {
                    argsStep = (argsPhase + 29) % 128
                    adjusted = slotA
                }
            }
            val bonus: Int
            if (adjusted != slotA) {
                val current = argsStep
                val bonusStep = (current xor 0x25) + ((current and 0x25) shl 1)
                argsPhase = bonusStep % 128
                bonus = if (bonusStep % 2 == 0) 93 else 16
            } else {
                argsPhase = (argsStep + 19) % 128
                bonus = 0
            }
            val names = arrayOf<String>()
            val result = arrayOfNulls<Any>(4)
            result[0] = IntArray(1)
            val slotHolder = IntArray(1)
            val holderPhase = argsPhase
            val holderStep = (holderPhase xor 0x63) + ((holderPhase and 0x63) shl 1)
            val holderNext = holderStep % 128
            argsStep = holderNext
            if (holderStep % 2 != 0) {
                result[2] = slotHolder
                result[4] = IntArray(1)
            } else {
                result[2] = slotHolder
                result[3] = IntArray(1)
            }
            (result[2] as IntArray)[0] = slotA
            (result[3] as IntArray)[0] = adjusted
            argsPhase = ((holderNext and 0x27) + (holderNext or 0x27)) % 128
            val uptimeBits = Process.getStartUptimeMillis().toInt().inv() or 0x2f4a096e
            val seedValue = 1428372973 + uptimeBits * 495 + (uptimeBits.inv() or 0xa4a0000) * 495 - (-(-bonus)).inv() - 1
            val seedWeighted = seedValue * -830
            val saltWeighted = cursorB * 832
            val weightedSum = (seedWeighted and saltWeighted) + (seedWeighted or saltWeighted)
            val notSalt = cursorB.inv()
            val notValue = slotA.inv()
            val bothSet = ((notValue and notSalt) or (notSalt xor notValue)).inv()
            val anySet = seedValue or cursorB or slotA
            val spreadStep = argsStep + 121
            argsPhase = spreadStep % 128
            val spread: Int
            if (spreadStep % 2 == 0) {
                val noneSet = anySet.inv()
                val seedOrNotSalt = (notSalt and seedValue) or (notSalt xor seedValue)
                spread = (weightedSum - (-(-(((bothSet and noneSet) or (bothSet xor noneSet)) * -831))).inv() - 1) /
                    (-1662 / ((seedOrNotSalt and slotA) or (seedOrNotSalt xor slotA)).inv())
            } else {
                val noneSet = anySet.inv()
                val setTerm = -(-(((noneSet and bothSet) or (bothSet xor noneSet)) * -831))
                val withSet = (weightedSum and setTerm) + (setTerm or weightedSum)
                val notSaltAgain = cursorB.inv()
                val seedOrNotSalt = (notSaltAgain and seedValue) or (notSaltAgain xor seedValue)
                val outsideTerm = -(-(((seedOrNotSalt and slotA) or (seedOrNotSalt xor slotA)).inv() * -1662))
                spread = ((withSet or outsideTerm) shl 1) - (outsideTerm xor withSet)
            }
            val notSeed = seedValue.inv()
            val notValueAgain = slotA.inv()
            val seedAndValue = ((notSeed and notValueAgain) or (notSeed xor notValueAgain)).inv()
            val seedNorValue = ((seedValue xor slotA) or (seedValue and slotA)).inv()
            val seedTerm = (seedAndValue and seedNorValue) or (seedAndValue xor seedNorValue)
            val valueNorSalt = ((slotA and cursorB) or (cursorB xor slotA)).inv()
            val finalTerm = -(-(831 * ((valueNorSalt and seedTerm) or (seedTerm xor valueNorSalt))))
            val finalSum = (spread and finalTerm) + (finalTerm or spread)
            val finalShifted = finalSum shl 13
            val scrambled = (finalShifted or finalSum) and (finalSum and finalShifted).inv()
            val folded = scrambled xor (scrambled ushr 17)
            val foldedShifted = folded shl 5
            (result[0] as IntArray)[0] = (folded or foldedShifted) and (folded and foldedShifted).inv()
            result[1] = names
            return result
        }

        internal fun initKeys() {
            keyLong = 6717500736508291625L
            keyInt = 973105705
            keyChar = '\ua142'
        }

        private fun decodeText(lengthKey: Int, indexKey: Short, valueKey: Int): String {
            val source = bytesPoolA
            var index = 3 - indexKey * 3
            var value = valueKey + 107
            val length = lengthKey * 3 + 1
            val out = ByteArray(length)
            var position: Int
            if (source == null) {
                position = 0
                value = -index + value
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                out[position] = value.toByte()
                index++
                if (next == length) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val current = source[index]
                position = next
                value = -current + value
            }
        }

        private fun decodeName(indexKey: Int, lengthKey: Short, valueKey: Short, out: Array<Any?>) {
            var value = 101 - valueKey * 2
            val source = bytesPoolB
            val length = 1 - lengthKey * 2
            var index = 3 - indexKey * 4
            val bytes = ByteArray(length)
            var position: Int
            if (source == null) {
                position = 0
                value = index + value
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                index++
                bytes[position] = value.toByte()
                if (next == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val current = source[index]
                position = next
                value = current + value
            }
        }
    }

    override fun emit(value: Any?, continuation: Continuation<*>): Any? {
        val entry = emitStep
        val entryShared = entry and 0x79
        emitPhase = ((((entry xor 0x79) or entryShared) shl 1) - (-((entry or 0x79) and entryShared.inv())).inv() - 1) % 128
        val started = emitPhase
        emitStep = ((started and 0x51) + (started or 0x51)) % 128
        if (value as Boolean) {
            val current = emitStep
            val toggled = (current and 0x5d.inv()) or (current.inv() and 0x5d)
            val carried = (current and 0x5d) shl 1
            val sum = (toggled xor carried) + ((carried and toggled) shl 1)
            var phase = sum % 128
            emitPhase = phase
            var forward = false
            if (sum % 2 == 0) {
                val next = argsPhase + 65
                argsStep = next % 128
                if (next % 2 == 0) {
                    forward = true
                }
            }
            val low = phase and 0x6f
            val rest = (phase or 0x6f) and low.inv()
            val doubled = low shl 1
            emitStep = ((rest and doubled) + (doubled or rest)) % 128
            if (forward) {
                var step = argsStep
                val next = step + 111
                argsPhase = next % 128
                val skipStep: Boolean
                if (next % 2 == 0) {
                    emitStep = phase shr 11995
                    skipStep = ((phase shr 63) ushr 5) != 0
                } else {
                    phase += 29
                    emitStep = phase % 128
                    skipStep = phase % 2 != 0
                }
                if (!skipStep) {
                    step += 101
                    argsPhase = step % 128
                }
                val result = delegate.emit(value, continuation)
                if (result == SuspendState.COROUTINE_SUSPENDED) {
                    val pending = emitPhase
                    emitStep = (((pending and 0x79.inv()) or (pending.inv() and 0x79)) - ((pending and 0x79) shl 1).inv() - 1) % 128
                    emitPhase = (emitStep + 27) % 128
                    return result
                }
            }
        } else {
            emitStep = (emitPhase + 25) % 128
        }
        val done = emitStep
        val doneShared = done and 0x5b
        val raised = ((done xor 0x5b) or doneShared) shl 1
        val lowered = -((done or 0x5b) and doneShared.inv())
        emitPhase = (((raised or lowered) shl 1) - (lowered xor raised)) % 128
        return Unit
    }
}

/*
 * Resolves member names at run time from encoded tables and uses them to build a channel object by
 * reflection, check it and deliver it. bootstrap is the only public entry: it mixes its two longs,
 * builds the channel through a builder-style chain of calls, runs two Intrinsics checks, then
 * either queues the channel or posts it to a handler. decodeChars, decodeBytesToString and
 * decodeLookupName supply most of the names it needs, and decodeChars resolves its own helper
 * methods through ClientLuxOuterClass's cache. The counters are mutable state shared by every
 * call, with no locking.
 */
package unnamed

import android.graphics.Color
import android.media.AudioTrack
import android.os.Handler
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.lang.reflect.Method
import java.util.concurrent.ConcurrentLinkedQueue

import kotlin.jvm.internal.Intrinsics

object parseGRSSchema {
    /**
     * decodeBytesToString reads this only after writing its first byte, so a length of 0 never
     * touches it.
     */
    private val EMPTY_BYTES: ByteArray = byteArrayOf()
    private val SEED_A: Int = 203
    /**
     * counterA and counterB are kept in 0..127 by % 128; decodeChars sets counterB from counterA
     * in its first loop and counterA from counterB before its second.
     */
    private var counterA: Int = 0
    private var counterB: Int = 1
    /**
     * decodeLookupName reads this only after its first byte, so start 0 never touches it.
     */
    private val dataBytes: ByteArray = byteArrayOf()
    private val dataSeed: Int = 202
    private var indexA: Int = 0
    private var indexB: Int = 1
    /**
     * Encoded source for decodeChars; offset + count must stay within it, or the array read
     * throws.
     */
    private var charTable: CharArray = charArrayOf()
    /**
     * Passed unchanged as the third argument to the mixing method for every character, so changing
     * it changes every decoded name.
     */
    private var longKey: Long = -5355570729997176658L

    // Decodes `count` chars of charTable starting at `offset` with `key` and stores the result in out[0].
    private fun decodeChars(key: Char, count: Int, offset: Int, out: Array<Any?>) {
        val unusedMod = 2 % 2
        // level is shared with the step method. index is reset here and changed only by the
        // reflective step call, so the loop ends only if that call moves index forward.
        val level = getLevel()
        val decoded = LongArray(count)
        level.index = 0
        while (level.index < count) {
            // Example: with counterA 0, counter is 25 and counterB becomes 25.
            val counter = counterA + 25
            counterB = counter % 128
            val unusedParity = counter % 2
            val position = level.index
            val encoded = charTable[offset + position]
            try {
                val charArgs: Array<Any?> = arrayOf(Integer.valueOf(encoded.code))
                // Each helper Method is first looked up in ClientLuxOuterClass's cache by id. It
                // is resolved from platform-derived arguments only when the cache returns null.
                var charMethod: Any? = ClientLuxOuterClass.getCachedMethod(1335343469)
                if (charMethod == null) {
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val sizeValue = packedPositionForGroup.compareTo(0L) + 13
                    val keyValue = View.resolveSize(0, 0).toChar()
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    val offsetValue = currentThreadTimeMillis.compareTo(-1L) + 531
                    val zero: Byte = 0
                    val zeroByte = zero
                    charMethod = ClientLuxOuterClass.resolveMethod(sizeValue, keyValue, offsetValue, -563771602, false, decodeBytesToString(zero.toInt(), zeroByte.toShort(), zeroByte.toShort()), arrayOf(Integer.TYPE))
                }
                // invoke on a static method takes null as its receiver. The result is cast to
                // Long, so any other return type throws ClassCastException into the catch below.
                val charValue = (charMethod as Method).invoke(null, *charArgs) as Long

                val positionValue = position.toLong()
                val seed = longKey
                val mixArgs: Array<Any?> = arrayOf(java.lang.Long.valueOf(charValue), java.lang.Long.valueOf(positionValue), java.lang.Long.valueOf(seed), Integer.valueOf(key.code))
                var mixMethod: Any? = ClientLuxOuterClass.getCachedMethod(1124394127)
                if (mixMethod == null) {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val sizeValue = 12 - scrollFriction.compareTo(0.0f)
                    val keyValue = (android.os.Process.myPid() shr 22).toChar()
                    val offsetValue = (ViewConfiguration.getLongPressTimeout() shr 16) + 1286
                    val zero: Byte = 0
                    val zeroByte = zero
                    mixMethod = ClientLuxOuterClass.resolveMethod(sizeValue, keyValue, offsetValue, -755574068, false, decodeBytesToString(zero.toInt(), zeroByte.toShort(), (zeroByte + 1).toShort()), arrayOf(java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE, Integer.TYPE))
                }
                // The mixed value depends on the table char, its position, longKey and key, so the
                // same slice of charTable decodes differently under another key.
                val mixed = (mixMethod as Method).invoke(null, *mixArgs) as Long
                decoded[position] = mixed

                val stepArgs: Array<Any?> = arrayOf(level, level)
                var stepMethod: Any? = ClientLuxOuterClass.getCachedMethod(978827663)
                if (stepMethod == null) {
                    stepMethod = ClientLuxOuterClass.resolveMethod(3 - TextUtils.indexOf("", '0', 0, 0), (62577 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(), 1037 - KeyEvent.keyCodeFromString(""), -1415215156, false, "", arrayOf(Any::class.java, Any::class.java))
                }
                (stepMethod as Method).invoke(null, *stepArgs)
            } catch (t: Throwable) {
                // Reflection wraps failures in InvocationTargetException. Rethrowing the cause
                // surfaces the helper's own exception, or the original one when there is no cause.
                throw (if (t.cause == null) t else t.cause)!!
            }
        }
        val chars = CharArray(count)
        level.index = 0
        // Example: with counterB 25, counter is 34 and counterA becomes 34.
        val counter = counterB + 9
        counterA = counter % 128
        val unusedParity = counter % 2
        while (level.index < count) {
            // Only the low 16 bits of each mixed Long survive: toInt drops the high 32 bits and
            // toChar drops the next 16.
            chars[level.index] = decoded[level.index].toInt().toChar()
            try {
                val stepArgs: Array<Any?> = arrayOf(level, level)
                var stepMethod: Any? = ClientLuxOuterClass.getCachedMethod(978827663)
                if (stepMethod == null) {
                    stepMethod = ClientLuxOuterClass.resolveMethod(
                        3 - ExpandableListView.getPackedPositionChild(0L),
                        (62577 - ExpandableListView.getPackedPositionType(0L)).toChar(),
                        MotionEvent.axisFromString("") + 1038,
                        -1415215156,
                        false,
                        "",
                        arrayOf(
                            Any::class.java,
                            Any::class.java
                        )
                    )
                }
                (stepMethod as Method).invoke(null, *stepArgs)
            } catch (t: Throwable) {
                throw if (t.cause == null) t else t.cause!!
            }
        }
        // The result goes back through the one-element array, the out-parameter convention shared
        // with decodeLookupName.
        out[0] = String(chars)
    }

    // Builds a channel object by reflection from the combined key, runs two checks on it and hands it to a queue or a handler.
    @JvmStatic
    fun bootstrap(base: Long, extra: Long) {
        val unusedMod = 2 % 2
        // Example: with indexA 0, counter is 83 and indexB becomes 83. Because 83 is odd, the xor
        // branch runs.
        val counter = indexA + 83
        indexB = counter % 128
        val combined: Long
        val parcelizer: Any?
        if (counter % 2 == 0) {
            // Example: extra 8192 shifted right by 13 gives 1, so a base of 4 becomes 5.
            combined = base or (extra ushr 13)
            parcelizer = getBackImage::class.java.getField("IconCompatParcelizer").get(null)
        } else {
            // Example: extra 1 shifted left by 32 flips bit 32 of base. Any high 32 bits of extra
            // fall off the shift.
            combined = base xor (extra shl 32)
            parcelizer = getBackImage::class.java.getField("IconCompatParcelizer").get(null)
        }
        // The do-while(false) runs once. Each failing step stores its Throwable and breaks out to
        // the single throw at the end, while the success paths return from inside the block.
        var error: Throwable? = null
        block@ do {
            var reader: Any? = null
            try {
                // getDeclaredConstructor plus setAccessible lets a non-public no-argument
                // constructor be used.
                val declaredConstructor = getDefaultTextStyle.INotificationSideChannel.read::class.java.getDeclaredConstructor()
                declaredConstructor.setAccessible(true)
                reader = declaredConstructor.newInstance()
            } catch (t: Throwable) {
                error = t
                break@block
            }
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val fieldKey = (45213 - scrollFriction.compareTo(0.0f)).toChar()
            val fieldCount = 26 - TextUtils.getCapsMode("", 0, 0)
            val fieldOffset = android.os.Process.getGidForName("") + 1
            val fieldName = Array<Any?>(1) { null }
            // key, count and offset come from platform calls on fixed arguments; count is the
            // length of the decoded field name.
            decodeChars(fieldKey, fieldCount, fieldOffset, fieldName)
            // The decoded name selects a field of getDefaultTextStyle.write. get(null) works only
            // if that field is static.
            val writeValue = getDefaultTextStyle.write::class.java.getField(fieldName[0] as String).get(null)
            var channel: Any? = null
            try {
                val writeArgs: Array<Any?> = arrayOf(writeValue)
                val method = getDefaultTextStyle.INotificationSideChannel.read::class.java.getMethod("", getDefaultTextStyle.write::class.java)
                method.setAccessible(true)
                // Each builder call returns the object the next call is invoked on: reader, then
                // withWrite, then withLong, then the built channel.
                val withWrite = method.invoke(reader, *writeArgs)
                val longArgs = Array<Any?>(1) { null }
                val combinedArgs: Array<Any?> = arrayOf(java.lang.Long.valueOf(combined))
                val conversionKey = View.resolveSizeAndState(0, 0, 0).toChar()
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val conversionCount = packedPositionForChild.compareTo(0L) + 8
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val conversionOffset = 27 - elapsedRealtime.compareTo(0L)
                val conversionName = Array<Any?>(1) { null }
                decodeChars(conversionKey, conversionCount, conversionOffset, conversionName)
                // combined is passed through a static Long method that takes a primitive long and
                // is named by decoded text. Its boxed result is what the setter below receives.
                val conversionMethod = java.lang.Long::class.javaObjectType.getMethod(conversionName[0] as String, java.lang.Long.TYPE)
                conversionMethod.setAccessible(true)
                longArgs[0] = conversionMethod.invoke(null, *combinedArgs)
                val longSetter = getDefaultTextStyle.INotificationSideChannel.read::class.java.getMethod("", java.lang.Long::class.javaObjectType)
                longSetter.setAccessible(true)
                val withLong = longSetter.invoke(withWrite, *longArgs)
                val buildMethod = getDefaultTextStyle.INotificationSideChannel.read::class.java.getMethod("")
                buildMethod.setAccessible(true)
                channel = buildMethod.invoke(withLong)
            } catch (t: Throwable) {
                error = t
                break@block
            }
            val firstKey = (48420 - View.MeasureSpec.getSize(0)).toChar()
            val firstCount = TextUtils.lastIndexOf("", '0', 0, 0) + 11
            val firstOffset = View.getDefaultSize(0, 0) + 33
            val firstLabel = Array<Any?>(1) { null }
            decodeChars(firstKey, firstCount, firstOffset, firstLabel)
            val firstText = firstLabel[0] as String
            try {
                // Both checks pass channel and a decoded label to an Intrinsics static method
                // taking an Object and a String. An exception from either check stops delivery
                // through the error path.
                val checkArgs: Array<Any?> = arrayOf<Any?>(channel, firstText)
                val checkKey = (61635 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
                val checkCount = View.MeasureSpec.getMode(0) + 27
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val checkOffset = packedPositionForGroup.compareTo(0L) + 43
                val checkName = Array<Any?>(1) { null }
                decodeChars(checkKey, checkCount, checkOffset, checkName)
                val method = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, java.lang.String::class.java)
                method.setAccessible(true)
                method.invoke(null, *checkArgs)
            } catch (t: Throwable) {
                error = t
                break@block
            }
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val secondKey = (elapsedRealtimeNanos.compareTo(0L) + 46314).toChar()
            val secondCount = MotionEvent.axisFromString("") + 6
            val secondOffset = Color.rgb(0, 0, 0) + 16777286
            val secondLabel = Array<Any?>(1) { null }
            decodeChars(secondKey, secondCount, secondOffset, secondLabel)
            val secondText = secondLabel[0] as String
            try {
                val checkArgs: Array<Any?> = arrayOf(channel, secondText)
                val uptimeMillis = SystemClock.uptimeMillis()
                val checkKey = (1 - uptimeMillis.compareTo(0L)).toChar()
                val checkCount = View.resolveSize(0, 0) + 21
                val elapsedRealtimeNanosAgain = SystemClock.elapsedRealtimeNanos()
                val checkOffset = 76 - elapsedRealtimeNanosAgain.compareTo(0L)
                val checkName = Array<Any?>(1) { null }
                decodeChars(checkKey, checkCount, checkOffset, checkName)
                val method = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, java.lang.String::class.java)
                method.setAccessible(true)
                method.invoke(null, *checkArgs)
                val zero: Byte = 0
                val zeroByte = zero
                val oneByte = (zeroByte + 1).toByte()
                val flagName = Array<Any?>(1) { null }
                // With start 0, decodeLookupName produces a one-character name from seed*3+98. The
                // seed alone therefore picks the member: 1 for the flag and handler getters, 0 for
                // the queue getter.
                decodeLookupName(zero.toInt(), zeroByte.toInt(), oneByte, flagName)
                val flagMethod = getBackImage::class.java.getMethod(flagName[0] as String)
                flagMethod.setAccessible(true)
                // When the static flag is false, the channel goes on the queue and the method
                // returns early. Only the handler path reaches the indexA update at the end.
                if (!(flagMethod.invoke(null) as Boolean)) {
                    val queueName = Array<Any?>(1) { null }
                    decodeLookupName(zero.toInt(), zeroByte.toInt(), zeroByte, queueName)
                    val queueGetter = getBackImage::class.java.getMethod(queueName[0] as String)
                    queueGetter.setAccessible(true)
                    val queue = queueGetter.invoke(null)
                    val queueArgs: Array<Any?> = arrayOf(channel)
                    val addKey = (View.getDefaultSize(0, 0) + 64904).toChar()
                    val addCount = View.MeasureSpec.getMode(0) + 5
                    val addOffset = 96 - (ViewConfiguration.getTapTimeout() shr 16)
                    val addName = Array<Any?>(1) { null }
                    decodeChars(addKey, addCount, addOffset, addName)
                    val addMethod = ConcurrentLinkedQueue::class.java.getMethod(addName[0] as String, Any::class.java)
                    addMethod.setAccessible(true)
                    val added = addMethod.invoke(queue, *queueArgs) as Boolean?
                    return
                }
                val handlerName = Array<Any?>(1) { null }
                decodeLookupName(zero.toInt(), zeroByte.toInt(), oneByte, handlerName)
                // This getter is invoked on the parcelizer instance read at the start, not
                // statically.
                val handlerGetter = getBackImage.IconCompatParcelizer::class.java.getMethod(handlerName[0] as String)
                handlerGetter.setAccessible(true)
                val handler = handlerGetter.invoke(parcelizer)
                val postArgs = Array<Any?>(1) { null }
                val constructorArgs: Array<Any?> = arrayOf(channel)
                // The channel is wrapped by the getInstructionCanvasHeight constructor that takes
                // a getDefaultTextStyle.INotificationSideChannel. That wrapper is what gets
                // posted, so it must be a Runnable or invoke throws.
                val declaredConstructor = getInstructionCanvasHeight::class.java.getDeclaredConstructor(getDefaultTextStyle.INotificationSideChannel::class.java)
                declaredConstructor.setAccessible(true)
                postArgs[0] = declaredConstructor.newInstance(*constructorArgs)
                val postKey = (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                val maxVolume = AudioTrack.getMaxVolume()
                val postCount = maxVolume.compareTo(0.0f) + 3
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val postOffset = convertQuartSecToDecDegrees.compareTo(0.0) + 101
                val postName = Array<Any?>(1) { null }
                decodeChars(postKey, postCount, postOffset, postName)
                val postMethod = Handler::class.java.getMethod(postName[0] as String, java.lang.Runnable::class.java)
                postMethod.setAccessible(true)
                val posted = postMethod.invoke(handler, *postArgs) as Boolean?
            } catch (t: Throwable) {
                error = t
                break@block
            }
            // Example: with indexB 83, finalCounter is 184 and indexA becomes 56.
            val finalCounter = indexB + 101
            indexA = finalCounter % 128
            val finalParity = finalCounter % 2
            return
        } while (false)
        // Unwraps one level of cause, as decodeChars does, so callers see the underlying
        // exception. error is non-null here because the throw is reached only through a break.
        throw error?.cause ?: error!!
    }

    // Builds a string by subtracting successive EMPTY_BYTES entries from a running value.
    private fun decodeBytesToString(start: Int, length: Short, base: Short): String {
        // Bytes form a running difference: the first is base + 118, and each later byte is the
        // previous value minus the next source entry.
        var current = base + 118
        val source: ByteArray? = EMPTY_BYTES
        // Example: length 0 gives size 1, so the first byte is written, written equals size and
        // the source is never read. Length 1 gives 5 bytes, read from source starting at index 4 -
        // start*4.
        val size = length * 4 + 1
        var index = 4 - start * 4
        val result = ByteArray(size)
        var step = 0
        var written = 0
        var finished = false
        if (source == null) {
            step = size
            written = 0
        } else {
            val slot = 0
            written = slot + 1
            result[slot] = current.toByte()
            if (written == size) {
                finished = true
            } else {
                step = source[index].toInt()
            }
        }
        if (!finished) {
            while (true) {
                index++
                current += -step
                val slot = written
                written = slot + 1
                result[slot] = current.toByte()
                if (written == size) {
                    break
                }
                step = source!![index].toInt()
            }
        }
        // Each byte is masked to 0..255 before becoming a char, so negative bytes map to chars
        // 128..255 and are not sign-extended.
        return String(CharArray(result.size) { (result[it].toInt() and 0xFF).toChar() })
    }

    // Builds a member name from dataBytes the same way and stores it in out[0].
    private fun decodeLookupName(start: Int, offset: Int, seed: Byte, out: Array<Any?>) {
        // result holds 1 - 2*start bytes, and the loop stops after writing slot -2*start. For
        // example, start 0 gives one byte, seed*3 + 98, and no read of source.
        var index = 3 - offset * 4
        val source: ByteArray? = dataBytes
        val doubled = start * 2
        var current = seed.toInt() * 3 + 98
        val result = ByteArray(1 - doubled)
        val last = 0 - doubled
        var slot: Int
        if (source == null) {
            slot = 0
            current = -index + current
        } else {
            slot = 0
        }
        while (true) {
            result[slot] = current.toByte()
            index++
            val next = slot + 1
            if (slot == last) {
                // Bytes are masked to 0..255 before conversion, as in decodeBytesToString.
                out[0] = String(CharArray(result.size) { (result[it].toInt() and 0xFF).toChar() })
                return
            }
            // Later bytes subtract successive source entries starting at index 4 - offset*4,
            // because index is incremented before each read.
            val delta = source!![index]
            slot = next
            current = -delta + current
        }
    }
}

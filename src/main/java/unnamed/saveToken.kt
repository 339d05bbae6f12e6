/*
 * Wraps another producer of bitmap-bearing results and, unless a prefetch arrives with filtering
 * off, swaps in a consumer that calls prepareToDraw on each result bitmap whose byte size falls in
 * the configured range before forwarding it. The constructor rejects a range whose minimum exceeds
 * its maximum. The companion holds helpers that build strings from a character table and from byte
 * offsets, plus invokeReflective, which builds an item from a 64-bit value through reflection and
 * then queues it or posts it to a handler. The companion's counters are shared by every instance
 * and every static call.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentLinkedQueue

import kotlin.jvm.internal.Intrinsics
import kotlin.math.sign

/**
 * The wrapped producer sees every request either directly or through a filtering consumer; minSize
 * and maxSize are byte counts compared inclusively against each bitmap's size.
 */
open class saveToken(
    private val delegate: unregisterResponseCallback<getFieldsOrBuilder<DeleteTokenReq>>,
    private val minSize: Int,
    private val maxSize: Int,
    private val filterEnabled: Boolean
) : unregisterResponseCallback<getFieldsOrBuilder<DeleteTokenReq>> {
    init {
        val inRange: Boolean
        // Equal bounds count as a valid range, so a range holding one exact size is accepted.
        if (minSize <= maxSize) {
            val step = flowTurn + 33
            flowTick = step % 128
            inRange = true
        } else {
            val step = flowTick + 65
            flowTurn = step % 128
            inRange = false
        }
        val check = flowTurn + 73
        flowTick = check % 128
        if (check % 2 == 0) {
            throw NullPointerException()
        }
        // A minimum above the maximum ends construction with IllegalArgumentException.
        if (!inRange) {
            throw IllegalArgumentException()
        }
        val done = flowTick + 77
        flowTurn = done % 128
        if (done % 2 != 0) {
            throw NullPointerException()
        }
    }

    final override fun produceResults(
        key: removeKey<getFieldsOrBuilder<DeleteTokenReq>>,
        context: setApplicationContext
    ) {
        // Only a prefetch request with filtering off skips the filter; a prefetch with filtering
        // on, and every other request, falls through to the wrapped consumer below.
        if (context.isPrefetch()) {
            val entry = flowTurn + 27
            flowTick = entry % 128
            if (!filterEnabled) {
                // The request goes to the delegate with the caller's own consumer key, so no
                // bitmap is prepared on this path.
                delegate.produceResults(key, context)
                val exit = flowTurn + 109
                flowTick = exit % 128
                return
            }
        }

        // The caller's key is wrapped so results from the delegate pass through filter before they
        // reach the original consumer.
        val filteredState = IconCompatParcelizer(key, minSize, maxSize)
        delegate.produceResults(filteredState, context)
        val exit = flowTurn + 17
        flowTick = exit % 128
    }

    /**
     * Consumer wrapper that checks each result's bitmap against the byte range and then always
     * passes the result on.
     */
    private class IconCompatParcelizer(
        key: removeKey<getFieldsOrBuilder<DeleteTokenReq>>,
        private val minSize: Int,
        private val maxSize: Int
    ) : saveMap(key) {
        /**
         * The bitmap is touched only when the reference is non-null and valid, its item is open,
         * and the item is an encrypter with a bitmap; otherwise the result is forwarded untouched.
         */
        override fun filter(value: Any?, status: Int) {
            val reference = value as getFieldsOrBuilder<DeleteTokenReq>?
            if (reference != null && reference.isValid()) {
                (reference.get() as DeleteTokenReq?)?.let { data ->
                    if (!data.isClosed() && data is encrypter) {
                        val bitmap: Bitmap? = data.getBitmap()
                        if (bitmap != null) {
                            // Size is bytes per row times the row count; for example 400 bytes per
                            // row and 300 rows gives 120000, which is prepared when minSize is
                            // 100000 and maxSize is 200000.
                            val size = bitmap.rowBytes * bitmap.height
                            if (size >= minSize && size <= maxSize) {
                                bitmap.prepareToDraw()
                            }
                        }
                    }
                }
            }

            // Forwarding happens on every call, including a null or invalid reference, so
            // filtering never drops a result.
            consumer.onNewResult(reference, status)
        }

    }

    companion object {
        private const val CHAR_SEED = 172
        private const val NAME_SEED = 167
        // Counters for the parity checks; they only steer which branch runs.
        private var decodeTurn: Int = 0
        private var decodeTick: Int = 1
        private var flowTurn: Int = 0
        private var flowTick: Int = 1
        private var chars: CharArray = charArrayOf()
        private val keyBytes: ByteArray = byteArrayOf()
        private val emptyBytes: ByteArray = byteArrayOf()

        // Builds a string from the character table; the mask picks one of two character
        // transforms, params holds offset, length, shift and rotation.
        private fun decodeString(mask: ByteArray?, reverse: Boolean, params: IntArray, out: Array<Any?>) {
            // The cursor's index drives both the mask loop and the reverse loop below.
            val cursor = getMessageBytes()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            val table = CharArray(chars.size)
            // Every character of the shared table goes through a one-argument char transform
            // before any slice is taken, so the table has the same length as chars.
            for (index in chars.indices) {
                val original = chars[index]
                val decoded: Char = try {
                    // The transform Method is read from a cache by key and only resolved when the
                    // cache returns null.
                    var method: Any? = ClientLuxOuterClass.getCachedMethod(-2702027)
                    if (method == null) {
                        val negative: Byte = -1
                        val zero = (negative + 1).toByte()
                        method = ClientLuxOuterClass.resolveMethod(
                            TextUtils.getOffsetBefore("", 0) + 6,
                            ((ViewConfiguration.getPressedStateDuration() shr 16) + 60245).toChar(),
                            969 - TextUtils.getCapsMode("", 0, 0),
                            1847917430,
                            false,
                            decodeChars(negative.toInt(), zero, zero.toInt()),
                            arrayOf<Class<*>>(Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, original.code) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps a thrown exception in InvocationTargetException, so the
                    // cause is rethrown to surface the real error.
                    throw e.cause ?: e
                }
                table[index] = decoded
            }
            var result = CharArray(length)
            // Only the slice from offset for length characters is kept; offset plus length must
            // not exceed the table size or arraycopy throws.
            System.arraycopy(table, offset, result, 0, length)
            if (mask != null) {
                val masked = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                // For each position the mask picks one of two two-argument transforms, each fed
                // the current character and the previous output character, so every output depends
                // on the one before it.
                while (cursor.index < length) {
                    val step = decodeTick + 125
                    decodeTurn = step % 128
                    val target = cursor.index
                    val current = result[cursor.index]
                    if (mask[cursor.index].toInt() == 1) {
                        masked[target] = try {
                            var method: Any? = ClientLuxOuterClass.getCachedMethod(-253407330)
                            if (method == null) {
                                val negative: Byte = -1
                                method = ClientLuxOuterClass.resolveMethod(
                                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 10,
                                    TextUtils.getCapsMode("", 0, 0).toChar(),
                                    657 - ExpandableListView.getPackedPositionChild(0L),
                                    1628926429,
                                    false,
                                    decodeChars(negative.toInt(), (negative + 1).toByte(), emptyBytes.size.toByte().toInt()),
                                    arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                )
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        masked[target] = try {
                            var method: Any? = ClientLuxOuterClass.getCachedMethod(1413514512)
                            if (method == null) {
                                val negative: Byte = -1
                                val zero = (negative + 1).toByte()
                                method = ClientLuxOuterClass.resolveMethod(
                                    SystemClock.uptimeMillis().sign + 9,
                                    (SystemClock.elapsedRealtimeNanos().sign + 1479).toChar(),
                                    1126 - Drawable.resolveOpacity(0, 0),
                                    -978142381,
                                    false,
                                    decodeChars(negative.toInt(), zero, (zero + 3).toByte().toInt()),
                                    arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                )
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // The output just written becomes the previous character for the next
                    // position.
                    previous = masked[cursor.index]
                    // Nothing else in this loop changes cursor.index, so the loop relies on this
                    // reflective call with the cursor to move the index forward.
                    try {
                        var method: Any? = ClientLuxOuterClass.getCachedMethod(-1931247660)
                        if (method == null) {
                            method = ClientLuxOuterClass.resolveMethod(
                                9 - Drawable.resolveOpacity(0, 0),
                                (ExpandableListView.getPackedPositionForGroup(0).sign + 13335).toChar(),
                                TextUtils.indexOf("", '0') + 286,
                                487670167,
                                false,
                                "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // The masked result replaces the slice only when a mask was given; a null mask
                // leaves the slice as copied.
                result = masked
            }

            // Rotates left by rotation places; with length 5 and rotation 2, "abcde" becomes
            // "cdeab", since the first two characters move to the end and the remaining three move
            // to the front.
            if (rotation > 0) {
                val buffer = CharArray(length)
                System.arraycopy(result, 0, buffer, 0, length)
                System.arraycopy(buffer, 0, result, length - rotation, rotation)
                System.arraycopy(buffer, rotation, result, 0, length - rotation)
            }

            if (reverse) {
                val start = decodeTurn + 33
                decodeTick = start % 128
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    val step = decodeTurn + 67
                    decodeTick = step % 128
                    if (step % 2 == 0) {
                        reversed[cursor.index] = result[cursor.index + length]
                        continue
                    }
                    // Each position takes the character mirrored from the end, so index 0 receives
                    // the last character.
                    reversed[cursor.index] = result[length - cursor.index - 1]
                    cursor.index = cursor.index + 1
                }
                result = reversed
            }

            // Subtracts the shift from every character code; with shift 3 a code of 100 becomes
            // 97.
            if (shift > 0) {
                val step = decodeTick + 69
                decodeTurn = step % 128
                for (index in 0 until length) {
                    result[index] = (result[index].code - params[2]).toChar()
                }
            }

            // The result is returned through the first slot of out rather than as a return value.
            out[0] = String(result)
        }

        /**
         * Produces count times two plus one characters: the first comes from base plus 102 and
         * each later one subtracts the next source byte from the running value, so count 0 yields
         * a single character from base alone.
         */
        private fun decodeChars(start: Int, count: Byte, base: Int): String {
            var index = start + 4
            var value = base + 102
            val source: ByteArray = emptyBytes
            val last = count * 2
            val bytes = ByteArray(last + 1)
            var written = 0
            while (true) {
                // Only the low eight bits of the running value are stored in each byte.
                bytes[written] = value.toByte()
                if (written == last) {
                    // Each byte becomes the char with the same low eight bits.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                }
                written++
                index++
                value = -source[index] + value
            }
        }

        /**
         * Builds a string of 1 minus size times 4 bytes, starting from 101 minus base times 3 and
         * adding one keyBytes byte per later position; size 0 gives one byte, and base shifts that
         * byte's value down by three per unit.
         */
        private fun decodeName(start: Short, base: Short, size: Short, out: Array<Any?>) {
            var index = 3 - start * 2
            // A positive size makes this length zero or negative, in which case ByteArray throws
            // for a negative length or the first store fails for zero.
            val length = 1 - size * 4
            var value = 101 - base * 3
            val source: ByteArray = keyBytes
            val bytes = ByteArray(length)
            var written = 0
            while (true) {
                bytes[written] = value.toByte()
                // The count is checked after each store, so the value built from the last read
                // source byte is the one stored last.
                if (++written == length) {
                    // Each byte becomes the char with the same low eight bits.
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                    return
                }
                index++
                value += source[index]
            }
        }


        // Builds an item from the combined value and hands it either to a queue or, as a task, to a handler.
        @JvmStatic
        fun invokeReflective(lowBits: Long, highBits: Long) {
            // Low bits are XORed with the high bits moved up 32 places; low 0x5 with high 0x2
            // gives 0x200000005, though any bits of lowBits above bit 31 are XORed into the high
            // half too.
            val combined = lowBits xor (highBits shl 32)
            // The holder is read from a public static field and later supplies the handler for the
            // posting branch.
            val holder: Any? = getBackImage::class.java.getField("IconCompatParcelizer").get(null)
            val entry = flowTurn + 1
            flowTick = entry % 128
            // A builder is created through its declared no-argument constructor, with
            // accessibility forced so a non-public constructor can still be called.
            val reader: getDefaultTextStyle.INotificationSideChannel.read = try {
                val constructor: Constructor<getDefaultTextStyle.INotificationSideChannel.read> =
                    getDefaultTextStyle.INotificationSideChannel.read::class.java.getDeclaredConstructor()
                constructor.isAccessible = true
                constructor.newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val optionName = arrayOfNulls<Any>(1)
            decodeString(byteArrayOf(), true, intArrayOf(), optionName)
            // The option is a static field on write, looked up by a name built at run time.
            val option: Any? = getDefaultTextStyle.write::class.java.getField(optionName[0] as String).get(null)
            // The item comes from a builder chain: the option is applied, then the combined value
            // boxed as a Long, then the build method, each call returning the object the next one
            // uses.
            val item: Any? = try {
                val withOption = getDefaultTextStyle.INotificationSideChannel.read::class.java
                    .getMethod("", getDefaultTextStyle.write::class.java)
                withOption.isAccessible = true
                val configured = withOption.invoke(reader, option)
                val boxName = arrayOfNulls<Any>(1)
                decodeString(byteArrayOf(0, 1, 0, 0, 1, 1, 1), true, intArrayOf(), boxName)
                val box = Long::class.javaObjectType.getMethod(boxName[0] as String, Long::class.java)
                box.isAccessible = true
                // A static Long method takes the primitive value so it can be passed where a boxed
                // Long parameter is declared.
                val boxed = box.invoke(null, combined)
                val withLong = getDefaultTextStyle.INotificationSideChannel.read::class.java
                    .getMethod("", Long::class.javaObjectType)
                withLong.isAccessible = true
                val valued = withLong.invoke(configured, boxed)
                val build = getDefaultTextStyle.INotificationSideChannel.read::class.java.getMethod("")
                build.isAccessible = true
                build.invoke(valued)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val firstLabel = arrayOfNulls<Any>(1)
            decodeString(byteArrayOf(), true, intArrayOf(), firstLabel)
            val label = firstLabel[0] as String?
            try {
                val checkName = arrayOfNulls<Any>(1)
                decodeString(byteArrayOf(), false, intArrayOf(), checkName)
                // A static Intrinsics method taking an object and a string is given the built item
                // and a label; any exception it raises is unwrapped and rethrown, ending the call.
                val check = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, String::class.java)
                check.isAccessible = true
                check.invoke(null, item, label)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val secondLabel = arrayOfNulls<Any>(1)
            decodeString(byteArrayOf(), false, intArrayOf(), secondLabel)
            val otherLabel = secondLabel[0] as String?
            try {
                val checkName = arrayOfNulls<Any>(1)
                decodeString(
                    byteArrayOf(1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 0, 0, 1, 1),
                    true,
                    intArrayOf(),
                    checkName
                )
                val check = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, String::class.java)
                check.isAccessible = true
                check.invoke(null, item, otherLabel)
                val zero: Byte = 0
                val flagName = arrayOfNulls<Any>(1)
                // A static boolean on getBackImage picks the path: false queues the item, true
                // posts it as a task.
                decodeName(zero.toShort(), zero.toShort(), zero.toShort(), flagName)
                val flag = getBackImage::class.java.getMethod(flagName[0] as String)
                flag.isAccessible = true
                if (!(flag.invoke(null) as Boolean)) {
                    val one = (zero + 1).toByte()
                    val queueName = arrayOfNulls<Any>(1)
                    decodeName(zero.toShort(), one.toShort(), (one - 1).toByte().toShort(), queueName)
                    val queueGetter = getBackImage::class.java.getMethod(queueName[0] as String)
                    queueGetter.isAccessible = true
                    val queue = queueGetter.invoke(null)
                    val offerName = arrayOfNulls<Any>(1)
                    decodeString(byteArrayOf(), false, intArrayOf(), offerName)
                    // The item is added to a ConcurrentLinkedQueue and the method returns at once,
                    // so the counter update at the end runs only after the posting path.
                    val offer = ConcurrentLinkedQueue::class.java.getMethod(offerName[0] as String, Any::class.java)
                    offer.isAccessible = true
                    offer.invoke(queue, item) as Boolean?
                    return
                }
                val handlerName = arrayOfNulls<Any>(1)
                decodeName(zero.toShort(), zero.toShort(), zero.toShort(), handlerName)
                val handlerGetter = getBackImage.IconCompatParcelizer::class.java.getMethod(handlerName[0] as String)
                handlerGetter.isAccessible = true
                // The handler is read from the holder fetched at the start rather than from a
                // static member.
                val handler = handlerGetter.invoke(holder)
                val taskConstructor: Constructor<getInstructionCanvasHeight> = getInstructionCanvasHeight::class.java
                    .getDeclaredConstructor(getDefaultTextStyle.INotificationSideChannel::class.java)
                taskConstructor.isAccessible = true
                // The item is wrapped in a task object through a declared constructor that takes
                // the builder's outer type, then handed to the Handler method that takes a
                // Runnable.
                val task = taskConstructor.newInstance(item)
                val postName = arrayOfNulls<Any>(1)
                decodeString(byteArrayOf(), false, intArrayOf(), postName)
                val post = Handler::class.java.getMethod(postName[0] as String, Runnable::class.java)
                post.isAccessible = true
                post.invoke(handler, task) as Boolean?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val exit = flowTick + 7
            flowTurn = exit % 128
        }

    }
}

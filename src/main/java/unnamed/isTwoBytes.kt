/*
 * Holds a header source wrapper and a token response, both taken from the given turnOff source,
 * which caches the TokenResp so later instances reuse it. The companion object turns compact
 * tables into strings and uses them as member names for reflective calls. decodeString slices
 * keyChars and passes the characters through methods fetched by numeric key from
 * ClientLuxOuterClass, then through optional flag, rotation, reverse and subtract passes.
 * invokeReflective builds an object from two longs, runs two Intrinsics checks on it, and then
 * either posts it to a Handler or adds it to a queue. Two counter pairs change as a side effect of
 * these steps.
 */
package unnamed

import android.graphics.Color
import android.os.Handler
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import java.lang.reflect.Method
import java.util.concurrent.ConcurrentLinkedQueue

import kotlin.jvm.internal.Intrinsics

class isTwoBytes(source: turnOff) : UninitializedMessageException {

    /**
     * Wraps the header source that the given source returns for index 0.
     */
    private val headerSource: lowSurrogate = lowSurrogate(source.getHeaderSource(0))
    private val tokenResponse: TokenResp

    init {
        // The token response is created lazily on the source and cached there.
        if (source.tokenResp == null) {
            source.tokenResp = TokenResp(source.config.tokenValue, source.config.tokenExtra)
        }
        // The value is read back from the source, so every isTwoBytes built from the same source
        // shares one TokenResp for as long as the source keeps it.
        tokenResponse = source.tokenResp!!
    }

    /**
     * The counters are updated in pairs, with one set from the other plus a constant and each kept
     * in 0..127 by the modulo; for example, counterA = 0 gives counterB = (0 + 75) % 128 = 75.
     */
    companion object RemoteActionCompatParcelizer {
        /**
         * These are the byte tables for decodeLiteral and nameBytes for decodeName; both decoders
         * read them as running differences from a starting value.
         */
        private val literalBytes: ByteArray? = byteArrayOf()
        private val literalSeed = 117
        private var counterA = 0
        private var counterB = 1
        private val nameBytes: ByteArray? = byteArrayOf()
        private val nameSeed = 114
        private var counterD = 0
        private var counterC = 1
        /**
         * This is the source table for decodeString; when it is non-null, every character is
         * mapped through a reflected method before the slice is taken.
         */
        private var keyChars: CharArray? = charArrayOf()

        // Decodes a string from the key table and stores it in out[0].
        // params holds the offset, length, subtraction flag and rotation.
        private fun decodeString(flags: ByteArray?, reverse: Boolean, params: IntArray, out: Array<Any?>) {
            // The descriptor's count field is the cursor for the flag, reverse and subtract
            // passes. In the flag loop, nothing in the loop body increments count, so that loop
            // depends on the reflected call that receives the descriptor after each character.
            val descriptor = getMessageBytes()
            val offset = params[0]
            val length = params[1]
            val subtract = params[2]
            val rotation = params[3]
            var chars = keyChars
            if (chars != null) {
                val decoded = CharArray(chars.size)
                var index = 0
                while (index < chars.size) {
                    val value = try {
                        // The method is looked up in the cache by key and resolved only when the
                        // lookup returns null, so later characters reuse the resolved Method.
                        var method = ClientLuxOuterClass.getCachedMethod(-2702027)
                        if (method == null) {
                            val literalLength = literalBytes!!.size.toByte()
                            val literalEnd = (literalLength - 5).toByte()
                            method = ClientLuxOuterClass.resolveMethod(
                                6 - (ViewConfiguration.getPressedStateDuration() shr 16),
                                (60244 - MotionEvent.axisFromString("")).toChar(),
                                968 - KeyEvent.getModifierMetaStateMask().toByte(),
                                1847917430,
                                false,
                                decodeLiteral(literalLength.toInt(), literalEnd, (literalEnd + 1).toByte()),
                                arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, chars[index].code) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps exceptions from the target in
                        // InvocationTargetException; rethrowing the cause surfaces the original
                        // exception, and the same pattern appears after every reflective call in
                        // this object.
                        throw e.cause ?: e
                    }
                    decoded[index] = value
                    index++
                }
                val step = counterA + 75
                counterB = step % 128
                chars = decoded
            }
            // Takes length characters starting at offset, so offset + length must fit inside the
            // table or arraycopy throws IndexOutOfBoundsException.
            var copyOfRange = CharArray(length)
            System.arraycopy(chars, offset, copyOfRange, 0, length)
            // The flags must cover at least length positions. A flag of 1 selects one two-argument
            // method and any other value selects the other; both receive the current character and
            // the previous output character.
            if (flags != null) {
                val firstStep = counterB + 79
                counterA = firstStep % 128
                val charArray = CharArray(length)
                descriptor.count = 0
                val secondStep = counterB + 71
                counterA = secondStep % 128
                var c = '\u0000'
                while (descriptor.count < length) {
                    if (flags[descriptor.count].toInt() == 1) {
                        val index = descriptor.count
                        val current = copyOfRange[descriptor.count]
                        val value = try {
                            var method = ClientLuxOuterClass.getCachedMethod(-253407330)
                            if (method == null) {
                                val literalLength = 0.toByte()
                                val literalEnd = (literalLength - 1).toByte()
                                method = ClientLuxOuterClass.resolveMethod(
                                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 10,
                                    (Process.myTid() shr 22).toChar(),
                                    (Process.myPid() shr 22) + 658,
                                    1628926429,
                                    false,
                                    decodeLiteral(literalLength.toInt(), literalEnd, (literalEnd + 1).toByte()),
                                    arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                )
                            }
                            (method as Method).invoke(null, current.code, c.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        charArray[index] = value
                    } else {
                        val index = descriptor.count
                        val current = copyOfRange[descriptor.count]
                        val value = try {
                            var method = ClientLuxOuterClass.getCachedMethod(1413514512)
                            if (method == null) {
                                val literalLength = (literalSeed and 3).toByte()
                                val literalEnd = (-literalLength).toByte()
                                method = ClientLuxOuterClass.resolveMethod(
                                    Color.alpha(0) + 10,
                                    (1480 - View.resolveSize(0, 0)).toChar(),
                                    1126 - TextUtils.indexOf("", "", 0),
                                    -978142381,
                                    false,
                                    decodeLiteral(literalLength.toInt(), literalEnd, (literalEnd + 1).toByte()),
                                    arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                )
                            }
                            (method as Method).invoke(null, current.code, c.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        charArray[index] = value
                        val step = counterA + 81
                        counterB = step % 128
                    }
                    // Carries this output into the next step, which makes each decoded character
                    // depend on the one before it.
                    c = charArray[descriptor.count]
                    try {
                        var method = ClientLuxOuterClass.getCachedMethod(-1931247660)
                        if (method == null) {
                            method = ClientLuxOuterClass.resolveMethod(
                                9 - TextUtils.getTrimmedLength(""),
                                (View.resolveSize(0, 0) + 13335).toChar(),
                                285 - (ViewConfiguration.getEdgeSlop() shr 16),
                                487670167,
                                false,
                                "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, descriptor, descriptor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                copyOfRange = charArray
            }
            // Which rotation branch runs depends on the parity of counterB + 9, so the counters
            // steer the rotation.
            if (rotation > 0) {
                val step = counterB + 9
                counterA = step % 128
                if (step % 2 != 0) {
                    val rotated = CharArray(length)
                    System.arraycopy(copyOfRange, 0, rotated, 0, length)
                    System.arraycopy(rotated, 0, copyOfRange, length ushr rotation, rotation)
                    System.arraycopy(rotated, rotation, copyOfRange, 0, length - rotation)
                } else {
                    val rotated = CharArray(length)
                    System.arraycopy(copyOfRange, 0, rotated, 0, length)
                    // This branch moves the first rotation characters to the end: with length 5,
                    // rotation 2 and "abcde", it copies "cde" to the front and "ab" to index 3,
                    // giving "cdeab".
                    val split = length - rotation
                    System.arraycopy(rotated, 0, copyOfRange, split, rotation)
                    System.arraycopy(rotated, rotation, copyOfRange, 0, split)
                }
            }
            if (reverse) {
                val step = counterB + 119
                counterA = step % 128
                val cArr2 = CharArray(length)
                descriptor.count = 0
                // Fills the new array from the back, so "abc" becomes "cba".
                while (descriptor.count < length) {
                    cArr2[descriptor.count] =
                        copyOfRange[(length - descriptor.count) - 1]
                    descriptor.count = descriptor.count + 1
                }
                copyOfRange = cArr2
            }
            if (subtract > 0) {
                val step = counterA + 117
                counterB = step % 128
                // The parity of the step decides whether the first character is skipped by the
                // subtraction.
                descriptor.count = if (step % 2 == 0) 1 else 0
                while (descriptor.count < length) {
                    // Subtracts params[2] from each character code; with a value of 3, 'd' becomes
                    // 'a'.
                    copyOfRange[descriptor.count] =
                        copyOfRange[descriptor.count] - params[2]
                    descriptor.count = descriptor.count + 1
                }
            }
            // The one-element out array serves as the return slot.
            out[0] = String(copyOfRange)
        }

        // Builds the token through reflection and either posts it to the handler
        // or queues it, depending on the flag returned by getBackImage.
        private fun invokeReflective(low: Long, high: Long) {
            val firstStep = counterC + 41
            counterD = firstStep % 128
            // Combines the two values into one long. With low = 5 and high = 1, the result is
            // 4294967296 xor 5 = 4294967301. A negative low has its upper 32 bits set, so the xor
            // flips the high half.
            val combinedLong = low xor (high shl 32)
            // This is read from a static field on getBackImage; it is used only in the posting
            // branch.
            val handlerHolder = getBackImage::class.java.getField("IconCompatParcelizer").get(null)
            val secondStep = counterD + 71
            counterC = secondStep % 128
            // Creates the instance through its declared no-argument constructor, with the access
            // check turned off.
            val instance = try {
                val constructor =
                    getDefaultTextStyle.INotificationSideChannel.read::class.java.getDeclaredConstructor()
                constructor.isAccessible = true
                constructor.newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val styleName = arrayOfNulls<Any>(1)
            decodeString(byteArrayOf(), true, intArrayOf(), styleName)
            val style = getDefaultTextStyle.write::class.java.getField(styleName[0] as String).get(null)
            // Chains four reflective calls: apply the style field, box combinedLong through a
            // static method on java.lang.Long that takes a long, set that boxed value, and finish
            // with a no-argument call whose result becomes readIICS.
            val readIICS = try {
                val styleMethod = getDefaultTextStyle.INotificationSideChannel.read::class.java
                    .getMethod("", getDefaultTextStyle.write::class.java)
                styleMethod.isAccessible = true
                val styled = styleMethod.invoke(instance, style)
                val boxName = arrayOfNulls<Any>(1)
                decodeString(byteArrayOf(0, 1, 0, 0, 1, 1, 1), true, intArrayOf(), boxName)
                val boxMethod = Long::class.javaObjectType.getMethod(boxName[0] as String, Long::class.java)
                boxMethod.isAccessible = true
                val boxed = boxMethod.invoke(null, combinedLong)
                val valueMethod = getDefaultTextStyle.INotificationSideChannel.read::class.java
                    .getMethod("", Long::class.javaObjectType)
                valueMethod.isAccessible = true
                val withValue = valueMethod.invoke(styled, boxed)
                val noParamsMethod =
                    getDefaultTextStyle.INotificationSideChannel.read::class.java.getMethod("")
                noParamsMethod.isAccessible = true
                noParamsMethod.invoke(withValue)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val firstCheckName = arrayOfNulls<Any>(1)
            decodeString(byteArrayOf(), true, intArrayOf(), firstCheckName)
            val firstMessage = firstCheckName[0] as String
            // Invokes a static Intrinsics method that takes an object and a message, passing
            // readIICS and the first decoded message; an exception from it ends this method before
            // anything is posted or queued.
            try {
                val methodName = arrayOfNulls<Any>(1)
                decodeString(byteArrayOf(), true, intArrayOf(), methodName)
                val checkMethod = Intrinsics::class.java
                    .getMethod(methodName[0] as String, Any::class.java, String::class.java)
                checkMethod.isAccessible = true
                checkMethod.invoke(null, readIICS, firstMessage)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val secondCheckName = arrayOfNulls<Any>(1)
            decodeString(byteArrayOf(), false, intArrayOf(), secondCheckName)
            val secondMessage = secondCheckName[0] as String
            val posted = try {
                val methodName = arrayOfNulls<Any>(1)
                decodeString(
                    byteArrayOf(1, 0, 1, 1, 1, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 0, 1, 1),
                    false,
                    intArrayOf(),
                    methodName
                )
                val checkMethod = Intrinsics::class.java
                    .getMethod(methodName[0] as String, Any::class.java, String::class.java)
                checkMethod.isAccessible = true
                checkMethod.invoke(null, readIICS, secondMessage)
                // The three bytes are 0, 1 and 0. The flag and handler names are decoded from
                // these bytes, and the queue name from three zeros; a zero shift makes decodeName
                // return one byte without reading nameBytes.
                val stringField = 0.toByte()
                val charField = (stringField + 1).toByte()
                val shortField = (charField - 1).toByte()
                val flagName = arrayOfNulls<Any>(1)
                decodeName(stringField.toShort(), charField.toShort(), shortField.toShort(), flagName)
                val flagMethod = getBackImage::class.java.getMethod(flagName[0] as String)
                flagMethod.isAccessible = true
                // If the static flag is true, readIICS is wrapped in a getInstructionCanvasHeight
                // runnable and posted to the handler taken from handlerHolder. Otherwise readIICS
                // is added to the queue that getBackImage returns.
                if (flagMethod.invoke(null) as Boolean) {
                    val handlerName = arrayOfNulls<Any>(1)
                    decodeName(stringField.toShort(), charField.toShort(), shortField.toShort(), handlerName)
                    val handlerMethod = getBackImage.IconCompatParcelizer::class.java
                        .getMethod(handlerName[0] as String)
                    handlerMethod.isAccessible = true
                    val handler = handlerMethod.invoke(handlerHolder)
                    val taskConstructor = getInstructionCanvasHeight::class.java
                        .getDeclaredConstructor(getDefaultTextStyle.INotificationSideChannel::class.java)
                    taskConstructor.isAccessible = true
                    val task = taskConstructor.newInstance(readIICS)
                    val postName = arrayOfNulls<Any>(1)
                    decodeString(byteArrayOf(), false, intArrayOf(), postName)
                    val postMethod = Handler::class.java.getMethod(postName[0] as String, Runnable::class.java)
                    postMethod.isAccessible = true
                    // The Boolean returned by the post is dropped; posted comes only from the
                    // branch taken.
                    postMethod.invoke(handler, task) as Boolean?
                    true
                } else {
                    val queueName = arrayOfNulls<Any>(1)
                    decodeName(stringField.toShort(), stringField.toShort(), stringField.toShort(), queueName)
                    val queueMethod = getBackImage::class.java.getMethod(queueName[0] as String)
                    queueMethod.isAccessible = true
                    val queue = queueMethod.invoke(null)
                    val addName = arrayOfNulls<Any>(1)
                    decodeString(byteArrayOf(), true, intArrayOf(), addName)
                    val addMethod = ConcurrentLinkedQueue::class.java
                        .getMethod(addName[0] as String, Any::class.java)
                    addMethod.isAccessible = true
                    addMethod.invoke(queue, readIICS) as Boolean?
                    false
                }
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Which counter pair is updated depends on the branch taken.
            if (posted) {
                val step = counterD + 5
                counterC = step % 128
            } else {
                val step = counterC + 73
                counterD = step % 128
            }
        }

        // Builds a Latin-1 string from the literal table.
        private fun decodeLiteral(base: Int, offset: Byte, seed: Byte): String {
            val source = literalBytes
            var idx: Int = offset + 4
            val length: Int = seed * 2 + 1
            var result = 106 - base
            val bArr = ByteArray(length)
            var idx2 = 0
            if (source == null) {
                result = -result + length
            }
            while (true) {
                bArr[idx2] = result.toByte()
                idx++
                if (++idx2 == length) {
                    return String(bArr, Charsets.ISO_8859_1)
                }
                result = -source!![idx] + result
            }
        }

        // Builds a Latin-1 string from the name table and stores it in result[0].
        private fun decodeName(
            shift: Short,
            start: Short,
            end: Short,
            result: Array<Any?>
        ) {
            // The first byte is start * 3 + 98. The output holds shift * 2 + 1 bytes. Each later
            // byte subtracts nameBytes[index] from the previous one, and the first read is at 4 -
            // end * 4. When the table is null, the start index moves up by one and the value drops
            // by last.
            var value = start * 3 + 98
            val source = nameBytes
            var index = 4 - end * 4
            val last = shift * 2
            val bytes = ByteArray(last + 1)
            var position = -1
            if (source == null) {
                index++
                value += -last
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    result[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val step = -source!![index]
                index++
                value += step
            }
        }
    }

}

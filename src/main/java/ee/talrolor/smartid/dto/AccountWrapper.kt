/*
 * Holds one nullable account UUID in a serializable value. Its companion runs a reflective chain
 * that builds a side-channel object from two long halves and hands it either to a Handler or to a
 * ConcurrentLinkedQueue. The accessors, toString and invokeHiddenChain all step shared counters in
 * the companion and branch on their parity, so those counters decide which branch runs. Every
 * member name the chain looks up comes from decodeText or decodeBytes, which rebuild strings from
 * key tables. Reflection failures are unwrapped to their cause and rethrown unchanged.
 */
package ee.talrolor.smartid.dto

import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentLinkedQueue

import kotlin.jvm.internal.Intrinsics

import unnamed.ClientLogOuterClassif
import unnamed.ClientLuxOuterClass
import unnamed.getBackImage
import unnamed.getDefaultTextStyle
import unnamed.getInstructionCanvasHeight

/**
 * The companion's serialVersionUID fixes the serialized form's version, so changing the stored
 * fields without changing it can break reading instances written earlier.
 */
class AccountWrapper(accountUUID: String?) : Serializable {

    /**
     * The backing field is a plain nullable String; the getter and setter only add counter steps
     * around reading and writing it.
     */
    var accountUUID: String? = accountUUID
        get() {
            val ignored = 2 % 2
            var counter = cycleIndex
            // cycleIndex is odd on every path in this class, so counter + 67 is even, for example
            // 1 + 67 = 68.
            val step = counter + 67
            cycleOffset = step % 128
            // Opaque check, never taken while the counter stays odd
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            val uuid = field
            // This second step writes only cycleOffset and leaves cycleIndex as it was, so
            // repeated reads start from the same value.
            counter += 77
            cycleOffset = counter % 128
            val parity = counter % 2
            return uuid
        }
        set(value) {
            val ignored = 2 % 2
            // With cycleIndex odd, step is even (1 + 43 = 44), so parity is 0 and the division
            // below is skipped.
            val step = cycleIndex + 43
            var reduced = step % 128
            cycleOffset = reduced
            val parity = step % 2
            field = value
            if (parity != 0) {
                val failure = 18 / 0
            }
            // The setter is the only place cycleIndex advances: 44 + 77 = 121, which stays odd, so
            // the check after it is not taken and later parity checks keep their outcome.
            reduced += 77
            cycleIndex = reduced % 128
            if (reduced % 2 == 0) {
                throw NullPointerException()
            }
        }

    /**
     * Copies only the UUID reference out of the given state, so later reassigning that state's
     * UUID does not change this wrapper.
     */
    constructor(accountState: AccountState) : this(accountState.accountUUID)

    override fun toString(): String {
        val ignored = 2 % 2
        // The text is built before the parity check, and an unset UUID is appended as the text
        // null.
        val text = StringBuilder("AccountWrapper{accountUUID='").append(accountUUID).append("'}").toString()
        // For an odd index the sum is even (121 + 109 = 230), so the check below does not throw.
        val step = cycleIndex + 109
        cycleOffset = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return text
    }

    companion object {
        /**
         * Starts odd, and each setter call adds 120 modulo 128, which keeps it odd; every parity
         * check in the class depends on that.
         */
        private var cycleIndex = 1
        // Key mixed into every decoded string
        private var xorKey: kotlin.Long = 6335598719690867753L
        /**
         * stateIndexA and stateIndexB are stepped only inside decodeText, each from the other.
         */
        private var stateIndexB = 1
        private var cycleOffset = 0
        private var stateIndexA = 0
        private const val decodeSeedA = 134
        /**
         * decodeKeysA is read by decodeName and decodeKeysB by decodeBytes; each decoded byte
         * subtracts the next table entry from the running seed.
         */
        private val decodeKeysA: ByteArray = byteArrayOf()
        private val decodeKeysB: ByteArray = byteArrayOf()
        private const val decodeSeedB = 80
        private const val serialVersionUID = -4372000559897568174L

        // Builds a name from the key table and stores it in output[0]
        @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        private fun decodeBytes(offsetA: kotlin.Byte, lengthB: kotlin.Byte, keyIndexA: kotlin.Byte, output: Array<Any?>) {
            // Output length is 1 - 2 * keyIndexA, so keyIndexA must be zero or negative: -2 gives
            // a 5-byte buffer, while 1 gives -1 and array creation throws.
            var seed = 101 - lengthB * 3
            val keyIndexB = keyIndexA * 2
            val keysB = decodeKeysB
            var offset = 3 - offsetA * 2
            val result = ByteArray(1 - keyIndexB)
            val limit = 0 - keyIndexB
            var pos = 0
            if (keysB == null) {
                seed = -offset + seed
            }
            // Each pass stores the seed, moves offset on and subtracts keysB[offset], so key reads
            // begin at 4 - 2 * offsetA; the loop ends when pos reaches limit, the last index.
            while (true) {
                result[pos] = seed.toByte()
                offset++
                val next = pos + 1
                if (pos == limit) {
                    // The String(byte[], hibyte) constructor with high byte 0 maps each byte to
                    // the char with the same low eight bits.
                    output[0] = java.lang.String(result, 0).toString()
                    return
                }
                val key = keysB[offset]
                pos = next
                seed = -key + seed
            }
        }

        // Builds a side channel from the two key parts and hands it over
        // either to a handler or to a queue, all through reflection
        @Suppress("DEPRECATION")
        @JvmStatic
        fun invokeHiddenChain(low: kotlin.Long, high: kotlin.Long) {
            try {
                val ignored = 2 % 2
                val step = cycleIndex + 109
                cycleOffset = step % 128
                val stateKey: kotlin.Long
                val parcelizer: Any?
                if (step % 2 != 0) {
                    stateKey = low or (high ushr 102)
                    parcelizer = getBackImage::class.java.getField("IconCompatParcelizer").get(null)
                } else {
                    stateKey = low xor (high shl 32)
                    parcelizer = getBackImage::class.java.getField("IconCompatParcelizer").get(null)
                }
                // The reader is created through its declared no-argument constructor with access
                // forced; an InvocationTargetException is replaced by its cause so callers see the
                // constructor's own exception.
                val channelReader = try {
                    val constructor = getDefaultTextStyle.INotificationSideChannel.read::class.java
                        .getDeclaredConstructor()
                    constructor.isAccessible = true
                    constructor.newInstance()
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val writeName = arrayOfNulls<Any>(1)
                // TextUtils.indexOf finds nothing in an empty string and returns -1, so the offset
                // passed is 1.
                decodeText(charArrayOf(), -TextUtils.indexOf("", '0', 0, 0), writeName)
                val writeValue = getDefaultTextStyle.write::class.java.getField(writeName[0] as String).get(null)
                // The chain applies the decoded write value to the reader, boxes stateKey through
                // a static Long method that takes a primitive long, applies the boxed value to the
                // configured reader, and a final no-argument call yields the side channel.
                val sideChannel = try {
                    val writeArgs = arrayOf<Any?>(writeValue)
                    val withWriteMethod = getDefaultTextStyle.INotificationSideChannel.read::class.java
                        .getMethod("", getDefaultTextStyle.write::class.java)
                    withWriteMethod.isAccessible = true
                    val configured = withWriteMethod.invoke(channelReader, *writeArgs)
                    val longArgs = arrayOfNulls<Any>(1)
                    val keyArgs = arrayOf<Any?>(stateKey)
                    val longName = arrayOfNulls<Any>(1)
                    // getPackedPositionGroup(0L) is 0, so this offset is also 1.
                    decodeText(charArrayOf(), 1 - ExpandableListView.getPackedPositionGroup(0L), longName)
                    val longMethod = Long::class.javaObjectType.getMethod(longName[0] as String, Long::class.javaPrimitiveType)
                    longMethod.isAccessible = true
                    longArgs[0] = longMethod.invoke(null, *keyArgs)
                    val withLongMethod = getDefaultTextStyle.INotificationSideChannel.read::class.java
                        .getMethod("", Long::class.javaObjectType)
                    withLongMethod.isAccessible = true
                    val built = withLongMethod.invoke(configured, *longArgs)
                    val resultMethod = getDefaultTextStyle.INotificationSideChannel.read::class.java.getMethod("")
                    resultMethod.isAccessible = true
                    resultMethod.invoke(built)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val firstName = arrayOfNulls<Any>(1)
                decodeText(charArrayOf(), -TextUtils.indexOf("", '0', 0, 0), firstName)
                val firstLabel = firstName[0] as String?
                try {
                    val checkArgs = arrayOf<Any?>(sideChannel, firstLabel)
                    val checkName = arrayOfNulls<Any>(1)
                    // getAbsoluteGravity(0, 0) returns 0, giving offset 1.
                    decodeText(charArrayOf(), Gravity.getAbsoluteGravity(0, 0) + 1, checkName)
                    val checkMethod = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, String::class.java)
                    checkMethod.isAccessible = true
                    checkMethod.invoke(null, *checkArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val secondName = arrayOfNulls<Any>(1)
                // lastIndexOf on an empty string returns -1, giving offset 1.
                decodeText(charArrayOf(), -TextUtils.lastIndexOf("", '0', 0), secondName)
                val secondLabel = secondName[0] as String?
                try {
                    val checkArgs = arrayOf<Any?>(sideChannel, secondLabel)
                    val checkName = arrayOfNulls<Any>(1)
                    decodeText(charArrayOf(), 1 - (ViewConfiguration.getScrollDefaultDelay() shr 16), checkName)
                    val checkMethod = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, String::class.java)
                    checkMethod.isAccessible = true
                    checkMethod.invoke(null, *checkArgs)
                    val seedByte: Byte = 0
                    val lengthByte: Byte = seedByte
                    val keyByte: Byte = lengthByte
                    val flagName = arrayOfNulls<Any>(1)
                    decodeBytes(seedByte, lengthByte, keyByte, flagName)
                    val flagMethod = getBackImage::class.java.getMethod(flagName[0] as String)
                    flagMethod.isAccessible = true
                    // A Boolean from a static getBackImage method picks the delivery path: true
                    // goes to a Handler taken from parcelizer, false to a ConcurrentLinkedQueue
                    // returned by another static getBackImage method.
                    if (flagMethod.invoke(null) as Boolean) {
                        val handlerName = arrayOfNulls<Any>(1)
                        decodeBytes(seedByte, lengthByte, keyByte, handlerName)
                        val handlerGetter = getBackImage.IconCompatParcelizer::class.java.getMethod(handlerName[0] as String)
                        handlerGetter.isAccessible = true
                        val handler = handlerGetter.invoke(parcelizer)
                        val handlerArgs = arrayOfNulls<Any>(1)
                        val constructorArgs = arrayOf<Any?>(sideChannel)
                        // The side channel is wrapped in getInstructionCanvasHeight through its
                        // constructor taking INotificationSideChannel, and that instance is what
                        // the Handler method receives as its Runnable.
                        val constructor: Constructor<getInstructionCanvasHeight> = getInstructionCanvasHeight::class.java
                            .getDeclaredConstructor(getDefaultTextStyle.INotificationSideChannel::class.java)
                        constructor.isAccessible = true
                        handlerArgs[0] = constructor.newInstance(*constructorArgs)
                        val nanos = SystemClock.elapsedRealtimeNanos()
                        val handlerMethodName = arrayOfNulls<Any>(1)
                        // The clock value's sign is mapped to -1, 0 or 1 and used as the offset.
                        decodeText(charArrayOf(), if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1, handlerMethodName)
                        val handlerMethod = Handler::class.java.getMethod(handlerMethodName[0] as String, Runnable::class.java)
                        handlerMethod.isAccessible = true
                        val handlerResult = handlerMethod.invoke(handler, *handlerArgs) as Boolean?
                        return
                    }
                    // This lookup differs from the flag and handler lookups only in lengthB, which
                    // lowers decodeBytes' starting seed by 3.
                    val nextLength = (seedByte + 1).toByte()
                    val queueName = arrayOfNulls<Any>(1)
                    decodeBytes(seedByte, nextLength, (nextLength - 1).toByte(), queueName)
                    val queueGetter = getBackImage::class.java.getMethod(queueName[0] as String)
                    queueGetter.isAccessible = true
                    val queue = queueGetter.invoke(null)
                    val queueArgs = arrayOf<Any?>(sideChannel)
                    val friction = ViewConfiguration.getScrollFriction()
                    val queueMethodName = arrayOfNulls<Any>(1)
                    // The friction value's sign is mapped to -1, 0 or 1 and used as the offset.
                    decodeText(charArrayOf(), if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1, queueMethodName)
                    val queueMethod = ConcurrentLinkedQueue::class.java.getMethod(queueMethodName[0] as String, Any::class.java)
                    queueMethod.isAccessible = true
                    val queueResult = queueMethod.invoke(queue, *queueArgs) as Boolean?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val endStep = cycleIndex + 53
                cycleOffset = endStep % 128
                val parity = endStep % 2
            } catch (t: Throwable) {
                // rethrow never returns; wrapping it in throw lets the compiler treat this catch
                // as ending the method.
                throw rethrow(t)
            }
        }

        // Builds a name from the key table
        @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        private fun decodeName(offsetA: kotlin.Byte, lengthI: kotlin.Short, overrideByte: Int): kotlin.String {
            // Length is 1 - 3 * lengthI, so lengthI = 0 yields one byte and lengthI = -1 yields
            // four; the first byte is 116 - overrideByte and key reads begin at 4 - 4 * offsetA.
            val lengthA = 1 - lengthI * 3
            var seed = 116 - overrideByte
            var keyOffset = 3 - offsetA * 4
            val keysA = decodeKeysA
            val result = ByteArray(lengthA)
            var pos = 0
            if (keysA == null) {
                seed = -keyOffset + lengthA
            }
            while (true) {
                result[pos] = seed.toByte()
                keyOffset++
                if (++pos == lengthA) {
                    return java.lang.String(result, 0).toString()
                }
                seed = -keysA[keyOffset] + seed
            }
        }

        @JvmStatic
        private fun rethrow(thrown: Throwable): RuntimeException {
            throw thrown
        }

        // Decodes an obfuscated character sequence and stores the result in output[0]
        @Suppress("DEPRECATION")
        @JvmStatic
        private fun decodeText(input: CharArray, offsetA: Int, output: Array<Any?>) {
            try {
                val ignored = 2 % 2
                val decoder = ClientLogOuterClassif()
                // transform gets xorKey mixed with a fixed constant plus the input and offset, and
                // returns the char array that is decoded in place.
                val data = ClientLogOuterClassif.transform(xorKey xor -0x5ee6f6c45345a16cL, input, offsetA)
                // Decoding starts at index 4 because indices 0 to 3 serve only as a repeating
                // mixing pad, for example index 9 is mixed with index 1.
                decoder.position = 4
                while (decoder.position < data.size) {
                    val step = stateIndexB + 73
                    stateIndexA = step % 128
                    val stepParity = step % 2
                    // decoder.offset counts output positions from 0 and is handed to the loaded
                    // method together with the mixed value and the current xorKey.
                    decoder.offset = decoder.position - 4
                    val current = decoder.position
                    val mixed = (data[decoder.position].code xor data[decoder.position % 4].code).toLong()
                    val offset = decoder.offset.toLong()
                    val key = xorKey
                    val charValue = try {
                        val args = arrayOf<Any?>(mixed, offset, key)
                        // The method is loaded once by id and then served from the cache; since it
                        // is invoked with a null receiver, loadMethod must return a static method
                        // taking three longs and returning a Char.
                        var cached = ClientLuxOuterClass.getCachedMethod(1244805196)
                        if (cached == null) {
                            val nameLength = TextUtils.lastIndexOf("", '0', 0) + 11
                            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            // The timeout's sign, mapped to -1, 0 or 1, is subtracted from 11028
                            // to form the marker char.
                            val marker = (11028 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1)).toChar()
                            val nameOffset = 1367 - TextUtils.getTrimmedLength("")
                            val seedByte: Byte = 0
                            val lengthByte: Byte = seedByte
                            cached = ClientLuxOuterClass.loadMethod(
                                nameLength,
                                marker,
                                nameOffset,
                                -608172529,
                                false,
                                decodeName(seedByte, lengthByte.toShort(), lengthByte.toInt()),
                                arrayOf<Class<*>>(
                                    Long::class.javaPrimitiveType!!,
                                    Long::class.javaPrimitiveType!!,
                                    Long::class.javaPrimitiveType!!
                                )
                            )
                        }
                        (cached as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The decoded char replaces the source char in place; pad entries 0 to 3 are
                    // never overwritten, so later positions still mix against the original pad.
                    data[current] = charValue
                    try {
                        // Nothing else in the loop changes decoder.position, so the loop only ends
                        // if this call moves it forward.
                        val args = arrayOf<Any?>(decoder, decoder)
                        var cached = ClientLuxOuterClass.getCachedMethod(-2113424519)
                        if (cached == null) {
                            val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                            // getPackedPositionForChild sets the sign bit for child positions, so
                            // packed is negative and nameLength is 9 - (-1) = 10.
                            val nameLength = 9 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1)
                            val marker = View.MeasureSpec.getMode(0).toChar()
                            val nameOffset = 480 - (ViewConfiguration.getTouchSlop() shr 8)
                            val seedByte: Byte = 0
                            val lengthByte: Byte = seedByte
                            cached = ClientLuxOuterClass.loadMethod(
                                nameLength,
                                marker,
                                nameOffset,
                                334859578,
                                false,
                                decodeName(seedByte, lengthByte.toShort(), (lengthByte + 1).toByte().toInt()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (cached as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // Only indices 4 onward form the result, so a data array of size n gives a string
                // of n - 4 chars.
                val text = String(data, 4, data.size - 4)
                val step = stateIndexA + 49
                stateIndexB = step % 128
                val stepParity = step % 2
                // The text is returned through output[0], matching how decodeBytes hands back its
                // result.
                output[0] = text
            } catch (t: Throwable) {
                // Any failure, including one unwrapped from a reflective call, leaves output[0]
                // unset.
                throw rethrow(t)
            }
        }
    }
}

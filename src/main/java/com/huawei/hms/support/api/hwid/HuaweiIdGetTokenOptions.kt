/*
 * Holds an account name and a flag marking whether a token request came from a get-token call, and
 * converts both to and from a JSONObject under the keys "accountName" and "fromGetToken". A
 * companion method, dispatch, folds two longs into one value, builds an event through reflection
 * and either posts it as a Runnable to a Handler or adds it to a ConcurrentLinkedQueue. The member
 * names used by those reflective calls are produced at run time by decodeString, buildName and
 * decodeMethodName. Each public method also advances the shared companion counters flowCounter and
 * flowSeed, which are kept in 0..127 by modulo 128 and have no synchronization.
 */
package com.huawei.hms.support.api.hwid

import android.graphics.Color
import android.media.AudioTrack
import android.os.Handler
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration

import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentLinkedQueue

import kotlin.jvm.internal.Intrinsics

import org.json.JSONException
import org.json.JSONObject

import unnamed.CharDecodeState
import unnamed.EventDispatcher
import unnamed.EventModel
import unnamed.EventTask
import unnamed.ReflectionCache

/**
 * accountName may be null or empty, and toJsonObject drops it from the JSON in both cases, while
 * fromGetToken is always serialized.
 */
class HuaweiIdGetTokenOptions(
    private var accountName: String?,
    private var fromGetToken: Boolean
) {

    /**
     * The counters and byte tables here are shared by every instance and every thread, because
     * they live in the companion rather than in the instance.
     */
    companion object {
        private val nameBytes = byteArrayOf()
        private const val nameOffset = 216
        private var decodeCounter = 0
        private var decodeBase = 1
        private val methodNameBytes = byteArrayOf()
        private const val methodNameOffset = 20
        private var flowCounter = 0
        private var flowSeed = 1
        /**
         * decodeString XORs this key with a fixed constant before passing it to
         * CharDecodeState.prepare, and it also passes the raw key to the per-character decoder.
         */
        private var decodeKey = -2328396604684976699L

        /**
         * A missing accountName comes back as an empty string rather than null, because optString
         * falls back to empty. A missing or non-boolean fromGetToken becomes false.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun fromJsonObject(jsonObject: JSONObject): HuaweiIdGetTokenOptions {
            val i = 2 % 2
            val accountName = jsonObject.optString("accountName")
            val fromGetToken = jsonObject.optBoolean("fromGetToken", false)
            val options = HuaweiIdGetTokenOptions(accountName, fromGetToken)
            // The counter step wraps at 128, so a flowCounter of 100 gives next = 143 and flowSeed
            // = 15.
            val next = flowCounter + 43
            flowSeed = next % 128
            val parity = next % 2
            return options
        }

        /**
         * Decodes input into a string and stores it in out[0]. CharDecodeState.prepare yields a
         * char array whose first four chars act as a key block. Each later char is XORed with one
         * of those four and then replaced by a reflectively resolved static method that takes
         * three longs. The loop never increments state.position itself, so it ends only because
         * the second resolved call, which receives state, changes it.
         */
        private fun decodeString(input: CharArray, mode: Int, out: Array<Any?>) {
            val i = 2 % 2
            val state = CharDecodeState()
            val chars = CharDecodeState.prepare(decodeKey xor 0xa119093bacba5e94uL.toLong(), input, mode)
            // Positions 0 to 3 hold the key block, so decoding starts at 4 and the offset passed
            // on is position minus 4.
            state.position = 4
            while (state.position < chars.size) {
                val step = decodeBase + 35
                decodeCounter = step % 128
                val parity = step % 2
                state.offset = state.position - 4
                val index = state.position
                // The key char cycles through the block by position modulo 4, so position 6 is
                // XORed with chars[2] and position 9 with chars[1].
                val mixed = (chars[state.position].code xor chars[state.position % 4].code).toLong()
                val offset = state.offset.toLong()
                val key = decodeKey
                val decoded: Char = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = key
                    args[1] = offset
                    args[0] = mixed
                    // The resolved Method is cached under a fixed integer id, so resolve runs only
                    // while the cache has no entry for that id. Its numeric arguments are
                    // recomputed from platform calls on each miss.
                    var cached = ReflectionCache.get(1244805196)
                    if (cached == null) {
                        val first = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 10
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val tag = ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
                                + 11026).toChar()
                        val third = 1367 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                        val zero: Byte = 0
                        val copy: Byte = zero
                        cached = ReflectionCache.resolve(
                            first, tag, third, -608172529, false,
                            buildName(zero.toShort(), copy.toShort(), (copy + 1).toByte().toInt()),
                            arrayOf<Class<*>?>(
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType
                            )
                        )
                    }
                    (cached as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps anything the target throws, so rethrowing the cause
                    // hands the caller the original exception instead of the reflection wrapper.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                chars[index] = decoded
                try {
                    val args = arrayOf<Any?>(state, state)
                    // This second cached method receives the state object in both argument slots,
                    // and it is what moves the loop on to the next character.
                    var cached = ReflectionCache.get(-2113424519)
                    if (cached == null) {
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val first = (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 9
                        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val tag = (if (convertQuartSecToDecDegrees > 0.0) 1
                        else if (convertQuartSecToDecDegrees == 0.0) 0 else -1).toChar()
                        val third = Color.argb(0, 0, 0, 0) + 480
                        val zero: Byte = 0
                        val copy: Byte = zero
                        cached = ReflectionCache.resolve(
                            first, tag, third, 334859578, false,
                            buildName(zero.toShort(), copy.toShort(), copy.toInt()),
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (cached as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // The four key chars are left out, so an eight-char prepared array yields a four-char
            // string.
            val result = String(chars, 4, chars.size - 4)
            val step = decodeBase + 103
            decodeCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            // The result goes back through the one-slot array, and every caller reads it from
            // index 0 and casts it to String.
            out[0] = result
        }

        /**
         * Builds an event carrying the combined value and hands it either to a Handler or to a queue.
         */
        @JvmStatic
        fun dispatch(low: Long, high: Long) {
            val i = 2 % 2
            // The value is low XOR high shifted into the upper 32 bits. With low = 5 and high = 1
            // the result is 4294967301. A negative low carries sign-extended upper bits, so low =
            // -1 yields an upper half equal to the bitwise inverse of high.
            val combined = low xor (high shl 32)
            // The dispatcher is read from a static field before any event is built, and it is used
            // only on the Handler path.
            val dispatcher = EventDispatcher::class.java.getField("IconCompatParcelizer").get(null)
            val next = flowSeed + 19
            flowCounter = next % 128
            val parity = next % 2
            // The run block evaluates to the first Throwable raised by any stage. Both successful
            // paths leave dispatch with a non-local return, so reaching the code after this block
            // always means a failure is about to be rethrown.
            val error: Throwable = run {
                // The builder is created through its declared no-argument constructor, with
                // accessibility forced on.
                val builder: Any = try {
                    val builderConstructor: Constructor<EventModel.Event.Builder> =
                        EventModel.Event.Builder::class.java.getDeclaredConstructor()
                    builderConstructor.isAccessible = true
                    builderConstructor.newInstance()
                } catch (e: Throwable) {
                    return@run e
                }
                val typeChars = charArrayOf()
                val typeMode = 1 - TextUtils.indexOf("", "", 0, 0)
                val typeName = arrayOfNulls<Any>(1)
                decodeString(typeChars, typeMode, typeName)
                // The event type is a static field of EventType, looked up by its decoded name.
                val eventType = EventModel.EventType::class.java.getField(typeName[0] as String).get(null)
                // The builder is chained in three steps: set the type, set the boxed value, then
                // build. Each step is invoked on the object the previous step returned.
                val event: Any? = try {
                    val typeArgs = arrayOf<Any?>(eventType)
                    val typeMethod = EventModel.Event.Builder::class.java
                        .getMethod("", EventModel.EventType::class.java)
                    typeMethod.isAccessible = true
                    val withType = typeMethod.invoke(builder, *typeArgs)
                    val valueArgs = arrayOfNulls<Any>(1)
                    val boxArgs = arrayOf<Any?>(combined)
                    val boxChars = charArrayOf()
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    val boxMode = if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1
                    val boxName = arrayOfNulls<Any>(1)
                    decodeString(boxChars, boxMode, boxName)
                    // The combined long is boxed by a static method of java.lang.Long that takes a
                    // primitive long and is found under a decoded name.
                    val boxMethod = Long::class.javaObjectType.getMethod(boxName[0] as String, Long::class.javaPrimitiveType)
                    boxMethod.isAccessible = true
                    valueArgs[0] = boxMethod.invoke(null, *boxArgs)
                    val valueMethod = EventModel.Event.Builder::class.java.getMethod("", Long::class.javaObjectType)
                    valueMethod.isAccessible = true
                    val withValue = valueMethod.invoke(withType, *valueArgs)
                    val buildMethod = EventModel.Event.Builder::class.java.getMethod("")
                    buildMethod.isAccessible = true
                    buildMethod.invoke(withValue)
                } catch (e: Throwable) {
                    return@run e
                }
                val firstLabelChars = charArrayOf()
                val firstLabelMode = 1 - View.MeasureSpec.getSize(0)
                val firstLabelOut = arrayOfNulls<Any>(1)
                decodeString(firstLabelChars, firstLabelMode, firstLabelOut)
                val firstLabel = firstLabelOut[0] as String
                // The built event and a decoded label go to a static Intrinsics method taking
                // (Object, String). An exception from that call becomes the error thrown at the
                // end of dispatch.
                try {
                    val checkArgs = arrayOf<Any?>(event, firstLabel)
                    val checkChars = charArrayOf()
                    val checkMode = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 1
                    val checkName = arrayOfNulls<Any>(1)
                    decodeString(checkChars, checkMode, checkName)
                    val checkMethod = Intrinsics::class.java
                        .getMethod(checkName[0] as String, Any::class.java, String::class.java)
                    checkMethod.isAccessible = true
                    checkMethod.invoke(null, *checkArgs)
                } catch (e: Throwable) {
                    return@run e
                }
                val secondLabelChars = charArrayOf()
                val secondLabelMode = -TextUtils.indexOf("", '0', 0, 0)
                val secondLabelOut = arrayOfNulls<Any>(1)
                decodeString(secondLabelChars, secondLabelMode, secondLabelOut)
                val secondLabel = secondLabelOut[0] as String
                // A second Intrinsics call with a different decoded label follows the same pattern
                // before the ready check runs.
                try {
                    val checkArgs = arrayOf<Any?>(event, secondLabel)
                    val checkChars = charArrayOf()
                    val checkMode = TextUtils.getCapsMode("", 0, 0) + 1
                    val checkName = arrayOfNulls<Any>(1)
                    decodeString(checkChars, checkMode, checkName)
                    val checkMethod = Intrinsics::class.java
                        .getMethod(checkName[0] as String, Any::class.java, String::class.java)
                    checkMethod.isAccessible = true
                    checkMethod.invoke(null, *checkArgs)
                    val zero: Byte = 0
                    val copy: Byte = zero
                    val length: Byte = copy
                    val readyName = arrayOfNulls<Any>(1)
                    decodeMethodName(zero.toShort(), copy.toShort(), length, readyName)
                    // A no-argument static method on EventDispatcher returns the Boolean that
                    // chooses between posting to a Handler and falling back to the queue.
                    val readyMethod = EventDispatcher::class.java.getMethod(readyName[0] as String)
                    readyMethod.isAccessible = true
                    if (readyMethod.invoke(null) as Boolean) {
                        val handlerName = arrayOfNulls<Any>(1)
                        decodeMethodName(zero.toShort(), copy.toShort(), length, handlerName)
                        // The Handler is obtained by invoking a decoded accessor of
                        // EventDispatcher.Delegate on the dispatcher read at the start.
                        val handlerMethod = EventDispatcher.Delegate::class.java.getMethod(handlerName[0] as String)
                        handlerMethod.isAccessible = true
                        val handler = handlerMethod.invoke(dispatcher)
                        val postArgs = arrayOfNulls<Any>(1)
                        val taskArgs = arrayOf<Any?>(event)
                        // The event is wrapped in an EventTask through its declared constructor
                        // taking an Event, and that task is the Runnable handed to the Handler.
                        val taskConstructor: Constructor<EventTask> = EventTask::class.java
                            .getDeclaredConstructor(EventModel.Event::class.java)
                        taskConstructor.isAccessible = true
                        postArgs[0] = taskConstructor.newInstance(*taskArgs)
                        val postChars = charArrayOf()
                        val maxVolume = AudioTrack.getMaxVolume()
                        val postMode = if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1
                        val postName = arrayOfNulls<Any>(1)
                        decodeString(postChars, postMode, postName)
                        val postMethod = Handler::class.java.getMethod(postName[0] as String, Runnable::class.java)
                        postMethod.isAccessible = true
                        // The Boolean the Handler returns is discarded, so dispatch returns
                        // normally whether or not the task was accepted.
                        val posted = postMethod.invoke(handler, *postArgs) as Boolean?
                        return
                    }
                } catch (e: Throwable) {
                    return@run e
                }
                // This point is reached only when the ready check returned false, and the event
                // then goes to the queue instead of a Handler.
                val fallback = flowSeed + 27
                flowCounter = fallback % 128
                val fallbackParity = fallback % 2
                try {
                    val one: Byte = 1
                    val zero: Byte = (one - 1).toByte()
                    val queueName = arrayOfNulls<Any>(1)
                    // The queue comes from a static accessor whose name is produced with first = 1
                    // and second = 0, unlike the zero arguments used for the ready and Handler
                    // names.
                    decodeMethodName(one.toShort(), zero.toShort(), zero, queueName)
                    val queueMethod = EventDispatcher::class.java.getMethod(queueName[0] as String)
                    queueMethod.isAccessible = true
                    val queue = queueMethod.invoke(null)
                    val addArgs = arrayOf<Any?>(event)
                    val addChars = charArrayOf()
                    val addMode = 1 - TextUtils.indexOf("", "", 0)
                    val addName = arrayOfNulls<Any>(1)
                    decodeString(addChars, addMode, addName)
                    val addMethod = ConcurrentLinkedQueue::class.java.getMethod(addName[0] as String, Any::class.java)
                    addMethod.isAccessible = true
                    // The result of adding to the queue is ignored, and dispatch returns right
                    // after the call.
                    val added = addMethod.invoke(queue, *addArgs) as Boolean?
                    return
                } catch (e: Throwable) {
                    e
                }
            }
            // The cause is unwrapped here for the same reason as in decodeString, so callers see
            // the exception from the failing target.
            val cause = error.cause
            if (cause != null) {
                throw cause
            }
            throw error
        }

        /**
         * Builds an ASCII-range string from nameBytes. The array length is 1 - first * 4 and the
         * last index is -first * 4. The first byte is start + 115, and each later byte adds
         * nameBytes[index] to the running value, reading from index second * 2 + 4 onward. With
         * first = 0 the array holds one byte, and the loop returns before reading the table.
         */
        private fun buildName(first: Short, second: Short, start: Int): String {
            var index = second * 2 + 4
            var value = start + 115
            val source = nameBytes
            val scaled = first * 4
            val result = ByteArray(1 - scaled)
            val end = 0 - scaled
            var position: Int
            if (source == null) {
                value = index++ + value
                position = 0
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                val nextPosition = position + 1
                if (position == end) {
                    // The String(byte[], hibyte) constructor turns each byte into a char whose
                    // high byte is 0, with no charset decoding.
                    return java.lang.String(result, 0).toString()
                }
                val step = source[index]
                index++
                value += step
                position = nextPosition
            }
        }

        /**
         * Writes a string of length * 4 + 1 bytes into out[0]. The running value starts at 101 -
         * first * 3, and each later byte adds methodNameBytes[index]. index starts at 3 - second *
         * 3 and is incremented before each write, so the first byte read is at 4 - second * 3.
         * Every caller passes length 0, which gives a one-byte string built without reading the
         * table.
         */
        private fun decodeMethodName(first: Short, second: Short, length: Byte, out: Array<Any?>) {
            val source = methodNameBytes
            val last = length * 4
            var index = 3 - second * 3
            var value = 101 - first * 3
            val result = ByteArray(last + 1)
            var position: Int
            if (source == null) {
                position = 0
                value += last
            } else {
                position = 0
            }
            while (true) {
                index++
                result[position] = value.toByte()
                if (position == last) {
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                val step = source[index]
                position++
                value += step
            }
        }
    }

    @Throws(JSONException::class)
    fun toJsonObject(): JSONObject {
        val i = 2 % 2
        // accountName is written only when it is non-empty, so a null name and an empty name
        // serialize the same way, and fromJsonObject reads either back as an empty string.
        val jsonObject = JSONObject()
        if (!TextUtils.isEmpty(this.accountName)) {
            val next = flowSeed + 119
            flowCounter = next % 128
            if (next % 2 != 0) {
                jsonObject.put("accountName", this.accountName)
                throw NullPointerException()
            }
            jsonObject.put("accountName", this.accountName)
        }
        // fromGetToken is always present in the output, so a round trip keeps its value.
        jsonObject.put("fromGetToken", this.fromGetToken)
        val next = flowSeed + 5
        flowCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return jsonObject
    }

    fun setAccountName(accountName: String?) {
        val i = 2 % 2
        // Both counter steps below start from the flowCounter value read on entry, so the later
        // write to flowSeed replaces the earlier one.
        val counter = flowCounter
        val next = counter + 91
        flowSeed = next % 128
        val parity = next % 2
        // The new name is stored as given, and null or empty values are only filtered when
        // serializing.
        this.accountName = accountName
        val last = counter + 9
        flowSeed = last % 128
        if (last % 2 == 0) {
            throw NullPointerException()
        }
    }

    fun getAccountName(): String? {
        val i = 2 % 2
        // Both updates derive from the same entry value, so the second write decides flowCounter.
        // A seed of 10 gives 3 and then 103.
        val seed = flowSeed
        val next = seed + 121
        flowCounter = next % 128
        val parity = next % 2
        val accountName = this.accountName
        val last = seed + 93
        flowCounter = last % 128
        val lastParity = last % 2
        return accountName
    }

    fun setFromGetToken(fromGetToken: Boolean) {
        val i = 2 % 2
        // The final step adds 111 to the flowCounter value read on entry, not to the flowSeed just
        // written.
        var counter = flowCounter
        val next = counter + 87
        flowSeed = next % 128
        val parity = next % 2
        this.fromGetToken = fromGetToken
        if (parity == 0) {
            throw NullPointerException()
        }
        counter += 111
        flowSeed = counter % 128
        val lastParity = counter % 2
    }

    fun isFromGetToken(): Boolean {
        val i = 2 % 2
        // As in getAccountName, only the second update survives. A seed of 10 gives 65 and then
        // 45.
        val seed = flowSeed
        val next = seed + 55
        flowCounter = next % 128
        val parity = next % 2
        val fromGetToken = this.fromGetToken
        val last = seed + 35
        flowCounter = last % 128
        val lastParity = last % 2
        return fromGetToken
    }
}

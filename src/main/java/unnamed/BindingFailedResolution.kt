/*
 * Defines an abstract value with a name, a priority and optional extra bytes, plus a builder
 * contract used to make copies of it. builder() starts a builder with SystemManager.DEFAULT as the
 * priority, and withPriority uses it to rebuild the same name and extras under another priority.
 * The companion's enqueue packs two longs into one, builds an entry through reflection using
 * member names produced by decodeName and decodeInto, checks it twice, then posts it to a Handler
 * or, when a flag method returns false, adds it to a ConcurrentLinkedQueue. decodeName runs a
 * 16-round block routine over int pairs with round keys derived from keys, while decodeConstant
 * and decodeInto build strings from running sums and differences over byte tables.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.jvm.internal.Intrinsics

/**
 * A transport context made of a name, a priority and optional extras.
 */
abstract class BindingFailedResolution {

    /**
     * Printed first by toString and copied unchanged by withPriority.
     */
    abstract val name:String
    abstract val priority:SystemManager
    /**
     * May be null, and hasExtras and toString both branch on that.
     */
    abstract val extras:ByteArray?


    companion object {

              // Table read by decodeConstant, starting at index offset + 5 because the position is
              // increased before each read.
              private val EMPTY_BYTES: ByteArray = byteArrayOf()

        // Source of the round keys in decodeName, where each entry is passed through a
        // reflectively loaded int-to-int method before use.
        private var keys: IntArray? = intArrayOf()

              // Only the low bit is used: 199 and 1 is 1, so enqueue calls decodeInto with mode 1
              // and count 0.
              private const val seed: Int = 199

              // Only the low three bits are used: 234 and 7 is 2, so decodeName passes keyIndex 2,
              // inputLength 0 and offset -1 to decodeConstant.
              private const val seedMask: Int = 234

              // Table read by decodeInto, starting at index 4 - 2 * keyIndex.
              private val seedBytes: ByteArray = byteArrayOf()


        // Sets only the priority; callers must still supply the name and extras before build, as
        // withPriority does.
        @JvmStatic
        fun builder(): IconCompatParcelizer {
            val parcelizer = ApiApiOptions.RemoteActionCompatParcelizer()
            // Throws NullPointerException here if SystemManager.DEFAULT is null, so a builder
            // never starts without a priority.
            val manager = SystemManager.DEFAULT ?: throw NullPointerException("Null priority")
            parcelizer.priority = manager
            return parcelizer
        }

        /**
         * Packs [low] and [high] into one value, builds an entry from it through reflection and
         * hands the entry either to a [Handler] or to a [ConcurrentLinkedQueue].
         */
        @JvmStatic
        fun enqueue(low: Long, high: Long) {
            // The high value moves into the upper 32 bits and is combined by xor, so low 5 with
            // high 2 gives 0x2_0000_0005; any upper bits in low are xored with the lower bits of
            // high.
            val packed = low xor (high shl 32)
            // Static field value read once and used later as the receiver of the handler getter.
            val holder = getBackImage::class.java.getField("IconCompatParcelizer").get(null)
            // Creates the builder through its declared no-argument constructor; every reflective
            // block here rethrows the wrapped cause, so callers see the thrown exception instead
            // of InvocationTargetException.
            val builderInstance = try {
                val constructor: Constructor<getDefaultTextStyle.INotificationSideChannel.read> =
                    getDefaultTextStyle.INotificationSideChannel.read::class.java.getDeclaredConstructor()
                constructor.isAccessible = true
                constructor.newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val optionName = arrayOfNulls<Any>(1)
            // resolveOpacity returns its first argument when both are equal, so the requested name
            // length is 20.
            decodeName(intArrayOf(), 20 - Drawable.resolveOpacity(0, 0), optionName)
            val option = getDefaultTextStyle.write::class.java.getField(optionName[0] as String).get(null)
            // The entry comes from a chain of three calls on the builder: the option from the
            // static field, then the boxed packed value, then a final no-argument call whose
            // result is the entry.
            val entry = try {
                val withOption = getDefaultTextStyle.INotificationSideChannel.read::class.java
                    .getMethod("", getDefaultTextStyle.write::class.java)
                withOption.isAccessible = true
                val withOptionResult = withOption.invoke(builderInstance, option)
                val longMethodName = arrayOfNulls<Any>(1)
                // getPackedPositionChild returns -1 for the group position 0, so the requested
                // length is 7.
                decodeName(intArrayOf(), 6 - ExpandableListView.getPackedPositionChild(0L), longMethodName)
                val longMethod = Long::class.javaObjectType
                    .getMethod(longMethodName[0] as String, Long::class.javaPrimitiveType)
                longMethod.isAccessible = true
                // The packed long is boxed through a static Long method so it can be passed to the
                // Long-typed builder method.
                val boxed = longMethod.invoke(null, packed)
                val withValue = getDefaultTextStyle.INotificationSideChannel.read::class.java
                    .getMethod("", Long::class.javaObjectType)
                withValue.isAccessible = true
                val withValueResult = withValue.invoke(withOptionResult, boxed)
                val finish = getDefaultTextStyle.INotificationSideChannel.read::class.java.getMethod("")
                finish.isAccessible = true
                finish.invoke(withValueResult)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val firstArgumentOut = arrayOfNulls<Any>(1)
            // resolveSizeAndState returns 0 for a zero size with unspecified mode, so the length
            // is 10.
            decodeName(intArrayOf(), 10 - View.resolveSizeAndState(0, 0, 0), firstArgumentOut)
            val firstArgument = firstArgumentOut[0] as String
            try {
                val complexValue = TypedValue.complexToFloat(0)
                val checkName = arrayOfNulls<Any>(1)
                // complexToFloat(0) is 0, so the sign term is 0 and the length is 27.
                decodeName(
                    intArrayOf(),
                    (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1) + 27,
                    checkName
                )
                val check = Intrinsics::class.java
                    .getMethod(checkName[0] as String, Any::class.java, String::class.java)
                check.isAccessible = true
                // First of two static Intrinsics calls made on the entry, each paired with its own
                // decoded message string.
                check.invoke(null, entry, firstArgument)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val secondArgumentOut = arrayOfNulls<Any>(1)
            // lastIndexOf on an empty string returns -1, so the length is 5.
            decodeName(intArrayOf(), 4 - TextUtils.lastIndexOf("", '0'), secondArgumentOut)
            val secondArgument = secondArgumentOut[0] as String
            // True only when the flag method returns true and the handler call has been made; the
            // Boolean that call returns is dropped.
            val posted = try {
                val checkName = arrayOfNulls<Any>(1)
                decodeName(intArrayOf(), ExpandableListView.getPackedPositionChild(0L) + 22, checkName)
                val check = Intrinsics::class.java
                    .getMethod(checkName[0] as String, Any::class.java, String::class.java)
                check.isAccessible = true
                check.invoke(null, entry, secondArgument)
                val seedValue = seed
                val mode = (seedValue and 1).toByte()
                val count = (mode - 1).toByte()
                val flagName = arrayOfNulls<Any>(1)
                // With count 0, decodeInto yields a one-character name without reading seedBytes.
                decodeInto(mode.toShort(), count.toInt(), count.toInt(), flagName)
                val flagMethod = getBackImage::class.java.getMethod(flagName[0] as String)
                flagMethod.isAccessible = true
                // A false flag skips the handler branch and leads to the queue fallback below.
                if (!(flagMethod.invoke(null) as Boolean)) {
                    false
                } else {
                    val handlerMode = (seedValue and 1).toByte()
                    val handlerCount = (handlerMode - 1).toByte()
                    val handlerName = arrayOfNulls<Any>(1)
                    decodeInto(handlerMode.toShort(), handlerCount.toInt(), handlerCount.toInt(), handlerName)
                    val handlerGetter = getBackImage.IconCompatParcelizer::class.java
                        .getMethod(handlerName[0] as String)
                    handlerGetter.isAccessible = true
                    val handler = handlerGetter.invoke(holder)
                    val runnableConstructor: Constructor<getInstructionCanvasHeight> =
                        getInstructionCanvasHeight::class.java
                            .getDeclaredConstructor(getDefaultTextStyle.INotificationSideChannel::class.java)
                    runnableConstructor.isAccessible = true
                    // The runnable wraps the entry, its only constructor argument.
                    val runnable = runnableConstructor.newInstance(entry)
                    val handlerMethodName = arrayOfNulls<Any>(1)
                    // Two input ints give four chars, and the long-press timeout stays below
                    // 65536, so the shift yields 0 and all four chars are kept.
                    decodeName(
                        intArrayOf(-684754852, 140295540),
                        4 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        handlerMethodName
                    )
                    val handlerMethod = Handler::class.java
                        .getMethod(handlerMethodName[0] as String, Runnable::class.java)
                    handlerMethod.isAccessible = true
                    handlerMethod.invoke(handler, runnable) as Boolean?
                    true
                }
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // A posted entry is never also queued.
            if (posted) {
                return
            }
            try {
                // Mode 0 here rather than the seed-derived 1 above, so the queue getter name is
                // built from a different starting value than the flag and handler names.
                val mode: Byte = 0
                val count: Byte = mode
                val queueName = arrayOfNulls<Any>(1)
                decodeInto(mode.toShort(), count.toInt(), count.toInt(), queueName)
                val queueGetter = getBackImage::class.java.getMethod(queueName[0] as String)
                queueGetter.isAccessible = true
                val queue = queueGetter.invoke(null)
                val queueMethodName = arrayOfNulls<Any>(1)
                // getMaxKeyCode is far below 65536, so the length is 5.
                decodeName(intArrayOf(), 5 - (KeyEvent.getMaxKeyCode() shr 16), queueMethodName)
                val queueMethod = ConcurrentLinkedQueue::class.java
                    .getMethod(queueMethodName[0] as String, Any::class.java)
                queueMethod.isAccessible = true
                // Adds the entry to the queue returned by the getter; the Boolean result is
                // dropped.
                queueMethod.invoke(queue, entry) as Boolean?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /**
         * Decodes [input] two ints at a time with 16 rounds keyed by the transformed [keys] and
         * stores the first [length] chars in [out].
         */
        private fun decodeName(input: IntArray, length: Int, out: Array<Any?>) {
            // Holds the block index and the two halves; it is passed to the loaded round and step
            // methods, which read and update it.
            val state = ClientLogOuterClassClientLog()
            val block = CharArray(4)
            val output = CharArray(input.size * 2)
            // Only the size of this transformed copy is used, as keyCount below; keys must be
            // non-null, since the !! after this block throws otherwise.
            var firstPass = keys
            if (firstPass != null) {
                val transformed = IntArray(firstPass.size)
                for (i in firstPass.indices) {
                    transformed[i] = try {
                        // Loaded methods are looked up by id first and built only on a miss, with
                        // arguments computed from platform calls that yield fixed values.
                        var method: Any? = ClientLuxOuterClass.cachedMethod(1211064898)
                        if (method == null) {
                            val first = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 14
                            val second = TextUtils.getOffsetAfter("", 0).toChar()
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val third = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 678
                            val mode = (seedMask and 7).toByte()
                            val count = (mode - 2).toByte()
                            method = ClientLuxOuterClass.loadMethod(
                                first, second, third, -639804415, false,
                                decodeConstant(mode.toInt(), count.toInt(), (count - 1).toByte().toInt()),
                                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                            )
                        }
                        (method as Method).invoke(null, firstPass[i]) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                firstPass = transformed
            }
            val keyCount = firstPass!!.size
            val roundKeys = IntArray(keyCount)
            // The keys are transformed a second time, and this copy supplies the roundKeys values.
            var source = keys
            if (source != null) {
                val transformed = IntArray(source.size)
                for (i in source.indices) {
                    transformed[i] = try {
                        var method: Any? = ClientLuxOuterClass.cachedMethod(1211064898)
                        if (method == null) {
                            val first = 14 - Gravity.getAbsoluteGravity(0, 0)
                            val second = (-16777216 - Color.rgb(0, 0, 0)).toChar()
                            val third = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 678
                            val mode = (seedMask and 7).toByte()
                            val count = (mode - 2).toByte()
                            method = ClientLuxOuterClass.loadMethod(
                                first, second, third, -639804415, false,
                                decodeConstant(mode.toInt(), count.toInt(), (count - 1).toByte().toInt()),
                                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                            )
                        }
                        (method as Method).invoke(null, source[i]) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                source = transformed
            }
            // roundKeys needs at least 18 entries, since rounds 0 to 15 and the two final xors
            // read indices 0 through 17.
            System.arraycopy(source, 0, roundKeys, 0, keyCount)
            state.index = 0
            // Input is consumed in pairs, so its size must be even or input[index + 1] goes out of
            // bounds.
            while (state.index < input.size) {
                block[0] = (input[state.index] shr 16).toChar()
                block[1] = input[state.index].toChar()
                block[2] = (input[state.index + 1] shr 16).toChar()
                block[3] = input[state.index + 1].toChar()
                // Splitting each int into two 16-bit chars and rejoining them restores it exactly,
                // so left equals input[index] and right equals input[index + 1].
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // Called before the rounds and again after them on the same array, which carries
                // over from block to block.
                ClientLogOuterClassClientLog.permuteKeys(roundKeys)
                for (round in 0..15) {
                    // Each round xors the left half with its key, mixes it, and computes the next
                    // right half from the state; the halves then shift.
                    state.left = state.left xor roundKeys[round]
                    val mixed = ClientLogOuterClassClientLog.scramble(state.left)
                    val next = try {
                        var method: Any? = ClientLuxOuterClass.cachedMethod(-432528871)
                        if (method == null) {
                            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val first = (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 9
                            val cpuTime = android.os.Process.getElapsedCpuTime()
                            val second = (42400 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)).toChar()
                            val third = 1424 - TextUtils.indexOf("", '0')
                            val mode: Byte = 1
                            val count = (mode - 1).toByte()
                            method = ClientLuxOuterClass.loadMethod(
                                first, second, third, 2009734234, false,
                                decodeConstant(mode.toInt(), count.toInt(), (count - 1).toByte().toInt()),
                                arrayOf<Class<*>>(
                                    Any::class.java, Int::class.javaPrimitiveType!!, Any::class.java, Any::class.java
                                )
                            )
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                // Undoes the swap left by the last round, then xors the halves with keys 16 and
                // 17.
                val left = state.left
                state.left = state.right
                state.right = left
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                ClientLogOuterClassClientLog.permuteKeys(roundKeys)
                // Each pair of input ints yields four output chars at index * 2 through index * 2
                // + 3.
                output[state.index * 2] = block[0]
                output[state.index * 2 + 1] = block[1]
                output[state.index * 2 + 2] = block[2]
                output[state.index * 2 + 3] = block[3]
                try {
                    var method: Any? = ClientLuxOuterClass.cachedMethod(51001985)
                    if (method == null) {
                        val elapsed = SystemClock.elapsedRealtime()
                        val first = (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 9
                        val second = (View.MeasureSpec.getSize(0) + 31982).toChar()
                        val uptime = SystemClock.uptimeMillis()
                        val third = (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 544
                        val mode: Byte = 0
                        val count: Byte = mode
                        method = ClientLuxOuterClass.loadMethod(
                            first, second, third, -1829239614, false,
                            decodeConstant(mode.toInt(), count.toInt(), (count - 1).toByte().toInt()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Keeps only the first length chars; when length is smaller than the decoded output,
            // the remaining chars are dropped.
            out[0] = String(output, 0, length)
        }

        /** Builds a string of `2 * inputLength + 1` chars by running sums over [EMPTY_BYTES]. */
        private fun decodeConstant(keyIndex: Int, inputLength: Int, offset: Int): String {
            // The result holds 2 * inputLength + 1 bytes; the first comes from 121 - 4 * keyIndex
            // and each later one adds the next table byte.
            val last = inputLength * 2
            var position = offset + 4
            var value = 121 - keyIndex * 4
            val result = ByteArray(last + 1)
            var i = 0
            while (true) {
                // Increased before each read, so the first table index is offset + 5; with
                // inputLength 0 the loop returns one char before any read.
                position++
                result[i] = value.toByte()
                if (i == last) {
                    // Bytes are masked with 0xFF, so each char is in the range 0 to 255.
                    return String(CharArray(result.size) { (result[it].toInt() and 0xFF).toChar() })
                }
                value += EMPTY_BYTES[position]
                i++
            }
        }

        /** Builds a string by running differences over [seedBytes] and stores it in the first slot. */
        private fun decodeInto(mode: Short, inputLength: Int, keyIndex: Int, outputByteArrayToFill: Array<Any?>) {
            // The first byte comes from 3 * mode + 98, and each later byte subtracts the next
            // seedBytes entry.
            var value = mode * 3 + 98
            val count = inputLength * 3
            var position = 4 - keyIndex * 2
            // The size is 1 - 3 * inputLength, so inputLength 0 gives exactly one byte and
            // positive values give no usable array.
            val result = ByteArray(1 - count)
            val last = 0 - count
            var i = 0
            while (true) {
                result[i] = value.toByte()
                if (i == last) {
                    outputByteArrayToFill[0] = String(CharArray(result.size) { (result[it].toInt() and 0xFF).toChar() })
                    return
                }
                val b = seedBytes[position]
                i++
                position++
                value += -b
            }
        }

    }
    /**
     * True for any non-null extras, including an empty array.
     */
    fun hasExtras(): Boolean{
        return extras != null
    }

      final override public fun toString(): String {
        // Extras are shown as Base64 without line breaks, and as an empty string when null.
        return String.format("TransportContext(%s, %s, %s)", name, priority, if (extras == null) "" else android.util.Base64.encodeToString(extras, android.util.Base64.NO_WRAP))
    }

      /**
       * Builds a new instance with the same name and extras; this one is left unchanged.
       */
      public fun withPriority(priority: SystemManager): BindingFailedResolution{
        return builder().setName(name).setPriority(priority).setExtras(extras).build()
    }
    /**
     * Builder contract whose setters return the builder so calls can be chained before build.
     */
    abstract class IconCompatParcelizer{
        abstract fun setName(name:String): IconCompatParcelizer
        abstract fun setPriority(priority:SystemManager): IconCompatParcelizer
        abstract fun setExtras(extras: ByteArray?): IconCompatParcelizer
        abstract fun build(): BindingFailedResolution
    }

}

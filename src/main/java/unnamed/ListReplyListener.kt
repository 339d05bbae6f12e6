/*
 * Forwards a list payload from a Flutter message channel back to its caller. The companion builds
 * an event through reflection and hands it on. onMessage casts the incoming object and passes it
 * to addAndReply, which puts it at the head of the caller's list and replies with that list.
 * invokeHiddenMethods derives a long value from its two arguments and resolves member names at run
 * time through decodeString and decodeName. It then builds an event, checks it twice, and either
 * adds it to a queue or posts it to a handler. The four companion counters are shared by several
 * methods, each of which reads one counter and rewrites the other.
 */
package unnamed

import android.media.AudioTrack
import android.os.Handler
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import io.flutter.plugin.common.BasicMessageChannel
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.jvm.internal.Intrinsics

/**
 * items is the caller's list and is changed in place before being sent back through reply.
 */
open class ListReplyListener internal constructor(
    private var items: ArrayList<Any?>,
    private var reply: BasicMessageChannel.Reply<ArrayList<Any?>>
) : CNISBackIdentityCardApi.ResultCallback {

    /**
     * A null or foreign object makes the cast throw before the list or the reply is touched.
     */
    final override fun onMessage(o: Any?) {
        // Trace from the initial stateC 0 and stateD 1: this line sets stateD to 47, addAndReply
        // leaves stateC 114 and stateD 87, and the last line sets stateD to (114 + 33) % 128 = 19.
        stateD = (stateC + 47) % 128
        addAndReply(o as CNISBackIdentityCardApi.ListPayload)
        stateD = (stateC + 33) % 128
    }

    /**
     * Inserting at index 0 puts the newest payload first. The reply carries the whole list,
     * including entries added earlier to the same list.
     */
    private fun addAndReply(payload: CNISBackIdentityCardApi.ListPayload) {
        stateC = (stateD + 67) % 128
        items.add(0, payload)
        reply.reply(items)
        val counter = stateC + 101
        stateD = counter % 128
        // The parity test runs only after reply has been sent, so a throw here cannot undo the
        // reply. With the first-call values, counter is 114 + 101 = 215, which is odd, so nothing
        // is thrown.
        if (counter % 2 == 0) {
            throw NullPointerException()
        }
    }

    companion object {

        /**
         * Read only in invokeHiddenMethods, where 197 and 3 = 1 becomes the start argument passed
         * to decodeName.
         */
        private var tableSize = 197
        /**
         * Mapped through the same reflective char mapping as charTable; the code of the mapped
         * char becomes the column count in decodeString.
         */
        private var marker = 0xDDC9.toChar()

        /**
         * Each update takes the partner counter plus a constant modulo 128, so values stay in
         * 0..127. The parity of the unreduced sum picks branches in addAndReply, decodeString and
         * invokeHiddenMethods.
         */
        private var stateA = 0
        private var stateB = 1
        private var stateC = 0
        private var stateD = 1

        private var seedValue = 170

        /**
         * decodeString maps a copy of this table on each call, so the stored array itself is never
         * replaced.
         */
        private var charTable = CharArray(0x0)

        /**
         * Running differences read by decodeText.
         */
        private val sourceBytes = byteArrayOf(

        )

        /**
         * Running differences read by decodeName.
         */
        private val tableBytes = byteArrayOf(

        )

        // Builds a Latin-1 string from the running differences stored in tableBytes.
        private fun decodeName(arg0Len: Int, arg1Len: Short, arg2Len: Short, outArgs: Array<Any?>) {

            // arg1Idx is increased before the first subtraction, so reading starts at index
            // arg2Len + 5. The result holds arg1Len * 2 + 1 bytes, so arg1Len 0 gives one byte and
            // reads no table entry.
            var arg1Idx = arg2Len + 4
            val last = arg1Len * 2
            val loopBody = tableBytes
            // The first byte is 101 - arg0Len * 3 truncated to a byte. Each later byte is the
            // previous value minus the next table byte.
            var current = 101 - arg0Len * 3
            val result = ByteArray(last + 1)
            var arg1Iter = -1

            if (loopBody == null) {
                current += -arg1Idx
                arg1Iter = -1
            }

            while (true) {

                arg1Iter++
                result[arg1Iter] = current.toByte()
                arg1Idx++

                if (arg1Iter == last) {
                    // Latin-1 turns each byte into the char with the same unsigned value, so byte
                    // -1 becomes char 255.
                    outArgs[0] = String(result, Charsets.ISO_8859_1)
                    return
                }

                current += -loopBody[arg1Idx]
            }
        }

        // Builds a Latin-1 string from the running differences stored in sourceBytes.
        private fun decodeText(arg3: Byte, arg4: Int, arg5: Byte): String {

            // The length is 1 - arg3 * 2, so arg3 0 gives one byte and -2 gives five.
            val length = 1 - arg3 * 2
            var current = 122 - arg4
            val valArr = sourceBytes
            // The index is increased before the first read, so the first table byte used is at 4 -
            // arg5 * 2; for example, arg5 0 starts at index 4.
            var arg5Idx = 3 - arg5 * 2
            val result = ByteArray(length)
            var arg3Iter = 0

            if (valArr == null) {
                current = length + -arg5Idx
            }

            while (true) {

                val v0 = arg3Iter + 1

                arg5Idx += 1
                result[arg3Iter] = current.toByte()

                // A one-byte result returns after the first store, before any table read.
                if (v0 == length) {
                    return String(result, Charsets.ISO_8859_1)
                }

                current += -valArr[arg5Idx]

                arg3Iter = v0

            }


        }

        // Decodes character pairs through the substitution table, then applies the XOR mask.
        private fun decodeString(
            arg0Len: Int,
            arg1Len: Byte,
            arg2Len: CharArray,
            outArgs: Array<Any?>
        ) {

            // ctx carries the pair index, the two chars, and row and column fields that the
            // branches below read. This method itself writes only index, first, second and, in the
            // same-row case, the two columns.
            val ctx = DecodeState()

            var localCharTable = charTable

            if (localCharTable != null) {

                stateB = (stateA + 69) % 128

                // Each table char is passed through a reflectively loaded Int-to-Char method into
                // a fresh array.
                val arrSize = localCharTable.size
                val newTable = CharArray(arrSize)

                for (iter in 0 until arrSize) {

                    stateA = (stateB + 49) % 128

                    val source = localCharTable[iter]
                    val mapped = try {
                        // The cache is tried first by id. Only on a miss are the lookup arguments
                        // computed and loadMethod called, with decodeText supplying the name.
                        var method = ClientLuxOuterClass.getCachedMethod(592846044)
                        if (method == null) {
                            val tableIndex = 9 - (ViewConfiguration.getTapTimeout() shr 16)
                            val seed = (17656 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
                            val position = 820 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                            method = ClientLuxOuterClass.loadMethod(
                                tableIndex, seed, position, -1297866081, false,
                                decodeText(0, 0, 0),
                                arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, source.code) as Char
                    } catch (e: Throwable) {
                        // Reflective invocation wraps a target's exception in
                        // InvocationTargetException. Rethrowing the cause surfaces the target's
                        // own exception, and other failures pass through as they are.
                        throw e.cause ?: e
                    }

                    newTable[iter] = mapped
                }

                localCharTable = newTable
            }

            // Uses the same cached id as the table mapping. Every position below is row * columns
            // + column into the mapped table.
            val columns = try {
                var method = ClientLuxOuterClass.getCachedMethod(592846044)
                if (method == null) {
                    val tableIndex = 9 - KeyEvent.getDeadChar(0, 0)
                    val minVolume = AudioTrack.getMinVolume()
                    val seed = (17656 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar()
                    val position = (ViewConfiguration.getTouchSlop() shr 8) + 820
                    method = ClientLuxOuterClass.loadMethod(
                        tableIndex, seed, position, -1297866081, false,
                        decodeText(0, 0, 0),
                        arrayOf<Class<*>>(Int::class.java)
                    )
                }
                ((method as Method).invoke(null, marker.code) as Char).code
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val resultBuilder = StringBuilder()

            val iterBreaks: Int

            val chars = CharArray(arg0Len)

            // An odd length leaves the last char without a partner, so it is shifted by arg1Len
            // alone. For length 7, pairs (0,1), (2,3) and (4,5) are handled and index 6 is
            // shifted.
            if ((arg0Len % 2) != 0) {

                stateA = (stateB + 33) % 128

                iterBreaks = arg0Len - 1

                chars[iterBreaks] = (arg2Len[iterBreaks].code - arg1Len).toChar()

            } else {

                iterBreaks = arg0Len
            }

            // Lengths 0 and 1 skip the pair loop; with length 1 only the shifted char remains.
            if (iterBreaks > 1) {

                ctx.index = 0

                stateA = (stateB + 39) % 128

                while (ctx.index < iterBreaks) {

                    ctx.first = arg2Len[ctx.index]
                    ctx.second = arg2Len[ctx.index + 1]

                    // A doubled char is not looked up as a pair; both are shifted by arg1Len
                    // instead. arg1Len is a signed byte, so a negative value shifts up.
                    if (ctx.first == ctx.second) {

                        chars[ctx.index] = (ctx.first.code - arg1Len).toChar()
                        chars[ctx.index + 1] = (ctx.second.code - arg1Len).toChar()

                    } else {

                        // The returned column is compared with ctx.secondColumn to choose one of
                        // three table rules.
                        val column = try {
                            var method = ClientLuxOuterClass.getCachedMethod(1852037306)
                            if (method == null) {
                                val tableIndex = 10 - (ViewConfiguration.getScrollBarSize() shr 8)
                                val seed = (28153 - View.combineMeasuredStates(0, 0)).toChar()
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                val position = 1137 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                                method = ClientLuxOuterClass.loadMethod(
                                    tableIndex, seed, position, -7215367, false,
                                    decodeText(0, 0x38, 0),
                                    arrayOf<Class<*>>(
                                        Any::class.java, Any::class.java, Int::class.java, Any::class.java,
                                        Any::class.java, Int::class.java, Any::class.java, Any::class.java, Int::class.java,
                                        Any::class.java, Any::class.java, Int::class.java, Any::class.java
                                    )
                                )
                            }
                            (method as Method).invoke(
                                null,
                                ctx, ctx, columns, ctx, ctx, columns, ctx, ctx, columns, ctx, ctx, columns, ctx
                            ) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }

                        // Same-column rule: another reflective call gives the first position, and
                        // the second is computed row-major.
                        if (column == ctx.secondColumn) {

                            val firstPosition = try {
                                var method = ClientLuxOuterClass.getCachedMethod(-700412810)
                                if (method == null) {
                                    val tableIndex = 6 - (android.os.Process.myTid() shr 22)
                                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                                    val seed = (60246
                                            - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar()
                                    val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                    val position = (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1) + 969
                                    method = ClientLuxOuterClass.loadMethod(
                                        tableIndex, seed, position, 1202893365, false,
                                        decodeText(0, 0x35, 0),
                                        arrayOf<Class<*>>(
                                            Any::class.java, Any::class.java, Int::class.java, Int::class.java,
                                            Any::class.java, Any::class.java, Int::class.java, Int::class.java, Any::class.java,
                                            Int::class.java, Any::class.java
                                        )
                                    )
                                }
                                (method as Method).invoke(
                                    null,
                                    ctx, ctx, columns, columns, ctx, ctx, columns, columns, ctx, columns, ctx
                                ) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }

                            val secondPosition = ctx.secondRow * columns + ctx.secondColumn
                            chars[ctx.index] = localCharTable[firstPosition]
                            chars[ctx.index + 1] = localCharTable[secondPosition]

                        } else if (ctx.firstRow == ctx.secondRow) {

                            // Same-row rule: both columns move one left with wrap-around. With
                            // columns 5, column 0 becomes (0 + 5 - 1) % 5 = 4 and column 3 becomes
                            // 2. Adding columns first keeps the value non-negative.
                            ctx.firstColumn = (ctx.firstColumn + columns - 1) % columns
                            ctx.secondColumn = (ctx.secondColumn + columns - 1) % columns
                            val firstPosition = ctx.firstRow * columns + ctx.firstColumn
                            val secondPosition = ctx.secondRow * columns + ctx.secondColumn
                            chars[ctx.index] = localCharTable[firstPosition]
                            chars[ctx.index + 1] = localCharTable[secondPosition]

                        } else {

                            // Otherwise each char takes the other's column in its own row, the
                            // opposite corners of the rectangle the pair spans.
                            val firstPosition = ctx.firstRow * columns + ctx.secondColumn
                            val secondPosition = ctx.secondRow * columns + ctx.firstColumn
                            chars[ctx.index] = localCharTable[firstPosition]
                            chars[ctx.index + 1] = localCharTable[secondPosition]
                        }
                    }

                    // iterBreaks is even, so stepping by two ends exactly at iterBreaks.
                    ctx.index += 2

                }
            }

            var charsIter = 0

            while (charsIter < arg0Len) {

                // stateA does not change in this loop, so the parity is fixed for the whole call.
                // An odd counter XORs every char with 0x359a. An even one XORs only indices 0, 11,
                // 22 and so on with 0x5ef3 and leaves the rest untouched.
                val counter = stateA + 27
                stateB = counter % 128

                if (counter % 2 == 0) {
                    chars[charsIter] =
                        (chars[charsIter].code xor 0x5ef3).toChar()
                    charsIter += 11
                    continue
                }

                chars[charsIter] =
                    (chars[charsIter].code xor 0x359a).toChar()
                charsIter++
            }

            resultBuilder.append(chars)

            // The result goes out through outArgs[0], which callers cast to String.
            outArgs[0] = resultBuilder.toString()

        }

        /**
         * Static for Java callers. Builds one event from arg0 and arg1, checks it, and dispatches
         * it, rethrowing whatever the reflective calls throw.
         */
        @JvmStatic
        fun invokeHiddenMethods(arg0: Long, arg1: Long) {

            val counter = stateD + 29
            stateC = counter % 128

            val v2: Long
            val fieldValue: Any?

            if (counter % 2 != 0) {
                // Kotlin masks Long shift counts to their low six bits, so ushr 117 shifts by 53
                // and adds the top 11 bits of arg1 to arg0. The other branch XORs arg1's low 32
                // bits into arg0's high half. The parity of stateD + 29 decides which branch runs.
                v2 = arg0 + (arg1 ushr 117)
                // Both branches read the same static field with a null receiver. Its value is used
                // only as the receiver for the handler lookup.
                fieldValue = EventDispatcher::class.java.getField("IconCompatParcelizer").get(null)
            } else {
                v2 = arg0 xor (arg1 shl 32)
                fieldValue = EventDispatcher::class.java.getField("IconCompatParcelizer").get(null)
            }

            val clsInstance = try {
                // Access is forced, so the declared no-arg constructor need not be public.
                val constructor = Events.Event.Builder::class.java.getDeclaredConstructor()
                constructor.isAccessible = true
                constructor.newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            // Adds the sign (-1, 0 or 1) of the conversion result to 22.
            val kindLength = (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1) + 22
            val kindOffset = (21 - View.MeasureSpec.makeMeasureSpec(0, 0)).toByte()
            val kindName = arrayOfNulls<Any>(1)
            decodeString(kindLength, kindOffset, CharArray(0x0), kindName)
            // The decoded name selects a static field of Events.Kind, read with a null receiver.
            val kind = Events.Kind::class.java.getField(kindName[0] as String).get(null)

            val event = try {
                val setKind = Events.Event.Builder::class.java.getMethod("", Events.Kind::class.java)
                setKind.isAccessible = true
                // Each builder call's return value is the receiver for the next: set the kind, set
                // the boxed value, then build.
                val withKind = setKind.invoke(clsInstance, kind)
                val valueOfName = arrayOfNulls<Any>(1)
                decodeString(
                    6 - TextUtils.indexOf("", '0'),
                    (6 - View.resolveSize(0, 0)).toByte(),
                    CharArray(0x0),
                    valueOfName
                )
                // javaPrimitiveType makes the lookup match a static method whose parameter is a
                // primitive long.
                val boxLong = Long::class.javaObjectType.getMethod(valueOfName[0] as String, Long::class.javaPrimitiveType)
                boxLong.isAccessible = true
                val boxed = boxLong.invoke(null, v2)
                val setValue = Events.Event.Builder::class.java.getMethod("", Long::class.javaObjectType)
                setValue.isAccessible = true
                val withValue = setValue.invoke(withKind, boxed)
                val build = Events.Event.Builder::class.java.getMethod("")
                build.isAccessible = true
                build.invoke(withValue)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val minVolume = AudioTrack.getMinVolume()
            val firstLength = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 10
            val firstOffset = (95 - (android.os.Process.myTid() shr 22)).toByte()
            val firstMessageOut = arrayOfNulls<Any>(1)
            decodeString(firstLength, firstOffset, CharArray(0), firstMessageOut)
            val firstMessage = firstMessageOut[0] as String

            // The check runs on the built event with firstMessage. A throw here stops the method
            // before anything is queued or posted.
            try {
                val checkName = arrayOfNulls<Any>(1)
                decodeString(
                    27 - KeyEvent.normalizeMetaState(0),
                    (TextUtils.getTrimmedLength("") + 32).toByte(),
                    CharArray(0),
                    checkName
                )
                val check = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, String::class.java)
                check.isAccessible = true
                check.invoke(null, event, firstMessage)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val secondLength = 5 - KeyEvent.getDeadChar(0, 0)
            val secondOffset = (TextUtils.indexOf("", '0', 0, 0) + 116).toByte()
            val secondMessageOut = arrayOfNulls<Any>(1)
            decodeString(secondLength, secondOffset, CharArray(0), secondMessageOut)
            val secondMessage = secondMessageOut[0] as String

            // Returning from this block means the event was queued instead of posted.
            run queued@{
                try {
                    val checkName = arrayOfNulls<Any>(1)
                    decodeString(
                        21 - (KeyEvent.getMaxKeyCode() shr 16),
                        (54 - TextUtils.lastIndexOf("", '0', 0, 0)).toByte(),
                        CharArray(0),
                        checkName
                    )
                    val check = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, String::class.java)
                    check.isAccessible = true
                    // A second check of the same event, with secondMessage, runs before the
                    // dispatch choice.
                    check.invoke(null, event, secondMessage)

                    val idleStart: Byte = 0
                    val idleLength: Byte = idleStart
                    val idleOffset = (idleLength - 1).toByte()
                    val idleName = arrayOfNulls<Any>(1)
                    // The same three arguments are reused for the worker lookup, so both lookups
                    // resolve the same name on different classes.
                    decodeName(idleStart.toInt(), idleLength.toShort(), idleOffset.toShort(), idleName)
                    val isIdle = EventDispatcher::class.java.getMethod(idleName[0] as String)
                    isIdle.isAccessible = true

                    // A false result sends the event to the queue; true posts it through the
                    // worker's handler.
                    if (!(isIdle.invoke(null) as Boolean)) {
                        // 197 and 3 = 1, so queueLength is 0 and decodeName returns a one-byte
                        // name.
                        val queueStart = (tableSize and 3).toByte()
                        val queueLength = (queueStart - 1).toByte()
                        val queueName = arrayOfNulls<Any>(1)
                        decodeName(queueStart.toInt(), queueLength.toShort(), (queueLength - 1).toByte().toShort(), queueName)
                        val getQueue = EventDispatcher::class.java.getMethod(queueName[0] as String)
                        getQueue.isAccessible = true
                        val queue = getQueue.invoke(null)
                        val addLength = Gravity.getAbsoluteGravity(0, 0) + 5
                        // Additive operators bind tighter than infix shr, so this is (priority +
                        // 20) shr 6. For thread priorities from -20 to 19, that yields 0.
                        val addOffset = (88 - (android.os.Process.getThreadPriority(0) + 20 shr 6)).toByte()
                        val addName = arrayOfNulls<Any>(1)
                        decodeString(addLength, addOffset, CharArray(0), addName)
                        val add = ConcurrentLinkedQueue::class.java.getMethod(addName[0] as String, Any::class.java)
                        add.isAccessible = true
                        // The Boolean from add is not used. return@queued leaves the block and
                        // continues to the final stateC update.
                        add.invoke(queue, event) as Boolean
                        return@queued
                    }

                    val workerName = arrayOfNulls<Any>(1)
                    decodeName(idleStart.toInt(), idleLength.toShort(), idleOffset.toShort(), workerName)
                    val getHandler = EventDispatcher.Worker::class.java.getMethod(workerName[0] as String)
                    getHandler.isAccessible = true
                    // The handler is obtained from the field read at the start of the method.
                    val handler = getHandler.invoke(fieldValue)
                    val constructor = EventRunnable::class.java.getDeclaredConstructor(Events.Event::class.java)
                    constructor.isAccessible = true
                    // The event is wrapped in an EventRunnable through its declared constructor,
                    // which takes an Events.Event.
                    val runnable = constructor.newInstance(event)
                    val postLength = 4 - TextUtils.getCapsMode("", 0, 0)
                    val postOffset = (View.resolveSizeAndState(0, 0, 0) + 73).toByte()
                    val postName = arrayOfNulls<Any>(1)
                    decodeString(postLength, postOffset, CharArray(0), postName)
                    val post = Handler::class.java.getMethod(postName[0] as String, Runnable::class.java)
                    post.isAccessible = true
                    // The post result is cast but not used.
                    post.invoke(handler, runnable) as Boolean
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // The plain return below skips the stateC update after the block, so only the
                // queued path reaches that update.
                val endCounter = stateC + 79
                stateD = endCounter % 128
                if (endCounter % 2 == 0) {
                    throw ArithmeticException()
                }
                return
            }

            // Reached only after the event was added to the queue.
            stateC = (stateD + 23) % 128

        }
    }
}

/*
 * Holds events in a shared concurrent queue until an EventBus ready callback arrives, then posts
 * each one to a Handler bound to the main looper; once the volatile ready flag is set, new events
 * skip the queue and are posted at once. All the state and logic live in the companion object,
 * which registers itself with EventBus as a ReadyListener and drains the queue in onReady. The
 * builder methods pack two longs into one value, build an Events.Event through
 * Events.Event.Builder, and then either post it or queue it. Most member, constant and method
 * names on that path are produced at runtime by decodeRotated, decodePairs and two byte-table
 * decoders, then looked up by reflection. Several small counters, each kept in 0..127, are
 * advanced by many methods and their parity decides some branches. initKeys must run before either
 * char decoder, so the companion init calls it first.
 */
package unnamed

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import ee.talrolor.smartid.util.ReflectionUtil
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.jvm.internal.Intrinsics

/**
 * Holds events until the event bus reports that it is ready, then posts them on the main thread.
 */
class MainThreadEventDispatcher {

    /**
     * The companion doubles as the EventBus.ReadyListener, so the object passed to
     * EventBus.addReadyListener in register is this same singleton. Every field below is shared by
     * all callers on all threads; only ready and pendingEvents are built for concurrent access.
     */
    companion object : EventBus.ReadyListener {
        /**
         * Passed as the second int argument to the reflected mixing method in decodeRotated for
         * every char. initKeys sets it, so its value while the companion is initialised, before
         * initKeys runs, is the default 0.
         */
        private var charKey: Int = 0
        /**
         * Grid alphabet that decodePairs decodes char by char before it uses it. While this is
         * null, decodePairs skips that pre-decoding step, and its branches that index alphabet!!
         * would throw NullPointerException.
         */
        private var pairAlphabet: CharArray? = null

        @Volatile
        private var ready: Boolean = false
        /**
         * Its char code goes through the same reflected single-int decoder as the alphabet chars,
         * and the code of the result is used as the grid width in decodePairs.
         */
        private var gridWidthKey: Char = '\u0000'
        /**
         * Delta table read by decodeMethodName. Each output byte after the first is the previous
         * byte plus the next table entry.
         */
        private val methodNameBytes: ByteArray = byteArrayOf()
        private val methodNameSeed: Int = 159
        /**
         * decodeTick and decodeTock are touched only inside the two char decoders. Each assignment
         * is (counter + constant) % 128, so with non-negative starting values both stay in 0..127.
         */
        private var decodeTick: Int = 0
        private var decodeTock: Int = 1
        /**
         * Delta table read by decodeAccessorName, in the same running-sum way as methodNameBytes.
         */
        private val accessorNameBytes: ByteArray = byteArrayOf()
        private val accessorNameSeed: Int = 96
        /**
         * initTock is written once, in the companion init. initTick is only read there.
         */
        private var initTick: Int = 0
        private var initTock: Int = 1
        /**
         * tick and tock are the counters shared by the ready flag accessors, the handler factories
         * and all the event builders. Because each write is taken modulo 128 of a non-negative
         * sum, both stay in 0..127 and never overflow.
         */
        private var tick: Int = 0
        private var tock: Int = 1
        /**
         * listenerTick and listenerTock are the counters used by e, register, dispatchOnMain,
         * sendViaBus, onReady and send, kept apart from tick and tock.
         */
        private var listenerTick: Int = 0
        private var listenerTock: Int = 1
        /**
         * The Handler is created on the first access to value, not when the companion is loaded.
         * Kotlin's default lazy is synchronized, so concurrent first callers share one Handler
         * instance.
         */
        private val mainHandlerLazy: Lazy<Handler>
        /**
         * Events built before the ready signal wait here. The queue is unbounded and lock-free, so
         * the emit paths and onReady can offer and poll from different threads.
         */
        private val pendingEvents: ConcurrentLinkedQueue<Events.Event>

        /**
         * The order matters. initKeys must fill charKey, pairAlphabet and gridWidthKey before any
         * decoder runs, and the lazy and the queue must exist before any emit method or onReady
         * reads them. Properties declared with initializers above this block are set first, in
         * declaration order.
         */
        init {
            initKeys()
            mainHandlerLazy = lazy { newMainHandler() }
            pendingEvents = ConcurrentLinkedQueue()
            // initTick is 0 at this point, so initTock ends up as 121 % 128.
            val next = initTick + 121
            initTock = next % 128
        }

        /**
         * Picks one of the two event builders from the value of a mixed arithmetic expression.
         */
        @JvmStatic
        fun route(args: Array<Any?>, noise: Int, jitter: Int, drift: Int, key: Int, mask: Int, check: Int): Any? {
            // The next three values feed bitwise terms into the two polynomials. By De Morgan,
            // maskAndCheck equals mask and check; for example mask 6 (binary 110) and check 3
            // (binary 011) give 2 (binary 010).
            val notCheck = check.inv()
            val maskOrNotCheck = mask or notCheck
            val notKey = key.inv()
            val maskAndCheck = (mask.inv() or notCheck).inv()
            // All arithmetic here is 32-bit Int and wraps on overflow without error, so sum,
            // sumSquared and inner are exact only modulo 2^32. Changing any coefficient or operand
            // width changes which branch the comparison below takes.
            val sum = check + key + jitter + 1977613057 * noise + 454551927 * drift
            val sumSquared = sum * sum
            // inner mixes every input, and the comparison below squares it again, so the final
            // value depends on noise, jitter and drift, which the callers take from
            // ReflectionUtil.nextInt.
            val inner = check * -1131120504 + 246467939 + key * -1131119078 + maskOrNotCheck * -713 +
                notKey * 713 + maskAndCheck * 713 + jitter * -1131119791 +
                noise * -1039407535 + drift * 1820920743 + sumSquared * 1447034880
            // The whole expression is compared with 1. When it differs, args go to emitEvent; when
            // it equals 1, they go to publishEvent. Both read args[0] and args[1] as Numbers, so
            // args must hold at least two numeric elements.
            return if (1378041352 * check + 473956352 + 953991674 * key + 212024839 * maskOrNotCheck +
                notKey * -212024839 + -212024839 * maskAndCheck + 1166016512 * jitter + -981467136 * noise +
                -830472192 * drift + -499122176 * sumSquared + inner * inner * 1170210816 != 1
            ) emitEvent(args) else publishEvent(args)
        }

        /**
         * Sets the ready flag according to the parity of tick + 77, which is the parity opposite
         * to tick. An even tick makes ready true, an odd tick makes it false, and the second check
         * below, which has the same parity, then throws ArithmeticException. onReady calls this
         * before it drains the queue.
         */
        @JvmStatic
        fun markReady() {
            val next = tick + 77
            tock = next % 128
            if (next % 2 == 0) {
                ready = false
            } else {
                ready = true
            }
            // 113 and 77 are both odd, so after has the same parity as next. That ties the throw
            // below to the branch that set ready to false.
            val after = tick + 113
            tock = after % 128
            if (after % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        }

        /**
         * Returns the shared pendingEvents queue itself, not a copy, so offers and polls made
         * through the result change the state seen by every other caller. Before returning, it
         * checks the parity of tock + 67.
         */
        @JvmStatic
        fun getPendingEvents(): ConcurrentLinkedQueue<Events.Event> {
            val next = tock + 67
            tick = next % 128
            val parity = next % 2
            val queue = pendingEvents
            if (parity != 0) {
                throw ArithmeticException("/ by zero")
            }
            return queue
        }

        /**
         * Returns the Lazy wrapper, not the Handler. Callers get the Handler through value, which
         * creates it on first use. The parity of tick + 107 is checked first.
         */
        @JvmStatic
        fun getMainHandlerLazy(): Lazy<Handler> {
            val next = tick + 107
            tock = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return mainHandlerLazy
        }

        /**
         * Reads the volatile flag, after a parity check on tick + 33. Every emit path calls this
         * once and then branches, so a flag change between that read and the post or offer is not
         * seen by that call.
         */
        @JvmStatic
        fun isReady(): Boolean {
            val next = tick + 33
            tock = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return ready
        }

        /**
         * Binding the Handler to Looper.getMainLooper makes every posted Runnable run on the main
         * thread, whichever thread creates the Handler or posts to it.
         */
        private fun createMainHandler(): Handler {
            val handler = Handler(Looper.getMainLooper())
            val next = tock + 97
            tick = next % 128
            return handler
        }

        /**
         * The factory used by mainHandlerLazy. Each call builds a new Handler through
         * createMainHandler; only the lazy wrapper keeps a single instance.
         */
        @JvmStatic
        fun newMainHandler(): Handler {
            val next = tock + 123
            tick = next % 128
            val handler = createMainHandler()
            val after = tock + 69
            tick = after % 128
            return handler
        }

        /**
         * Sets the three keys that decodeRotated and decodePairs read. It must run before any
         * decode; the companion init calls it first. Calling it again resets the same values.
         */
        @JvmStatic
        internal fun initKeys() {
            charKey = 1371445157
            pairAlphabet = charArrayOf()
            gridWidthKey = '\uddc8'
        }

        /** Shifts each char, mixes it through a resolved method, then optionally rotates and reverses the result. */
        private fun decodeRotated(
            source: CharArray,
            offset: Int,
            shift: Int,
            reverse: Boolean,
            length: Int,
            out: Array<Any?>
        ) {
            // One RotationState is used for the whole call. Its index drives both loops, and the
            // same object is passed as both arguments to the reflected step method.
            val state = RotationState()
            // This is a var because the reverse branch swaps in a new array; the final String is
            // built from whichever array chars refers to at the end.
            var chars = CharArray(length)
            state.index = 0
            // The loop body never increments state.index itself. The only call in the loop that
            // receives state is the reflected step method, so the loop ends only when that call
            // moves index up to length.
            while (state.index < length) {
                state.current = source[state.index]
                // Adds offset to the source char code and truncates to 16 bits through toChar. For
                // example, offset 140 and a source code of 65 give 205; source must hold at least
                // length chars.
                chars[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                val plain = chars[position]
                val key = charKey
                // The char is replaced by the result of a reflected static method that takes
                // (plain code, charKey) and returns a Char, so charKey must be set before this
                // runs.
                val mixed = try {
                    val mixArgs = arrayOfNulls<Any>(2)
                    mixArgs[1] = key
                    mixArgs[0] = plain.code
                    // MethodCache is asked for the Method by integer id first, and resolve runs
                    // only on a miss. The resolve arguments are computed from platform calls where
                    // they are used, and the result is cast to Method and invoked statically with
                    // a null receiver.
                    var method: Any? = MethodCache.get(-1943833103)
                    if (method == null) {
                        val zero: Byte = 0
                        method = MethodCache.resolve(
                            TypedValue.complexToFloat(0).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 4,
                            TextUtils.indexOf("", "", 0, 0).toChar(),
                            1012 - SystemClock.uptimeMillis().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 },
                            500255666,
                            false,
                            decodeMethodName(zero.toShort(), zero.toShort(), methodNameBytes[0].toShort()),
                            arrayOf<Class<*>>(Int::class.java, Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, *mixArgs) as Char
                } catch (e: Throwable) {
                    // Reflection wraps exceptions from the invoked method in
                    // InvocationTargetException. Rethrowing cause, when there is one, gives
                    // callers the original exception; otherwise the Throwable itself is rethrown.
                    throw e.cause ?: e
                }
                chars[position] = mixed
                try {
                    val stepArgs = arrayOf<Any?>(state, state)
                    var method: Any? = MethodCache.get(1626898109)
                    if (method == null) {
                        val zero: Byte = 0
                        method = MethodCache.resolve(
                            4 - (ViewConfiguration.getScrollBarSize() shr 8),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1041,
                            -250986242,
                            false,
                            decodeMethodName(zero.toShort(), zero.toShort(), (zero.toInt() or 0x21).toByte().toShort()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *stepArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by shift. For example, length 5, shift 2 and "abcde" give "cdeab": the
            // first copy puts 'a','b' at indices 3 and 4, and the second puts 'c','d','e' at 0..2.
            // shift must not exceed length, or arraycopy gets a negative index and throws.
            if (shift > 0) {
                val next = decodeTock + 113
                decodeTick = next % 128
                state.shift = shift
                // The rotation reads from a snapshot because writing straight back into chars
                // would overwrite chars that still need to be moved.
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
            }
            // Reverses after any rotation, so the order of the two steps matters. "cdeab" from the
            // example above becomes "baedc". index is advanced only through the reflected step
            // call, as in the first loop.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val next = decodeTick + 119
                    decodeTock = next % 128
                    reversed[state.index] = chars[length - state.index - 1]
                    try {
                        val stepArgs = arrayOf<Any?>(state, state)
                        var method: Any? = MethodCache.get(1626898109)
                        if (method == null) {
                            val zero: Byte = 0
                            method = MethodCache.resolve(
                                3 - TextUtils.indexOf("", '0', 0),
                                (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                                MotionEvent.axisFromString("") + 1042,
                                -250986242,
                                false,
                                decodeMethodName(zero.toShort(), zero.toShort(), (zero.toInt() or 0x21).toByte().toShort()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *stepArgs)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = reversed
            }
            // The decoded text is returned through the one-element out array, since the method
            // returns Unit. Every caller reads out[0] and casts it to String.
            out[0] = String(chars)
        }

        /** Decodes the text pairwise against a grid alphabet, then unmasks every char. */
        private fun decodePairs(length: Int, mask: Byte, source: CharArray, out: Array<Any?>) {
            // PairState carries the current pair (first, second) and their grid rows and columns.
            // The same object is passed many times to the reflected locate and shift methods,
            // which fill the fields this method reads.
            val state = PairState()
            // When pairAlphabet is set, every alphabet char is first decoded through the reflected
            // single-int method, and that decoded copy is what the pair lookups index. When it is
            // null, the lookup branches cannot run without a NullPointerException.
            var alphabet = pairAlphabet
            if (alphabet != null) {
                val next = decodeTock + 13
                decodeTick = next % 128
                val size: Int
                val decoded: CharArray
                var index: Int
                // Both branches allocate a decoded alphabet of the same size and differ only in
                // the starting index. Which one runs depends on the parity of decodeTock + 13.
                if (next % 2 != 0) {
                    size = alphabet.size
                    decoded = CharArray(size)
                    index = 1
                } else {
                    size = alphabet.size
                    decoded = CharArray(size)
                    index = 0
                }
                while (index < size) {
                    val encoded = alphabet[index]
                    val plain = try {
                        // The alphabet char code is boxed as the only argument, and the Char
                        // result replaces that position. The same cache id is used below to decode
                        // the grid width.
                        val decodeArgs = arrayOf<Any?>(encoded.code)
                        var method: Any? = MethodCache.get(592846044)
                        if (method == null) {
                            val zero: Byte = 0
                            method = MethodCache.resolve(
                                9 - TextUtils.getOffsetAfter("", 0),
                                (17656 - Drawable.resolveOpacity(0, 0)).toChar(),
                                820 - (android.os.Process.myPid() shr 22),
                                -1297866081,
                                false,
                                decodeMethodName(zero.toShort(), zero.toShort(), (zero.toInt() or 0x38).toByte().toShort()),
                                arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, *decodeArgs) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[index] = plain
                    index++
                }
                alphabet = decoded
            }
            // The grid width comes from decoding gridWidthKey through the same single-int method,
            // and width.code is then used as the number of columns for every row or column
            // calculation.
            val widthKey = gridWidthKey
            val width = try {
                val decodeArgs = arrayOf<Any?>(widthKey.code)
                var method: Any? = MethodCache.get(592846044)
                if (method == null) {
                    val zero: Byte = 0
                    method = MethodCache.resolve(
                        9 - KeyEvent.normalizeMetaState(0),
                        (17656 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                        820 - TypedValue.complexToFloat(0).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
                        -1297866081,
                        false,
                        decodeMethodName(zero.toShort(), zero.toShort(), (zero.toInt() or 0x38).toByte().toShort()),
                        arrayOf<Class<*>>(Int::class.java)
                    )
                }
                (method as Method).invoke(null, *decodeArgs) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The output has the same length as the requested text. source must hold at least
            // length chars; the pair loop reads two per step up to pairEnd.
            val decoded = CharArray(length)
            val pairEnd: Int
            // For an odd length, the last char has no partner. It is unmasked on its own by
            // subtracting mask and kept out of the pair loop. For example, length 7 gives pairEnd
            // 6, and index 6 is unmasked here.
            if (length % 2 != 0) {
                pairEnd = length - 1
                decoded[pairEnd] = (source[pairEnd].code - mask).toChar()
            } else {
                pairEnd = length
            }
            // A text of fewer than two paired chars skips the loop, so length 0 or 1 goes straight
            // to the final XOR pass.
            if (pairEnd > 1) {
                val next = decodeTick + 69
                decodeTock = next % 128
                state.index = 0
                // Pairs are read from source at index and index + 1, and the loop steps index by 2
                // at the end, so pairEnd must be even, which the odd-length handling above
                // guarantees.
                while (state.index < pairEnd) {
                    state.first = source[state.index]
                    state.second = source[state.index + 1]
                    // A pair of two equal chars is never looked up in the grid. Each char is only
                    // unmasked by subtracting mask.
                    if (state.first == state.second) {
                        decoded[state.index] = (state.first.code - mask).toChar()
                        decoded[state.index + 1] = (state.second.code - mask).toChar()
                    } else {
                        // For a pair of different chars, the reflected locate method gets state
                        // and width and returns an Int column. The row and column fields used
                        // below are not written in this method before they are read, so they hold
                        // what PairState holds after that call.
                        val column = try {
                            val locateArgs = arrayOf<Any?>(
                                state, state, width.code, state, state, width.code,
                                state, state, width.code, state, state, width.code, state
                            )
                            var method: Any? = MethodCache.get(1852037306)
                            if (method == null) {
                                val zero: Byte = 0
                                method = MethodCache.resolve(
                                    Color.green(0) + 10,
                                    ((ViewConfiguration.getTouchSlop() shr 8) + 28153).toChar(),
                                    1135 - ExpandableListView.getPackedPositionChild(0L),
                                    -7215367,
                                    false,
                                    decodeMethodName(zero.toShort(), zero.toShort(), zero.toShort()),
                                    arrayOf<Class<*>>(
                                        Any::class.java, Any::class.java, Int::class.java, Any::class.java,
                                        Any::class.java, Int::class.java, Any::class.java, Any::class.java, Int::class.java,
                                        Any::class.java, Any::class.java, Int::class.java, Any::class.java
                                    )
                                )
                            }
                            (method as Method).invoke(null, *locateArgs) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // When the returned column matches secondCol, the first output index comes
                        // from a second reflected method, and the second is computed directly as
                        // row * width + column of the second char.
                        if (column == state.secondCol) {
                            val step = decodeTock + 5
                            decodeTick = step % 128
                            val firstIndex = try {
                                val shiftArgs = arrayOf<Any?>(
                                    state, state, width.code, width.code, state, state,
                                    width.code, width.code, state, width.code, state
                                )
                                var method: Any? = MethodCache.get(-700412810)
                                if (method == null) {
                                    val zero: Byte = 0
                                    method = MethodCache.resolve(
                                        ExpandableListView.getPackedPositionChild(0L) + 7,
                                        ((ViewConfiguration.getFadingEdgeLength() shr 16) + 60245).toChar(),
                                        ExpandableListView.getPackedPositionChild(0L) + 970,
                                        1202893365,
                                        false,
                                        decodeMethodName(zero.toShort(), zero.toShort(), (zero + 3).toByte().toShort()),
                                        arrayOf<Class<*>>(
                                            Any::class.java, Any::class.java, Int::class.java, Int::class.java,
                                            Any::class.java, Any::class.java, Int::class.java, Int::class.java, Any::class.java,
                                            Int::class.java, Any::class.java
                                        )
                                    )
                                }
                                (method as Method).invoke(null, *shiftArgs) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // The grid is stored row by row, so a cell's flat index is row * width
                            // + column; with width 5, row 2 and column 3 give index 13.
                            val secondIndex = state.secondRow * width.code + state.secondCol
                            decoded[state.index] = alphabet!![firstIndex]
                            decoded[state.index + 1] = alphabet!![secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            val step = decodeTick + 37
                            decodeTock = step % 128
                            state.firstCol = (state.firstCol + width.code - 1) % width.code
                            state.secondCol = (state.secondCol + width.code - 1) % width.code
                            val firstIndex = state.firstRow * width.code + state.firstCol
                            val secondIndex = state.secondRow * width.code + state.secondCol
                            decoded[state.index] = alphabet!![firstIndex]
                            decoded[state.index + 1] = alphabet!![secondIndex]
                        } else {
                            // When the pair shares neither row nor column, the two columns are
                            // swapped and each char keeps its row. With width 5, cells (1,0) and
                            // (3,4) become flat indices 1*5+4 = 9 and 3*5+0 = 15.
                            val firstIndex = state.firstRow * width.code + state.secondCol
                            val secondIndex = state.secondRow * width.code + state.firstCol
                            decoded[state.index] = alphabet!![firstIndex]
                            decoded[state.index + 1] = alphabet!![secondIndex]
                        }
                    }
                    // The step of 2 matches the two output slots written per pair. Any change here
                    // must keep index + 1 below pairEnd on every read.
                    state.index += 2
                }
            }
            // The XOR with 0x359a is the last step and covers every output char, including the
            // unmasked odd tail and equal pairs, so each grid or mask result is XORed once more
            // before the String is built.
            for (index in 0 until length) {
                val step = decodeTick + 51
                decodeTock = step % 128
                decoded[index] = (decoded[index].code xor 0x359a).toChar()
            }
            out[0] = String(decoded)
        }

        /**
         * One of the two targets of route. It reads two Numbers from args, builds an event of a
         * decoded Events.Type whose value is the packed long, runs two Intrinsics calls on it with
         * decoded labels, and then posts or queues it depending on isReady. It always returns
         * null.
         */
        private fun emitEvent(args: Array<Any?>): Any? {
            // Any Number subtype works here, because toLong widens Int and Long alike; routePacked
            // passes boxed Longs.
            val low = (args[0] as Number).toLong()
            val high = (args[1] as Number).toLong()
            val next = tock + 1
            tick = next % 128
            // low is not masked to 32 bits, so a negative low sign-extends across the high half.
            // For example, low 5 and high 1 give 0x1_0000_0005, but low -1 and high 1 give
            // 0xFFFF_FFFE_FFFF_FFFF, because XOR flips only bit 32 of an all-ones value.
            val packed = low xor (high shl 32)
            // The companion is kept as the receiver for the reflected handler accessor below,
            // which is looked up on the Companion class.
            val listener = this
            val builder = try {
                // The builder is created through its declared no-argument constructor with
                // accessibility forced on, so this path works even when that constructor is not
                // public.
                val constructor = Events.Event.Builder::class.java.getDeclaredConstructor()
                constructor.isAccessible = true
                constructor.newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val typeName = arrayOfNulls<Any>(1)
            // Decodes the Events.Type constant name into typeName, with offset, shift and length
            // computed from platform calls; reverse is false, so only rotation applies.
            decodeRotated(
                charArrayOf(),
                Color.blue(0) + 140,
                16 - View.MeasureSpec.makeMeasureSpec(0, 0),
                false,
                View.getDefaultSize(0, 0) + 20,
                typeName
            )
            // getField(...).get(null) reads a public static field, so the decoded name must match
            // a public static member of Events.Type, or NoSuchFieldException is thrown here,
            // outside the unwrapping try.
            val type = Events.Type::class.java.getField(typeName[0] as String).get(null)
            // The builder is driven as a chain: set the type, box the packed long through a
            // decoded Long method that takes a primitive long, set that boxed value, then build.
            // Each step uses the object returned by the step before, so a builder that returns new
            // instances is handled as well as one that returns itself.
            val event = try {
                val setType = Events.Event.Builder::class.java.getMethod("", Events.Type::class.java)
                setType.isAccessible = true
                val typedBuilder = setType.invoke(builder, type)
                val valueOfName = arrayOfNulls<Any>(1)
                decodePairs(
                    (android.os.Process.myTid() shr 22) + 7,
                    ((ViewConfiguration.getFadingEdgeLength() shr 16) + 41).toByte(),
                    charArrayOf(),
                    valueOfName
                )
                val valueOf = Long::class.javaObjectType.getMethod(valueOfName[0] as String, Long::class.java)
                valueOf.isAccessible = true
                val boxed = valueOf.invoke(null, packed)
                val setValue = Events.Event.Builder::class.java.getMethod("", Long::class.javaObjectType)
                setValue.isAccessible = true
                val valuedBuilder = setValue.invoke(typedBuilder, boxed)
                val build = Events.Event.Builder::class.java.getMethod("")
                build.isAccessible = true
                build.invoke(valuedBuilder)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The first label is decoded with reverse set to true, so it is rotated and then
            // reversed before use.
            val firstLabelName = arrayOfNulls<Any>(1)
            decodeRotated(
                charArrayOf(),
                138 - View.combineMeasuredStates(0, 0),
                Color.argb(0, 0, 0, 0) + 5,
                true,
                ViewConfiguration.getZoomControlsTimeout().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 } + 9,
                firstLabelName
            )
            val firstLabel = firstLabelName[0] as String
            try {
                val checkName = arrayOfNulls<Any>(1)
                decodeRotated(
                    charArrayOf(),
                    167 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    TypedValue.complexToFraction(0, 0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 26,
                    false,
                    CdmaCellLocation.convertQuartSecToDecDegrees(0).let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 } + 27,
                    checkName
                )
                // Looks up a static Intrinsics method taking (Object, String) by its decoded name
                // and calls it with the built event and the first label. Any exception it raises
                // reaches the caller unwrapped, and the event is then neither posted nor queued.
                val check = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, String::class.java)
                check.isAccessible = true
                check.invoke(null, event, firstLabel)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The second label uses the pair decoder, with its own length and mask, and goes
            // through the same kind of Intrinsics call as the first.
            val secondLabelName = arrayOfNulls<Any>(1)
            decodePairs(
                5 - KeyEvent.normalizeMetaState(0),
                (62 - SystemClock.elapsedRealtimeNanos().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 }).toByte(),
                charArrayOf(),
                secondLabelName
            )
            val secondLabel = secondLabelName[0] as String
            try {
                val checkName = arrayOfNulls<Any>(1)
                decodeRotated(
                    charArrayOf(),
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 166,
                    8 - SystemClock.currentThreadTimeMillis().let { if (it < -1L) -1 else if (it == -1L) 0 else 1 },
                    true,
                    21 - View.MeasureSpec.getMode(0),
                    checkName
                )
                val check = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, String::class.java)
                check.isAccessible = true
                check.invoke(null, event, secondLabel)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // When ready, the event is posted to the main Handler instead of queued. The Handler
            // is fetched through a reflected no-argument accessor on the Companion class, whose
            // name comes from decodeAccessorName.
            if (isReady()) {
                try {
                    val zero: Byte = 0
                    val handlerGetterName = arrayOfNulls<Any>(1)
                    decodeAccessorName(zero.toShort(), zero.toInt(), (zero - 1).toByte(), handlerGetterName)
                    val handlerGetter = MainThreadEventDispatcher.Companion::class.java.getMethod(handlerGetterName[0] as String)
                    handlerGetter.isAccessible = true
                    val handler = handlerGetter.invoke(listener)
                    // PostEventRunnable is built through its declared constructor taking
                    // Events.Event, with accessibility forced on, so each posted event gets its
                    // own Runnable.
                    val constructor = PostEventRunnable::class.java.getDeclaredConstructor(Events.Event::class.java)
                    constructor.isAccessible = true
                    val runnable = constructor.newInstance(event)
                    val postName = arrayOfNulls<Any>(1)
                    decodeRotated(
                        charArrayOf(),
                        ExpandableListView.getPackedPositionType(0L) + 177,
                        3 - ExpandableListView.getPackedPositionForGroup(0).let { if (it < 0L) -1 else if (it == 0L) 0 else 1 },
                        false,
                        TextUtils.getOffsetAfter("", 0) + 4,
                        postName
                    )
                    // The method is looked up on Handler with a single Runnable parameter under
                    // the decoded name, and it runs on the caller's thread; only the Runnable
                    // itself runs later on the main looper.
                    val post = Handler::class.java.getMethod(postName[0] as String, Runnable::class.java)
                    post.isAccessible = true
                    post.invoke(handler, runnable)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val after = tick + 9
                tock = after % 128
                if (after % 2 == 0) {
                    throw NullPointerException()
                }
                return null
            }
            // When not ready, the event goes into the shared queue that onReady drains. The add
            // method is looked up on ConcurrentLinkedQueue with one Object parameter, matching its
            // erased generic signature.
            val queue = getPendingEvents()
            try {
                val offerName = arrayOfNulls<Any>(1)
                decodePairs(
                    TextUtils.getCapsMode("", 0, 0) + 5,
                    (7 - TextUtils.indexOf("", '0', 0)).toByte(),
                    charArrayOf(),
                    offerName
                )
                val offer = ConcurrentLinkedQueue::class.java.getMethod(offerName[0] as String, Any::class.java)
                offer.isAccessible = true
                offer.invoke(queue, event)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            return null
        }

        /**
         * Takes the two halves directly instead of through an args array, then follows the same
         * build, check and post-or-queue sequence as emitEvent, with its own decoder inputs. It
         * tests !isReady first, so the queue branch comes before the post branch.
         */
        private fun emitPacked(low: Long, high: Long) {
            val packed = low xor (high shl 32)
            val listener = this
            val next = tock + 73
            tick = next % 128
            val builder = try {
                val constructor = Events.Event.Builder::class.java.getDeclaredConstructor()
                constructor.isAccessible = true
                constructor.newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val typeName = arrayOfNulls<Any>(1)
            // This variant decodes the type name with reverse set to true, so the rotated text is
            // reversed as well.
            decodeRotated(
                charArrayOf(),
                TextUtils.getOffsetAfter("", 0) + 139,
                (ViewConfiguration.getEdgeSlop() shr 16) + 13,
                true,
                android.os.Process.getElapsedCpuTime().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 } + 27,
                typeName
            )
            val type = Events.Type::class.java.getField(typeName[0] as String).get(null)
            val event = try {
                val setType = Events.Event.Builder::class.java.getMethod("", Events.Type::class.java)
                setType.isAccessible = true
                val typedBuilder = setType.invoke(builder, type)
                val valueOfName = arrayOfNulls<Any>(1)
                decodePairs(
                    CdmaCellLocation.convertQuartSecToDecDegrees(0).let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 } + 7,
                    (41 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toByte(),
                    charArrayOf(),
                    valueOfName
                )
                val valueOf = Long::class.javaObjectType.getMethod(valueOfName[0] as String, Long::class.java)
                valueOf.isAccessible = true
                val boxed = valueOf.invoke(null, packed)
                val setValue = Events.Event.Builder::class.java.getMethod("", Long::class.javaObjectType)
                setValue.isAccessible = true
                val valuedBuilder = setValue.invoke(typedBuilder, boxed)
                val build = Events.Event.Builder::class.java.getMethod("")
                build.isAccessible = true
                build.invoke(valuedBuilder)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val firstLabelName = arrayOfNulls<Any>(1)
            decodeRotated(
                charArrayOf(),
                AudioTrack.getMaxVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 137,
                View.MeasureSpec.getMode(0) + 5,
                true,
                11 - android.os.Process.getElapsedCpuTime().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 },
                firstLabelName
            )
            val firstLabel = firstLabelName[0] as String
            try {
                val checkName = arrayOfNulls<Any>(1)
                decodeRotated(
                    charArrayOf(),
                    167 - Color.blue(0),
                    25 - TextUtils.lastIndexOf("", '0', 0, 0),
                    false,
                    ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 27,
                    checkName
                )
                val check = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, String::class.java)
                check.isAccessible = true
                check.invoke(null, event, firstLabel)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val secondLabelName = arrayOfNulls<Any>(1)
            decodePairs(
                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 5,
                (61 - ExpandableListView.getPackedPositionType(0L)).toByte(),
                charArrayOf(),
                secondLabelName
            )
            val secondLabel = secondLabelName[0] as String
            try {
                val checkName = arrayOfNulls<Any>(1)
                decodeRotated(
                    charArrayOf(),
                    SystemClock.currentThreadTimeMillis().let { if (it < -1L) -1 else if (it == -1L) 0 else 1 } + 165,
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 7,
                    true,
                    SystemClock.uptimeMillis().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 } + 20,
                    checkName
                )
                val check = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, String::class.java)
                check.isAccessible = true
                check.invoke(null, event, secondLabel)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // This queue branch returns right after the offer, so the parity check at the end of
            // the method runs only on the posting path.
            if (!isReady()) {
                val step = tick + 1
                tock = step % 128
                val queue = getPendingEvents()
                try {
                    val offerName = arrayOfNulls<Any>(1)
                    decodePairs(
                        6 - android.os.Process.getElapsedCpuTime().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 },
                        (8 - View.resolveSize(0, 0)).toByte(),
                        charArrayOf(),
                        offerName
                    )
                    val offer = ConcurrentLinkedQueue::class.java.getMethod(offerName[0] as String, Any::class.java)
                    offer.isAccessible = true
                    offer.invoke(queue, event)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val after = tick + 99
                tock = after % 128
                return
            }
            try {
                val zero: Byte = 0
                val handlerGetterName = arrayOfNulls<Any>(1)
                decodeAccessorName(zero.toShort(), zero.toInt(), (zero - 1).toByte(), handlerGetterName)
                val handlerGetter = MainThreadEventDispatcher.Companion::class.java.getMethod(handlerGetterName[0] as String)
                handlerGetter.isAccessible = true
                val handler = handlerGetter.invoke(listener)
                val constructor = PostEventRunnable::class.java.getDeclaredConstructor(Events.Event::class.java)
                constructor.isAccessible = true
                val runnable = constructor.newInstance(event)
                val postName = arrayOfNulls<Any>(1)
                decodeRotated(
                    charArrayOf(),
                    Color.alpha(0) + 177,
                    3 - View.getDefaultSize(0, 0),
                    false,
                    ExpandableListView.getPackedPositionType(0L) + 4,
                    postName
                )
                val post = Handler::class.java.getMethod(postName[0] as String, Runnable::class.java)
                post.isAccessible = true
                post.invoke(handler, runnable)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val after = tock + 35
            tick = after % 128
            if (after % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * Same pipeline as emitPacked, but the Events.Type constant name comes from decodePairs
         * rather than decodeRotated, so a change to the pair decoder changes which type constant
         * this path resolves.
         */
        private fun publishPacked(low: Long, high: Long) {
            val packed = low xor (high shl 32)
            val listener = this
            val builder = try {
                val constructor = Events.Event.Builder::class.java.getDeclaredConstructor()
                constructor.isAccessible = true
                constructor.newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val typeName = arrayOfNulls<Any>(1)
            // The pair decoder gets the text length and the subtraction mask directly. Odd lengths
            // keep their last char outside the grid, as decodePairs describes.
            decodePairs(
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 22,
                ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 85).toByte(),
                charArrayOf(),
                typeName
            )
            val type = Events.Type::class.java.getField(typeName[0] as String).get(null)
            val event = try {
                val setType = Events.Event.Builder::class.java.getMethod("", Events.Type::class.java)
                setType.isAccessible = true
                val typedBuilder = setType.invoke(builder, type)
                val valueOfName = arrayOfNulls<Any>(1)
                decodePairs(
                    TextUtils.lastIndexOf("", '0') + 8,
                    (40 - ExpandableListView.getPackedPositionForChild(0, 0).let { if (it < 0L) -1 else if (it == 0L) 0 else 1 }).toByte(),
                    charArrayOf(),
                    valueOfName
                )
                val valueOf = Long::class.javaObjectType.getMethod(valueOfName[0] as String, Long::class.java)
                valueOf.isAccessible = true
                val boxed = valueOf.invoke(null, packed)
                val setValue = Events.Event.Builder::class.java.getMethod("", Long::class.javaObjectType)
                setValue.isAccessible = true
                val valuedBuilder = setValue.invoke(typedBuilder, boxed)
                val build = Events.Event.Builder::class.java.getMethod("")
                build.isAccessible = true
                build.invoke(valuedBuilder)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val firstLabelName = arrayOfNulls<Any>(1)
            decodeRotated(
                charArrayOf(),
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 138,
                5 - View.MeasureSpec.getMode(0),
                true,
                (android.os.Process.myPid() shr 22) + 10,
                firstLabelName
            )
            val firstLabel = firstLabelName[0] as String
            try {
                val checkName = arrayOfNulls<Any>(1)
                decodeRotated(
                    charArrayOf(),
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 167,
                    AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 26,
                    false,
                    27 - (ViewConfiguration.getEdgeSlop() shr 16),
                    checkName
                )
                val check = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, String::class.java)
                check.isAccessible = true
                check.invoke(null, event, firstLabel)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val secondLabelName = arrayOfNulls<Any>(1)
            decodePairs(
                4 - TextUtils.lastIndexOf("", '0'),
                (61 - ExpandableListView.getPackedPositionForGroup(0).let { if (it < 0L) -1 else if (it == 0L) 0 else 1 }).toByte(),
                charArrayOf(),
                secondLabelName
            )
            val secondLabel = secondLabelName[0] as String
            try {
                val checkName = arrayOfNulls<Any>(1)
                decodeRotated(
                    charArrayOf(),
                    166 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    7 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    true,
                    TypedValue.complexToFloat(0).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 21,
                    checkName
                )
                val check = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, String::class.java)
                check.isAccessible = true
                check.invoke(null, event, secondLabel)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The ready branch returns once posting and its parity check are done. The offer below
            // runs only when isReady returned false.
            if (isReady()) {
                try {
                    val zero: Byte = 0
                    val handlerGetterName = arrayOfNulls<Any>(1)
                    decodeAccessorName(zero.toShort(), zero.toInt(), (zero - 1).toByte(), handlerGetterName)
                    val handlerGetter = MainThreadEventDispatcher.Companion::class.java.getMethod(handlerGetterName[0] as String)
                    handlerGetter.isAccessible = true
                    val handler = handlerGetter.invoke(listener)
                    val constructor = PostEventRunnable::class.java.getDeclaredConstructor(Events.Event::class.java)
                    constructor.isAccessible = true
                    val runnable = constructor.newInstance(event)
                    val postName = arrayOfNulls<Any>(1)
                    decodeRotated(
                        charArrayOf(),
                        177 - Color.blue(0),
                        TextUtils.indexOf("", "", 0, 0) + 3,
                        false,
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 4,
                        postName
                    )
                    val post = Handler::class.java.getMethod(postName[0] as String, Runnable::class.java)
                    post.isAccessible = true
                    post.invoke(handler, runnable)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val after = tock + 75
                tick = after % 128
                if (after % 2 != 0) {
                    throw NullPointerException()
                }
                return
            }
            val step = tick + 9
            tock = step % 128
            val queue = getPendingEvents()
            try {
                val offerName = arrayOfNulls<Any>(1)
                decodePairs(
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 5,
                    (TextUtils.indexOf("", "", 0, 0) + 8).toByte(),
                    charArrayOf(),
                    offerName
                )
                val offer = ConcurrentLinkedQueue::class.java.getMethod(offerName[0] as String, Any::class.java)
                offer.isAccessible = true
                offer.invoke(queue, event)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val after = tock + 41
            tick = after % 128
        }

        /**
         * The other target of route, with the same input contract as emitEvent: args[0] and
         * args[1] must be Numbers. It always returns null, whether the event was posted or queued.
         */
        private fun publishEvent(args: Array<Any?>): Any? {
            val low = (args[0] as Number).toLong()
            val high = (args[1] as Number).toLong()
            // tick is set from tock and then read straight away for the next tock update, so these
            // two lines leave tock equal to (tock + 29 + 29) % 128 when the first sum stays below
            // 128.
            val next = tock + 29
            tick = next % 128
            val packed = low xor (high shl 32)
            val listener = this
            val step = tick + 29
            tock = step % 128
            val builder = try {
                val constructor = Events.Event.Builder::class.java.getDeclaredConstructor()
                constructor.isAccessible = true
                constructor.newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val typeName = arrayOfNulls<Any>(1)
            decodeRotated(
                charArrayOf(),
                142 - (ViewConfiguration.getEdgeSlop() shr 16),
                25 - TextUtils.getOffsetAfter("", 0),
                true,
                28 - SystemClock.currentThreadTimeMillis().let { if (it < -1L) -1 else if (it == -1L) 0 else 1 },
                typeName
            )
            // The type constant for this path also comes from decodeRotated with reverse set to
            // true. The lookup is a static field read, so an unknown name fails with
            // NoSuchFieldException.
            val type = Events.Type::class.java.getField(typeName[0] as String).get(null)
            val event = try {
                val setType = Events.Event.Builder::class.java.getMethod("", Events.Type::class.java)
                setType.isAccessible = true
                val typedBuilder = setType.invoke(builder, type)
                val valueOfName = arrayOfNulls<Any>(1)
                decodePairs(
                    (android.os.Process.myTid() shr 22) + 7,
                    (41 - (android.os.Process.myTid() shr 22)).toByte(),
                    charArrayOf(),
                    valueOfName
                )
                val valueOf = Long::class.javaObjectType.getMethod(valueOfName[0] as String, Long::class.java)
                valueOf.isAccessible = true
                val boxed = valueOf.invoke(null, packed)
                val setValue = Events.Event.Builder::class.java.getMethod("", Long::class.javaObjectType)
                setValue.isAccessible = true
                val valuedBuilder = setValue.invoke(typedBuilder, boxed)
                val build = Events.Event.Builder::class.java.getMethod("")
                build.isAccessible = true
                build.invoke(valuedBuilder)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val firstLabelName = arrayOfNulls<Any>(1)
            decodeRotated(
                charArrayOf(),
                137 - TextUtils.indexOf("", '0', 0, 0),
                Color.rgb(0, 0, 0) + 16777221,
                true,
                10 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                firstLabelName
            )
            val firstLabel = firstLabelName[0] as String
            try {
                val checkName = arrayOfNulls<Any>(1)
                decodeRotated(
                    charArrayOf(),
                    (ViewConfiguration.getScrollBarSize() shr 8) + 167,
                    ExpandableListView.getPackedPositionChild(0L) + 27,
                    false,
                    Color.argb(0, 0, 0, 0) + 27,
                    checkName
                )
                val check = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, String::class.java)
                check.isAccessible = true
                check.invoke(null, event, firstLabel)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val secondLabelName = arrayOfNulls<Any>(1)
            decodePairs(
                5 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                (ViewConfiguration.getGlobalActionKeyTimeout().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 } + 60).toByte(),
                charArrayOf(),
                secondLabelName
            )
            val secondLabel = secondLabelName[0] as String
            try {
                val checkName = arrayOfNulls<Any>(1)
                decodeRotated(
                    charArrayOf(),
                    165 - ImageFormat.getBitsPerPixel(0),
                    6 - TextUtils.indexOf("", '0', 0, 0),
                    true,
                    20 - TextUtils.lastIndexOf("", '0'),
                    checkName
                )
                val check = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, String::class.java)
                check.isAccessible = true
                check.invoke(null, event, secondLabel)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Posting and queuing are mutually exclusive here. Each branch returns null, so every
            // event handled by this method ends in exactly one of the Handler or the queue, unless
            // an earlier step throws.
            if (isReady()) {
                try {
                    val zero: Byte = 0
                    val handlerGetterName = arrayOfNulls<Any>(1)
                    decodeAccessorName(zero.toShort(), zero.toInt(), (zero - 1).toByte(), handlerGetterName)
                    val handlerGetter = MainThreadEventDispatcher.Companion::class.java.getMethod(handlerGetterName[0] as String)
                    handlerGetter.isAccessible = true
                    val handler = handlerGetter.invoke(listener)
                    val constructor = PostEventRunnable::class.java.getDeclaredConstructor(Events.Event::class.java)
                    constructor.isAccessible = true
                    val runnable = constructor.newInstance(event)
                    val postName = arrayOfNulls<Any>(1)
                    decodeRotated(
                        charArrayOf(),
                        TextUtils.indexOf("", "") + 177,
                        3 - Gravity.getAbsoluteGravity(0, 0),
                        false,
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 4,
                        postName
                    )
                    val post = Handler::class.java.getMethod(postName[0] as String, Runnable::class.java)
                    post.isAccessible = true
                    post.invoke(handler, runnable)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                return null
            } else {
                val queueStep = tick + 87
                tock = queueStep % 128
                val queue = getPendingEvents()
                try {
                    val offerName = arrayOfNulls<Any>(1)
                    decodePairs(
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 5,
                        (Color.green(0) + 8).toByte(),
                        charArrayOf(),
                        offerName
                    )
                    val offer = ConcurrentLinkedQueue::class.java.getMethod(offerName[0] as String, Any::class.java)
                    offer.isAccessible = true
                    offer.invoke(queue, event)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                return null
            }
        }

        /**
         * Captures tick once as current, so both tock writes below come from the same base value
         * and the second overwrites the first. After that it follows the shared build, check and
         * post-or-queue sequence.
         */
        private fun postPacked(low: Long, high: Long) {
            val current = tick
            val next = current + 113
            tock = next % 128
            val packed = low xor (high shl 32)
            val listener = this
            val step = current + 17
            tock = step % 128
            val builder = try {
                val constructor = Events.Event.Builder::class.java.getDeclaredConstructor()
                constructor.isAccessible = true
                constructor.newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val typeName = arrayOfNulls<Any>(1)
            decodeRotated(
                charArrayOf(),
                139 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                KeyEvent.normalizeMetaState(0) + 8,
                true,
                ExpandableListView.getPackedPositionType(0L) + 26,
                typeName
            )
            val type = Events.Type::class.java.getField(typeName[0] as String).get(null)
            val event = try {
                val setType = Events.Event.Builder::class.java.getMethod("", Events.Type::class.java)
                setType.isAccessible = true
                val typedBuilder = setType.invoke(builder, type)
                val valueOfName = arrayOfNulls<Any>(1)
                decodePairs(
                    7 - PointF.length(0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
                    (TextUtils.lastIndexOf("", '0', 0, 0) + 42).toByte(),
                    charArrayOf(),
                    valueOfName
                )
                val valueOf = Long::class.javaObjectType.getMethod(valueOfName[0] as String, Long::class.java)
                valueOf.isAccessible = true
                val boxed = valueOf.invoke(null, packed)
                val setValue = Events.Event.Builder::class.java.getMethod("", Long::class.javaObjectType)
                setValue.isAccessible = true
                val valuedBuilder = setValue.invoke(typedBuilder, boxed)
                val build = Events.Event.Builder::class.java.getMethod("")
                build.isAccessible = true
                build.invoke(valuedBuilder)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val firstLabelName = arrayOfNulls<Any>(1)
            decodeRotated(
                charArrayOf(),
                ExpandableListView.getPackedPositionChild(0L) + 139,
                ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 5,
                true,
                10 - TextUtils.indexOf("", "", 0, 0),
                firstLabelName
            )
            val firstLabel = firstLabelName[0] as String
            try {
                val checkName = arrayOfNulls<Any>(1)
                decodeRotated(
                    charArrayOf(),
                    ExpandableListView.getPackedPositionType(0L) + 167,
                    TextUtils.getOffsetAfter("", 0) + 26,
                    false,
                    ImageFormat.getBitsPerPixel(0) + 28,
                    checkName
                )
                val check = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, String::class.java)
                check.isAccessible = true
                check.invoke(null, event, firstLabel)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val secondLabelName = arrayOfNulls<Any>(1)
            decodePairs(
                TextUtils.indexOf("", '0') + 6,
                (61 - CdmaCellLocation.convertQuartSecToDecDegrees(0).let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 }).toByte(),
                charArrayOf(),
                secondLabelName
            )
            val secondLabel = secondLabelName[0] as String
            try {
                val checkName = arrayOfNulls<Any>(1)
                decodeRotated(
                    charArrayOf(),
                    Color.alpha(0) + 166,
                    6 - TextUtils.lastIndexOf("", '0', 0, 0),
                    true,
                    -16777195 - Color.rgb(0, 0, 0),
                    checkName
                )
                val check = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, String::class.java)
                check.isAccessible = true
                check.invoke(null, event, secondLabel)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The queue branch is tested first and returns, so the posting code in the else branch
            // runs only when the flag read by isReady is true.
            if (!isReady()) {
                val queue = getPendingEvents()
                try {
                    val offerName = arrayOfNulls<Any>(1)
                    decodePairs(
                        (ViewConfiguration.getTouchSlop() shr 8) + 5,
                        (Color.red(0) + 8).toByte(),
                        charArrayOf(),
                        offerName
                    )
                    val offer = ConcurrentLinkedQueue::class.java.getMethod(offerName[0] as String, Any::class.java)
                    offer.isAccessible = true
                    offer.invoke(queue, event)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                return
            } else {
                try {
                    val zero: Byte = 0
                    val handlerGetterName = arrayOfNulls<Any>(1)
                    decodeAccessorName(zero.toShort(), zero.toInt(), (zero - 1).toByte(), handlerGetterName)
                    val handlerGetter = MainThreadEventDispatcher.Companion::class.java.getMethod(handlerGetterName[0] as String)
                    handlerGetter.isAccessible = true
                    val handler = handlerGetter.invoke(listener)
                    val constructor = PostEventRunnable::class.java.getDeclaredConstructor(Events.Event::class.java)
                    constructor.isAccessible = true
                    val runnable = constructor.newInstance(event)
                    val postName = arrayOfNulls<Any>(1)
                    decodeRotated(
                        charArrayOf(),
                        178 - AudioTrack.getMaxVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
                        3 - Color.green(0),
                        false,
                        TextUtils.indexOf("", '0', 0) + 5,
                        postName
                    )
                    val post = Handler::class.java.getMethod(postName[0] as String, Runnable::class.java)
                    post.isAccessible = true
                    post.invoke(handler, runnable)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                return
            }
        }

        /**
         * The same pipeline again, with its own decoder inputs. The queue branch at the end has no
         * explicit return, because it is the last statement.
         */
        private fun sendPacked(low: Long, high: Long) {
            val packed = low xor (high shl 32)
            val listener = this
            val next = tick + 55
            tock = next % 128
            val builder = try {
                val constructor = Events.Event.Builder::class.java.getDeclaredConstructor()
                constructor.isAccessible = true
                constructor.newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val typeName = arrayOfNulls<Any>(1)
            decodeRotated(
                charArrayOf(),
                140 - View.MeasureSpec.getSize(0),
                (android.os.Process.myTid() shr 22) + 14,
                true,
                Color.argb(0, 0, 0, 0) + 22,
                typeName
            )
            val type = Events.Type::class.java.getField(typeName[0] as String).get(null)
            val event = try {
                val setType = Events.Event.Builder::class.java.getMethod("", Events.Type::class.java)
                setType.isAccessible = true
                val typedBuilder = setType.invoke(builder, type)
                val valueOfName = arrayOfNulls<Any>(1)
                decodePairs(
                    7 - TextUtils.getOffsetAfter("", 0),
                    ((ViewConfiguration.getScrollBarSize() shr 8) + 41).toByte(),
                    charArrayOf(),
                    valueOfName
                )
                val valueOf = Long::class.javaObjectType.getMethod(valueOfName[0] as String, Long::class.java)
                valueOf.isAccessible = true
                val boxed = valueOf.invoke(null, packed)
                val setValue = Events.Event.Builder::class.java.getMethod("", Long::class.javaObjectType)
                setValue.isAccessible = true
                val valuedBuilder = setValue.invoke(typedBuilder, boxed)
                val build = Events.Event.Builder::class.java.getMethod("")
                build.isAccessible = true
                build.invoke(valuedBuilder)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val firstLabelName = arrayOfNulls<Any>(1)
            decodeRotated(
                charArrayOf(),
                137 - KeyEvent.getModifierMetaStateMask().toByte(),
                5 - (ViewConfiguration.getLongPressTimeout() shr 16),
                true,
                10 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                firstLabelName
            )
            val firstLabel = firstLabelName[0] as String
            try {
                val checkName = arrayOfNulls<Any>(1)
                decodeRotated(
                    charArrayOf(),
                    (KeyEvent.getMaxKeyCode() shr 16) + 167,
                    TextUtils.indexOf("", '0', 0) + 27,
                    false,
                    View.resolveSize(0, 0) + 27,
                    checkName
                )
                val check = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, String::class.java)
                check.isAccessible = true
                check.invoke(null, event, firstLabel)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val secondLabelName = arrayOfNulls<Any>(1)
            decodePairs(
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 5,
                (((android.os.Process.getThreadPriority(0) + 20) shr 6) + 61).toByte(),
                charArrayOf(),
                secondLabelName
            )
            val secondLabel = secondLabelName[0] as String
            try {
                val checkName = arrayOfNulls<Any>(1)
                decodeRotated(
                    charArrayOf(),
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 166,
                    7 - (android.os.Process.myTid() shr 22),
                    true,
                    21 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    checkName
                )
                val check = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, String::class.java)
                check.isAccessible = true
                check.invoke(null, event, secondLabel)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The return after the post keeps a ready event out of the queue; without it the event
            // would also be offered below and later posted a second time.
            if (isReady()) {
                try {
                    val zero: Byte = 0
                    val handlerGetterName = arrayOfNulls<Any>(1)
                    decodeAccessorName(zero.toShort(), zero.toInt(), (zero - 1).toByte(), handlerGetterName)
                    val handlerGetter = MainThreadEventDispatcher.Companion::class.java.getMethod(handlerGetterName[0] as String)
                    handlerGetter.isAccessible = true
                    val handler = handlerGetter.invoke(listener)
                    val constructor = PostEventRunnable::class.java.getDeclaredConstructor(Events.Event::class.java)
                    constructor.isAccessible = true
                    val runnable = constructor.newInstance(event)
                    val postName = arrayOfNulls<Any>(1)
                    decodeRotated(
                        charArrayOf(),
                        178 - SystemClock.elapsedRealtime().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 },
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 3,
                        false,
                        (ViewConfiguration.getEdgeSlop() shr 16) + 4,
                        postName
                    )
                    val post = Handler::class.java.getMethod(postName[0] as String, Runnable::class.java)
                    post.isAccessible = true
                    post.invoke(handler, runnable)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val after = tick + 73
                tock = after % 128
                return
            }
            val queue = getPendingEvents()
            try {
                val offerName = arrayOfNulls<Any>(1)
                decodePairs(
                    4 - TextUtils.lastIndexOf("", '0', 0),
                    ((ViewConfiguration.getPressedStateDuration() shr 16) + 8).toByte(),
                    charArrayOf(),
                    offerName
                )
                val offer = ConcurrentLinkedQueue::class.java.getMethod(offerName[0] as String, Any::class.java)
                offer.isAccessible = true
                offer.invoke(queue, event)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /**
         * Follows the same build and check sequence. It branches on !isReady first and ends both
         * branches with return, so exactly one delivery path runs per event.
         */
        private fun deliverPacked(low: Long, high: Long) {
            val next = tock + 105
            tick = next % 128
            val packed = low xor (high shl 32)
            val listener = this
            val builder = try {
                val constructor = Events.Event.Builder::class.java.getDeclaredConstructor()
                constructor.isAccessible = true
                constructor.newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val typeName = arrayOfNulls<Any>(1)
            // Decodes the type name without reversal; the reverse flag is the only difference from
            // some of the sibling variants at this step.
            decodeRotated(
                charArrayOf(),
                View.MeasureSpec.getMode(0) + 140,
                10 - (ViewConfiguration.getEdgeSlop() shr 16),
                false,
                ViewConfiguration.getScrollFriction().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 20,
                typeName
            )
            val type = Events.Type::class.java.getField(typeName[0] as String).get(null)
            val event = try {
                val setType = Events.Event.Builder::class.java.getMethod("", Events.Type::class.java)
                setType.isAccessible = true
                val typedBuilder = setType.invoke(builder, type)
                val valueOfName = arrayOfNulls<Any>(1)
                decodePairs(
                    View.combineMeasuredStates(0, 0) + 7,
                    (41 - Color.red(0)).toByte(),
                    charArrayOf(),
                    valueOfName
                )
                val valueOf = Long::class.javaObjectType.getMethod(valueOfName[0] as String, Long::class.java)
                valueOf.isAccessible = true
                val boxed = valueOf.invoke(null, packed)
                val setValue = Events.Event.Builder::class.java.getMethod("", Long::class.javaObjectType)
                setValue.isAccessible = true
                val valuedBuilder = setValue.invoke(typedBuilder, boxed)
                val build = Events.Event.Builder::class.java.getMethod("")
                build.isAccessible = true
                build.invoke(valuedBuilder)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val firstLabelName = arrayOfNulls<Any>(1)
            decodeRotated(
                charArrayOf(),
                138 - ExpandableListView.getPackedPositionForGroup(0).let { if (it < 0L) -1 else if (it == 0L) 0 else 1 },
                5 - View.MeasureSpec.getMode(0),
                true,
                KeyEvent.getModifierMetaStateMask().toByte() + 11,
                firstLabelName
            )
            val firstLabel = firstLabelName[0] as String
            try {
                val checkName = arrayOfNulls<Any>(1)
                decodeRotated(
                    charArrayOf(),
                    KeyEvent.normalizeMetaState(0) + 167,
                    26 - ExpandableListView.getPackedPositionForGroup(0).let { if (it < 0L) -1 else if (it == 0L) 0 else 1 },
                    false,
                    28 - AudioTrack.getMaxVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
                    checkName
                )
                val check = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, String::class.java)
                check.isAccessible = true
                check.invoke(null, event, firstLabel)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val secondLabelName = arrayOfNulls<Any>(1)
            decodePairs(
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 5,
                (60 - TextUtils.indexOf("", '0')).toByte(),
                charArrayOf(),
                secondLabelName
            )
            val secondLabel = secondLabelName[0] as String
            try {
                val checkName = arrayOfNulls<Any>(1)
                decodeRotated(
                    charArrayOf(),
                    KeyEvent.getDeadChar(0, 0) + 166,
                    ExpandableListView.getPackedPositionForGroup(0).let { if (it < 0L) -1 else if (it == 0L) 0 else 1 } + 7,
                    true,
                    (ViewConfiguration.getTapTimeout() shr 16) + 21,
                    checkName
                )
                val check = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, String::class.java)
                check.isAccessible = true
                check.invoke(null, event, secondLabel)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (!isReady()) {
                val step = tock + 35
                tick = step % 128
                val queue = getPendingEvents()
                try {
                    val offerName = arrayOfNulls<Any>(1)
                    decodePairs(
                        5 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        (8 - ExpandableListView.getPackedPositionGroup(0L)).toByte(),
                        charArrayOf(),
                        offerName
                    )
                    val offer = ConcurrentLinkedQueue::class.java.getMethod(offerName[0] as String, Any::class.java)
                    offer.isAccessible = true
                    offer.invoke(queue, event)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                return
            } else {
                try {
                    val zero: Byte = 0
                    val handlerGetterName = arrayOfNulls<Any>(1)
                    decodeAccessorName(zero.toShort(), zero.toInt(), (zero - 1).toByte(), handlerGetterName)
                    val handlerGetter = MainThreadEventDispatcher.Companion::class.java.getMethod(handlerGetterName[0] as String)
                    handlerGetter.isAccessible = true
                    val handler = handlerGetter.invoke(listener)
                    val constructor = PostEventRunnable::class.java.getDeclaredConstructor(Events.Event::class.java)
                    constructor.isAccessible = true
                    val runnable = constructor.newInstance(event)
                    val postName = arrayOfNulls<Any>(1)
                    decodeRotated(
                        charArrayOf(),
                        ExpandableListView.getPackedPositionGroup(0L) + 177,
                        3 - View.resolveSizeAndState(0, 0, 0),
                        false,
                        View.resolveSize(0, 0) + 4,
                        postName
                    )
                    val post = Handler::class.java.getMethod(postName[0] as String, Runnable::class.java)
                    post.isAccessible = true
                    post.invoke(handler, runnable)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                return
            }
        }

        /**
         * Like publishPacked, this variant decodes the Events.Type name with decodePairs. The
         * remaining steps match the other variants, and the posting path is the fall-through after
         * the not-ready return.
         */
        private fun forwardPacked(low: Long, high: Long) {
            val packed = low xor (high shl 32)
            val listener = this
            val next = tock + 109
            tick = next % 128
            val builder = try {
                val constructor = Events.Event.Builder::class.java.getDeclaredConstructor()
                constructor.isAccessible = true
                constructor.newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val typeName = arrayOfNulls<Any>(1)
            decodePairs(
                AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 38,
                (81 - KeyEvent.getDeadChar(0, 0)).toByte(),
                charArrayOf(),
                typeName
            )
            val type = Events.Type::class.java.getField(typeName[0] as String).get(null)
            val event = try {
                val setType = Events.Event.Builder::class.java.getMethod("", Events.Type::class.java)
                setType.isAccessible = true
                val typedBuilder = setType.invoke(builder, type)
                val valueOfName = arrayOfNulls<Any>(1)
                decodePairs(
                    7 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                    (41 - TextUtils.getCapsMode("", 0, 0)).toByte(),
                    charArrayOf(),
                    valueOfName
                )
                val valueOf = Long::class.javaObjectType.getMethod(valueOfName[0] as String, Long::class.java)
                valueOf.isAccessible = true
                val boxed = valueOf.invoke(null, packed)
                val setValue = Events.Event.Builder::class.java.getMethod("", Long::class.javaObjectType)
                setValue.isAccessible = true
                val valuedBuilder = setValue.invoke(typedBuilder, boxed)
                val build = Events.Event.Builder::class.java.getMethod("")
                build.isAccessible = true
                build.invoke(valuedBuilder)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val firstLabelName = arrayOfNulls<Any>(1)
            decodeRotated(
                charArrayOf(),
                138 - (ViewConfiguration.getPressedStateDuration() shr 16),
                4 - TextUtils.indexOf("", '0', 0, 0),
                true,
                10 - TextUtils.getOffsetBefore("", 0),
                firstLabelName
            )
            val firstLabel = firstLabelName[0] as String
            try {
                val checkName = arrayOfNulls<Any>(1)
                decodeRotated(
                    charArrayOf(),
                    -16777049 - Color.rgb(0, 0, 0),
                    25 - TextUtils.indexOf("", '0', 0, 0),
                    false,
                    Color.red(0) + 27,
                    checkName
                )
                val check = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, String::class.java)
                check.isAccessible = true
                check.invoke(null, event, firstLabel)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val secondLabelName = arrayOfNulls<Any>(1)
            decodePairs(
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 5,
                (PointF.length(0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 61).toByte(),
                charArrayOf(),
                secondLabelName
            )
            val secondLabel = secondLabelName[0] as String
            try {
                val checkName = arrayOfNulls<Any>(1)
                decodeRotated(
                    charArrayOf(),
                    AudioTrack.getMaxVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 165,
                    ImageFormat.getBitsPerPixel(0) + 8,
                    true,
                    22 - SystemClock.elapsedRealtime().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 },
                    checkName
                )
                val check = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, String::class.java)
                check.isAccessible = true
                check.invoke(null, event, secondLabel)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The not-ready branch returns after offering, so the post below is reached only when
            // isReady returned true.
            if (!isReady()) {
                val step = tock + 11
                tick = step % 128
                val queue = getPendingEvents()
                try {
                    val offerName = arrayOfNulls<Any>(1)
                    decodePairs(
                        TextUtils.getOffsetBefore("", 0) + 5,
                        ((ViewConfiguration.getScrollBarSize() shr 8) + 8).toByte(),
                        charArrayOf(),
                        offerName
                    )
                    val offer = ConcurrentLinkedQueue::class.java.getMethod(offerName[0] as String, Any::class.java)
                    offer.isAccessible = true
                    offer.invoke(queue, event)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val after = tock + 83
                tick = after % 128
                return
            }
            try {
                val zero: Byte = 0
                val handlerGetterName = arrayOfNulls<Any>(1)
                decodeAccessorName(zero.toShort(), zero.toInt(), (zero - 1).toByte(), handlerGetterName)
                val handlerGetter = MainThreadEventDispatcher.Companion::class.java.getMethod(handlerGetterName[0] as String)
                handlerGetter.isAccessible = true
                val handler = handlerGetter.invoke(listener)
                val constructor = PostEventRunnable::class.java.getDeclaredConstructor(Events.Event::class.java)
                constructor.isAccessible = true
                val runnable = constructor.newInstance(event)
                val postName = arrayOfNulls<Any>(1)
                decodeRotated(
                    charArrayOf(),
                    (KeyEvent.getMaxKeyCode() shr 16) + 177,
                    ExpandableListView.getPackedPositionForChild(0, 0).let { if (it < 0L) -1 else if (it == 0L) 0 else 1 } + 4,
                    false,
                    TextUtils.lastIndexOf("", '0', 0) + 5,
                    postName
                )
                val post = Handler::class.java.getMethod(postName[0] as String, Runnable::class.java)
                post.isAccessible = true
                post.invoke(handler, runnable)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /**
         * Boxes the two halves as Longs and sends them through route together with three random
         * ints and a fixed key and check pair. Which builder gets the event depends on how route
         * evaluates those values.
         */
        private fun routePacked(low: Long, high: Long) {
            val args = arrayOf<Any?>(low, high)
            val mask = ReflectionUtil.nextInt()
            val jitter = ReflectionUtil.nextInt()
            // The arguments are passed in route's parameter order (args, noise, jitter, drift,
            // key, mask, check), so noise and drift are taken inline while mask and jitter were
            // taken first.
            route(args, ReflectionUtil.nextInt(), jitter, ReflectionUtil.nextInt(), -1585256764, mask, 1585256765)
        }

        /**
         * Identical to routePacked apart from the fixed key and check constants passed to route.
         */
        private fun routePackedAlt(low: Long, high: Long) {
            val args = arrayOf<Any?>(low, high)
            val mask = ReflectionUtil.nextInt()
            val jitter = ReflectionUtil.nextInt()
            route(args, ReflectionUtil.nextInt(), jitter, ReflectionUtil.nextInt(), -1975642473, mask, 1975642473)
        }

        /**
         * Builds an ISO-8859-1 string of count * 2 + 1 bytes. The first byte is seed + 66, and
         * each later byte adds the next methodNameBytes entry to the running value. Every byte
         * keeps only the low 8 bits of that running Int.
         */
        private fun decodeMethodName(count: Short, start: Short, seed: Short): String {
            val bytes = methodNameBytes
            var value = seed + 66
            // position starts at 3 - start * 2 and is incremented before each table read, so the
            // first delta comes from index 4 - start * 2; the table must reach that far for any
            // count above 0.
            var position = 3 - start * 2
            val last = count * 2
            val result = ByteArray(last + 1)
            var index: Int
            if (bytes == null) {
                index = 0
                value = position + value
            } else {
                index = 0
            }
            // The loop ends only through the return when index reaches last. With count 0, last is
            // 0, so a single byte is written and the table is never read.
            while (true) {
                result[index] = value.toByte()
                val nextIndex = index + 1
                position++
                if (index == last) {
                    // ISO-8859-1 maps each byte to the char with the same unsigned value, so bytes
                    // above 127 become chars 128..255 instead of being rejected as malformed.
                    return String(result, Charsets.ISO_8859_1)
                }
                val delta = bytes[position]
                index = nextIndex
                value += delta
            }
        }

        /**
         * The accessor-name counterpart of decodeMethodName: count * 3 + 1 bytes, a first value of
         * start * 4 + 101, and deltas from accessorNameBytes starting after offset + 4. The result
         * goes into out[0] as an ISO-8859-1 string.
         */
        private fun decodeAccessorName(start: Short, count: Int, offset: Byte, out: Array<Any?>) {
            val bytes = accessorNameBytes
            val last = count * 3
            var position = offset + 4
            var value = start * 4 + 101
            val result = ByteArray(last + 1)
            var index = -1
            if (bytes == null) {
                value += position
                index = -1
            }
            // index starts at -1 and is incremented first, so the first write goes to index 0.
            // With count 0, only the starting value is written before the method returns, and the
            // table is not read.
            while (true) {
                index++
                result[index] = value.toByte()
                position++
                if (index == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                // The delta is a signed byte, so table entries above 127 subtract from the running
                // value; only the low 8 bits of the sum are kept when the next byte is written.
                value = bytes[position] + value
            }
        }

        /**
         * Returns the shared main-looper Handler, creating it on the first call through
         * mainHandlerLazy. dispatchOnMain posts through it, and the parity of listenerTick + 85 is
         * checked before it returns.
         */
        fun e(): Handler {
            val next = listenerTick + 53
            listenerTock = next % 128
            val value = getMainHandlerLazy().value
            val after = listenerTick + 85
            listenerTock = after % 128
            if (after % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return value
        }

        /**
         * Adds this companion to EventBus as a ReadyListener, which is how onReady gets called.
         * Nothing here stops a second registration of the same object.
         */
        fun register() {
            val next = listenerTick + 73
            listenerTock = next % 128
            val parity = next % 2
            EventBus.addReadyListener(this)
            if (parity == 0) {
                throw ArithmeticException("/ by zero")
            }
        }

        /**
         * Posts one event to the main Handler when ready, or puts it back in the pending queue
         * when not. onReady calls it for each drained event.
         */
        private fun dispatchOnMain(event: Events.Event) {
            val next = listenerTick + 85
            listenerTock = next % 128
            if (next % 2 == 0) {
                isReady()
                throw NullPointerException()
            }
            // The flag is read again for each event instead of being taken from the caller, so an
            // event handled while the flag is false goes back into the queue instead of being
            // posted.
            if (!isReady()) {
                getPendingEvents().offer(event)
                return
            }
            // Each post gets its own PostEventRunnable, and the Runnable runs on the main looper
            // after this method has returned.
            e().post(PostEventRunnable(event))
            val after = listenerTock + 33
            listenerTick = after % 128
            if (after % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }

        /**
         * Sends straight through the EventBus singleton with a new SendResultCallback for each
         * call, without the ready flag or the pending queue. This is the route used by send.
         */
        private fun sendViaBus(event: Events.Event) {
            EventBus.getInstance().send(event, SendResultCallback())
            val next = listenerTock + 77
            listenerTick = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * The EventBus callback. It sets the flag through markReady and then empties the pending
         * queue in FIFO order, handing each event to dispatchOnMain. markReady must come first,
         * because dispatchOnMain re-queues events while the flag is false.
         */
        override fun onReady() {
            val next = listenerTock + 113
            listenerTick = next % 128
            if (next % 2 != 0) {
                markReady()
                throw NullPointerException()
            }
            markReady()
            // isEmpty and poll are separate calls on a concurrent queue, so another thread can
            // take the last element in between; the null check below skips that case.
            while (!getPendingEvents().isEmpty()) {
                // poll removes the head, so each queued event is handed on once per pass, in the
                // order the emit methods offered them.
                val event = getPendingEvents().poll()
                if (event != null) {
                    val step = listenerTock + 119
                    listenerTick = step % 128
                    dispatchOnMain(event)
                }
            }
            val after = listenerTick + 109
            listenerTock = after % 128
        }

        /**
         * The public static entry point for sending an event directly through EventBus; it does
         * not use the main-thread queue. sendViaBus does the send, and this method only adds a
         * parity check on listenerTick + 13.
         */
        @JvmStatic
        fun send(event: Events.Event) {
            val next = listenerTick + 13
            listenerTock = next % 128
            val parity = next % 2
            sendViaBus(event)
            if (parity == 0) {
                throw NullPointerException()
            }
        }
    }
}

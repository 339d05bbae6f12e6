/*
 * Times an interval with System.nanoTime and keeps an ordered list of Bounds entries, the last of
 * which receives the values passed to recordPair and update. Each public method packs its
 * arguments into an array and calls the companion's dispatch, which computes a selector from fixed
 * constants and CaptureComponent.routeKey values. That selector picks one private branch. Every
 * branch also rewrites the companion's opCursor and lastResult modulo 128, and several branches
 * throw depending on the parity of those values. Whether a call returns or throws can therefore
 * depend on earlier calls on any tracker.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.dispatch.CaptureComponent
import com.jallelor.sdk.core.values.SecureValue

/**
 * Measures elapsed time in nanoseconds and keeps the list of [Bounds] entries created by [markTime].
 */
class TimingTracker {
    /**
     * Starts with capacity 10 and grows as needed. beginEntry appends each new Bounds in creation
     * order, and getEntries returns this same mutable list rather than a snapshot.
     */
    private val entries: MutableList<Bounds> = ArrayList(10)
    /**
     * Written only by the stop branch, as the difference between the nanoTime at that moment and
     * startNanos.
     */
    private var elapsedNanos = 0L
    /**
     * Holds the most recently created Bounds. It is null until the first entry is created, and
     * while it is null the single-value and pair branches pass nothing on to Bounds.
     */
    private var currentEntry = null as Bounds?
    private var startNanos = 0L

    /**
     * Holds state shared by every TimingTracker instance, so interleaved calls on different
     * trackers affect each other's cursor arithmetic.
     */
    companion object Dispatcher {
        /**
         * Both fields are stored modulo 128 after each branch. They start at non-negative values
         * and only have positive constants added, so they stay in the range 0..127.
         */
        private var opCursor = 1
        private var lastResult = 0

        /** Routes a call on a [TimingTracker] to the operation selected by the key arguments. */
        @JvmStatic
        fun dispatch(key: Int, mask: Int, opcode: Int, opcodeBias: Int, args: Array<Any?>, noise: Int, jitter: Int): Any? {
            val notEither = (opcodeBias or key).inv()
            val withOpcode = opcode or notEither
            val mixed = (key or opcode.inv()).inv() or opcodeBias
            // All of this is Int arithmetic that wraps on overflow, so the square and hash below
            // are exact modulo 2^32.
            val linear = opcodeBias + opcode + mask + -1932811043 * jitter + 1521317780 * noise
            val square = linear * linear
            val hash = opcodeBias * 1794637580 + 2133191799 + 1794637580 * opcode + notEither * -161 +
                withOpcode * 161 + mixed * 161 + 1794637741 * mask + -1844343719 * jitter +
                -1188939004 * noise + -394526720 * square
            // Selector values 1 to 6 pick the listed branches. Any other value falls through to
            // applyValue.
            return when (opcodeBias * -919556932 - 154402816 + opcode * -919556932 + notEither * -1121407813 +
                withOpcode * 1121407813 + mixed * 1121407813 + mask * 201850880 + jitter * -2098724864 +
                noise * -1398800384 + square * -1444151296 + hash * hash * 821297152) {
                1 -> {
                    val tracker = args[0] as TimingTracker
                    val cursor = opCursor
                    // The expression (a or b) shl 1 minus (a xor b) equals a + b, so this is
                    // cursor + 0x47. With the initial opCursor of 1 it gives 72.
                    lastResult = (((cursor or 0x47) shl 1) - (cursor xor 0x47)) % 128
                    tracker.startNanos = System.nanoTime()
                    val result = lastResult
                    val common = result and 0x65
                    val merged = (result xor 0x65) or common
                    // The expression equals lastResult + 0x65 modulo 128. For example, 72 becomes
                    // 173 % 128 = 45.
                    opCursor = ((common xor merged) + ((merged and common) shl 1)) % 128
                    null
                }
                2 -> readElapsed(args)
                3 -> applyPair(args)
                4 -> readEntries(args)
                5 -> {
                    val tracker = args[0] as TimingTracker
                    val result = lastResult
                    opCursor = (-2 - ((result xor 0x34) + ((result and 0x34) shl 1)).inv()) % 128
                    // If the start branch never ran, startNanos is still 0 and the stored value is
                    // the raw nanoTime reading.
                    tracker.elapsedNanos = System.nanoTime() - tracker.startNanos
                    // This replaces the opCursor value assigned two lines above.
                    opCursor = (lastResult + 91) % 128
                    null
                }
                6 -> beginEntry(args)
                else -> applyValue(args)
            }
        }

        private fun readElapsed(args: Array<Any?>): Any? {
            val tracker = args[0] as TimingTracker
            // The elapsed time is returned only when opCursor is even. For example, opCursor 45
            // gives step 68, which is even, so the call returns.
            val step = opCursor + 23
            lastResult = step % 128
            if (step % 2 != 0) {
                throw ArithmeticException()
            }
            return tracker.elapsedNanos
        }

        private fun readEntries(args: Array<Any?>): Any? {
            val tracker = args[0] as TimingTracker
            val result = lastResult
            val common = result and 0x15
            val merged = result or 0x15
            // The expression equals lastResult + 0x15, so the list is returned only when
            // lastResult is even.
            val step = (common xor merged) + ((merged and common) shl 1)
            opCursor = step % 128
            val list = tracker.entries
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return list
        }

        private fun applyValue(args: Array<Any?>): Any? {
            val tracker = args[0] as TimingTracker
            val value = (args[1] as Number).toInt()
            var cursor = opCursor
            // The expression equals cursor + 0x43, and the method continues only when cursor is
            // odd. For example, 45 gives 112.
            val step = (((cursor xor 0x43) or (cursor and 0x43)) shl 1) -
                ((cursor and 0x43.inv()) or (cursor.inv() and 0x43))
            val result = step % 128
            lastResult = result
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            val entry = tracker.currentEntry
            if (entry != null) {
                val common = result and 0x39
                val merged = (result xor 0x39) or common
                // The expression equals result + 0x39 modulo 128.
                opCursor = (((common or merged) shl 1) - (common xor merged)) % 128
                val entryArgs = arrayOf<Any?>(entry, value)
                val saltFirst = SecureValue.next()
                val saltSecond = SecureValue.next()
                val saltThird = SecureValue.next()
                Bounds.dispatch(SecureValue.next(), saltThird, 2016016, -2016014, saltFirst, entryArgs, saltSecond)
                val latest = lastResult
                // The expression equals lastResult + 9. Since lastResult holds the even step
                // result here, next is odd and the call returns null.
                val next = ((latest or 9) shl 1) - (latest xor 9)
                opCursor = next % 128
                if (next % 2 == 0) {
                    throw NullPointerException()
                }
                return null
            }
            // This line is reached only with an odd cursor, so cursor + 7 is even and the method
            // returns null without touching any entry.
            cursor += 7
            lastResult = cursor % 128
            if (cursor % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }

        private fun applyPair(args: Array<Any?>): Any? {
            val tracker = args[0] as TimingTracker
            val first = (args[1] as Number).toInt()
            val second = (args[2] as Number).toInt()
            val result = lastResult
            // The expression equals lastResult + 0x37, so the pair is applied only when lastResult
            // is even.
            val step = (result and 0x37) + (result or 0x37)
            opCursor = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            val entry = tracker.currentEntry
            if (entry != null) {
                val entryArgs = arrayOf<Any?>(entry, first, second)
                val saltFirst = SecureValue.next()
                val saltSecond = SecureValue.next()
                val saltThird = SecureValue.next()
                Bounds.dispatch(SecureValue.next(), saltThird, -1244833739, 1244833742, saltFirst, entryArgs, saltSecond)
                val cursor = opCursor
                val shared = cursor and 0x1d
                val doubled = ((cursor xor 0x1d) or shared) shl 1
                val negated = -((cursor or 0x1d) and shared.inv())
                // The doubled and negated terms sum to opCursor + 0x1d. opCursor is odd after the
                // check above, so next is even and the call returns null.
                val next = (doubled xor negated) + ((negated and doubled) shl 1)
                lastResult = next % 128
                if (next % 2 != 0) {
                    throw ArithmeticException()
                }
                return null
            }
            val common = result and 0x3d
            val merged = (result xor 0x3d) or common
            // The expression equals lastResult + 0x3d modulo 128.
            opCursor = ((common and merged) + (common or merged)) % 128
            return null
        }

        private fun beginEntry(args: Array<Any?>): Any? {
            var index = 0
            val tracker = args[0] as TimingTracker
            val result = lastResult
            val mixed = result xor 0x5f
            val carry = (result and 0x5f) shl 1
            // The expression equals lastResult + 0x5f modulo 128.
            val cursor = ((mixed and carry) + (mixed or carry)) % 128
            opCursor = cursor
            val entry = tracker.currentEntry
            if (entry != null) {
                // The expression equals lastResult + 0x4b. When it is even, the branch calls
                // Bounds.dispatch on the current entry and then throws, so no new entry is
                // created.
                val step = (((result xor 0x4b) or (result and 0x4b)) shl 1) -
                    ((result and 0x4b.inv()) or (result.inv() and 0x4b))
                opCursor = step % 128
                if (step % 2 == 0) {
                    val entryArgs = arrayOf<Any?>(entry)
                    val saltFirst = SecureValue.next()
                    val saltSecond = SecureValue.next()
                    val saltThird = SecureValue.next()
                    Bounds.dispatch(SecureValue.next(), saltThird, -100924107, 100924111, saltFirst, entryArgs,
                        saltSecond) as Int?
                    throw NullPointerException()
                }
                val entryArgs = arrayOf<Any?>(entry)
                val saltFirst = SecureValue.next()
                val saltSecond = SecureValue.next()
                val saltThird = SecureValue.next()
                // The new entry's value is derived from the Int that Bounds.dispatch returns for
                // the current entry.
                index = Bounds.dispatch(SecureValue.next(), saltThird, -100924107, 100924111, saltFirst, entryArgs,
                    saltSecond) as Int
            } else {
                val shared = cursor and 0x77
                val rest = (cursor or 0x77) and shared.inv()
                val doubled = shared shl 1
                // The expression equals cursor + 0x77 modulo 128.
                lastResult = ((rest and doubled) + (doubled or rest)) % 128
            }
            // The expression (index and 1) + (index or 1) equals index + 1. With no current entry
            // the first entry is Bounds(1). If the previous entry's dispatch returned 4, the new
            // entry is Bounds(5).
            val created = Bounds((index and 1) + (index or 1))
            tracker.currentEntry = created
            // The new entry is made current and appended before the parity check below, so it
            // stays in the list even if that check throws.
            tracker.entries.add(created)
            val latest = opCursor
            val common = latest and 0x45
            val merged = (latest xor 0x45) or common
            // The expression equals opCursor + 0x45, and the method throws when it is odd.
            val next = (common and merged) + (merged or common)
            lastResult = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }
    }

    /**
     * Each public method passes a fixed opcode and opcodeBias pair, along with four routeKey
     * values, to choose its branch.
     */
    fun startTiming() {
        val args = arrayOf<Any?>(this)
        val key = CaptureComponent.routeKey()
        val mask = CaptureComponent.routeKey()
        val jitter = CaptureComponent.routeKey()
        dispatch(key, mask, 1331030482, -1331030481, args, CaptureComponent.routeKey(), jitter)
    }

    fun stopTiming() {
        val args = arrayOf<Any?>(this)
        val key = CaptureComponent.routeKey()
        val mask = CaptureComponent.routeKey()
        val jitter = CaptureComponent.routeKey()
        dispatch(key, mask, 1402041198, -1402041193, args, CaptureComponent.routeKey(), jitter)
    }

    fun markTime() {
        val args = arrayOf<Any?>(this)
        val key = CaptureComponent.routeKey()
        val mask = CaptureComponent.routeKey()
        val jitter = CaptureComponent.routeKey()
        dispatch(key, mask, 71323052, -71323046, args, CaptureComponent.routeKey(), jitter)
    }

    /**
     * This has an effect on Bounds only once markTime has created a current entry.
     */
    fun recordPair(first: Int, second: Int) {
        val args = arrayOf<Any?>(this, first, second)
        val key = CaptureComponent.routeKey()
        val mask = CaptureComponent.routeKey()
        val jitter = CaptureComponent.routeKey()
        dispatch(key, mask, -642232008, 642232011, args, CaptureComponent.routeKey(), jitter)
    }

    fun update(value: Int) {
        val args = arrayOf<Any?>(this, value)
        val key = CaptureComponent.routeKey()
        val mask = CaptureComponent.routeKey()
        val jitter = CaptureComponent.routeKey()
        dispatch(key, mask, 38010256, -38010256, args, CaptureComponent.routeKey(), jitter)
    }

    fun getEntries(): List<Bounds> {
        val args = arrayOf<Any?>(this)
        val key = CaptureComponent.routeKey()
        val mask = CaptureComponent.routeKey()
        val jitter = CaptureComponent.routeKey()
        // The returned object is the tracker's own entries list, so later markTime calls also
        // appear in it.
        return dispatch(key, mask, 1446465258, -1446465254, args, CaptureComponent.routeKey(), jitter) as List<Bounds>
    }

    fun getElapsedNanos(): Long {
        val args = arrayOf<Any?>(this)
        val key = CaptureComponent.routeKey()
        val mask = CaptureComponent.routeKey()
        val jitter = CaptureComponent.routeKey()
        return dispatch(key, mask, 463140675, -463140673, args, CaptureComponent.routeKey(), jitter) as Long
    }
}

/*
 * Connects an owner object's status, handler and listener to two callbacks, and also holds two
 * private routines that rebuild strings from char arrays through helper methods resolved at run
 * time. onResult runs the holder's handler only while the holder's status reports active.
 * onComplete, when the instance was built with resolved set, sets the holder's flag and then
 * notifies its listener. Both decode routines look up each helper by an integer id through
 * ClientLuxOuterClass, resolve it on a miss, invoke it reflectively and pass the decoded text back
 * through out[0]. The routines and the callbacks update shared counters in the companion object
 * modulo 128.
 */
package unnamed

import android.graphics.Color
import android.graphics.PointF
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * Wraps one save.RemoteActionCompatParcelizer and a fixed resolved flag chosen at construction;
 * neither is reassigned, so every callback acts on the same holder.
 */
class RemoteActionCompatStopTask internal constructor(
    private val holder: save.RemoteActionCompatParcelizer,
    private val resolved: Boolean
) : getLocalToken() {
    /**
     * State here is shared by all instances and both decode routines, so the counters keep
     * advancing across calls instead of restarting per object.
     */
    companion object {
        private val seedBytes = byteArrayOf()
        private val rotationMask: Int
        /**
         * decodeCounter and decodeStep feed each other: each is set from the other plus a
         * constant, taken modulo 128, so both stay in the range 0 to 127.
         */
        private var decodeCounter: Int
        private var decodeStep: Int
        private val keyUnits: ByteArray
        private val saltMask: Int
        private val lookupBytes: ByteArray
        private val itemsCount: Int
        /**
         * callbackCounter and callbackState are advanced only by onResult and onComplete;
         * onComplete's guard reads callbackCounter.
         */
        private var callbackCounter: Int
        private var callbackState: Int
        /**
         * The stage masks are vars, but only init assigns them in this code, so within a run they
         * act as fixed inputs to the XOR steps below.
         */
        private var stageOneMask: Long
        private var stageTwoMask: Long
        private var stageTwoIntMask: Int
        private var stageTwoCharMask: Char

        init {
            rotationMask = 249
            decodeCounter = 0
            decodeStep = 1
            keyUnits = byteArrayOf()
            saltMask = 83
            lookupBytes = byteArrayOf()
            itemsCount = 233
            callbackCounter = 0
            callbackState = 1
            stageOneMask = -4499903737497379200L
            stageTwoMask = 6717500736508291625L
            stageTwoIntMask = 973105705
            stageTwoCharMask = '\u4494'
        }

        /**
         * Rebuilds a string from chars in two passes and stores it in out[0]: first each char
         * becomes a long through a reflected helper and is XORed with a mask, then each long is
         * cut back to a char. The key is stored on the shared state object so the helpers can read
         * it.
         */
        private fun decode(chars: CharArray, key: Int, out: Array<Any?>) {
            try {
                val loop = 2 % 2
                // One state object carries both the key and the running index and is passed to
                // every helper, so the helpers and this loop share the same cursor.
                val state = ClientLogOuterClassif2()
                state.key = key
                val length = chars.size
                val values = LongArray(length)

                // First pass: turn every character into a masked long value
                state.index = 0
                // This loop never changes state.index itself; it advances only through what the
                // second helper call does with state.
                while (state.index < chars.size) {
                    // With the initial decodeStep of 1, step is 116 and decodeCounter becomes 116.
                    val step = decodeStep + 115
                    decodeCounter = step % 128
                    val isOdd = step % 2
                    val index = state.index
                    val ch = chars[state.index]
                    val longValue = try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = state
                        args[1] = state
                        args[0] = ch.code
                        // The helper is cached by id; only when lookup returns null is it built by
                        // resolve, with a parameter list of one Int and two Any.
                        var method = ClientLuxOuterClass.lookup(-2118531839)
                        // Resolve the helper when it is not looked up yet
                        if (method == null) {
                            // The arguments to resolve are computed from platform calls on empty
                            // or zero inputs rather than written as literals.
                            val argCount = 5 - android.os.Process.getGidForName("")
                            val marker = View.resolveSize(0, 0).toChar()
                            val offset = 997 - TextUtils.getCapsMode("", 0, 0)
                            val zero: Byte = 0
                            method = ClientLuxOuterClass.resolve(
                                argCount, marker, offset, 273414978, false, unpackString(7, zero, zero),
                                arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        // Reflective invoke wraps a helper's own exception, so the cause is
                        // rethrown when present to surface the helper's real error; otherwise the
                        // caught throwable itself is rethrown.
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // The mask is the XOR of stageOneMask and a constant, applied to every char's
                    // long, so both passes must use the same stageOneMask.
                    values[index] = longValue xor (stageOneMask xor 0x85cd32eb9617926L)
                    // The second helper receives state in both argument slots and returns nothing
                    // used here.
                    try {
                        val args = arrayOf<Any?>(state, state)
                        var method = ClientLuxOuterClass.lookup(-225191120)
                        if (method == null) {
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val argCount = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 9
                            val marker = (Color.blue(0) + 57481).toChar()
                            val offset = ExpandableListView.getPackedPositionType(0L) + 1191
                            val first: Byte = 0
                            val second: Byte = first
                            method = ClientLuxOuterClass.resolve(
                                argCount, marker, offset, 1667360115, false, unpackString(first.toShort(), second, second),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }

                // Second pass: narrow the long values back to characters
                val decoded = CharArray(length)
                // The index is reset so the second pass walks the same positions as the first.
                state.index = 0
                while (state.index < chars.size) {
                    val step = decodeCounter + 121
                    decodeStep = step % 128
                    val failure: Throwable
                    // The branch depends on the parity of decodeCounter + 121; with decodeCounter
                    // at 116 the step is 237, odd, so the else branch runs.
                    if (step % 2 == 0) {
                        // Only the low 16 bits of the long survive the conversion to Char.
                        decoded[state.index] = values[state.index].toInt().toChar()
                        failure = (try {
                            val args = arrayOf<Any?>(state, state)
                            var method = ClientLuxOuterClass.lookup(-225191120)
                            if (method == null) {
                                val argCount = TextUtils.getTrimmedLength("") + 10
                                val marker = (Color.rgb(0, 0, 0) + 16834697).toChar()
                                val offset = TextUtils.indexOf("", "") + 1191
                                val first: Byte = 0
                                val second: Byte = first
                                method = ClientLuxOuterClass.resolve(
                                    argCount, marker, offset, 1667360115, false, unpackString(first.toShort(), second, second),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, *args)
                            // In this branch a successful helper call yields null, which the elvis
                            // operator turns into a thrown NullPointerException; only a failing
                            // call produces a throwable to rethrow below.
                            null
                        } catch (e: Throwable) {
                            e
                        }) ?: throw NullPointerException()
                    } else {
                        decoded[state.index] = values[state.index].toInt().toChar()
                        failure = (try {
                            val args = arrayOf<Any?>(state, state)
                            var method = ClientLuxOuterClass.lookup(-225191120)
                            if (method == null) {
                                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                val argCount = 10 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                                val marker = ((ViewConfiguration.getPressedStateDuration() shr 16) + 57481).toChar()
                                val offset = Color.green(0) + 1191
                                val first: Byte = 0
                                val second: Byte = first
                                method = ClientLuxOuterClass.resolve(
                                    argCount, marker, offset, 1667360115, false, unpackString(first.toShort(), second, second),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, *args)
                            // Here a successful call yields null and the elvis continues the loop,
                            // so only a failing helper reaches the rethrow after the if.
                            null
                        } catch (e: Throwable) {
                            e
                        }) ?: continue
                    }
                    // Same cause unwrapping as in the first pass.
                    val cause = failure.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw failure
                }

                // The caller reads the result from the first slot of out, so out must have at
                // least one element.
                out[0] = String(decoded)
            } catch (undeclared: Throwable) {
                // Any failure, including an index error from short input arrays, is passed through
                // rethrow before leaving.
                throw rethrow(undeclared)
            }
        }

        /**
         * Decodes encodedData into out[0] by feeding per-index values from helpers into a working
         * key and table. keys and table are copied first, so the caller's arrays are left
         * unchanged.
         */
        private fun decodeWithKeys(
            seed: Char,
            shift: Int,
            table: CharArray,
            encodedData: CharArray,
            keys: CharArray,
            out: Array<Any?>,
        ) {
            try {
                val loop = 2 % 2
                // The cursor holds the running index, which this method advances, and a value
                // field that a later step reads back into the key.
                val cursor = Lp()

                // Work on copies of the key and table, adjusted by the seed and shift
                val keyLength = keys.size
                val keyCopy = CharArray(keyLength)
                val tableLength = table.size
                val tableCopy = CharArray(tableLength)
                System.arraycopy(keys, 0, keyCopy, 0, keyLength)
                System.arraycopy(table, 0, tableCopy, 0, tableLength)
                // Only the first key char is mixed with the seed, by XOR; for example a key char
                // with code 0x41 and a seed with code 0x01 give code 0x40.
                keyCopy[0] = (keyCopy[0].code xor seed.code).toChar()
                // Only table position 2 is shifted, so table needs at least three chars, and the
                // addition wraps within Char.
                tableCopy[2] = (tableCopy[2].code + shift.toChar().code).toChar()

                val inputLength = encodedData.size
                val decoded = CharArray(inputLength)
                cursor.index = 0
                // These counter updates read decodeStep but never write it, so decodeStep stays
                // the same throughout this method.
                val entry = decodeStep + 49
                decodeCounter = entry % 128
                val entryParity = entry % 2
                while (cursor.index < inputLength) {
                    val step = decodeStep + 97
                    decodeCounter = step % 128
                    val isOdd = step % 2

                    // The first helper returns an Int used as an index into tableCopy, so it must
                    // fall inside the table's bounds.
                    val first = try {
                        val args = arrayOf<Any?>(cursor)
                        var method = ClientLuxOuterClass.lookup(-1431510621)
                        if (method == null) {
                            val argCount = TextUtils.getTrimmedLength("") + 10
                            val marker = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                            val offset = 668 - (ViewConfiguration.getScrollBarSize() shr 8)
                            val lengthByte = seedBytes.size.toByte()
                            val shifted = (lengthByte - 4).toByte()
                            method = ClientLuxOuterClass.resolve(
                                argCount, marker, offset, 996073440, false, unpackString(lengthByte.toShort(), shifted, shifted),
                                arrayOf<Class<*>>(Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }

                    // The second helper returns an index used for both keyCopy and tableCopy, so
                    // it must fit the shorter of the two arrays.
                    val second = try {
                        val args = arrayOf<Any?>(cursor)
                        var method = ClientLuxOuterClass.lookup(-109592838)
                        if (method == null) {
                            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                            val argCount = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 5
                            val marker = Color.argb(0, 0, 0, 0).toChar()
                            val offset = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 997
                            val maskByte = (rotationMask and 7).toByte()
                            val shifted = (maskByte - 1).toByte()
                            method = ClientLuxOuterClass.resolve(
                                argCount, marker, offset, 1753579705, false, unpackString(maskByte.toShort(), shifted, shifted),
                                arrayOf<Class<*>>(Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }

                    // keyCopy is read at cursor.index modulo 4, so once the input has four or more
                    // chars keys must hold at least four; for example index 6 reads key position
                    // 2.
                    val product = keyCopy[cursor.index % 4].code * 32718
                    val tableChar = tableCopy[first]
                    // This helper gets the cursor along with a key-derived product and a table
                    // char, and its return value is not used here.
                    try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = tableChar.code
                        args[1] = product
                        args[0] = cursor
                        var method = ClientLuxOuterClass.lookup(100513406)
                        if (method == null) {
                            val argCount = TextUtils.indexOf("", '0') + 11
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            method = ClientLuxOuterClass.resolve(
                                argCount, (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar(),
                                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 241,
                                -1810921411, false, "", arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }

                    // The second product uses the key char at second, while the table char is
                    // still taken from index first.
                    val secondProduct = keyCopy[second].code * 32718
                    val secondTableChar = tableCopy[first]
                    val charValue = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = secondTableChar.code
                        args[0] = secondProduct
                        var method = ClientLuxOuterClass.lookup(-1333428658)
                        if (method == null) {
                            val argCount = (ViewConfiguration.getFadingEdgeLength() shr 16) + 7
                            val marker = Gravity.getAbsoluteGravity(0, 0).toChar()
                            val offset = 930 - KeyEvent.getModifierMetaStateMask().toByte()
                            val two: Byte = 2
                            val zero = (two - 2).toByte()
                            method = ClientLuxOuterClass.resolve(
                                argCount, marker, offset, 561463309, false, unpackString(two.toShort(), zero, zero),
                                arrayOf<Class<*>>(Int::class.java, Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }

                    // Both working arrays are updated in place at second, so later positions
                    // decode against the changed key and table.
                    tableCopy[second] = charValue
                    // The key slot takes the cursor's value field, so the output for this position
                    // depends on what the earlier helpers left in the cursor.
                    keyCopy[second] = cursor.value
                    val position = cursor.index
                    val inputChar = encodedData[cursor.index]
                    // The output char is the XOR of the updated key char, the input char and three
                    // mask terms; the result is cut to its low 16 bits.
                    decoded[position] = ((keyCopy[second].code xor inputChar.code).toLong()
                            xor (stageTwoMask xor 0x5d395b543a006a29L)
                            xor (stageTwoIntMask.toLong() xor 0x5d395b543a006a29L).toInt().toLong()
                            xor (stageTwoCharMask.code.toLong() xor 0x5d395b543a006a29L).toInt().toChar().code.toLong())
                        .toInt().toChar()
                    // Unlike decode, this loop advances its own index, once per input char.
                    cursor.index++
                    val tail = decodeStep + 115
                    decodeCounter = tail % 128
                    val tailParity = tail % 2
                }

                // As in decode, the result is returned only through out[0].
                out[0] = String(decoded)
            } catch (undeclared: Throwable) {
                throw rethrow(undeclared)
            }
        }
    }

    /**
     * Runs the holder's handler only when holder.status reports active; the counter steps do not
     * alter that outcome.
     */
    override fun onResult() {
        val loop = 2 % 2
        val next = callbackCounter + 89
        callbackState = next % 128
        val isOdd = next % 2

        if (holder.status.isActive()) {
            holder.handler.handle()

            val next2 = callbackCounter + 39
            callbackState = next2 % 128
            val isOdd2 = next2 % 2
        }
    }

    /**
     * Applies the holder update only when resolved was true at construction, after a parity check
     * on callbackCounter.
     */
    override fun onComplete() {
        val loop = 2 % 2
        val next = callbackCounter + 29
        callbackState = next % 128
        // An even sum makes the method throw NullPointerException before any holder update;
        // starting from a callbackCounter of 0 the sum is 29, odd, so the method carries on.
        if (next % 2 == 0) {
            (null as Any?)!!.hashCode()
            throw NullPointerException()
        }

        if (resolved) {
            // The flag is set before the listener is notified, so onUpdate already sees the flag
            // set.
            holder.setFlag(true)
            holder.listener.onUpdate()
        }

        // callbackCounter is recomputed from callbackState, which this call set just above; for
        // example, starting from a callbackCounter of 0, callbackState becomes 29 and
        // callbackCounter becomes 94.
        val next2 = callbackState + 65
        callbackCounter = next2 % 128
        val isOdd2 = next2 % 2
    }
}

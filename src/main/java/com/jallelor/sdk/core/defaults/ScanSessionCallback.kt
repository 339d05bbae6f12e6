/*
 * Turns camera listener events into work for the session controller sn. Each callback packs itself
 * and its arguments into an array and calls the static dispatch with constant keys and sampled
 * values. Dispatch computes a selector from all seven inputs and hands the array to one handler.
 * Most handlers cast the array back, launch a coroutine block on sn, then update one or both
 * companion counters. Those counters are shared by all instances, and several handlers throw when
 * a counter-derived value has a given parity, so the order in which callbacks arrive decides
 * whether a call returns or throws.
 */
package com.jallelor.sdk.core.defaults

import android.util.Size

import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.core.camera.CameraController
import com.jallelor.sdk.core.camera.CameraParams
import com.jallelor.sdk.core.camera.ExifData
import com.jallelor.sdk.core.camera.FrameMetadata
import com.jallelor.sdk.core.geometry2.RectCalculator
import com.jallelor.sdk.core.logging.LogFacade
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import com.jallelor.sdk.core.support.OpaqueValues

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * Forwards every camera listener callback to dispatch, packing this instance and the callback's
 * arguments into an array. Most handlers hand the work to a coroutine launched on sn, which must
 * also be a CoroutineScope or the cast fails.
 */
class ScanSessionCallback internal constructor(private val sn: NfcReadController) : CameraController.CameraListener {

    /**
     * Packs params and size at indices 1 and 2, the layout handleParams reads back.
     */
    override fun onParamsReady(params: CameraParams, size: Size) {
        val args = arrayOf<Any?>(this, params, size)
        // pidSample is called four times, but the results go to dispatch as (first, fourth, c,
        // args, third, second), so positions in the call matter, not the local names; the same
        // pattern repeats in every listener method below.
        val first = JalleLor.SuccessResult.pidSample()
        val second = JalleLor.SuccessResult.pidSample()
        val third = JalleLor.SuccessResult.pidSample()
        dispatch(-1355981718, first, JalleLor.SuccessResult.pidSample(), 1355981727, args, third, second)
    }

    /**
     * The progress value may be null here, which dispatchFloat rejects with !! but onFloat's
     * Number cast also rejects.
     */
    override fun onProgress(f: Float?) {
        val args = arrayOf<Any?>(this, f)
        val first = JalleLor.SuccessResult.pidSample()
        val second = JalleLor.SuccessResult.pidSample()
        val third = JalleLor.SuccessResult.pidSample()
        dispatch(2033491560, first, JalleLor.SuccessResult.pidSample(), -2033491555, args, third, second)
    }

    override fun onReady() {
        val args = arrayOf<Any?>(this)
        val first = JalleLor.SuccessResult.pidSample()
        val second = JalleLor.SuccessResult.pidSample()
        val third = JalleLor.SuccessResult.pidSample()
        dispatch(1702934190, first, JalleLor.SuccessResult.pidSample(), -1702934189, args, third, second)
    }

    /**
     * The frame stays nullable through to handleFrameMetadata and the else branch, both of which
     * cast with FrameMetadata?.
     */
    override fun onFrameMetadata(frame: FrameMetadata?) {
        val args = arrayOf<Any?>(this, frame)
        val first = JalleLor.SuccessResult.pidSample()
        val second = JalleLor.SuccessResult.pidSample()
        val third = JalleLor.SuccessResult.pidSample()
        dispatch(632934505, first, JalleLor.SuccessResult.pidSample(), -632934503, args, third, second)
    }

    override fun onExif(exif: ExifData) {
        val args = arrayOf<Any?>(this, exif)
        val first = JalleLor.SuccessResult.pidSample()
        val second = JalleLor.SuccessResult.pidSample()
        val third = JalleLor.SuccessResult.pidSample()
        dispatch(1543171175, first, JalleLor.SuccessResult.pidSample(), -1543171168, args, third, second)
    }

    override fun onFlag(z: Boolean) {
        val args = arrayOf<Any?>(this, z)
        val first = JalleLor.SuccessResult.pidSample()
        val second = JalleLor.SuccessResult.pidSample()
        val third = JalleLor.SuccessResult.pidSample()
        dispatch(-1381620202, first, JalleLor.SuccessResult.pidSample(), 1381620205, args, third, second)
    }

    override fun onFrameData(frame: FrameMetadata?) {
        val args = arrayOf<Any?>(this, frame)
        val first = JalleLor.SuccessResult.pidSample()
        val second = JalleLor.SuccessResult.pidSample()
        val third = JalleLor.SuccessResult.pidSample()
        dispatch(1883279770, first, JalleLor.SuccessResult.pidSample(), -1883279770, args, third, second)
    }

    /**
     * Packs the error at index 1 and the exception at index 2; logError casts index 1 to
     * CameraError.
     */
    override fun onCameraError(error: CameraController.CameraError, e: Exception?) {
        val args = arrayOf<Any?>(this, error, e)
        val first = JalleLor.SuccessResult.pidSample()
        val second = JalleLor.SuccessResult.pidSample()
        val third = JalleLor.SuccessResult.pidSample()
        dispatch(1972152370, first, JalleLor.SuccessResult.pidSample(), -1972152366, args, third, second)
    }

    override fun onException(e: Exception) {
        val args = arrayOf<Any?>(this, e)
        val first = JalleLor.SuccessResult.pidSample()
        val second = JalleLor.SuccessResult.pidSample()
        val third = JalleLor.SuccessResult.pidSample()
        dispatch(1066622703, first, JalleLor.SuccessResult.pidSample(), -1066622695, args, third, second)
    }

    /**
     * Reuses the same key pair that dispatchFloat passes when it re-dispatches, with a Float at
     * index 1.
     */
    private fun pushFloat(f: Float) {
        val args = arrayOf<Any?>(this, f)
        val first = JalleLor.SuccessResult.pidSample()
        val second = JalleLor.SuccessResult.pidSample()
        val third = JalleLor.SuccessResult.pidSample()
        dispatch(-208048722, first, JalleLor.SuccessResult.pidSample(), 208048728, args, third, second)
    }

    companion object {
        // Shared counters mixed on every call; their parity gates the throws below.
        private var stateCounter = 1
        /**
         * Most updates reduce with % 128, and Kotlin's % keeps the sign of the left side, so these
         * stay within 0..127 only while the sums stay non-negative.
         */
        private var stateCursor = 0

        // Routes a callback to its handler by a selector computed from the arguments.
        @JvmStatic
        fun dispatch(key: Int, a: Int, b: Int, c: Int, args: Array<Any?>, d: Int, e: Int): Any? {
            // All arithmetic is 32-bit Int and wraps on overflow, including sum * sum and hash *
            // hash, so any change to one of the seven inputs, sampled values included, can change
            // the selector and with it the branch.
            val notKey = key.inv()
            // The three mixes are bitwise blends of key, a and c; mixA and mixB carry equal
            // weights in both hash and the selector, and mixC's weight has the opposite sign.
            val mixA = (c.inv() or notKey or a.inv()).inv() or (c or key or a).inv()
            val mixB = (notKey or c).inv() or (notKey or a).inv()
            val mixC = (a or key).inv() or c
            val sum = c + key + e + 1661237432 * d + 961048624 * b
            val sumSquared = sum * sum
            val hash = -2040814728 * c + 92927091 + -2040813538 * key + mixA * -595 + mixB * -595 + mixC * 595 +
                    -2040814133 * e + -1614655000 * d + 500164112 * b + 184877056 * sumSquared
            return when (c * 119520104 - 281083904 + key * -1329838950 + mixA * 724679527 + mixB * 724679527 +
                    mixC * -724679527 + e * -605159424 + d * -1559232512 + b * 1553989632 +
                    sumSquared * 2020540416 + hash * hash * 1800994816) {
                1 -> {
                    val callback = args[0] as ScanSessionCallback
                    val counter = stateCounter
                    // The or/xor form equals counter + 73: with stateCounter 1, (73 shl 1) - 72 =
                    // 74.
                    stateCursor = (((counter or 0x49) shl 1) - (counter xor 0x49)) % 128
                    // frameTracker.start() runs synchronously, between the two counter updates,
                    // not in a coroutine.
                    callback.sn.frameTracker.start()
                    val cursor = stateCursor
                    val low = cursor and 0x5d
                    val high = (cursor xor 0x5d) or low
                    // The and/or sum equals cursor + 93: from cursor 74 that gives 167, and 167 %
                    // 128 stores 39.
                    stateCounter = ((low and high) + (high or low)) % 128
                    null
                }

                2 -> handleFrameMetadata(args)

                3 -> handleFlag(args)

                4 -> logError(args)

                5 -> dispatchFloat(args)

                6 -> onFloat(args)

                7 -> handleExif(args)

                8 -> {
                    val callback = args[0] as ScanSessionCallback
                    // This cast fails if args[1] is null or not an Exception, before anything is
                    // launched.
                    val exception = args[1] as Exception
                    (callback.sn as CoroutineScope).launch { NfcSideChannelEmitter(exception, callback.sn).emitSideChannel() }
                    // This branch has no parity check, so after launching it only moves
                    // stateCursor.
                    stateCursor = (stateCounter + 9) % 128
                    null
                }

                9 -> handleParams(args)

                else -> {
                    // Any selector outside 1 to 9 lands here; a null frame passes the nullable
                    // cast, but a non-null value of another type does not.
                    val callback = args[0] as ScanSessionCallback
                    val frame = args[1] as FrameMetadata?
                    (callback.sn as CoroutineScope).launch(block = FrameCollector(frame, callback.sn, null) as suspend CoroutineScope.() -> Unit)
                    val counter = stateCounter
                    val mixed = (counter and 0x23.inv()) or (counter.inv() and 0x23)
                    val carry = (counter and 0x23) shl 1
                    // The mixed and carry steps add 0x23 to the counter: from 1, mixed 34 plus
                    // carry 2 gives 36.
                    stateCursor = ((mixed xor carry) + ((carry and mixed) shl 1)) % 128
                    null
                }
            }
        }

        /**
         * Rewraps the callback and value as a fresh two-element array and dispatches it again, so
         * the nested call also moves the counters before this method reads them.
         */
        @JvmStatic
        private fun dispatchFloat(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(2)
            forwarded[0] = args[0] as ScanSessionCallback
            val number: Number? = args[1] as Float?
            val next = stateCursor + 3
            stateCounter = next % 128
            // A null progress value fails the !! here, after stateCounter has already been
            // written.
            forwarded[1] = number!!.toFloat()
            val first = JalleLor.SuccessResult.pidSample()
            val second = JalleLor.SuccessResult.pidSample()
            val third = JalleLor.SuccessResult.pidSample()
            val fourth = JalleLor.SuccessResult.pidSample()
            // When cursor + 3 is even, the nested dispatch still runs, and then the method throws.
            if (next % 2 == 0) {
                dispatch(-208048722, first, fourth, 208048728, forwarded, third, second)
                throw NullPointerException()
            }
            dispatch(-208048722, first, fourth, 208048728, forwarded, third, second)
            val counter = stateCounter
            val low = counter and 0xf
            val high = (counter xor 0xf) or low
            // Equals stateCounter + 15, read after the nested dispatch; from 4 the result is 19,
            // which is odd, so the method throws.
            val result = (low xor high) + ((high and low) shl 1)
            stateCursor = result % 128
            if (result % 2 != 0) {
                throw ArithmeticException()
            }
            return null
        }

        /**
         * Launches the continuation with size and params, then sets stateCursor from stateCounter
         * + 59; from 39 that gives 98, which is even, so the method returns null.
         */
        @JvmStatic
        private fun handleParams(args: Array<Any?>): Any? {
            val callback = args[0] as ScanSessionCallback
            val params = args[1] as CameraParams
            val size = args[2] as Size
            (callback.sn as CoroutineScope).launch(block = NfcReadContinuation(callback.sn, size, params))
            val next = stateCounter + 59
            stateCursor = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }

        /**
         * Both paths send the same two strings to LogFacade: a tag built by dispatchRectOp from
         * the callback, and error.toString().
         */
        @JvmStatic
        private fun logError(args: Array<Any?>): Any? {
            val callback = args[0] as ScanSessionCallback
            val error = args[1] as CameraController.CameraError
            val counter = stateCounter
            val low = counter and 0x49
            // The sum equals stateCounter + 73; an even result takes the logging path that may
            // return, and an odd one logs and then throws.
            val next = low + ((counter xor 0x49) or low)
            stateCursor = next % 128
            if (next % 2 == 0) {
                val logArgs = arrayOfNulls<Any>(2)
                val tagArgs = arrayOf<Any?>(callback)
                val tagFirst = ClientLuxOuterClass.opaqueValue()
                val tagSecond = ClientLuxOuterClass.opaqueValue()
                val tagThird = ClientLuxOuterClass.opaqueValue()
                // The String cast throws if dispatchRectOp yields null or some other type, before
                // anything is logged.
                logArgs[0] = RectCalculator.dispatchRectOp(ClientLuxOuterClass.opaqueValue(), tagSecond, tagFirst, tagArgs, tagThird, -1641347685, 1641347685) as String
                logArgs[1] = error.toString()
                val logFirst = OpaqueValues.opaqueValue()
                val logSecond = OpaqueValues.opaqueValue()
                val logThird = OpaqueValues.opaqueValue()
                LogFacade.dispatch(OpaqueValues.opaqueValue(), logThird, 747757435, -747757432, logArgs, logFirst, logSecond)
                val current = stateCounter
                // Equals stateCounter + 19, so this second check can still throw after the log
                // call has run.
                val result = (current and 0x13) + (current or 0x13)
                stateCursor = result % 128
                if (result % 2 != 0) {
                    throw ArithmeticException()
                }
                return null
            }
            val logArgs = arrayOfNulls<Any>(2)
            val tagArgs = arrayOf<Any?>(callback)
            val tagFirst = ClientLuxOuterClass.opaqueValue()
            val tagSecond = ClientLuxOuterClass.opaqueValue()
            val tagThird = ClientLuxOuterClass.opaqueValue()
            logArgs[0] = RectCalculator.dispatchRectOp(ClientLuxOuterClass.opaqueValue(), tagSecond, tagFirst, tagArgs, tagThird, -1641347685, 1641347685) as String
            logArgs[1] = error.toString()
            val logFirst = OpaqueValues.opaqueValue()
            val logSecond = OpaqueValues.opaqueValue()
            val logThird = OpaqueValues.opaqueValue()
            LogFacade.dispatch(OpaqueValues.opaqueValue(), logThird, 747757435, -747757432, logArgs, logFirst, logSecond)
            throw NullPointerException()
        }

        /**
         * Unlike most handlers, this one reads stateCursor and writes stateCounter.
         */
        @JvmStatic
        private fun handleExif(args: Array<Any?>): Any? {
            val callback = args[0] as ScanSessionCallback
            val exif = args[1] as ExifData
            (callback.sn as CoroutineScope).launch(block = ExifEmitter(callback.sn, exif))
            val cursor = stateCursor
            val mixed = cursor xor 0x2d
            val doubled = ((cursor and 0x2d) or mixed) shl 1
            val negated = -mixed
            // The steps reduce to cursor + 45: from 98, next is 143, which is odd, so the method
            // returns and stores 15.
            val next = (doubled xor negated) + ((doubled and negated) shl 1)
            stateCounter = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return null
        }

        /**
         * Launches the emitter for a possibly null frame, then sets stateCursor to stateCounter +
         * 33 and throws if that sum is odd.
         */
        @JvmStatic
        private fun handleFrameMetadata(args: Array<Any?>): Any? {
            val callback = args[0] as ScanSessionCallback
            val frame = args[1] as FrameMetadata?
            (callback.sn as CoroutineScope).launch(block = FrameMetadataEmitter(frame, callback.sn))
            val counter = stateCounter
            val low = counter and 0x21
            val high = (counter xor 0x21) or low
            val next = (low xor high) + ((high and low) shl 1)
            stateCursor = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }

        /**
         * Accepts any Number at index 1, unlike dispatchFloat's Float? cast, and converts it with
         * toFloat.
         */
        @JvmStatic
        private fun onFloat(args: Array<Any?>): Any? {
            val callback = args[0] as ScanSessionCallback
            val value = (args[1] as Number).toFloat()
            (callback.sn as CoroutineScope).launch(block = FloatEmitter(callback.sn, value, null) as suspend CoroutineScope.() -> Unit)
            // Writes stateCounter from stateCursor + 107 and throws when that sum is even.
            val next = stateCursor + 107
            stateCounter = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return null
        }

        /**
         * The flag must be a non-null Boolean for the cast to succeed.
         */
        @JvmStatic
        private fun handleFlag(args: Array<Any?>): Any? {
            val callback = args[0] as ScanSessionCallback
            val flag = args[1] as Boolean
            (callback.sn as CoroutineScope).launch(block = SetEnabledContinuation(callback.sn, flag))
            val counter = stateCounter
            // The and/or sum minus one equals stateCounter + 33; this handler has no parity throw,
            // so it returns null once the cast succeeds.
            stateCursor = ((counter and 0x22) + (counter or 0x22) - 1) % 128
            return null
        }
    }
}

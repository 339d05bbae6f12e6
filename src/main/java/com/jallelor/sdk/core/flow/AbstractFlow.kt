/*
 * Defines a flow class on an NFC-session base that holds four collaborators, and nests a sealed
 * Canceler with five singleton or wrapper subclasses. Success wraps a VerificationResult and
 * Failure2 wraps a JalleLorException. Each routes equals, hashCode, toString and its getter
 * through one static dispatcher in its companion. That dispatcher computes a selector from its
 * integer arguments and runs the matching private helper on an argument array. Every helper also
 * moves two companion counters, cursor and cursorBackup, kept modulo 128, and several throw
 * NullPointerException depending on their parity; Idle2, Cancelled and Loading only set up their
 * own counters.
 */
package com.jallelor.sdk.core.flow

import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.core.camera.FpsRangeHelper
import com.jallelor.sdk.core.crypto2.MotionMessages
import com.jallelor.sdk.core.crypto2.VerificationResult
import com.jallelor.sdk.core.defaults.EmitContinuation
import com.jallelor.sdk.core.defaults.SensorMonitorLambda
import com.jallelor.sdk.core.frame.AudioRecorder
import com.jallelor.sdk.core.frame.CameraStream
import com.jallelor.sdk.core.frame.CaptureService
import com.jallelor.sdk.core.frame.Callback
import com.jallelor.sdk.core.frame.ResultHolder
import com.jallelor.sdk.core.geometry2.AbstractNfcSession
import com.jallelor.sdk.core.geometry2.Dispatcher
import com.jallelor.sdk.core.network.model.proto.EnvelopeOuterClass

/**
 * Extends AbstractNfcSession and implements Callback; the four constructor arguments are kept as
 * private read-only references for the lifetime of the flow.
 */
class AbstractFlow(
    private val cameraStream: CameraStream,
    private val audioRecorder: AudioRecorder,
    private val captureService: CaptureService,
    private val resultHolder: ResultHolder
) : AbstractNfcSession(), Callback {

    /**
     * Being sealed, its subclasses are exactly the five nested here, so a when over a Canceler can
     * be exhaustive without an else branch.
     */
    sealed class Canceler {

        class Success(private val payload: VerificationResult) : Canceler() {

            companion object {
                /**
                 * Companion state is shared by every Success instance. Each helper reads one
                 * counter and writes the other after adding a small positive amount and taking %
                 * 128, so both stay in 0..127.
                 */
                private var cursor = 1
                private var cursorBackup = 0

                // Picks the member to run from the combined argument values.
                @JvmStatic
                fun dispatchOp(os: Array<Any?>, i: Int, i1: Int, i2: Int, i3: Int, i4: Int, i5: Int): Any? {
                    // i6 to i11 are bitwise mixes of i, i1 and i4 that feed the two weighted sums
                    // below.
                    val i6 = i1.inv()
                    val i7 = i4.inv()
                    val i8 = i.inv()
                    val i9 = (i7 or i8).inv()
                    val i10 = (i6 or i7).inv() or i9
                    val i11 = (i or (i7 or i1)).inv() or ((i6 or i8).inv() or (i6 or i4).inv())
                    // Int arithmetic wraps at 32 bits, so these large products and the squares are
                    // effectively taken modulo 2^32 and the selector depends on that wrapping.
                    val i12 = i1 + i4 + i2 + -1336646162 * i3 + 1706069763 * i5
                    val i13 = i12 * i12
                    val i14 = i1 * 112646815 - 831444653 + 112646815 * i4 + i10 * 520 + i9 * -260 + i11 * 260 +
                            112647075 * i2 + -2078048118 * i3 + -2015059991 * i5 + -829161472 * i13
                    val i15 = i1 * -1709230891 - 203685888 + i4 * -1709230891 + i10 * -1137600936 + i9 * 568800468 +
                            i11 * -568800468 + i2 * 2016935936 + i3 * -602931200 + i5 * -1331167232 + i13 * -1604583424 +
                            i14 * i14 * -1266417664
                    // The selector is tested in order: 1 runs hashPayload, 2 describe, 3
                    // equalsPayload, and any other value falls through to payloadOf.
                    if (i15 != 1) {
                        if (i15 != 2) {
                            if (i15 != 3) {
                                return payloadOf(os)
                            }
                            return equalsPayload(os)
                        }
                        return describe(os)
                    }
                    return hashPayload(os)
                }

                /**
                 * os[0] must be a Success or the cast throws ClassCastException.
                 */
                private fun payloadOf(os: Array<Any?>): Any {
                    val result = os[0] as Success
                    val i = cursor
                    val i1 = i and 0x51
                    // i2 is i xor 0x51 and i3 is twice the shared bits, so i4 equals cursor +
                    // 0x51; from the start value 1 this gives 82, which is even, so the payload is
                    // returned.
                    val i2 = (i or 0x51) and i1.inv()
                    val i3 = i1 shl 1
                    val i4 = (i2 and i3) + (i2 or i3)
                    cursorBackup = i4 % 128
                    val value = result.payload
                    if (i4 % 2 != 0) {
                        throw NullPointerException()
                    }
                    return value
                }

                /**
                 * Result is the inherited toString of the instance, a space, and the string that
                 * Dispatcher.dispatch produces from a one-element array holding the payload.
                 */
                private fun describe(os: Array<Any?>): Any {
                    val result = arrayOfNulls<Any>(1)
                    val path = os[0] as Success
                    val builder = StringBuilder().append(path.superToString()).append(' ')
                    result[0] = path.payload
                    // Kotlin evaluates arguments left to right, so the fourth nextValue call in
                    // the dispatch argument list runs after these three.
                    val value = EmitContinuation.nextValue()
                    val value1 = EmitContinuation.nextValue()
                    val value2 = EmitContinuation.nextValue()
                    val text = builder.append(Dispatcher.dispatch(value1, 12758942, EmitContinuation.nextValue(), result, value2,
                            -12758941, value) as String).toString()
                    val i = cursor
                    val i1 = i and 0x11
                    // This reduces to cursor + 0x11; with cursor 1 it is 18, even, so the text is
                    // returned.
                    val i2 = ((((i xor 0x11) or i1) shl 1) - (-((i or 0x11) and i1.inv())).inv()) - 1
                    cursorBackup = i2 % 128
                    if (i2 % 2 != 0) {
                        throw NullPointerException()
                    }
                    return text
                }

                /**
                 * os[1] is the other value passed to equals and may be null or of any type.
                 */
                private fun equalsPayload(os: Array<Any?>): Boolean {
                    val path = os[0] as Success
                    val x = os[1]
                    val i = cursorBackup
                    val i1 = i and 0x63
                    // i2 is cursorBackup + 0x63; from the start value 0 it is 99, odd, so no
                    // exception, and cursor becomes 99.
                    val i2 = i1 + ((i xor 0x63) or i1)
                    var i3 = i2 % 128
                    cursor = i3
                    if (i2 % 2 == 0) {
                        throw NullPointerException()
                    }
                    // Identity is checked first. With cursor 99, cursorBackup becomes 170 % 128 =
                    // 42 and cursor 42 + 0x27 = 81, odd, so true is returned.
                    if (path === x) {
                        i3 += 71
                        val i4 = i3 % 128
                        cursorBackup = i4
                        val i5 = i4 and 0x27
                        val i6 = (i4 or 0x27) and i5.inv()
                        val i7 = i5 shl 1
                        val i8 = (i6 and i7) + (i7 or i6)
                        cursor = i8 % 128
                        if (i8 % 2 == 0) {
                            throw NullPointerException()
                        }
                        return true
                    }
                    // Any non-Success, including null, yields false. cursorBackup becomes cursor +
                    // 0x39 and cursor that plus 5, each mod 128.
                    if (x !is Success) {
                        val i4 = i3 and 0x39
                        val i5 = i4.inv() and (i3 or 0x39)
                        val i6 = i4 shl 1
                        val i7 = (((i5 or i6) shl 1) - (i6 xor i5)) % 128
                        cursorBackup = i7
                        cursor = (-2 - (((i7 or 6) shl 1) - (i7 xor 6)).inv()) % 128
                        return false
                    }
                    if (path.payload != x.payload) {
                        val i4 = cursorBackup
                        val i5 = i4 and 0x47
                        val i6 = i5 - ((i4 xor 0x47) or i5).inv() - 1
                        cursor = i6 % 128
                        return i6 % 2 == 0
                    }
                    // Reached when both payloads compare equal with VerificationResult's equals;
                    // cursorBackup becomes cursor + 0x7b.
                    val i4 = cursor
                    val i5 = (i4 and 0x7b) + (i4 or 0x7b)
                    cursorBackup = i5 % 128
                    if (i5 % 2 != 0) {
                        throw NullPointerException()
                    }
                    return true
                }

                /**
                 * i2 reduces to cursor + 0x3d; from 1 it is 62, even, so the payload's hashCode is
                 * returned.
                 */
                private fun hashPayload(os: Array<Any?>): Any {
                    val result = os[0] as Success
                    val i = cursor
                    val i1 = i and 0x3d
                    val i2 = ((i or 0x3d) and i1.inv()) - (i1 shl 1).inv() - 1
                    cursorBackup = i2 % 128
                    val value = result.payload
                    if (i2 % 2 != 0) {
                        value.hashCode()
                        throw NullPointerException()
                    }
                    return value.hashCode()
                }
            }

            /**
             * Packs this and other as os[0] and os[1]; the remaining selector inputs come from
             * tick calls and fixed constants.
             */
            override fun equals(other: Any?): Boolean = dispatchOp(arrayOf<Any?>(this, other), SensorMonitorLambda.tick(), -845654616, SensorMonitorLambda.tick(), SensorMonitorLambda.tick(), 845654619, SensorMonitorLambda.tick()) as Boolean

            override fun hashCode(): Int = dispatchOp(arrayOf<Any?>(this), SensorMonitorLambda.tick(), 1685784885, SensorMonitorLambda.tick(), SensorMonitorLambda.tick(), -1685784884, SensorMonitorLambda.tick()) as Int

            override fun toString(): String = dispatchOp(arrayOf<Any?>(this), SensorMonitorLambda.tick(), 1932268180, SensorMonitorLambda.tick(), SensorMonitorLambda.tick(), -1932268178, SensorMonitorLambda.tick()) as String

            /**
             * Public accessor for the private payload, routed through the same dispatcher as the
             * overrides.
             */
            fun getPayload(): VerificationResult = dispatchOp(arrayOf<Any?>(this), SensorMonitorLambda.tick(), 551619680, SensorMonitorLambda.tick(), SensorMonitorLambda.tick(), -551619680, SensorMonitorLambda.tick()) as VerificationResult

            /**
             * Exposes the inherited toString so the companion's describe can call it on another
             * instance, which a super call there could not do.
             */
            private fun superToString(): String = super.toString()
        }

        class Failure2(private val error: JalleLorException) : Canceler() {

            companion object {
                private var cursor = 1
                private var cursorBackup = 0

                // Picks the member to run from the combined argument values.
                @JvmStatic
                fun dispatchFailure(i: Int, i1: Int, i2: Int, i3: Int, os: Array<Any?>, i4: Int, i5: Int): Any? {
                    // i6 to i11 are bitwise mixes of i1, i2 and i3 used as extra terms in the
                    // weighted sums.
                    val i6 = i1 or i2
                    val i7 = i3.inv()
                    val i8 = i6 or i7
                    val i9 = (i7 or i1).inv()
                    val i10 = i6.inv() or i9
                    val i11 = i9 or (i1.inv() or i2.inv()).inv()
                    val i12 = i1 + i2 + i5 + 1699743442 * i4 + 2071835342 * i
                    val i13 = i12 * i12
                    val i14 = i1 * -355764420 - 259725689 + -355764420 * i2 + i8 * 521 + i10 * -521 + i11 * 521 +
                            -355763899 * i5 + 2119243930 * i4 + -943812730 * i + -597164032 * i13
                    val i15 = i1 * -557635572 - 1375207424 + i2 * -557635572 + i8 * -2106796043 + i10 * 2106796043 +
                            i11 * -2106796043 + i5 * 1630535680 + i4 * -648019968 + i * -1801453568 + i13 * 1296564224 +
                            i14 * i14 * 58195968
                    // Selector 1 runs the inline hash branch, 2 runs unwrapError, 3 runs the
                    // inline equality branch, and anything else runs describe.
                    if (i15 != 1) {
                        if (i15 != 2) {
                            if (i15 != 3) {
                                return describe(os)
                            }
                            val result = os[0] as Failure2
                            val x = os[1]
                            val i16 = cursorBackup
                            val i17 = i16 or 0x1f
                            // Reduces to cursorBackup + 0x1f, stored in cursor.
                            val i18 = ((i17 shl 1) - (i17 and (i16 and 0x1f).inv())) % 128
                            cursor = i18
                            // For the identical case cursor becomes cursorBackup + 65; from 0 that
                            // is 65, and cursorBackup then becomes 65 + 0x17 = 88.
                            if (result === x) {
                                val i19 = -2 - ((i16 and 0x42) + (i16 or 0x42)).inv()
                                val i20 = i19 % 128
                                cursor = i20
                                val same = i19 % 2 != 0
                                val i21 = i20 xor 0x17
                                val i22 = ((i20 and 0x17) or i21) shl 1
                                val i23 = -i21
                                cursorBackup = ((i22 and i23) + (i23 or i22)) % 128
                                return same
                            }
                            // Null or any non-Failure2 yields false, with cursorBackup set to
                            // cursor + 0x47.
                            if (x !is Failure2) {
                                val i19 = i18 and 0x47
                                val i20 = i18 or 0x47
                                cursorBackup = (((i19 or i20) shl 1) - (i19 xor i20)) % 128
                                return false
                            }
                            if (result.error != x.error) {
                                val i19 = cursorBackup
                                val i20 = (i19 xor 0x37) + ((i19 and 0x37) shl 1)
                                cursor = i20 % 128
                                return i20 % 2 == 0
                            }
                            // Equal errors give true and set cursor to cursorBackup + 0x5f.
                            val i19 = cursorBackup
                            val i20 = i19 and 0x5f
                            val i21 = (i19 xor 0x5f) or i20
                            cursor = (((i20 or i21) shl 1) - (i21 xor i20)) % 128
                            return true
                        }
                        return unwrapError(os)
                    }
                    // Hash branch: cursor is set to cursorBackup + 9 and then overwritten with
                    // cursorBackup + 55 before the error's hashCode is returned.
                    val result = os[0] as Failure2
                    val i16 = cursorBackup
                    val i17 = i16 xor 9
                    val i18 = ((i16 and 9) or i17) shl 1
                    val i19 = -i17
                    cursor = (((i18 or i19) shl 1) - (i18 xor i19)) % 128
                    val hash = result.error.hashCode()
                    val i20 = cursorBackup
                    cursor = (((i20 or 0x38) shl 1) - (i20 xor 0x38) - 1) % 128
                    return hash
                }

                /**
                 * Builds the inherited toString, a space, and the string MotionMessages.dispatch
                 * returns for a one-element array holding the error.
                 */
                private fun describe(os: Array<Any?>): Any {
                    val result = arrayOfNulls<Any>(1)
                    val path = os[0] as Failure2
                    val builder = StringBuilder().append(path.superToString()).append(' ')
                    result[0] = path.error
                    val value = FpsRangeHelper.obtainFilterMin()
                    val value1 = FpsRangeHelper.obtainFilterMin()
                    val text = builder.append(MotionMessages.dispatch(FpsRangeHelper.obtainFilterMin(), -895475090, value,
                            result, 895475093, FpsRangeHelper.obtainFilterMin(), value1) as String).toString()
                    val i = cursor
                    val i1 = i and 0x39
                    val i2 = (i xor 0x39) or i1
                    // Reduces to cursor + 0x39; from 1 it is 58, even, so the text is returned.
                    val i3 = ((i1 or i2) shl 1) - (i2 xor i1)
                    cursorBackup = i3 % 128
                    if (i3 % 2 != 0) {
                        throw NullPointerException()
                    }
                    return text
                }

                /**
                 * cursor becomes cursorBackup + 0x39; from 0 that is 57, odd, so no exception, and
                 * cursor is then reset to cursorBackup + 0xd before the error is returned.
                 */
                private fun unwrapError(os: Array<Any?>): Any {
                    val result = os[0] as Failure2
                    val i = cursorBackup
                    val i1 = i and 0x39
                    val i2 = (i xor 0x39) or i1
                    val i3 = ((i1 or i2) shl 1) - (i1 xor i2)
                    cursor = i3 % 128
                    val value = result.error
                    if (i3 % 2 == 0) {
                        throw NullPointerException()
                    }
                    cursor = ((i and 0xd) + (i or 0xd)) % 128
                    return value
                }
            }

            /**
             * The fourth nextValue result goes in as i, the first as i3, the third as i4 and the
             * second as i5, so swapping these locals changes the selector.
             */
            override fun equals(other: Any?): Boolean {
                val os = arrayOf<Any?>(this, other)
                val value = EnvelopeOuterClass.nextValue()
                val value1 = EnvelopeOuterClass.nextValue()
                val value2 = EnvelopeOuterClass.nextValue()
                return dispatchFailure(EnvelopeOuterClass.nextValue(), -1508387959, 1508387962, value, os, value2, value1) as Boolean
            }

            override fun hashCode(): Int {
                val os = arrayOf<Any?>(this)
                val value = EnvelopeOuterClass.nextValue()
                val value1 = EnvelopeOuterClass.nextValue()
                val value2 = EnvelopeOuterClass.nextValue()
                return dispatchFailure(EnvelopeOuterClass.nextValue(), 2012282397, -2012282396, value, os, value2, value1) as Int
            }

            override fun toString(): String {
                val os = arrayOf<Any?>(this)
                val value = EnvelopeOuterClass.nextValue()
                val value1 = EnvelopeOuterClass.nextValue()
                val value2 = EnvelopeOuterClass.nextValue()
                return dispatchFailure(EnvelopeOuterClass.nextValue(), -1338139509, 1338139509, value, os, value2, value1) as String
            }

            /**
             * Public accessor for the private error, routed through dispatchFailure like the
             * overrides.
             */
            fun getError(): JalleLorException {
                val os = arrayOf<Any?>(this)
                val value = EnvelopeOuterClass.nextValue()
                val value1 = EnvelopeOuterClass.nextValue()
                val value2 = EnvelopeOuterClass.nextValue()
                return dispatchFailure(EnvelopeOuterClass.nextValue(), 1642716305, -1642716303, value, os, value2, value1) as JalleLorException
            }

            private fun superToString(): String = super.toString()
        }

        /**
         * cursor is declared first, so the cursorBackup initializer sees 1 and stores 94.
         */
        object Idle2 : Canceler() {
            private var cursor = 1
            private var cursorBackup = (cursor + 93) % 128
        }

        object Cancelled : Canceler() {
            private var cursorBackup = 0
            private var cursor = 1

            /**
             * Property initializers and init blocks run in textual order, so this sees
             * cursorBackup 0 and sets cursor to 0 + 0x1f = 31.
             */
            init {
                val i = cursorBackup
                cursor = ((((i xor 0x1f) or (i and 0x1f)) shl 1) - ((i and 0x1f.inv()) or (i.inv() and 0x1f))) % 128
            }
        }

        object Loading : Canceler() {
            private var cursor = 1
            /**
             * Has no initializer, so the init block below must assign it before the object is
             * used.
             */
            private var cursorBackup: Int

            init {
                // Runs once on first access to the object: 1 + 89 is 90, stored as cursorBackup,
                // and being even it does not throw.
                val i = cursor + 89
                cursorBackup = i % 128
                if (i % 2 != 0) throw NullPointerException()
            }
        }
    }
}

/*
 * Suspend lambda of arity two. It converts a detected face's crop, face and orientation
 * rectangles, plus an optional crop rectangle, through RectCalculator using the captured RectPair
 * and Region. It then emits the four results as one RectBundle to the owner's RectCollector. Each
 * entry point packs its receiver and arguments into an array and calls runStateMachine with a
 * fixed constant pair and sampled process ids; the branch it runs is computed from those integers.
 * One branch copies the lambda for a new completion, one runs the label-driven body, and one
 * forwards to invokeBridge.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jallelor.sdk.core.defaults

import android.graphics.Rect
import com.jallelor.sdk.core.device.ConnectionHandler
import com.jallelor.sdk.core.frame.FaceRegion
import com.jallelor.sdk.core.frame.RectPair
import com.jallelor.sdk.core.frame.output.model.RectBundle
import com.jallelor.sdk.core.geometry2.RectCalculator
import com.jallelor.sdk.core.geometry2.bounds.Region
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import kotlin.Unit
import kotlin.coroutines.Continuation
import unnamed.CoroutineSingletons
import unnamed.RectCollector
import unnamed.ScopeReceiver
import unnamed.SuspendLambda

/**
 * The captured values are copied into every new instance built by runStateMachine. A null
 * detection or cropRect only nulls the matching bundle entries.
 */
internal class ShortTryLambda(private val owner: FrameProcessor, private var detection: FaceRegion?, private var settings: RectPair?, private var session: Region?, private var cropRect: Rect?, completion: Continuation<ShortTryLambda>) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the body: 0 before the emit and 1 after it. Any other value makes resumption
     * throw.
     */
    private var label = 0

    companion object {
        /**
         * These counters are shared by every instance and rewritten without synchronization. The %
         * 128 reductions keep both values within -127..127.
         */
        private var stateVersion : Int = 1
        private var lastState : Int = 0

        /**
         * args holds the receiver lambda first and then the call's arguments. Callers must pair
         * each constant pair with the array layout that its branch casts to.
         */
        @JvmStatic
        fun runStateMachine(args: Array<Any?>, metrics1: Int, metrics2: Int, metrics3: Int, metrics4: Int, metrics5: Int, metrics6: Int): Any? {
            // The branch to run is derived from the key arguments.
            val notKey = metrics5.inv()
            val notSeed = metrics4.inv()
            // mixA, mixB and mixC are bitwise blends of metrics1, metrics4 and metrics5 that feed
            // h1 and h6. All of this arithmetic wraps silently on Int overflow, and the branch
            // depends on the wrapped value.
            val mixA = (notKey or notSeed).inv() or (notKey or metrics1).inv() or (notSeed or metrics1).inv()
            val mixB = (metrics4 or notKey).inv()
            val mixC = metrics1 or mixB or (notSeed or metrics5).inv()
            val sum = metrics1 + metrics5 + metrics2 + -393945980 * metrics3 + 1728320405 * metrics6
            val square = sum * sum
            val h1 = -252835662 * metrics1 - 192251156 + -252834676 * metrics5 + mixA * -493 + mixB * -493 +
                    mixC * 493 + -252835169 * metrics2 + 1574575612 * metrics3 + 147979147 * metrics6 +
                    -1426456576 * square
            val h6 = -1552544754 * metrics1 + 1566572544 + metrics5 * -1100352524 + mixA * -226096115 +
                    mixB * -226096115 + mixC * 226096115 + -1326448640 * metrics2 + 2076180480 * metrics3 +
                    -877658112 * metrics6 + square * 214302720 + h1 * h1 * 2075787264

            // When h6 matches none of 1, 2 or 3, execution falls through to the create-then-resume
            // path at the end of the method.
            when (h6) {
                1 -> {
                    val `this` = args[0] as ShortTryLambda
                    val completion = args[2] as Continuation<ShortTryLambda>
                    // Copies every captured field into a new lambda bound to the completion in
                    // args[2]. Each start therefore gets its own label.
                    val create = ShortTryLambda(`this`.owner, `this`.detection, `this`.settings, `this`.session, `this`.cropRect, completion)
                    val state0 = lastState
                    val c2 = state0 and 13
                    val c3 = (state0 or 13)
                    // This reduces to (lastState + 13) % 128; for example, a lastState of 24
                    // stores 37.
                    stateVersion = (((c2 or c3) shl 1) - (c3 xor c2)) % 128
                    return create
                }

                2 -> {
                    val `this` = args[0] as ShortTryLambda
                    val `$result` = args[1]

                    when (`this`.label) {
                        0 -> {
                            // A failed Result arriving at a fresh start is rethrown before any
                            // work is done.
                            if (`$result` is Result.Failure) throw `$result`.exception
                            val mlo: RectCollector = FrameProcessor.rectCollectorOf(`this`.owner)
                            val srcCrop = `this`.detection?.getCropBounds()
                            // Each of the four rectangles is converted the same way. Its source,
                            // settings and session go to dispatchRectOp with the same constant
                            // pair, and a null source yields a null entry without any call.
                            val cropEdges: Rect? = if (`this`.detection != null && srcCrop != null) {
                                val cropArgs = arrayOf<Any?>(srcCrop, `this`.settings, `this`.session)
                                val cc1 = ClientLuxOuterClass.sampleCpuTime()
                                val cc2 = ClientLuxOuterClass.sampleCpuTime()
                                val cc3 = ClientLuxOuterClass.sampleCpuTime()
                                val cc4 = ClientLuxOuterClass.sampleCpuTime()
                                RectCalculator.dispatchRectOp(cc4, cc2, cc1,
                                    cropArgs, cc3, 1032123850, -1032123849) as Rect?
                            } else null
                            val srcFull = `this`.detection?.getFaceBounds()
                            val fullEdges: Rect? = if (`this`.detection != null && srcFull != null) {
                                val fullArgs = arrayOf<Any?>(srcFull, `this`.settings, `this`.session)
                                val ff1 = ClientLuxOuterClass.sampleCpuTime()
                                val ff2 = ClientLuxOuterClass.sampleCpuTime()
                                val ff3 = ClientLuxOuterClass.sampleCpuTime()
                                val ff4 = ClientLuxOuterClass.sampleCpuTime()
                                RectCalculator.dispatchRectOp(ff4, ff2, ff1,
                                    fullArgs, ff3, 1032123850, -1032123849) as Rect?
                            } else null
                            // This source comes from the constructor rather than from detection,
                            // so it is converted even when detection is null.
                            val srcCalc = `this`.cropRect
                            val calcEdges: Rect? = if (srcCalc != null) {
                                val calcArgs = arrayOf<Any?>(srcCalc, `this`.settings, `this`.session)
                                val xx1 = ClientLuxOuterClass.sampleCpuTime()
                                val xx2 = ClientLuxOuterClass.sampleCpuTime()
                                val xx3 = ClientLuxOuterClass.sampleCpuTime()
                                val xx4 = ClientLuxOuterClass.sampleCpuTime()
                                RectCalculator.dispatchRectOp(xx4, xx2, xx1,
                                    calcArgs, xx3, 1032123850, -1032123849) as Rect?
                            } else null
                            val oriR = `this`.detection?.getOrientation()?.getRect()
                            val orientEdges: Rect? = if (`this`.detection != null && oriR != null) {
                                val oriArgs = arrayOf<Any?>(oriR, `this`.settings, `this`.session)
                                val zz1 = ClientLuxOuterClass.sampleCpuTime()
                                val zz2 = ClientLuxOuterClass.sampleCpuTime()
                                val zz3 = ClientLuxOuterClass.sampleCpuTime()
                                val zz4 = ClientLuxOuterClass.sampleCpuTime()
                                RectCalculator.dispatchRectOp(zz4, zz2, zz1,
                                    oriArgs, zz3, 1032123850, -1032123849) as Rect?
                            } else null
                            // Entries are passed by position in the order crop, face, cropRect,
                            // orientation, so reordering these locals changes which field each
                            // value lands in.
                            val bundle = RectBundle(cropEdges, fullEdges, calcEdges, orientEdges)
                            // The label is set before emit so that a resumption after suspension
                            // continues at case 1 instead of converting and emitting again.
                            `this`.label = 1
                            // If emit completes without suspending, the body falls through and
                            // returns Unit directly.
                            if (mlo.emit(bundle, `this`) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                                return CoroutineSingletons.COROUTINE_SUSPENDED

                            }

                        }

                        // On resumption after emit, only a failure needs handling, and it is
                        // rethrown; a success finishes with Unit.
                        1 -> if (`$result` is Result.Failure) throw `$result`.exception
                        else -> throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }

                    return kotlin.Unit
                }

                3 -> return invokeBridge(args)

            }

            // This path mirrors a normal invoke. It first uses the same constant pair as create()
            // to build a fresh lambda, then uses the invokeSuspend() pair to run it with Unit as
            // the initial result.
            val nargs = arrayOfNulls<Any?>(2);
            // This step needs three slots with the scope at index 1 and the completion at index 2.
            // A two-slot invokeSuspend array would fail when reading args[2].
            val scopeArgs = arrayOf<Any?>(args[0] as ShortTryLambda?, args[1] as ScopeReceiver?, args[2] as Continuation<*>?)
            ConnectionHandler.getProcessId()
            ConnectionHandler.getProcessId()
            val process = ConnectionHandler.getProcessId()
            nargs[0] = runStateMachine(scopeArgs, 1451034781, ConnectionHandler.getProcessId(), ConnectionHandler.getProcessId(), process, -1451034780, ConnectionHandler.getProcessId()) as ShortTryLambda?
            nargs[1] = kotlin.Unit
            val process2 = ConnectionHandler.getProcessId()
            val res = runStateMachine(nargs, -425499132, ConnectionHandler.getProcessId(), ConnectionHandler.getProcessId(), process2, 425499134, ConnectionHandler.getProcessId())
            val state1 = lastState
            val cr = state1 and 15
            val meet = (state1 or 15) and cr.inv()
            val doubled = cr shl 1
            // This reduces to (lastState + 15) % 128; for example, a lastState of 24 gives 39.
            stateVersion = ((meet xor doubled) + ((meet and doubled) shl 1)) % 128

            return res
        }

        /**
         * Re-packs the receiver, scope and completion with typed casts and dispatches them using
         * the constant pair of the private typed invoke.
         */
        private fun invokeBridge(args: Array<Any?>): Any? {
            val nargs = arrayOfNulls<Any?>(3);
            nargs[0] = args[0] as ShortTryLambda?
            val receiver = args[1]
            val completion = args[2]
            // lastState becomes (stateVersion + 3) % 128, which is 4 from the initial stateVersion
            // of 1. The parity test below uses the unreduced sum.
            val state3 = stateVersion + 3;
            lastState = state3 % 128;
            nargs[1] = receiver as ScopeReceiver?
            nargs[2] = completion as Continuation<*>?

            val process = ConnectionHandler.getProcessId()
            val process1 = ConnectionHandler.getProcessId()
            val process2 = ConnectionHandler.getProcessId()
            val process3 = ConnectionHandler.getProcessId()
            if (state3 % 2 != 0) {
                runStateMachine(nargs, -1793647987, process1, process2, process, 1793647987, process3)
                throw NullPointerException()
            }
            return runStateMachine(nargs, -1793647987, process1, process2, process, 1793647987, process3)
        }
    }


    /**
     * Function2 entry: p1 is the scope receiver and p2 the completion, placed in slots 1 and 2
     * after the lambda itself.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val args = arrayOf<Any?>(this, p1, p2)
        val process = ConnectionHandler.getProcessId()
        return runStateMachine(args, -473011787, ConnectionHandler.getProcessId(),
            ConnectionHandler.getProcessId(), process, 473011790, ConnectionHandler.getProcessId())
    }
    private fun invoke(value: ScopeReceiver, understood: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, value, understood)
        val process = ConnectionHandler.getProcessId()
        return runStateMachine(args, -1793647987, ConnectionHandler.getProcessId(), ConnectionHandler.getProcessId(), process, 1793647987, ConnectionHandler.getProcessId())
    }
    /**
     * The result is cast to Continuation<Unit>, so the branch reached here must return a lambda
     * instance.
     */
    override fun create(value: Any?, understood: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, value, understood)
        val process = ConnectionHandler.getProcessId()
        return runStateMachine(args, 1451034781, ConnectionHandler.getProcessId(), ConnectionHandler.getProcessId(), process, -1451034780, ConnectionHandler.getProcessId()) as Continuation<Unit>
    }
    /**
     * Resumes the body with the previous result in slot 1. There is no slot 2, so only a branch
     * that reads slots 0 and 1 can serve this call.
     */
    override fun invokeSuspend(`$result`: Any?): Any? {
        val args = arrayOf<Any?>(this, `$result`)
        val process = ConnectionHandler.getProcessId()
        return runStateMachine(args, -425499132, ConnectionHandler.getProcessId(), ConnectionHandler.getProcessId(), process, 425499134, ConnectionHandler.getProcessId())
    }
}

package com.jallelor.sdk.core.pipeline

import android.util.Size
import com.jallelor.sdk.core.capture.CaptureController
import com.jallelor.sdk.core.checkpoint.ValueBox
import com.jallelor.sdk.core.geometry2.Metrics2
import com.jallelor.sdk.core.keys.KeyTable
import com.jallelor.sdk.core.network.model.proto.ClientMotion
import com.jallelor.sdk.core.camera.CameraApi
import com.jallelor.sdk.core.state.SizeStateProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Every CaptureController member packs its arguments into an array and routes through dispatch, so
 * the layout each branch casts from must match what its caller builds.
 */
class MotionController(
    private val source: SizeStateProvider
) : CaptureController {

    override fun getFrame(): Metrics2? {
        val args = arrayOf<Any?>(this)
        val keyA = ClientMotion.VectorSeries.Keys.next()
        val keyB = ClientMotion.VectorSeries.Keys.next()
        // The last two constants are this member's own pair, and dispatch mixes them with the
        // drawn keys. Changing either constant sends the call to a different branch.
        return dispatch(
            ClientMotion.VectorSeries.Keys.next(), ClientMotion.VectorSeries.Keys.next(), keyA, keyB,
            -380217495, 380217496, args
        ) as Metrics2?
    }

    override fun getCurrentZoom(): Float {
        val args = arrayOf<Any?>(this)
        val keyA = ClientMotion.VectorSeries.Keys.next()
        val keyB = ClientMotion.VectorSeries.Keys.next()
        // The result is cast to a non-null Float, so a null or non-Float result from dispatch
        // throws here.
        return dispatch(
            ClientMotion.VectorSeries.Keys.next(), ClientMotion.VectorSeries.Keys.next(), keyA, keyB,
            158478760, -158478758, args
        ) as Float
    }

    override fun setZoom(zoom: CameraApi) {
        val args = arrayOf<Any?>(this, zoom)
        val keyA = ClientMotion.VectorSeries.Keys.next()
        val keyB = ClientMotion.VectorSeries.Keys.next()
        dispatch(
            ClientMotion.VectorSeries.Keys.next(), ClientMotion.VectorSeries.Keys.next(), keyA, keyB,
            1314896803, -1314896799, args
        )
    }

    override fun setPreviewSizes(sizes: List<Size>) {
        val args = arrayOf<Any?>(this, sizes)
        val keyA = ClientMotion.VectorSeries.Keys.next()
        val keyB = ClientMotion.VectorSeries.Keys.next()
        dispatch(
            ClientMotion.VectorSeries.Keys.next(), ClientMotion.VectorSeries.Keys.next(), keyA, keyB,
            90668152, -90668149, args
        )
    }

    /**
     * Whatever dispatch returns is handed back as the suspension result. The chosen branch must
     * therefore return COROUTINE_SUSPENDED or Unit.
     */
    override suspend fun prepareFrame(frame: Metrics2?): Unit =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            val args = arrayOf<Any?>(this, frame, continuation)
            val keyA = ClientMotion.VectorSeries.Keys.next()
            val keyB = ClientMotion.VectorSeries.Keys.next()
            dispatch(
                ClientMotion.VectorSeries.Keys.next(), ClientMotion.VectorSeries.Keys.next(), keyA, keyB,
                -505892779, 505892779, args
            )
        }

    companion object {

        // Mixes the key arguments into a selector and runs the member body it picks.
        @JvmStatic
        fun dispatch(key1: Int, key2: Int, key3: Int, key4: Int, key5: Int, key6: Int, args: Array<Any?>): Any? {
            // All of this arithmetic is Int and wraps on overflow, so the selector is exact modulo
            // 2^32. Changing any coefficient or key changes which branch runs.
            val inverted = key6.inv()
            val mixLow = (inverted or key3).inv() or key5
            val mixHigh = key3 or key5 or inverted
            val sum = key5 + key6 + key4 + 1159740906 * key1 + -617157175 * key2
            val sumSquared = sum * sum
            val hash = key5 * -824977050 + 1921657099 + -824977050 * key6 + mixLow * -923 + mixHigh * -923 +
                inverted * 923 + -824977973 * key4 + -135083378 * key1 + 1125239651 * key2 + 298844160 * sumSquared
            val selector = key5 * 934236018 - 2089811968 + key6 * 934236018 + mixLow * -953110385 +
                mixHigh * -953110385 + inverted * 953110385 + key4 * -18874368 + key1 * 1488977920 +
                key2 * 2111832064 + sumSquared * 2070937600 + hash * hash * 2098200576
            // Any selector other than 1 to 4 falls through to emitFrame, which expects a
            // continuation at args[2].
            return when (selector) {
                1 -> {
                    val controller = args[0] as MotionController
                    // This reads the current value without suspending or waiting for a new frame.
                    controller.source.frameFlow.value
                }
                2 -> readZoom(args)
                3 -> {
                    val controller = args[0] as MotionController
                    val sizes = args[1] as List<*>
                    val sinkArgs = arrayOf<Any?>(controller.source.previewSizesFlow, sizes)
                    val keyA = KeyTable.Source.next()
                    val keyB = KeyTable.Source.next()
                    val keyC = KeyTable.Source.next()
                    // This uses the same ValueBox constant pair as storeZoom and the
                    // EventForwarder writes. It returns null because its caller returns Unit.
                    ValueBox.dispatch(-1506171119, KeyTable.Source.next(), keyB, sinkArgs, 1506171119, keyC, keyA)
                    null
                }
                4 -> storeZoom(args)
                else -> emitFrame(args)
            }
        }

        private fun emitFrame(args: Array<Any?>): Any? {
            val controller = args[0] as MotionController
            val frame = args[1] as Metrics2?
            @Suppress("UNCHECKED_CAST")
            val continuation = args[2] as Continuation<Unit>
            // Yields COROUTINE_SUSPENDED while the emit is pending, Unit once it completes.
            return (suspend { controller.source.frameFlow.emit(frame) })
                .startCoroutineUninterceptedOrReturn(continuation)
        }

        private fun storeZoom(args: Array<Any?>): Any? {
            val controller = args[0] as MotionController
            val zoom = args[1] as CameraApi
            val sinkArgs = arrayOf<Any?>(controller.source.zoomFlow, zoom)
            val keyA = KeyTable.Source.next()
            val keyB = KeyTable.Source.next()
            val keyC = KeyTable.Source.next()
            ValueBox.dispatch(-1506171119, KeyTable.Source.next(), keyB, sinkArgs, 1506171119, keyC, keyA)
            return null
        }

        private fun readZoom(args: Array<Any?>): Any? {
            val controller = args[0] as MotionController
            val frame = controller.source.frameFlow.value
            val frameArgs = arrayOf<Any?>(frame)
            val keyA = PipelineKeys.next()
            val keyB = PipelineKeys.next()
            // The frame is passed as is, even when null. The Double result is narrowed to Float,
            // which keeps only about seven significant digits.
            return (Metrics2.dispatch(keyA, 120381229, PipelineKeys.next(), -120381226, frameArgs, keyB, PipelineKeys.next()) as Double)
                .toFloat()
        }
    }
}

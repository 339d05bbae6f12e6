// SuspendLambda and CoroutineSingletons are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.exception.CameraException
import com.jallelor.sdk.core.camera.FrameMetadata
import com.jallelor.sdk.core.frame.WrapperBase
import com.jallelor.sdk.core.geometry2.Metrics2
import com.jallelor.sdk.core.settings.Stopwatch
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.CoroutineSingletons as SuspendState
import kotlin.coroutines.jvm.internal.SuspendLambda as logNFCDeviceOrientationOnTagFoundlambda0
import kotlin.coroutines.Continuation

/**
 * A coroutine that passes the current frame through to the capture controller and then emits it
 * to the frame callbacks. A missing frame is reported to the failure callbacks instead.
 */
@Suppress("UNCHECKED_CAST")
internal class FrameCollector(
    private val frameSource: FrameMetadata?,
    private val controller: NfcReadController,
    understood: Continuation<in FrameCollector>?
) : logNFCDeviceOrientationOnTagFoundlambda0(2, understood as Continuation<Any?>?),
    Function2<Any?, Any?, Any?> {
    // Values kept across suspension points
    private var adapter: Any? = null
    private var source: NfcReadController? = null
    private var frame: FrameMetadata? = null
    private var label = 0

    override fun invoke(p1: Any?, p2: Any?): Any? =
        invoke(p1 as CoroutineScope?, p2 as Continuation<in Unit>)

    private fun invoke(model: CoroutineScope?, understood: Continuation<in Unit>): Any? =
        (create(model, understood) as FrameCollector).invokeSuspend(Result.success(Unit))

    /**
     * Each call builds a fresh instance starting at label 0, keeping the input in adapter.
     */
    override fun create(input: Any?, completion: Continuation<*>): Continuation<Unit> {
        val collector = FrameCollector(frameSource, controller, completion as Continuation<in FrameCollector>)
        collector.adapter = input
        return collector as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val source: NfcReadController
        val frame: FrameMetadata
        // Label 0 is the first run and 1 resumes after prepareFrame. Any other value throws.
        when (label) {
            0 -> {
                val current = frameSource
                if (current == null) {
                    val failureCallbacks = controller.errorCallback
                    val failure = WrapperBase.CameraErrorWrapper(
                        CameraException(controller.appContext, "Frame not available, perhaps corrupt")
                    )
                    this.adapter = null
                    // The label is set to 3 before emitting, so a resume after the failure emit
                    // suspends ends the coroutine and never reaches the frame path.
                    label = 3
                    if ((failureCallbacks::emit as (Any?, Continuation<Any?>) -> Any?)(failure, this) == suspended) {
                        return suspended
                    }
                    return Unit
                }
                frame = current
                source = controller
                // The tracker is stopped and ticked before it becomes the only element of the
                // dispatch arguments.
                source.frameTracker.stop()
                source.frameTracker.tick()
                val resultSink = source.captureFlow
                val args = arrayOf<Any?>(source.frameTracker)
                // The nonces are drawn in a fixed order (first, second, third, then a fourth
                // inline) but passed as fourth, third, args, first, second; reordering these lines
                // changes which value lands where.
                val first = NonceSource.nextNonce()
                val second = NonceSource.nextNonce()
                val third = NonceSource.nextNonce()
                val wrapper = Stopwatch.dispatch(
                    113537590, -113537588, NonceSource.nextNonce(), third, args, first, second
                ) as Metrics2
                // Locals do not survive suspension, so source and frame are kept in fields for
                // branch 1 to read back after prepareFrame resumes.
                this.source = source
                this.frame = frame
                label = 1
                if ((resultSink::prepareFrame as (Any?, Continuation<Any?>) -> Any?)(wrapper, this) == suspended) {
                    return suspended
                }
            }
            1 -> {
                result.getOrThrow()
                frame = this.frame as FrameMetadata
                source = this.source as NfcReadController
            }
            2, 3 -> {
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The fields are cleared and the label is set to 2 before the final emit, so a resume
        // after it ends the coroutine without emitting the frame again.
        this.source = null
        this.frame = null
        label = 2
        if ((source.frameCallback::emit as (Any?, Continuation<Any?>) -> Any?)(frame, this) == suspended) {
            return suspended
        }

        return Unit
    }
}

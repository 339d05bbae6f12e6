package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.camera.ExifData
import com.jallelor.sdk.core.frame.FrameEvent
import kotlin.ResultKt
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope as ReadIDViewModel
import unnamed.logNFCDeviceOrientationOnTagFoundlambda0
import kotlin.coroutines.Continuation as markNfcInstructionsUnderstood
import unnamed.r8lambda6pucvRkpcUZmRAfsUEyHqmTlRM

internal class ExifEmitter(
        private val controller: NfcReadController,
        private val request: ExifData,
        completion: markNfcInstructionsUnderstood<Any?>?
) : logNFCDeviceOrientationOnTagFoundlambda0(2, completion), Function2<ReadIDViewModel, markNfcInstructionsUnderstood<Unit>, Any> {

    private var label = 0

    override fun invoke(p1: ReadIDViewModel, p2: markNfcInstructionsUnderstood<Unit>): Any {
        // Each invoke runs a fresh copy from create, so every call starts at label 0.
        return (create(p1, p2) as ExifEmitter).invokeSuspend(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: markNfcInstructionsUnderstood<*>): markNfcInstructionsUnderstood<Unit> {
        return ExifEmitter(controller, request, completion as markNfcInstructionsUnderstood<Any?>) as markNfcInstructionsUnderstood<Unit>
    }

    override fun invokeSuspend(result: Any?): Any {
        return suspendLoadRequest(result)
    }

    // State machine: label 0 emits the wrapped request, label 1 is the resumption after a suspended emit.
    private fun suspendLoadRequest(result: Any?): Any {
        if (label != 0) {
            if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            ResultKt.b(result)
            return Unit
        }
        ResultKt.b(result)
        val errorHandler = controller.errorCallback
        val request = request
        // The request is emitted wrapped in FrameEvent.PayloadWrapper, not as raw ExifData.
        val payloadWrapper = FrameEvent.PayloadWrapper(
                request
        )
        // Label must change before emit, because a suspended emit resumes in the label-1 branch.
        // Otherwise it would emit again.
        label = 1
        // Passing the suspension marker up tells the caller to wait for resumption. Any other
        // result means emit finished, and the coroutine completes with Unit.
        if (errorHandler.emit(payloadWrapper, this) === r8lambda6pucvRkpcUZmRAfsUEyHqmTlRM.COROUTINE_SUSPENDED) return r8lambda6pucvRkpcUZmRAfsUEyHqmTlRM.COROUTINE_SUSPENDED
        return Unit
    }
}

package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.camera.FrameMetadata
import kotlin.ResultKt
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope as ReadIDViewModel
import unnamed.logNFCDeviceOrientationOnTagFoundlambda0
import kotlin.coroutines.Continuation as markNfcInstructionsUnderstood
import unnamed.r8lambda6pucvRkpcUZmRAfsUEyHqmTlRM

class FrameMetadataEmitter internal constructor(
        private val location: FrameMetadata?,
        private val controller: NfcReadController,
        completion: markNfcInstructionsUnderstood<Any?>?
) : logNFCDeviceOrientationOnTagFoundlambda0(2, completion), Function2<ReadIDViewModel, markNfcInstructionsUnderstood<Unit>, Any> {

    private var label = 0

    companion object {
        @JvmField
        var callCount = 0

        @JvmField
        var cachedUptime = 0

        // Refreshes the cached process start uptime only once every 7562000 calls.
        @JvmStatic
        fun currentUptimeSample(): Int {
            // callCount starts at 0, so the first call always refreshes. Calls 1 to 7561999 return
            // the cached value, and call 7562000 refreshes again.
            if (callCount++ % 7562000 != 0) return cachedUptime
            // toInt keeps only the low 32 bits of the millisecond value.
            cachedUptime = android.os.Process.getStartUptimeMillis().toInt()
            return cachedUptime
        }
    }

    override fun invoke(p1: ReadIDViewModel, p2: markNfcInstructionsUnderstood<Unit>): Any {
        // Each invoke runs a fresh instance from create, so it starts at label 0 rather than
        // reusing this instance's state.
        return (create(p1, p2) as FrameMetadataEmitter).invokeSuspend(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: markNfcInstructionsUnderstood<*>): markNfcInstructionsUnderstood<Unit> {
        return FrameMetadataEmitter(location, controller, completion as markNfcInstructionsUnderstood<Any?>) as markNfcInstructionsUnderstood<Unit>
    }

    override fun invokeSuspend(result: Any?): Any {
        return suspendLoadLocation(result)
    }

    // State machine: label 0 emits the location (if any), label 1 is the resumption after a suspended emit.
    private fun suspendLoadLocation(result: Any?): Any {
        val rm = r8lambda6pucvRkpcUZmRAfsUEyHqmTlRM.COROUTINE_SUSPENDED
        if (label == 0) {
            ResultKt.b(result)
            location?.let { location ->
                label = 1
                if (controller.nfcTimeoutSource.emit(location, this) === rm) return rm
            }
            // A null location completes at once without emitting.
            return Unit
        }
        if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        ResultKt.b(result)
        return Unit
    }
}

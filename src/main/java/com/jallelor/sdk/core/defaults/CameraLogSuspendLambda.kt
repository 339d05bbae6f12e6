/*
 * Records the active camera in a session-log slot, then logs a cameraSDK message through a call
 * that may suspend. invoke builds a fresh instance through create, carrying the camera as value,
 * and runs invokeSuspend at once. invokeSuspend drives a two-state machine: state 0 writes the
 * slot and starts logMessage, and state 1 finishes after that call resumes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.camera.CameraApi
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/** Writes the "Camera: <descriptor>" slot in the session log and logs the camera SDK. */
internal class CameraLogSuspendLambda(
    private val logger: CameraLogger,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /** Camera descriptor passed to [invoke]. */
    private var value: Any? = null
    /**
     * Resume state: 0 before the slot is written, 1 once logMessage has been started; any other
     * value throws.
     */
    private var label = 0

    private fun logCameraSdk(marker: Result<Any?>): Any? {
        when (label) {
            0 -> {
                marker.getOrThrow()
                val camera  = value as CameraApi?
                val entries = CameraLogger.logEntries(logger)
                val key     = CameraLogger.CameraEvent.CAMERA_SDK.ordinal
                // A null camera writes "Camera: N/A", so the slot is filled even when no camera is
                // present.
                entries[key] = "Camera: ${camera ?: "N/A"}"
                // This is set before the call, so a resume after suspension takes branch 1 and
                // does not write the slot again.
                label = 1
                if (CameraLogger.logMessage(logger, "cameraSDK $camera", this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> marker.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each call gets its own instance, so value and label are never shared between runs.
        val lambda = CameraLogSuspendLambda(logger, completion as Continuation<Any?>)
        lambda.value = value
        return lambda
    }

    override fun invokeSuspend(marker: Result<Any?>): Any? = logCameraSdk(marker)
    override fun invoke(marker: Any?, f1: Any?): Any? =
        (create(marker as CameraApi?, f1 as Continuation<*>) as CameraLogSuspendLambda).invokeSuspend(Result.success(Unit))
}

// SuspendLambda and throwOnFailure are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.face.Face
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspending two-argument lambda that writes a Face description into the owner's FACE_FEATURE slot
 * and then awaits CameraLogger.logEvent.
 */
internal class FaceFeatureFlowContinuation(
    private val owner: CameraLogger,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    private var collectedValue: Any? = null
    private var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                // Set by create; a null face stores "Face feature: N/A".
                val face = collectedValue as Face?
                CameraLogger.getFeatureNames(owner)[CameraLogger.CameraEvent.FACE_FEATURE.ordinal] =
                    "Face feature: " + (face?.let { Face.featureRect(it) } ?: "N/A")
                // Set before the call so that a later resume after suspension takes branch 1
                // instead of repeating the write.
                label = 1
                // Passing this lets logEvent resume here; returning COROUTINE_SUSPENDED tells the
                // caller the lambda has not finished yet.
                if (CameraLogger.logEvent(owner, "faceFeatureFlow", this) === suspended) {
                    return suspended
                }
            }
            // On resume, a failed logEvent result is rethrown; success falls through to return
            // Unit.
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each invocation gets its own instance sharing owner, so one run's label and value stay
        // apart from the next.
        val continuation = FaceFeatureFlowContinuation(owner, completion)
        continuation.collectedValue = value
        return continuation as Continuation<Unit>
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return invoke(value as Face?, completion as Continuation<Unit>)
    }

    private fun invoke(face: Face?, completion: Continuation<Unit>): Any? {
        // A success Result lets the first throwOnFailure pass.
        return (create(face, completion) as FaceFeatureFlowContinuation).invokeSuspend(Result.success(Unit))
    }
}

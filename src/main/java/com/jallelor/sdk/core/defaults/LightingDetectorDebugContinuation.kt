// SuspendLambda and throwOnFailure are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.jallelor.sdk.core.defaults

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspending two-argument lambda that stores a String, possibly null, in the owner's
 * LIGHTING_DETECTOR feature-name slot and then awaits CameraLogger.logEvent.
 */
internal class LightingDetectorDebugContinuation(
    private val owner: CameraLogger,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    private var collectedValue: Any? = null
    /**
     * 0 runs the write; 1 only checks the result handed back when logEvent resumes this
     * continuation.
     */
    private var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                val value = collectedValue as String?
                CameraLogger.getFeatureNames(owner)[CameraLogger.CameraEvent.LIGHTING_DETECTOR.ordinal] = value
                label = 1
                // If logEvent suspends, COROUTINE_SUSPENDED is passed up and label 1 makes the
                // later resume skip the write.
                if (CameraLogger.logEvent(owner, "lightingDetectorDebug", this) === suspended) {
                    return suspended
                }
            }
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // A new instance per invocation holds that invocation's value and label.
        val continuation = LightingDetectorDebugContinuation(owner, completion)
        continuation.collectedValue = value
        return continuation as Continuation<Unit>
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return invoke(value as String?, completion as Continuation<Unit>)
    }

    private fun invoke(value: String?, completion: Continuation<Unit>): Any? {
        // Runs label 0 at once with a success Result.
        return (create(value, completion) as LightingDetectorDebugContinuation).invokeSuspend(Result.success(Unit))
    }
}

// SuspendLambda and CoroutineSingletons are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jallelor.sdk.core.defaults

import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.CoroutineSingletons as SuspendState
import kotlin.coroutines.jvm.internal.SuspendLambda as logNFCDeviceOrientationOnTagFoundlambda0
import kotlin.coroutines.Continuation

/**
 * A coroutine that emits a single float value to the controller's frame source.
 */
@Suppress("UNCHECKED_CAST")
internal class FloatEmitter(
    private val controller: NfcReadController,
    private val value: Float,
    understood: Continuation<in FloatEmitter>?
) : logNFCDeviceOrientationOnTagFoundlambda0(2, understood as Continuation<Any?>?),
    Function2<Any?, Any?, Any?> {
    private var label = 0

    override fun invoke(p1: Any?, p2: Any?): Any? =
        invoke(p1 as CoroutineScope?, p2 as Continuation<in Unit>)

    private fun invoke(model: CoroutineScope?, understood: Continuation<in Unit>): Any? =
        (create(model, understood) as FloatEmitter).invokeSuspend(Result.success(Unit))

    /**
     * The input is ignored, so a new instance carries only the controller and value and starts at
     * label 0.
     */
    override fun create(input: Any?, completion: Continuation<*>): Continuation<Unit> =
        FloatEmitter(controller, value, completion as Continuation<in FloatEmitter>) as Continuation<Unit>

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        // Any label other than 0 or 1 throws.
        when (label) {
            0 -> {
                val frameSource = controller.scaleValue
                // The label is set to 1 before emitting, so a successful resume after suspension returns
                // Unit instead of emitting the value twice.
                label = 1
                if ((frameSource::emit as (Any?, Continuation<Any?>) -> Any?)(value, this) == suspended) {
                    return suspended
                }
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}

/*
 * Wraps one EventPayload and a CountdownSession in a suspend block that ReadIdCollector passes to
 * collect. invoke builds a new copy bound to the caller's continuation and runs it at once.
 * invokeSuspend maps the payload into a FaceQuality and gives it to CountdownSession.newSession,
 * finishing without suspending.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.frame.CountdownEventKinds.EventPayload
import com.jallelor.sdk.core.frame.ResultMapper
import com.jallelor.sdk.core.session2.FaceQuality
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import unnamed.SuspendBlock
import kotlin.coroutines.Continuation

/**
 * Suspending block that resolves a [FaceQuality] from the event payload
 * and hands it to the session.
 */
@Suppress("UNCHECKED_CAST")
internal class ReadIdCoroutine(
    private val scope: CountdownSession,
    private val resultHolder: EventPayload,
    continuation: Continuation<in ReadIdCoroutine>?
) : SuspendBlock(2, continuation as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<in Unit>, Any?> {

    /**
     * Ignores result. Four seeds from RangeRecord go with the payload into dispatchResult, and the
     * cast throws if that call returns anything but a FaceQuality.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val seed = RangeRecord.nextSeed()
        val seed1 = RangeRecord.nextSeed()
        val seed2 = RangeRecord.nextSeed()
        CountdownSession.newSession(
            scope,
            ResultMapper.dispatchResult(
                -296_165_162,
                296_165_162,
                arrayOf<Any?>(resultHolder),
                seed1,
                RangeRecord.nextSeed(),
                seed2,
                seed
            ) as FaceQuality
        )
        return Unit
    }

    /**
     * value is ignored, and the copy keeps the same session and payload, bound to completion.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ReadIdCoroutine(
            scope,
            resultHolder,
            completion as Continuation<in ReadIdCoroutine>
        ) as Continuation<Unit>

    /**
     * The scope argument only reaches create, which drops it, so the block never uses the caller's
     * scope.
     */
    override fun invoke(
        readIDViewModel: CoroutineScope,
        continuation: Continuation<in Unit>
    ): Any? = (create(readIDViewModel, continuation) as ReadIdCoroutine).invokeSuspend(Unit)
}

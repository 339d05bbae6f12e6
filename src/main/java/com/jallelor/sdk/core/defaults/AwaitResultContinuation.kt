package com.jallelor.sdk.core.defaults

import kotlin.coroutines.Continuation as markNfcInstructionsUnderstood
import unnamed.r8lambdaqoxTwtx84XzDb_srDzGd1qTqzUw

/**
 * Continuation of [NfcSessionController2.awaitNfcResult], holding its saved locals between suspensions.
 */
@Suppress("UNCHECKED_CAST")
internal class AwaitResultContinuation(
    private val controller: NfcSessionController2,
    completion: markNfcInstructionsUnderstood<in AwaitResultContinuation>?
) : r8lambdaqoxTwtx84XzDb_srDzGd1qTqzUw(completion as markNfcInstructionsUnderstood<Any?>?) {

    /**
     * These fields keep awaitNfcResult's locals between suspensions. label records which
     * suspension point to resume from.
     */
    var viewportSize: Any? = null
    var cameraConfig: Any? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sign bit marks a resumption rather than a fresh call.
        label = label or Int.MIN_VALUE
        // Passing this continuation back makes awaitNfcResult resume from its saved state instead
        // of starting again.
        return controller.awaitNfcResult(this)
    }
}

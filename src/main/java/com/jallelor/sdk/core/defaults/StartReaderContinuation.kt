package com.jallelor.sdk.core.defaults

import kotlin.coroutines.Continuation as markNfcInstructionsUnderstood
import unnamed.r8lambdaqoxTwtx84XzDb_srDzGd1qTqzUw

/**
 * Continuation of [NfcSessionController2.startNfcReader], holding its saved locals between suspensions.
 */
@Suppress("UNCHECKED_CAST")
internal class StartReaderContinuation(
    private val controller: NfcSessionController2,
    completion: markNfcInstructionsUnderstood<in StartReaderContinuation>?
) : r8lambdaqoxTwtx84XzDb_srDzGd1qTqzUw(completion as markNfcInstructionsUnderstood<Any?>?) {

    /**
     * These fields keep startNfcReader's locals between suspensions. label records which
     * suspension point to resume from.
     */
    var viewportSize: Any? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sign bit marks a resumption rather than a fresh call.
        label = label or Int.MIN_VALUE
        // Passing this continuation back makes startNfcReader resume from its saved state instead
        // of starting again.
        return controller.startNfcReader(this)
    }
}

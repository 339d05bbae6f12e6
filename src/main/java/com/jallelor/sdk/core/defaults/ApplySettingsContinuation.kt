/*
 * Holds the saved state of a suspended NfcSessionController2.applyNfcSettings call: when resumed,
 * it stores the incoming result, sets the label's sign bit and calls applyNfcSettings again with
 * itself as the continuation.
 */
package com.jallelor.sdk.core.defaults

import unnamed.ContinuationImpl
import kotlin.coroutines.Continuation

@Suppress("ClassName", "SpellCheckingInspection")
internal class ApplySettingsContinuation(
    private val controller: NfcSessionController2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    
    var resultA: Any? = null;
    var pendingValue: Any? = null;
    var resultB: Any? = null;
    var label = 0;

    override fun invokeSuspend(result: Any?): Any? {
        // The result is kept so that applyNfcSettings can read it when it continues.
        this.pendingValue = result;
        // The sign bit marks the call as a resumption of the suspended function.
        this.label = this.label or Int.MIN_VALUE;
        return NfcSessionController2.applyNfcSettings(controller, null, this);
    }
}

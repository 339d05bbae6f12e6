/*
 * Collects a flow of errors. Each value is wrapped with the controller's context into an exception
 * and handed to reportNfcError, and emit suspends exactly as long as that call does.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.exception.AudioAttributesImplBaseParcelizer
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import unnamed.r8lambda6pucvRkpcUZmRAfsUEyHqmTlRM

/**
 * Wraps each collected [Throwable] in an jalleLor exception and reports it to the controller.
 */
class ErrorEmitter(
    private val controller: NfcSessionController2
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null value is passed on as null, while a value that is not a Throwable throws
        // ClassCastException here.
        val error = value as Throwable?
        suspendCoroutineUninterceptedOrReturn { continuation: Continuation<Unit> ->
            val reported = controller.reportNfcError(AudioAttributesImplBaseParcelizer(controller.context, error), continuation)
            if (reported === r8lambda6pucvRkpcUZmRAfsUEyHqmTlRM.COROUTINE_SUSPENDED) {
                return@suspendCoroutineUninterceptedOrReturn reported
            }
            Unit
        }
    }
}

package com.jallelor.sdk.core.extends_

import com.jallelor.sdk.core.frame.Route
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class NfcDocumentEmitter(private val outer: ReadIdActivity) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any value that is not a Route, including null, throws ClassCastException here.
        val state = value as Route
        // Handles each route on the main context (the activity's own)
        withContext(Dispatchers.Main) {
            when (state) {
                is Route.Idle -> {
                    // Only Idle emits to the location listener, and always emits true.
                    val locationListener = ReadIdActivity.getPrimaryNfcLocation(outer)!!
                    locationListener.emit(true)
                }
                is Route.Done -> ReadIdActivity.resetState(outer)
                // The effects go to the activity's suspend handler with this coroutine's continuation.
                is Route.Segments -> suspendCoroutineUninterceptedOrReturn<Any?> {
                    ReadIdActivity.showInstructions(outer, state.items, it)
                }
                // Running changes nothing on the screen.
                is Route.Running -> Unit
            }
        }
    }
}

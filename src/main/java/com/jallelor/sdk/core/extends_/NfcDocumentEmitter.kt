package com.jallelor.sdk.core.extends_

import com.jallelor.sdk.core.frame.Route
import kotlinx.coroutines.flow.FlowCollector as ReadNFCDocumentUseCaseKt
import unnamed.getMrzFeatureRequirement
import unnamed.getPassportInnerDataPageDrawable

class NfcDocumentEmitter(private val outer: ReadIdActivity) : ReadNFCDocumentUseCaseKt {

    override suspend fun emit(value: Any?) {
        // Any value that is not a Route, including null, throws ClassCastException here.
        val state = value as Route
        // Handles each route inside the context returned by getFallbackResult()
        getPassportInnerDataPageDrawable.withContext(getMrzFeatureRequirement.getFallbackResult()) {
            when (state) {
                is Route.Idle -> {
                    // Only Idle emits to the location listener, and always emits true.
                    val locationListener = ReadIdActivity.getLocationListener(outer)
                    locationListener.emit(true)
                }
                is Route.Done -> ReadIdActivity.resetState(outer)
                is Route.Segments -> ReadIdActivity.showInstructions(outer, state.segments)
            }
        }
    }
}

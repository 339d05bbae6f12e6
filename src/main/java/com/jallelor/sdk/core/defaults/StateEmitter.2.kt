/*
 * Acts as a FrameUpdate collector, wrapping each update with the session in a NfcProgressLambda
 * and passing it to getPassportInnerDataPageDrawable.e.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.frame.state.FrameUpdate

import kotlinx.coroutines.flow.FlowCollector
import unnamed.getMrzFeatureRequirement
import unnamed.getPassportInnerDataPageDrawable

class StateEmitter(private val presenter: CaptureSession) : FlowCollector<FrameUpdate> {
    override suspend fun emit(value: FrameUpdate) {
        getPassportInnerDataPageDrawable.e(getMrzFeatureRequirement.c(), NfcProgressLambda(presenter, value, null))
    }
}

/*
 * Forwards each camera frame collected from a flow to the owner's state machine as a Started
 * event.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.camera.FrameMetadata
import kotlinx.coroutines.flow.FlowCollector

class DocumentReadCollector(private val owner: NfcSessionController2) : FlowCollector<FrameMetadata> {
    override suspend fun emit(frame: FrameMetadata) {
        owner.stateMachine.transition(GpaEvent.Started(frame))
    }
}

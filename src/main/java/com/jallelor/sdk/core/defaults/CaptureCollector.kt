/*
 * Feeds each frame snapshot from a flow into the owning controller: extended frames go to
 * processCapture, basic frames to start, and JalleLorException failures go to its capture state.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.core.frame.FrameSnapshot
import kotlinx.coroutines.flow.FlowCollector

class CaptureCollector(
    private val owner: FaceCaptureController
): FlowCollector<FrameSnapshot> {
    override suspend fun emit(value: FrameSnapshot) {
        // Frames emitted after the owner's job stops being active are silently dropped, so neither
        // handler runs.
        if (owner.job.isActive.not()) return
        val frame = value
        try {
            when (frame) {
                is FrameSnapshot.ExtendedFrame -> owner.processCapture(frame)
                is FrameSnapshot.BasicFrame -> owner.start(frame)
            }
        } catch (e: JalleLorException) {
            // Only JalleLorException goes to the capture state; other exceptions still propagate out
            // of emit.
            owner.captureState.handleFailure(e)
        }
    }

}

/*
 * Turns a single FrameState into calls on the CaptureSession: finished liveness moves the stage
 * and reports COMPLETED, debug frames send overlay rectangles, and a found face reports
 * FACE_FOUND.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.frame.DebugOverlayRects
import com.jallelor.sdk.core.frame.LaEffect
import com.jallelor.sdk.core.frame.state.FrameState
import com.jallelor.sdk.core.status.CaptureStatus

import kotlinx.coroutines.CoroutineScope

internal class FrameStateHandler(
    private val state: FrameState,
    private val presenter: CaptureSession
) {
    suspend fun handleFrameState(model: CoroutineScope) {
        // A Liveness state that is not finished falls through without any call.
        when (state) {
            is FrameState.Liveness -> if (state.isFinished()) {
                // The stage is set to LIVENESS_FINISH before the COMPLETED status effect is
                // dispatched.
                presenter.updateStage(CaptureSession.Stage.LIVENESS_FINISH)
                presenter.dispatchEffects(LaEffect.LaSettings.ItemSettings(CaptureStatus.State.COMPLETED))
            }
            is FrameState.Debug -> presenter.dispatchEffects(LaEffect.LaDisplayEffect.DebugOverlayEffect(DebugOverlayRects(state.faceRect(), state.targetRect(), state.cropRect(), state.frameRect())))
            is FrameState.FaceFound -> presenter.dispatchEffects(LaEffect.LaSettings.ItemSettings(CaptureStatus.State.FACE_FOUND))
        }
    }
}

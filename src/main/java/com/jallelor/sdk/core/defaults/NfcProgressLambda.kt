/*
 * Invoked as a suspend lambda with a coroutine scope it does not use, it reads the stored progress
 * once and passes a single effect to the session's updateUi.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.frame.LaEffect
import com.jallelor.sdk.core.frame.state.ScanProgress
import kotlinx.coroutines.CoroutineScope

// Shows the remaining part of the scan as a progress effect.
internal class NfcProgressLambda(private val reader: CaptureSession,
                                 private val scanState: ScanProgress) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        // The effect gets one minus the progress, so a progress of 0.25 becomes 0.75.
        val effect = LaEffect.LaDisplayEffect.ProgressEffect(
                1f - scanState.progress().toFloat())
        reader.updateUi(effect)
    }
}

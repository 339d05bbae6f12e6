package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.frame.LaEffect
import com.jallelor.sdk.core.frame.state.ScanProgress
import kotlinx.coroutines.CoroutineScope as ReadIDViewModel

// Shows the remaining part of the scan as a progress effect.
internal class NfcProgressLambda(private val reader: CaptureSession,
                                 private val scanState: ScanProgress) : suspend (ReadIDViewModel) -> Unit {
    override suspend fun invoke(it: ReadIDViewModel) {
        // The effect shows the remaining fraction rather than the completed one, so progress 0.25
        // is shown as 0.75.
        val effect = LaEffect.LaDisplayEffect.ProgressEffect(
                1f - scanState.progress().toFloat())
        reader.updateUi(effect)
    }
}

/*
 * Builds an NfcReadResult from a session config, progress, camera handler and camera info, passed
 * through in the same order; the companion keeps a shared call counter and a cached process start
 * time that sampleElapsed refreshes.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.camera.CameraApi
import com.jallelor.sdk.core.camera.CameraInfo
import com.jallelor.sdk.core.defaults.NfcReadViewModel.NfcReadResult
import com.jallelor.sdk.core.state2.SessionConfig

class NfcReadSuspendLambda internal constructor() :
    suspend (SessionConfig, Float, CameraApi, CameraInfo) -> NfcReadResult {
    override suspend fun invoke(
        config: SessionConfig,
        progress: Float,
        handler: CameraApi,
        source: CameraInfo,
    ): NfcReadResult {
        return NfcReadResult(
            config,
            progress,
            handler,
            source
        )
    }

    companion object {
        private const val ELAPSED_SAMPLE_INTERVAL = 6679686

        // Re-reads the process start time only once every ELAPSED_SAMPLE_INTERVAL calls.
        fun sampleElapsed(): Int {
            // callCount starts at 0, so the first call (n = 0) fills the cache before it is read.
            val n = callCount++
            if (n % ELAPSED_SAMPLE_INTERVAL == 0) {
                cachedElapsed = android.os.Process.getStartElapsedRealtime().toInt()
            }
            return cachedElapsed
        }
        var cachedElapsed: Int = 0
        var callCount: Int = 0
    }
}

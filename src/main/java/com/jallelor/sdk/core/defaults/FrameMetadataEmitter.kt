/*
 * Invoked as a suspend lambda, this class forwards a non-null FrameMetadata to the controller's
 * nfcTimeoutSource flow. Its companion keeps shared mutable state that throttles reads of the
 * process start uptime.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.camera.FrameMetadata
import kotlinx.coroutines.CoroutineScope

class FrameMetadataEmitter internal constructor(
        private val location: FrameMetadata?,
        private val controller: NfcReadController
) : suspend (CoroutineScope) -> Unit {

    companion object {
        @JvmField
        var callCount = 0

        @JvmField
        var cachedUptime = 0

        // Refreshes the cached process start uptime only once every 7562000 calls.
        @JvmStatic
        fun currentUptimeSample(): Int {
            // The post-increment tests the old count, so the first call (count 0) refreshes the
            // cache and the next 7561999 calls return it unchanged.
            if (callCount++ % 7562000 != 0) return cachedUptime
            cachedUptime = android.os.Process.getStartUptimeMillis().toInt()
            return cachedUptime
        }
    }

    override suspend fun invoke(model: CoroutineScope) {
        // A null location emits nothing.
        location?.let { controller.nfcTimeoutSource.emit(it) }
    }
}

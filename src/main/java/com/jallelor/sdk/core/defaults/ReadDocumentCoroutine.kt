/*
 * Collects the owner's reset stream, passing each value to an error collector for the same owner;
 * the companion caches a throttled uptime reading.
 */
package com.jallelor.sdk.core.defaults

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope

class ReadDocumentCoroutine(private val owner: FrameProcessor) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(model: CoroutineScope) {
        owner.reset.collect(ReadDocumentErrorCollector(owner))
    }

    companion object {
        @JvmField
        var uptimeCache = 0

        @JvmField
        var uptimeCallCount = 0

        /** Returns the cached uptime, refreshing it only once every 8,273,724 calls. */
        @JvmStatic
        fun uptimeMillisThrottled(): Int {
            // Post-increment means calls 0, 8,273,724, 16,547,448 refresh; all others return the
            // cache, initially 0.
            if (uptimeCallCount++ % 8_273_724 != 0) return uptimeCache
            uptimeCache = SystemClock.uptimeMillis().toInt()
            return uptimeCache
        }
    }
}

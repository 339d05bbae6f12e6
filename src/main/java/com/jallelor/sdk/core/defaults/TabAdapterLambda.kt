/*
 * Bundles a size and orientation pair with a maximum size into a triple, and keeps a call-counted
 * cache of the process start uptime.
 */
package com.jallelor.sdk.core.defaults

import android.os.Process
import android.util.Size
import com.jallelor.sdk.core.camera.Orientation2
import kotlin.Pair

class TabAdapterLambda {
    suspend operator fun invoke(
        params: Pair<Size, Orientation2>,
        maxSize: Size,
    ): Triple<Size, out Orientation2, Size> {
        return Triple(params.first, params.second, maxSize)
    }

    companion object {
        @JvmField
        var previousUptime: Int = 0

        @JvmField
        var counter = 0

        // Re-reads the process start uptime once every 7455657 calls, otherwise returns the cached value.
        @JvmStatic
        fun getStartUptimeCached(): Int {
            // The postfix increment tests the old count, so the very first call, with counter at
            // 0, reads the uptime and replaces the initial 0.
            if (counter++ % 7455657 == 0) {
                previousUptime = Process.getStartUptimeMillis().toInt()
            }
            return previousUptime
        }
    }
}

package com.jallelor.sdk.core.collection

import com.jallelor.sdk.core.device.ElapsedTimeProbe
import kotlinx.coroutines.CoroutineScope
import unnamed.getNavigationEvents
import unnamed.setProgressPercentage

/**
 * While [model] stays active, waits for the delay read from [delegate] and then runs a scan on [owner].
 */
internal suspend fun runReadScan(delegate: StreamConfig, owner: PassportNfcReader, model: CoroutineScope) {
    while (getNavigationEvents.e(model)) {
        // The delay is read again on every pass rather than once before the loop.
        val delayMillis = (StreamConfig.dispatch(2045606375, -2045606368, arrayOf<Any?>(delegate), ElapsedTimeProbe.nextElapsedTime(), ElapsedTimeProbe.nextElapsedTime(), ElapsedTimeProbe.nextElapsedTime(), ElapsedTimeProbe.nextElapsedTime()) as Int).toLong()
        setProgressPercentage.a(delayMillis)
        // Checked again after the wait so that no scan starts if the model became inactive during
        // the delay.
        if (!getNavigationEvents.e(model)) {
            break
        }
        owner.runScan()
    }
}

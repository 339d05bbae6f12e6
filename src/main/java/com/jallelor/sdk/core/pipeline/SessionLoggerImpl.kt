/*
 * Routes SessionLogger calls to ValueStateProvider, firing eventSignal for events and storing
 * durations in durationFlow.
 */
package com.jallelor.sdk.core.pipeline

import com.jallelor.sdk.core.capture.SessionLogger
import com.jallelor.sdk.core.state.ValueStateProvider
import com.jallelor.sdk.core.util.triggerSignal
import com.jallelor.sdk.core.util.updateValue

internal class SessionLoggerImpl(
    private val stateProvider: ValueStateProvider,
) : SessionLogger {
    override fun logEvent() {
        triggerSignal(stateProvider.eventSignal)
    }

    override fun logDuration(duration: Long) {
        // The duration is passed through as given, with no unit conversion or range check.
        updateValue(stateProvider.durationFlow, duration)
    }
}

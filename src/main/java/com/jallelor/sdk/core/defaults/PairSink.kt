/*
 * Receives pairs of sampling period and flag; each pair first unregisters all sensors, then
 * re-registers them at that period only when the flag is true.
 */
package com.jallelor.sdk.core.defaults

import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

internal class PairSink(
    private val monitor: SensorMonitor) : FlowCollector<Pair<Long, Boolean>>
{
    override suspend fun emit(prc: Pair<Long, Boolean>) {
        // Reset comes first so a changed period never leaves the listener registered twice.
        monitor.resetSensors()
        if (prc.second) {
            monitor.startSensors(prc.first)
        }
    }
}

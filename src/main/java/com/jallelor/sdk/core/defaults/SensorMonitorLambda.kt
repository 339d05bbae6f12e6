/*
 * Drives sensor registration by pairing the timeout period with the monitor's sensorFlow. The
 * pairs pass through NfcFlowOpsKt.b and are handed to PairSink.
 */
package com.jallelor.sdk.core.defaults

import unnamed.IconCompatParcelizer
import unnamed.NfcFlowOpsKt
import kotlinx.coroutines.CoroutineScope

internal class SensorMonitorLambda(
    private val monitor: SensorMonitor
) {
    suspend fun collectSensors(scope: CoroutineScope) {
        val flow = monitor.timeout
        val sensorFlow = monitor.sensorFlow
        // For example, the pair (20000, true) registers the sensors at 20000 µs, while (20000,
        // false) only unregisters them.
        val flowCombine = IconCompatParcelizer(
            flow,
            sensorFlow
        ) { l, b ->
            l to b
        }
        val flowBuffer = NfcFlowOpsKt.b(flowCombine)
        flowBuffer.collect(PairSink(monitor));
    }
}

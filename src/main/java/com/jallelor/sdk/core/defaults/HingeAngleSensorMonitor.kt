/*
 * Watches the hinge angle sensor and publishes, through the supplied state flow, whether the fold
 * is below the listener's threshold. Construction checks for the hinge feature (API 30 and up
 * only), then registers a HingeAngleListener with the default hinge sensor at normal delay and
 * records whether registration succeeded. The listener reaches the flow through callbackOf. doStop
 * unregisters the listener only if registration succeeded, and coroutine exceptions are only
 * logged.
 */
package com.jallelor.sdk.core.defaults

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.SensorManager
import android.os.Build
import com.jallelor.sdk.core.frame.CoroutineErrorHandler
import com.jallelor.sdk.core.geometry2.AbstractNfcSession
import com.jallelor.sdk.core.geometry2.LogTags
import com.jallelor.sdk.core.logging.LogFacade
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.CaptureResult
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.getMrzFeatureRequirement

class HingeAngleSensorMonitor(context: Context, private val callback: MutableStateFlow<Boolean>, result: CaptureResult, data: CoroutineDispatcher = getMrzFeatureRequirement.getProvider()) : AbstractNfcSession(result, data), CoroutineErrorHandler {

    private val packageManager: PackageManager = context.packageManager

    /**
     * Below API 30 the feature counts as absent and the package manager is not queried.
     */
    private val hasHingeSensor = if (Build.VERSION.SDK_INT >= 30) {
        packageManager.hasSystemFeature("android.hardware.sensor.hinge_angle")
    } else {
        LogTags.tagOf(this)
        false
    }

    /**
     * Null when the service is not a SensorManager; each later use checks for null.
     */
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    private var listenerRegistered = false

    private val sensorListener = HingeAngleListener(this)

    companion object {

        fun callbackOf(monitor: HingeAngleSensorMonitor): MutableStateFlow<Boolean> = monitor.callback
    }

    /**
     * Starts as the feature check result and is not updated by registration.
     */
    var hingeAvailable: Boolean = hasHingeSensor

    override fun doStop() { stopListening(this) }

    private fun stopListening(source: HingeAngleSensorMonitor) {
        if ((source.listenerRegistered).not()) return
        val manager = source.sensorManager ?: return
        manager.unregisterListener(source.sensorListener)
    }

    init {
        if (hasHingeSensor && Build.VERSION.SDK_INT >= 30) {
            // 36 is the hinge angle sensor type
            sensorManager?.let { sensorManager ->
                sensorManager.getDefaultSensor(36)?.also {
                    // registerListener returns false on failure, which leaves stopListening a
                    // no-op.
                    listenerRegistered = sensorManager.registerListener(sensorListener, it, SensorManager.SENSOR_DELAY_NORMAL)
                }
            }.let {
                // it is null when there is no SensorManager or no default hinge sensor; then only
                // the log tag is computed.
                if (it == null) LogTags.tagOf(this)
            }
        } else {
            LogTags.tagOf(this)
        }
    }

    override fun handleCoroutineException(exception: Throwable) {
        LogFacade.log(LogTags.tagOf(this), "Unhandled coroutine exception $exception")
    }
}

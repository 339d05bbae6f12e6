/*
 * Manages the device's motion sensors for the session. On construction it probes which configured
 * sensor types accept a listener and publishes that set through resultCallback. It then launches
 * collectSensors, which pairs the timeout sampling period with a flag that is true while
 * sensorSink.d() is positive. PairSink uses each pair to re-register SensorListener. Readings pass
 * through normalizeSensorReading into sensorSink. Stopping unregisters the listener, and coroutine
 * exceptions are logged and forwarded to errorCallback.
 */
package com.jallelor.sdk.core.defaults

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.jallelor.sdk.core.frame.SensorController
import com.jallelor.sdk.core.geometry2.AbstractNfcSession
import com.jallelor.sdk.core.geometry2.LogTags
import com.jallelor.sdk.core.geometry2.RotationVectorMath
import com.jallelor.sdk.core.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.CaptureResult
import kotlinx.coroutines.flow.StateFlow
import unnamed.NfcFlowOpsKt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.getMrzFeatureRequirement
import unnamed.getPassportInnerDataPageDrawable

class SensorMonitor(
    context: Context,
    private val config: SensorTypes,
    internal val sensorSink: MutableSharedFlow<SensorState>,
    private val resultCallback: MutableStateFlow<SensorTypes>,
    private val errorCallback: MutableSharedFlow<Throwable>,
    internal val timeout: StateFlow<Long>,
    result: CaptureResult,
    data: CoroutineDispatcher = getMrzFeatureRequirement.e()
) : AbstractNfcSession(result, data), SensorController {

    companion object {
        /**
         * Scaling builds a new array, so event.values is left untouched; for example, an
         * accelerometer value of 9.81 becomes 1.0. Types outside this set and other than the
         * rotation vector are returned as the same array.
         */
        private val SENSOR_TYPES = setOf(
            Sensor.TYPE_LINEAR_ACCELERATION,
            Sensor.TYPE_GRAVITY,
            Sensor.TYPE_ACCELEROMETER,
            Sensor.TYPE_GYROSCOPE
        )

        /**
         * Divides readings of the types in [SENSOR_TYPES] by 9.81 and converts rotation vector readings;
         * other readings are returned unchanged.
         */
        internal fun normalizeSensorReading(type: Int, values: FloatArray): FloatArray =
            if (type in SENSOR_TYPES) FloatArray(values.size) { i -> values[i] / 9.81f }
            else if (type == Sensor.TYPE_ROTATION_VECTOR) RotationVectorMath.fromRotationVector(values)
            else values
    }

    /**
     * as? yields null when the service is unavailable; every method then does nothing through the
     * ?. calls, and registerSensors publishes an empty set.
     */
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager

    /**
     * Emits true while sensorSink.d() holds a positive value; collectSensors pairs this flag with
     * timeout.
     */
    internal val sensorFlow: Flow<Boolean> = NfcFlowOpsKt.b(SensorFlowWrapper(sensorSink.d()))

    /**
     * Used only by the registration probe, so no reading reaches SensorListener or sensorSink
     * during it.
     */
    private val idleListener = IdleSensorListener()
    /**
     * One shared instance, so resetSensors can unregister exactly what startSensors registered.
     */
    private val sensorListener = SensorListener(this)

    init {
        registerSensors()
        // Registers the sensors whenever the sampling period or the presence of subscribers changes
        getPassportInnerDataPageDrawable.c(this, null, null, SensorMonitorLambda(this)::collectSensors, 3)
    }

    /**
     * Sensor types with no default sensor on the device are skipped.
     */
    internal fun resetSensors() {
        sensorManager?.run {
            config.sensorTypesList().forEach { sensorId ->
                getDefaultSensor(sensorId)?.let { sensor ->
                    unregisterListener(sensorListener, sensor)
                }
            }
        }
    }

    /**
     * Registers the configured sensors with the given sampling period in microseconds; 0 registers none.
     */
    internal fun startSensors(delay: Long) {
        // With a period of 0, the sensors stay unregistered after PairSink's reset.
        if (delay == 0L) return
        sensorManager?.run {
            config.sensorTypesList().forEach { sensorId ->
                getDefaultSensor(sensorId)?.let { sensor ->
                    registerListener(sensorListener, sensor, delay.toInt())
                }
            }
        }
    }

    /**
     * Reports the configured sensors that accept a listener.
     */
    private fun registerSensors() {
        // LinkedHashSet keeps the configured order and drops duplicate ids.
        val list: MutableSet<Int> = LinkedHashSet<Int>()
        sensorManager?.apply {
            config.sensorTypesList().forEach { sensorId ->
                getDefaultSensor(sensorId)?.let { sensor ->

                    if (registerListener(idleListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)) {
                        // Only ids whose registration returned true are reported as supported.
                        list.add(sensorId)
                    }
                    // Removed right after the probe, even when registration failed, so no probe
                    // listener stays registered.
                    unregisterListener(idleListener, sensor)
                }
            }
        }
        // Publishes the supported set once, before any reading can arrive.
        resultCallback.d(SensorTypes(list))
    }

    override fun doStop() {
        // Only unregisters the sensor listener; sensorSink and resultCallback keep their last
        // values.
        resetSensors()
    }

    override fun handleCoroutineException(exception: Throwable) {
        Logger.log(LogTags.tagOf(this), "Unhandled coroutine exception $exception")
        // Forwarding lets the owner of errorCallback react to failures in the sensor coroutines.
        errorCallback.d(exception)
    }
}

/*
 * Builds a reporter that turns SDK event notifications into JSON telemetry payloads. The factory
 * wires config objects and a list of metrics to the state holders of one shared ComponentHub, then
 * wraps the metrics in an EventDispatcher that serves as the event writer. Every buildEvent call
 * first notifies that writer. Only the first call for a given event type asks the writer to
 * collect a payload, which is then stamped with the event name and a clock tick. The seenEvents
 * set is the only mutable state the reporter itself keeps across calls.
 */
package com.jallelor.sdk.core.telemetry

import android.content.Context
import android.util.Size
import com.jallelor.sdk.core.camera.CameraApi
import com.jallelor.sdk.core.capture.Config
import com.jallelor.sdk.core.checkpoint.TargetData
import com.jallelor.sdk.core.events2.EventDispatcher
import com.jallelor.sdk.core.errors.ErrorTracker
import com.jallelor.sdk.core.events.EventSink
import com.jallelor.sdk.core.events.EventType
import com.jallelor.sdk.core.capture2.ComponentHub
import com.jallelor.sdk.core.metrics.AggregateMetric
import com.jallelor.sdk.core.device.BatteryChargingProbe
import com.jallelor.sdk.core.device.BatteryLevelSensor
import com.jallelor.sdk.core.device.CameraProbe
import com.jallelor.sdk.core.metrics.DurationMetric
import com.jallelor.sdk.core.metrics.FlagMetric
import com.jallelor.sdk.core.metrics.FlowMetric
import com.jallelor.sdk.core.device.LowRamProbe
import com.jallelor.sdk.core.metrics.Metric
import com.jallelor.sdk.core.device.NetworkStateSensor
import com.jallelor.sdk.core.metrics.RatioMetric
import com.jallelor.sdk.core.metrics.TimestampMetric
import com.jallelor.sdk.core.metrics.ValueMetric
import com.jallelor.sdk.core.payload.EventWriter
import com.jallelor.sdk.core.setup.DefaultCameraConfig
import com.jallelor.sdk.core.setup.DefaultConfig
import com.jallelor.sdk.core.setup.DefaultEncoderConfig
import com.jallelor.sdk.core.setup.DefaultFaceDetectorConfig
import com.jallelor.sdk.core.setup.DefaultFrameConfig
import com.jallelor.sdk.core.setup.DefaultLivenessConfig
import com.jallelor.sdk.core.setup.DefaultQualityFrameConfig
import com.jallelor.sdk.core.setup.DefaultSessionConfig
import com.jallelor.sdk.core.setup.DefaultStreamConfig
import com.jallelor.sdk.core.setup.DefaultZoomConfig
import com.jallelor.sdk.core.state.ResultStore
import com.jallelor.sdk.core.time.Clock
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray
import org.json.JSONObject

/**
 * The constructor is private, so instances come only from create. Because seenEvents defaults to a
 * new HashSet for each instance, first-occurrence tracking is per reporter and not shared between
 * reporters.
 */
class MetricsReporter private constructor(
    override val config: Config,
    override val store: ResultStore,
    private val writer: EventWriter<JSONObject>,
    private val seenEvents: HashSet<EventType> = HashSet(),
) : EventSink {

    /**
     * writer.onEvent runs before the duplicate check, so the writer sees every occurrence,
     * including repeats. For example, Connected, Streaming, Connected yields JSON, JSON, then
     * null, yet all three calls reach onEvent.
     */
    override fun buildEvent(event: EventType): Any? {
        writer.onEvent(event)
        // Each event type produces a payload only the first time it is seen.
        if (event in seenEvents) return null
        // The type is marked seen before the payload is built. If buildPayload throws, later calls
        // for that type still return null.
        seenEvents.add(event)
        return buildPayload(event)
    }

    /**
     * Returns the writer's payload for [event], stamped with the event type and time.
     */
    private fun buildPayload(event: EventType): JSONObject {
        // The object returned by collect is the one mutated and returned. The meta keys are added
        // to it in place, not to a copy.
        val json = writer.collect(event)
        json.putEventMeta(event)
        return json
    }

    /**
     * JSONObject.put replaces existing keys, so any event_type or timestamp the writer put in the
     * payload is overwritten. Kotlin's lowercase() ignores the device locale, so
     * EventType.Streaming always becomes "streaming".
     */
    private fun JSONObject.putEventMeta(event: EventType) {
        put("event_type", event.name.lowercase())
        // The timestamp is taken after collection, at stamping time, not when the event arrived.
        put("timestamp", Clock.nextTickMillis())
    }

    companion object {
        /**
         * Every config and metric reads from the single ComponentHub.instance(), and the same hub
         * is passed as the store. Config, metrics and results therefore all observe the same state
         * holders. The context is used only by the metrics and probes built from it in the list
         * below.
         */
        fun create(context: Context): MetricsReporter {
            val hub = ComponentHub.instance()
            val faceDetectorConfig = DefaultFaceDetectorConfig(hub.faceDetectorState)
            val encoderConfig = DefaultEncoderConfig(hub.encoderState)
            val streamConfig = DefaultStreamConfig(hub.streamState)
            val cameraConfig = DefaultCameraConfig(hub.cameraState)
            val frameConfig = DefaultFrameConfig(hub.frameState)
            val sessionConfig = DefaultSessionConfig(hub.sessionState)
            val livenessConfig = DefaultLivenessConfig(hub.livenessState)
            val qualityFrameConfig = DefaultQualityFrameConfig(hub.qualityFrameState)
            val zoomConfig = DefaultZoomConfig(hub.zoomState)
            // The arguments are positional, so their order must match DefaultConfig's parameter
            // order.
            val config = DefaultConfig(
                faceDetectorConfig,
                encoderConfig,
                streamConfig,
                cameraConfig,
                frameConfig,
                sessionConfig,
                livenessConfig,
                qualityFrameConfig,
                zoomConfig,
            )

            // fps and totalFrameCount read the same frameFlow and differ only in aggregation: one
            // averages the values, the other counts them.
            val fps = AggregateMetric(
                "fps",
                hub.frameState.frameFlow.asStateFlow(),
                AggregateMetric.Aggregation.Average,
                AggregateMetric.MeasurementUnit.FPS,
            )
            val totalFrameCount = AggregateMetric(
                "total_frame_count",
                hub.frameState.frameFlow.asStateFlow(),
                AggregateMetric.Aggregation.Count,
                AggregateMetric.MeasurementUnit.FPS,
            )
            val frameMeanEncodeTime = AggregateMetric(
                "frame_mean_encode_time",
                hub.encoderState.encodeTimeFlow.asStateFlow(),
                AggregateMetric.Aggregation.Average,
                AggregateMetric.MeasurementUnit.MILLISECONDS,
            )
            val encoderInitialized = FlagMetric("encoder_initialized", hub.encoderState.initialized)
            val encoderInitializedAgain = FlagMetric("encoder_initialized", hub.encoderState.initialized)
            val fdMeanDetectTime = AggregateMetric(
                "fd_mean_detect_time",
                hub.faceDetectorState.detectTimeFlow.asStateFlow(),
                AggregateMetric.Aggregation.Average,
                AggregateMetric.MeasurementUnit.MILLISECONDS,
            )
            val fdInitialized = FlagMetric("fd_initialized", hub.faceDetectorState.initialized)
            // Each TimestampMetric reports the value of one state holder under the given key,
            // without aggregating it.
            val fdTimestamp = TimestampMetric("fd_timestamp", hub.faceDetectorState.timestamp)
            val qfCapturedTimestamp = TimestampMetric("qf_captured_timestamp", hub.qualityFrameState.capturedTimestamp)
            val qfSentTimestamp = TimestampMetric("qf_sent_timestamp", hub.qualityFrameState.sentTimestamp)
            val videoStreamReadyTimestamp =
                TimestampMetric("video_stream_ready_timestamp", hub.streamState.readyTimestamp)
            val authenticationCaptureTime =
                DurationMetric("authentication_capture_time", hub.streamState.authenticationCaptureTimer)
            // This is the only metric here given a triggerEvent, namely EventType.Streaming.
            // authenticationCaptureTime relies on DurationMetric's default.
            val faceAlignToStreamTime = DurationMetric(
                "face_align_to_stream_time",
                hub.streamState.faceAlignToStreamTimer,
                triggerEvent = EventType.Streaming,
            )
            val fdSuccessRate = RatioMetric("fd_success_rate", hub.faceDetectorState.successRate)
            val zoomFactor = FlowMetric("zoom_factor", hub.zoomState.zoomFactorFlow.asStateFlow())

            // When the value is null, the metric writes nothing. Otherwise each Size becomes a
            // "widthxheight" string, so a 1920 by 1080 size is written as "1920x1080". This metric
            // is given only the Connected event type.
            val cameraSupportedRes = object : ValueMetric<List<Size>>(
                "camera_supported_res",
                hub.cameraState.supportedResolutions,
                setOf(EventType.Connected),
            ) {
                override fun writeTo(json: JSONObject) {
                    val sizes = holder.value ?: return
                    json.put(name, JSONArray(sizes.map { "${it.width}x${it.height}" }))
                }
            }

            val cameraSdk = object : ValueMetric<CameraApi>(
                "camera_sdk",
                hub.cameraState.cameraApi,
                setOf(EventType.Connected),
            ) {
                override fun writeTo(json: JSONObject) {
                    val api = holder.value ?: return
                    // Any value other than CameraApi.ONE is reported as "Camera2".
                    json.put(name, if (api == CameraApi.ONE) "Camera1" else "Camera2")
                }
            }

            val sessionMetric = SessionStateMetric(hub.sessionState.sessionValue)

            // This metric has no state holder and reads ErrorTracker at write time. A null trace
            // leaves the key out, and each element is written through its toString.
            val stacktrace = object : Metric("stacktrace", setOf(EventType.Streamed)) {
                override fun writeTo(json: JSONObject) {
                    val elements = ErrorTracker.stackTrace() ?: return
                    json.put(name, JSONArray(elements.map { it.toString() }))
                }
            }

            val livenessMetric = LivenessStateMetric(hub.livenessState.livenessValue, setOf(EventType.Streamed))

            // The target is written as a nested object. JSONObject.put returns the same object, so
            // the chained put adds pizza_size before that object is stored under la_target. A null
            // target writes nothing.
            val laTarget = object : ValueMetric<TargetData>(
                "la_target",
                hub.livenessState.target,
                setOf(EventType.Streamed),
            ) {
                override fun writeTo(json: JSONObject) {
                    val target = holder.value ?: return
                    val targetJson = JSONObject()
                    targetJson.put("target_size", target.targetRect.toShortString())
                    targetJson.put("pizza_slice_region", target.sliceRegion)
                    json.put(name, targetJson.put("pizza_size", target.pizzaSize))
                }
            }

            // The list combines the metrics built above with ConnectionMetric and the device
            // probes, which are the only entries that take the context.
            val metrics = listOf<Metric>(
                fps,
                totalFrameCount,
                frameMeanEncodeTime,
                encoderInitialized,
                encoderInitializedAgain,
                fdMeanDetectTime,
                fdInitialized,
                fdTimestamp,
                qfCapturedTimestamp,
                qfSentTimestamp,
                videoStreamReadyTimestamp,
                authenticationCaptureTime,
                faceAlignToStreamTime,
                fdSuccessRate,
                zoomFactor,
                cameraSupportedRes,
                cameraSdk,
                sessionMetric,
                stacktrace,
                livenessMetric,
                laTarget,
                ConnectionMetric(setOf(EventType.Connected)),
                CameraProbe(context),
                BatteryLevelSensor(context),
                NetworkStateSensor(context),
                LowRamProbe(context),
                BatteryChargingProbe(context),
            )
            // EventDispatcher holds the whole metric list and acts as the writer that buildEvent
            // notifies and collects from.
            val writer = EventDispatcher(metrics)
            return MetricsReporter(
                config = config,
                store = hub,
                writer = writer,
            )
        }
    }
}

package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.camera.FrameMetadata
import com.jallelor.sdk.core.capture.CaptureController
import com.jallelor.sdk.core.collection.MotionTypes
import com.jallelor.sdk.core.frame.CountdownEventKinds
import com.jallelor.sdk.core.frame.FrameSink
import com.jallelor.sdk.core.frame.Outcome2
import com.jallelor.sdk.core.frame.Shape
import com.jallelor.sdk.core.frame.TimeTicker
import com.jallelor.sdk.core.defaults.TimingTracker
import com.jallelor.sdk.core.geometry2.AbstractNfcSession
import com.jallelor.sdk.core.geometry2.logTag
import com.jallelor.sdk.core.session2.SessionState
import kotlinx.coroutines.flow.FlowCollector

class NfcSessionController2(
    private val captureController: CaptureController,
    private val shape: Shape,
    private val frameSink: FrameSink,
    private val frameInfoFlow: FlowCollector<TimeTicker>,
    private val eventFlow: FlowCollector<CountdownEventKinds.NfcEvent>,
    private val measurementFlow: FlowCollector<CountdownEventKinds.NfcMeasurement>,
    private val outcomeFlow: FlowCollector<Outcome2>,
) : AbstractNfcSession(), TimingTracker {

    /**
     * While null, runFlashing records no timing.
     */
    private var sessionState: SessionState? = null

    companion object

    // Starts the flashing phase, records its start timing if a session is
    // present, then emits the flag outcome.
    private suspend fun runFlashing() {
        logTag()

        captureController.getFrame()
        frameSink.onFrameReady(MotionTypes.ChannelHandle.Flashing)
        eventFlow.emit(CountdownEventKinds.NfcEvent.Started)
        outcomeFlow.emit(Outcome2.Idle)
        shape.reset()

        // Timing is recorded only when both a session state and its current timing are present;
        // otherwise flashing goes ahead with nothing recorded.
        sessionState?.let { state ->
            state.currentTiming()?.let { timing ->
                recordTiming("flashing_start", timing)
            }
        }

        // The flag outcome comes last, after Idle and the shape reset, so collectors see Idle
        // before Flag(true).
        outcomeFlow.emit(Outcome2.Flag(true))
    }

    // Publish the latest sampled values. Once all sensors have
    // reported, signal configured.
    private suspend fun emitConfig(measurement: Measurement.GpaMeasurement) {
        val lux = measurement.lux
        val motionBlur = measurement.motionBlur
        val throughput = measurement.throughput
        measurementFlow.emit(CountdownEventKinds.NfcMeasurement(lux, motionBlur, throughput))
        // Configured is emitted on every call where all sensors have reported, not just the first,
        // and always after that call's measurement.
        if (measurement.isAllSensorsReceived) {
            eventFlow.emit(CountdownEventKinds.NfcEvent.Configured)
        }
    }

    private suspend fun emitLongValue(metadata: FrameMetadata) {
        logTag()
        // Frame info is emitted before the metadata is processed and carries the shape length at
        // that moment.
        frameInfoFlow.emit(TimeTicker.FrameInfo(metadata, false, shape.length()))
        processFrameMetadata(metadata)
    }
}

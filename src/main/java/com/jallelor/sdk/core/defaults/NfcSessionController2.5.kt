package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.camera.FrameMetadata
import com.jallelor.sdk.core.frame.CountdownEventKinds
import com.jallelor.sdk.core.frame.FrameProcessor
import com.jallelor.sdk.core.frame.FrameSnapshot
import com.jallelor.sdk.core.frame.ResultHolder
import com.jallelor.sdk.core.frame.SessionOpener
import com.jallelor.sdk.core.frame.Shape
import com.jallelor.sdk.core.frame.TimeTicker
import com.jallelor.sdk.core.geometry2.AbstractNfcSession
import com.jallelor.sdk.core.geometry2.MetadataSource
import com.jallelor.sdk.core.geometry2.describe
import com.jallelor.sdk.core.settings.Stopwatch
import com.jallelor.sdk.core.state2.SessionConfig
import unnamed.getDocumentNFCLocationlambda1
import unnamed.getDocumentNFCLocationlambda2

class NfcSessionController2(
    private val cameraSource: ResultHolder,
    private val faceDetector: FrameProcessor,
    private val dispatcher2: Shape,
    private val cameraConfig: SessionConfig,
    private val intFlow: getDocumentNFCLocationlambda1<CountdownEventKinds.NfcEvent>,
    private val byteFlow: getDocumentNFCLocationlambda1<TimeTicker>,
    private val voidFlow: getDocumentNFCLocationlambda2<CountdownEventKinds.Tick>,
    private val metadataSource: MetadataSource,
    private val booleanState: Stopwatch,
) : AbstractNfcSession(), SessionOpener {

    companion object

    private fun NfcSessionController2.resolveKey() {
        describe(this)
    }

    private suspend fun NfcSessionController2.processWithPredicate(frame: FrameSnapshot.WithMetadata) {
        // Started is emitted for every frame before any check, so an accepted frame gets it with
        // no Stopped from this method.
        intFlow.emit(CountdownEventKinds.NfcEvent.Started(null, null))
        // The current stopwatch reading decides whether the frame is handled here at all
        if (metadataSource.accepts(booleanState.snapshot().value())) {
            handleAccepted()
            // Returning here skips face processing and dispatch for accepted frames.
            return
        }
        if (cameraConfig.isEnabled()) {
            if (faceDetector.processFrame(frame.metadata)) {
                emitBytes(frame.metadata)
            }
        }
        // Frames that were not accepted are always dispatched, whether or not the processor
        // matched.
        dispatch(frame)
    }

    private suspend fun NfcSessionController2.emitBytes(metadata: FrameMetadata) {
        resolveKey()
        // Stopped goes out before the measurement, so collectors see the stop first.
        intFlow.emit(CountdownEventKinds.NfcEvent.Stopped)
        byteFlow.emit(TimeTicker.Measurement(metadata, true, dispatcher2.length()))
    }

    private suspend fun NfcSessionController2.awaitAndDispatch(frame: FrameSnapshot.Simple) {
        if (cameraSource.isReady()) {
            awaitFrame(frame)
        }
        // Refresh runs even when the source was not ready, so dispatch always follows a refresh.
        metadataSource.refresh()
        dispatch(frame)
    }
}

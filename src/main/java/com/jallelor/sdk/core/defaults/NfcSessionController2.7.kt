package com.jallelor.sdk.core.defaults

import android.graphics.Bitmap
import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.core.geometry2.AbstractNfcSession
import com.jallelor.sdk.core.geometry2.PermitGate
import com.jallelor.sdk.core.geometry2.ValueComparator
import com.jallelor.sdk.core.camera.FrameMetadata
import com.jallelor.sdk.core.dispatch.DispatchKeys
import com.jallelor.sdk.core.face.Face
import com.jallelor.sdk.core.frame.BitmapSource
import com.jallelor.sdk.core.frame.CountdownEventKinds
import com.jallelor.sdk.core.frame.Outcome
import com.jallelor.sdk.core.frame.ResultHolder
import com.jallelor.sdk.core.frame.SessionOpener
import com.jallelor.sdk.core.state2.SessionConfig
import com.jallelor.sdk.core.textconfig.FaceMetrics
import com.jallelor.sdk.core.textconfig.FailureInfo
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import unnamed.EventFlow
import unnamed.Launchers
import unnamed.ReadIDViewModel
import unnamed.StateEmitter

class NfcSessionController : AbstractNfcSession(), SessionOpener {

  private lateinit var frameSource: BitmapSource

  private lateinit var outcomeFlow: EventFlow<Outcome>

  private lateinit var documentBitmap: StateEmitter<Bitmap>

  private var retryCount = 0

  private lateinit var cameraConfig: SessionConfig

  private lateinit var messageFlow: EventFlow<String>

  private lateinit var eventFlow: EventFlow<CountdownEventKinds.NfcEvent>

  private var scoreThreshold: Double? = null

  private lateinit var cameraSource: ResultHolder

  private suspend fun collectMeasurements() {
    val value = frameSource.getDoubleValue()
    // A Measured event is emitted and the value stored only when the comparator returns false
    // against the last stored value. On the first call that stored value is null.
    if (!ValueComparator.compare(scoreThreshold, value)) {
      eventFlow.emit(CountdownEventKinds.NfcEvent.Measured(value))
      scoreThreshold = value
    }
    // The bitmap is fetched and emitted only while cameraSource is enabled.
    if (cameraSource.isEnabled()) documentBitmap.emit(frameSource.getBitmap())
    val key = DispatchKeys.next()
    val key1 = DispatchKeys.next()
    val key2 = DispatchKeys.next()
    // Hands this call's continuation to the dispatched member, which resumes it when done
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
      dispatch(key1, key, -877313959, DispatchKeys.next(), key2, arrayOf<Any?>(this, continuation), 877313974)
    }
  }

  private suspend fun emitText() {
    // A null label emits nothing.
    if (cameraSource.isEnabled()) frameSource.getLabel()?.let { messageFlow.emit(it) }
  }

  private fun launchMeasure(
    name: String,
    faceMetrics: FaceMetrics,
  ): Any? {
    val key = DispatchKeys.next()
    val key1 = DispatchKeys.next()
    val key2 = DispatchKeys.next()
    // Passes null for the face, matching the three-argument overload.
    return dispatch(key1, key, -1031686758, DispatchKeys.next(), key2, arrayOf<Any?>(this, name, faceMetrics, null), 1031686795)
  }

  private fun launchMeasure(
    name: String,
    faceMetrics: FaceMetrics,
    face: Face?,
  ) {
    // The timestamp and float value are taken at call time, before the launch, so a late-running
    // continuation still reports them.
    val time = System.currentTimeMillis()
    val value = frameSource.getFloatValue()
    val failureInfo = FailureInfo(faceMetrics, time, name, value, face)
    Launchers.launch(this as ReadIDViewModel, null, null, FinalContinuation(this, failureInfo, null), 3)
  }

  private fun cancelFlow(lastFrameId: FrameMetadata) {
    retryCount++
    if (retryCount == 4) {
      Launchers.launch(this as ReadIDViewModel, null, null, ElseContinuation(this, null), 3)
    }
    if (retryCount == 4) {
      val key = KeySource.next()
      val key1 = KeySource.next()
      val key2 = KeySource.next()
      // At that same fourth call, the frame-specific continuation launches only if this check on
      // cameraConfig returns true. The launch just above runs regardless.
      if (SessionConfig.dispatch(KeySource.next(), key, key1, -1253081123, key2, 1253081126, arrayOf<Any?>(cameraConfig)) as Boolean) {
        Launchers.launch(this as ReadIDViewModel, null, null, CaseContinuation(this, lastFrameId, null), 3)
      }
    }
  }

  private suspend fun emitFailure(e: JalleLorException) = outcomeFlow.emit(Outcome.ExceptionOutcome(e))

  companion object {
    @JvmStatic
    fun getPermitGate(controller: NfcSessionController): PermitGate {
      val key = DispatchKeys.next()
      val key1 = DispatchKeys.next()
      val key2 = DispatchKeys.next()
      return dispatch(key1, key, -29625137, DispatchKeys.next(), key2, arrayOf<Any?>(controller), 29625137) as PermitGate
    }

    @JvmStatic
    fun getBitmapSink(controller: NfcSessionController): StateEmitter<*> {
      val key = DispatchKeys.next()
      val key1 = DispatchKeys.next()
      val key2 = DispatchKeys.next()
      return dispatch(key1, key, -1894882054, DispatchKeys.next(), key2, arrayOf<Any?>(controller), 1894882058) as StateEmitter<*>
    }
  }
}

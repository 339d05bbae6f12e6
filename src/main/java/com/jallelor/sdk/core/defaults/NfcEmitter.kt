/*
 * Consumes nullable CaptureFrames from a flow, feeding CPU-time samples and the view model scope
 * to RectCalculator, then running a new NfcCollector for each frame.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.frame.capture.CaptureFrame
import com.jallelor.sdk.core.geometry2.RectCalculator
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import unnamed.getMrzFeatureRequirement

internal class NfcEmitter(
  private val viewModel: CoroutineScope,
  private val session: CaptureSession
) : FlowCollector<CaptureFrame?> {

  override suspend fun emit(value: CaptureFrame?) {
    // Null frames return early, skipping both the RectCalculator call and the collector.
    value ?: return
    val firstTime = ClientLuxOuterClass.sampleCpuTime()
    val secondTime = ClientLuxOuterClass.sampleCpuTime()
    val thirdTime = ClientLuxOuterClass.sampleCpuTime()
    // The returned string is not used
    RectCalculator.dispatchRectOp(
      ClientLuxOuterClass.sampleCpuTime(),
      secondTime,
      firstTime,
      arrayOf<Any?>(viewModel),
      thirdTime,
      -1641347685,
      1641347685
    )

    // withContext suspends emit until the collector finishes, so the next frame waits for this
    // one; the cast throws ClassCastException if c() is not a CoroutineContext.
    withContext(getMrzFeatureRequirement.c() as CoroutineContext) {
      NfcCollector(session, value).invoke(viewModel)
    }
  }
}

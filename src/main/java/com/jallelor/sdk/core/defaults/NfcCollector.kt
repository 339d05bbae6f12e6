/*
 * Turns one CaptureFrame into a FaceCheck and passes it to the CaptureSession; invoking an
 * instance goes through createCollector and retryLoop into finishUnit once per call.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.device.AbstractHandler
import com.jallelor.sdk.core.session2.FaceCheck
import com.jallelor.sdk.core.frame.FaceStateMapper
import com.jallelor.sdk.core.frame.capture.CaptureFrame
import kotlinx.coroutines.CoroutineScope

internal class NfcCollector(
  private val session: CaptureSession,
  private val frame: CaptureFrame
) {

  suspend operator fun invoke(model: CoroutineScope) {
    createCollector(model)
  }

  private fun createCollector(model: CoroutineScope): NfcCollector {
    retryLoop(model)
    return this
  }

  private fun finishUnit(model: CoroutineScope) {
    val firstSeed = AbstractHandler.nextSeed()
    val secondSeed = AbstractHandler.nextSeed()

    // Arguments run left to right, so nextSeed is drawn four times in a fixed order; the cast
    // throws ClassCastException if resolve returns something other than a FaceCheck.
    val face = FaceStateMapper.resolve(
      AbstractHandler.nextSeed(),
      secondSeed,
      AbstractHandler.nextSeed(),
      297656813,
      firstSeed,
      arrayOf<Any?>(frame),
      -297656812
    ) as FaceCheck
    session.processFrame(face)
  }

  private fun retryLoop(model: CoroutineScope) {
    finishUnit(model)
  }
}

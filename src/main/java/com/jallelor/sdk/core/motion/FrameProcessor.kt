/*
 * Wraps a MotionLogger chosen by authentication mode and passes each CompletionInfo it collects
 * for a wrapped frame to the caller's action.
 */
package com.jallelor.sdk.core.motion

import com.jallelor.sdk.core.logging.CompletionInfo
import com.jallelor.sdk.core.frame.Wrapper
import com.jallelor.sdk.core.state2.AuthMode

class FrameProcessor(
  private val source: MotionLogger
) {
  /**
   * Read once at construction; later changes to source.isActive do not update it.
   */
  val isReady = source.isActive

  fun forEachFrame(wrapper: Wrapper, action: (CompletionInfo) -> Unit) {
    source.collectLogs(wrapper).forEach(action)
  }

  companion object {
    fun create(mode: AuthMode): FrameProcessor {
      val logger = when (mode) {
        AuthMode.LIVENESS -> MotionLogger.LaMotionLogger
        AuthMode.GENUINE_PRESENCE -> MotionLogger.GpaMotionLogger
      }
      return FrameProcessor(logger)
    }
  }
}

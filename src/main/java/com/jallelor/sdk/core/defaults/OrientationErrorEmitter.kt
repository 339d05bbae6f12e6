/*
 * Reports each value it receives, null included, to the frame processor as an
 * UnsupportedOrientationException through onException.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.exception.UnsupportedOrientationException
import com.jallelor.sdk.core.camera.Orientation2
import kotlinx.coroutines.flow.FlowCollector

class OrientationErrorEmitter(frameProcessor: FrameProcessor): FlowCollector<Orientation2?> {
    private val self = frameProcessor

    override suspend fun emit(value: Orientation2?) {
        // String templating prints a null value as "null" in the message.
        self.onException(UnsupportedOrientationException(self.context, "Liveness Assurance is currently only supported in portrait orientation (currently: $value)"))
    }
}

/*
 * Takes triples of size, orientation and size, builds a frame rectangle shaped by the orientation
 * and a viewport from the screen size, and sends both as one RectPair to the frame processor's
 * emitter.
 */
package com.jallelor.sdk.core.defaults

import android.graphics.Rect
import android.util.Size
import com.jallelor.sdk.core.camera.Orientation2
import com.jallelor.sdk.core.frame.RectPair
import kotlin.Triple
import kotlinx.coroutines.flow.FlowCollector

class ViewportRectEmitter(
    private val frameProcessor: FrameProcessor
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any value that is not a Triple throws ClassCastException here.
        val pagerAdapter = value as Triple<*, *, *>
        // Falls back to the display size when the adapter carries no size
        val screenSize = (pagerAdapter.first as Size?)
            ?: run {
                val dm = frameProcessor.getContext().resources.displayMetrics
                Size(dm.widthPixels, dm.heightPixels)
            }

        val isLandscape = (pagerAdapter.second as Orientation2).isLandscape()
        val receiver = frameProcessor.getEmitter()

        val frameRect = pagerAdapter.third as Size
        // Portrait swaps the dimensions, so a 1920x1080 frame becomes Rect(0, 0, 1080, 1920).
        val location = if (isLandscape) {
            Rect(0, 0, frameRect.width, frameRect.height)
        } else {
            Rect(0, 0, frameRect.height, frameRect.width)
        }

        val viewport = Rect(0, 0, screenSize.width, screenSize.height)
        receiver.emit(RectPair(location, viewport))
    }
}

/*
 * Maps each size-and-orientation Triple from upstream to frame and viewport rectangles anchored at
 * the origin. It then forwards the pair through the collector returned by getNfcLocationZero,
 * suspending while that downstream collector does.
 */
package com.jallelor.sdk.core.defaults

import android.graphics.Rect
import android.util.Size
import com.jallelor.sdk.core.camera.Orientation2
import com.jallelor.sdk.core.frame.RectPair
import kotlin.Triple
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import unnamed.r8lambda6pucvRkpcUZmRAfsUEyHqmTlRM

/**
 * Turns each camera size, orientation and optional viewport size into a [RectPair]
 * of frame and viewport rectangles and passes it to the controller's collector.
 * Without a viewport size the display size is used.
 */
class ViewportEmitter(
    private val controller: NfcSessionController2
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not a Triple, or a null camera size or orientation, throws here; only
        // the viewport entry may be null.
        val sizes = value as Triple<*, *, *>
        val cameraSize = sizes.d as Size
        val cameraOrientation = sizes.c as Orientation2
        val viewportRaw = sizes.b as Size?
        val resolvedViewport: Size = viewportRaw ?: run {
            val dm = controller.context.resources.displayMetrics
            Size(dm.widthPixels, dm.heightPixels)
        }
        val rotated = cameraOrientation.isRotated()
        // When the orientation is not rotated, the camera width and height swap: a 1920x1080
        // camera gives a frame rect 1080 wide and 1920 tall, while a rotated one gives 1920 by
        // 1080.
        val rectPair = RectPair(
            if (rotated) Rect(0, 0, cameraSize.width, cameraSize.height)
            else Rect(0, 0, cameraSize.height, cameraSize.width),
            Rect(0, 0, resolvedViewport.width, resolvedViewport.height),
        )
        suspendCoroutineUninterceptedOrReturn { continuation: Continuation<Unit> ->
            val emitted = controller.getNfcLocationZero().emit(rectPair, continuation)
            if (emitted === r8lambda6pucvRkpcUZmRAfsUEyHqmTlRM.COROUTINE_SUSPENDED) {
                return@suspendCoroutineUninterceptedOrReturn emitted
            }
            Unit
        }
    }
}

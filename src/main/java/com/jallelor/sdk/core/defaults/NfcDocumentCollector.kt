/*
 * Receives flow values as Triples of crop, size and rotation, resolves the crop into a Rect and
 * applies one display crop effect built from them to the session.
 */
package com.jallelor.sdk.core.defaults

import android.graphics.Rect
import android.util.Size
import com.jallelor.sdk.core.frame.CropRect
import com.jallelor.sdk.core.frame.LaEffect
import com.jallelor.sdk.core.overlay.ViewRefresher
import kotlin.Triple
import kotlinx.coroutines.flow.FlowCollector

class NfcDocumentCollector(private val session: CaptureSession) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Generic element types go unchecked here, so only a value that is not a Triple fails at
        // this cast.
        val cropRect = value as Triple<CropRect, Size, Int>
        // The three values are drawn before the call, but passed in the order first, third,
        // second, after a fourth drawn inline.
        val firstValue = ViewRefresher.nextRandomValue()
        val secondValue = ViewRefresher.nextRandomValue()
        val thirdValue = ViewRefresher.nextRandomValue()
        // Resolves the on-screen rectangle of the crop through its dispatcher
        val rect = CropRect.dispatchCropRect(
            ViewRefresher.nextRandomValue(),
            firstValue,
            arrayOf<Any?>(cropRect.first),
            1755441820,
            thirdValue,
            -1755441820,
            secondValue
        ) as Rect
        val size = cropRect.second
        val rotation = cropRect.third
        val cropEffect = LaEffect.LaDisplayEffect.CropEffect(rect, size, rotation)
        // The single-element array means each emitted value applies exactly one crop effect to the
        // session.
        CaptureSession.applyEffects(session, arrayOf<LaEffect>(cropEffect))
    }
}

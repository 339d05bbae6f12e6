/*
 * Takes a frame from frameSource, rotates and flips it for the orientation from pageSource,
 * encodes it as PNG and emits the bytes as a volatile QualityFrameData on the uploader flow. A
 * missing frame or bitmap ends a run quietly, while thrown errors reach resultChannel as an
 * ExceptionOutcome.
 */
package com.jallelor.sdk.core.defaults

import android.content.Context
import android.graphics.Bitmap
import com.jallelor.sdk.api.exception.AudioAttributesImplBaseParcelizer
import com.jallelor.sdk.core.camera.FrameMetadata
import com.jallelor.sdk.core.camera.Orientation2
import com.jallelor.sdk.core.capture.SessionLogger
import com.jallelor.sdk.core.frame.Outcome
import com.jallelor.sdk.core.frame.QualityFrameData
import com.jallelor.sdk.core.frame.UnitTask
import com.jallelor.sdk.core.frame.Wrapper
import com.jallelor.sdk.core.geometry2.AbstractNfcSession
import com.jallelor.sdk.core.geometry2.BitmapTransforms
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.CaptureResult
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.getMrzFeatureRequirement

internal class DocumentPhotoUploader(
    private val appContext: Context,
    private val sessionLogger: SessionLogger,
    private val uploader: MutableSharedFlow<Wrapper>,
    private val resultChannel: MutableSharedFlow<Outcome>,
    private val frameSource: StateFlow<out FrameMetadata>,
    private val pageSource: StateFlow<out Orientation2>,
    coroutineScope: CaptureResult,
    dispatchers: CoroutineDispatcher = getMrzFeatureRequirement.e(),
) : AbstractNfcSession(coroutineScope, dispatchers),
    UnitTask {
    /**
     * No state persists between runs, so stopping needs no cleanup.
     */
    override fun doStop() = Unit

    override suspend fun runUnitTask() {
        // Without a frame there is nothing to upload, so no bitmap work or logging happens.
        val frameMetadata = frameSource.e() ?: return
        val photoBytes = ByteArrayOutputStream()
        val orientation = pageSource.e()
        // A null bitmap from rotateAndFlip ends the run with nothing logged or emitted.
        val correctedBitmap =
            BitmapTransforms
                .rotateAndFlip(frameMetadata.image(), orientation, false)
                ?: return
        // The corrected frame is encoded as a lossless PNG before it is published.
        correctedBitmap.compress(Bitmap.CompressFormat.PNG, 100, photoBytes)
        // Logging happens only once a bitmap exists, so runs that return early leave no record.
        sessionLogger.record(frameMetadata.details())

        // emit may suspend if the shared flow's buffer is full.
        uploader.emit(Wrapper.VolatileWrapper(QualityFrameData(photoBytes.toByteArray())))
    }

    /**
     * The throwable is wrapped with the app context before it goes to resultChannel.
     */
    override fun handleCoroutineException(e: Throwable) {
        resultChannel.d(Outcome.ExceptionOutcome(AudioAttributesImplBaseParcelizer(appContext, e)))
    }
}

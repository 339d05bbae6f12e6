/*
 * Turns a captured frame into a FrameSnapshot by reading the current orientation from nfcReader,
 * rotating the frame's bitmap with it and running processor on the result. The detected Face, or
 * null, is also emitted to pageSource inside a block passed to getPassportInnerDataPageDrawable.c.
 * From construction on, each orientation value is also wrapped and emitted to documentSource.
 * Failures in submitRequest leave as AudioAttributesImplBaseParcelizer, while throwables given to
 * handleCoroutineException become an ExceptionOutcome on resultListener.
 */
package com.jallelor.sdk.core.defaults

import android.content.Context

import com.jallelor.sdk.api.exception.AudioAttributesImplBaseParcelizer
import com.jallelor.sdk.core.camera.FrameMetadata
import com.jallelor.sdk.core.camera.Orientation2
import com.jallelor.sdk.core.face.Face
import com.jallelor.sdk.core.frame.BitmapProcessor
import com.jallelor.sdk.core.frame.FrameSnapshot
import com.jallelor.sdk.core.frame.Outcome
import com.jallelor.sdk.core.frame.ResultSubmitter
import com.jallelor.sdk.core.frame.Wrapper
import com.jallelor.sdk.core.geometry2.AbstractNfcSessionPlaceholder
import com.jallelor.sdk.core.geometry2.BitmapTransforms
import com.jallelor.sdk.core.geometry2.ScopeNames

import kotlinx.coroutines.CoroutineDispatcher
import unnamed.CaptureResult
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.getDeviceNFCLocationlambda1
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.getMrzFeatureRequirement
import unnamed.getPassportInnerDataPageDrawable

/**
 * Only result and data go to the superclass; nfcReader is read both by the collector started in
 * init and on every request.
 */
class NFCBitmapProcessor private constructor(
    private val context: Context,
    private val processor: BitmapProcessor,
    private val nfcReader: StateFlow<Orientation2>,
    private val resultListener: MutableSharedFlow<Outcome>,
    private val documentSource: MutableSharedFlow<Wrapper>,
    private val pageSource: MutableSharedFlow<Face?>,
    result: CaptureResult,
    data: CoroutineDispatcher = getMrzFeatureRequirement.e()
) : AbstractNfcSessionPlaceholder(result, data), ResultSubmitter {

    init {
        // Forward every orientation update to the document flow
        getPassportInnerDataPageDrawable.c(this) {
            getDeviceNFCLocationlambda1.IconCompatParcelizer(nfcReader)
                .collect(object : FlowCollector<Orientation2> {
                    override suspend fun emit(value: Orientation2) {
                        documentSource.emit(Wrapper.Value(value.value))
                    }
                })
        }
    }

    override suspend fun submitRequest(request: Int, metadata: FrameMetadata): FrameSnapshot? {
        try {
            // A missing orientation makes the request return null rather than fail, so no bitmap
            // is taken for that frame.
            val orientation = nfcReader.e() ?: return null
            // The null case throws the SDK exception itself, so the first catch below lets it
            // through unwrapped.
            val frame = BitmapTransforms.transform(metadata.getBitmap(request), orientation)
                ?: throw AudioAttributesImplBaseParcelizer(context, "Bitmap can not be null")

            val face = processor.processBitmap(frame)

            // Publish the analysis result asynchronously, even when nothing was found
            getPassportInnerDataPageDrawable.c(this) {
                ScopeNames.nameOf(this)
                pageSource.emit(face)
            }
            // A null face still yields a snapshot: BasicFrame keeps the transformed bitmap, and
            // ExtendedFrame adds the face.
            return when (face) {
                null -> FrameSnapshot.BasicFrame(metadata, frame)
                else -> FrameSnapshot.ExtendedFrame(metadata, frame, face)
            }
        } catch (exception: AudioAttributesImplBaseParcelizer) {
            // Rethrown as is so the general catch does not wrap it a second time.
            throw exception
        } catch (exception: Exception) {
            throw AudioAttributesImplBaseParcelizer(context, exception)
        }
    }

    override fun handleCoroutineException(p0: Throwable) {
        // The throwable is wrapped with context and handed to resultListener instead of being
        // rethrown.
        resultListener.d(Outcome.ExceptionOutcome(AudioAttributesImplBaseParcelizer(context, p0)))
    }

    override fun doStop() {}
}

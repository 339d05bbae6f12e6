/*
 * Builds up per-frame detection statistics for a capture session. Each addSample call adds the
 * sample to a bounded history and measures the time since the previous sample. It adds that
 * interval to the running total of every flag the new sample reports as true, and records whether
 * each flag is active now. It also tracks the highest face and QR code counts and rebuilds
 * frameDelay with a running count of acceptable samples and the latest delays. The companion turns
 * zero into null and averages sample durations.
 */
package unnamed

import android.os.Build
import nl.galtatia.analytics.models.FrameSelectionDelay

class FrameSelectionTracker {
    /**
     * Read only to work out the interval for the next sample. It is null until the first addSample
     * call returns.
     */
    var previousSample: PrepareSignatureResult? = null
    val deviceInfo = GetRegTokenNonceResult(Build.VERSION.SDK_INT)
    var frameDelay = FrameSelectionDelay()
    val history = ArrayList<PrepareSignatureResult>()
    val torchOn = InitiatePinChangeResult()
    val documentDetected = InitiatePinChangeResult()
    val glareDetected = InitiatePinChangeResult()
    val fingerDetected = InitiatePinChangeResult()
    val sharpDocument = InitiatePinChangeResult()
    val mrzDetected = InitiatePinChangeResult()
    val firstCondition = InitiatePinChangeResult()
    val faceImageDetected = InitiatePinChangeResult()
    val qrCodeDetected = InitiatePinChangeResult()
    val secondCondition = InitiatePinChangeResult()
    val multipleFaces = InitiatePinChangeResult()
    val multipleQrCodes = InitiatePinChangeResult()
    /**
     * Starts at its default and only ever rises, because addSample replaces it only when a larger
     * face count appears.
     */
    val maxFaceCount = RegisterAccountResult()
    val maxQrCodeCount = RegisterAccountResult()

    fun addSample(
        sample: PrepareSignatureResult,
        preAdjustDelay: Int?,
        postCaptureDelay: Int?,
        postAdjustDelay: Int?
    ) {
        // Keep only the most recent samples.
        synchronized(history) {
            history += sample
            // Once the list passes 4000 entries, the single oldest entry is dropped, so the size
            // settles at 4000.
            if (history.size > 4000) {
                history.removeAt(0)
            }
        }

        val detectionResult = sample.detection
        val previousObservation = previousSample?.detection
        // The first sample has no predecessor, so it is credited with 1 ms rather than zero. Later
        // samples get the gap in lifetimeMillis, e.g. 1200 then 1233 gives 33.
        var elapsedFrameTime = 1L
        if (previousObservation != null) {
            elapsedFrameTime =
                detectionResult.traceTime.lifetimeMillis - previousObservation.traceTime.lifetimeMillis
        }

        // The interval goes to a flag based on the current sample's value, so a flag that turns on
        // at this frame is credited with the whole gap since the previous frame.
        if (detectionResult.isTorchOn) {
            torchOn.totalTime += elapsedFrameTime
        }
        torchOn.active = detectionResult.isTorchOn

        if (detectionResult.isDocumentDetected) {
            documentDetected.totalTime += elapsedFrameTime
        }
        documentDetected.active = detectionResult.isDocumentDetected

        if (detectionResult.isGlareDetected) {
            glareDetected.totalTime += elapsedFrameTime
        }
        glareDetected.active = detectionResult.isGlareDetected

        if (detectionResult.isFingerDetected) {
            fingerDetected.totalTime += elapsedFrameTime
        }
        fingerDetected.active = detectionResult.isFingerDetected

        if (detectionResult.isSharpDocument) {
            sharpDocument.totalTime += elapsedFrameTime
        }
        sharpDocument.active = detectionResult.isSharpDocument

        if (detectionResult.isMrzDetected) {
            mrzDetected.totalTime += elapsedFrameTime
        }
        mrzDetected.active = detectionResult.isMrzDetected

        if (sample.conditions.isFirstMet) {
            firstCondition.totalTime += elapsedFrameTime
        }
        firstCondition.active = sample.conditions.isFirstMet

        if (detectionResult.isFaceImageDetected) {
            faceImageDetected.totalTime += elapsedFrameTime
        }
        faceImageDetected.active = detectionResult.isFaceImageDetected

        if (detectionResult.isQrCodeDetected) {
            qrCodeDetected.totalTime += elapsedFrameTime
        }
        qrCodeDetected.active = detectionResult.isQrCodeDetected

        if (sample.conditions.isSecondMet) {
            secondCondition.totalTime += elapsedFrameTime
        }
        secondCondition.active = sample.conditions.isSecondMet

        // Only frames with two or more faces count; a frame with one face does not.
        val multipleFaceFrame = detectionResult.faceCount > 1
        if (multipleFaceFrame) {
            multipleFaces.totalTime += elapsedFrameTime
        }
        multipleFaces.active = multipleFaceFrame

        val multipleQrFrame = detectionResult.qrCodeCount > 1
        if (multipleQrFrame) {
            multipleQrCodes.totalTime += elapsedFrameTime
        }
        multipleQrCodes.active = multipleQrFrame

        if (detectionResult.faceCount > maxFaceCount.maximum) {
            maxFaceCount.maximum = detectionResult.faceCount
        }

        if (detectionResult.qrCodeCount > maxQrCodeCount.maximum) {
            maxQrCodeCount.maximum = detectionResult.qrCodeCount
        }

        // This must stay after the interval calculation, which reads the old value.
        previousSample = sample

        // A null count is treated as 0, so the first acceptable sample gives 1, and a count of 3
        // becomes 4. An unacceptable sample keeps the count as it was, even when it is null. Each
        // call replaces all three delays with its own arguments.
        frameDelay = FrameSelectionDelay(if (sample.isAcceptable) {
            (frameDelay.acceptableFrameCount ?: 0).toInt().inc()
        } else {
            frameDelay.acceptableFrameCount
        }, preAdjustDelay, postCaptureDelay, postAdjustDelay)
    }

    companion object {
        @JvmStatic
        fun nullIfZero(value: Long): Long? {
            // Only exactly zero becomes null; negative values pass through unchanged.
            return if (value == 0L) {
                null
            } else {
                value
            }
        }

        // Average of the non-null durations; null when there is nothing positive to average.
        @JvmStatic
        fun average(values: ArrayList<PrepareSignatureResult?>): Long? {
            val durations = values.mapNotNull { it?.duration }
            val total = durations.sum()
            val count = durations.size
            // Integer division truncates, so durations of 3 and 4 give 7 / 2 = 3.
            return if (total > 0L && count > 0) {
                total / count
            } else {
                null
            }
        }
    }
}

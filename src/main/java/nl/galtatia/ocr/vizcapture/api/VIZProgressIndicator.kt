package nl.galtatia.ocr.vizcapture.api

/**
 * Shows how far an automatic capture has come, as a fraction from 0 to 1.
 */
fun interface VIZProgressIndicator {
    fun updateCaptureProgress(progress: Float)
}

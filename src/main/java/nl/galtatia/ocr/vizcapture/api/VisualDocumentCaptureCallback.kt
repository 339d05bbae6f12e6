package nl.galtatia.ocr.vizcapture.api

/**
 * Receives what a page capture reports: the quality of the page in view while it runs, and its end.
 */
interface VisualDocumentCaptureCallback {
    fun captureStatusUpdated(pageCaptureConfiguration: PageCaptureConfiguration?, qualityAssessment: QualityAssessment?)

    fun result(
        captureCompletion: CaptureCompletion,
        captureResult: CaptureResult?,
        captureRequestConfiguration: CaptureRequestConfiguration,
        captureExecutionHints: List<*>,
        throwable: Throwable?
    )
}

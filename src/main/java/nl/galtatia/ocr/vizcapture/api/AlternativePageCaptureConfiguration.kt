package nl.galtatia.ocr.vizcapture.api

/**
 * A page that a capture also accepts besides its main page, from [delayMillis] after the capture started.
 */
class AlternativePageCaptureConfiguration(
    val pageCaptureConfiguration: PageCaptureConfiguration,
    val delayMillis: Long
)

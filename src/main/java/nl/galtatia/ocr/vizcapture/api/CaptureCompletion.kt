package nl.galtatia.ocr.vizcapture.api

/**
 * How a page capture ended.
 */
enum class CaptureCompletion {
    SUCCESS,
    FAILURE,
    CANCELLED
}

package nl.galtatia.ocr.vizcapture.api

/**
 * What a document page carries that a capture can look for.
 */
enum class PageCaptureOption {
    HAS_MRZ,
    HAS_FACE_IMAGE,
    HAS_QR_CODE
}

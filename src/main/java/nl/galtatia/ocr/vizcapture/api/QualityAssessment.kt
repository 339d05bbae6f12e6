package nl.galtatia.ocr.vizcapture.api

/**
 * Why the page in view is not captured yet.
 */
enum class QualityAssessment {
    DOCUMENT_TOO_FAR,
    FINGER_ON_DOCUMENT,
    GLARE_ON_DOCUMENT,
    DOCUMENT_OUT_OF_FOCUS,
    NO_MRZ_DETECTED,
    NO_FACE_IMAGE_DETECTED,
    NO_QR_CODE_DETECTED
}

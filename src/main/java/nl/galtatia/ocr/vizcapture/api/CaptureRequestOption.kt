package nl.galtatia.ocr.vizcapture.api

/**
 * What a capture requires of the captured page, and which of those requirements it may drop.
 */
enum class CaptureRequestOption {
    REQUIRE_MRZ,
    REQUIRE_FACE_IMAGE,
    REQUIRE_QR_CODE,
    REQUIRE_SHARP_IMAGE,
    REQUIRE_NO_GLARE_ON_DOCUMENT,
    REQUIRE_NO_FINGER_ON_DOCUMENT,
    ALLOW_LOWERING_QUALITY_REQUIREMENTS,
    ALLOW_DISREGARDING_MRZ_REQUIREMENT,
    ALLOW_DISREGARDING_FACE_IMAGE_REQUIREMENT,
    ALLOW_DISREGARDING_QR_CODE_REQUIREMENT,
    FAST_CAPTURE_MODE
}

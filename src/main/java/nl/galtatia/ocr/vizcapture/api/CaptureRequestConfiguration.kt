package nl.galtatia.ocr.vizcapture.api

/**
 * How one capture runs: a name for the logs, its options, how the MRZ is checked, and after how many milliseconds
 * the manual capture button is offered (null: never).
 */
class CaptureRequestConfiguration(
    val description: String,
    val captureOptions: Array<CaptureRequestOption>,
    val mrzValidation: MRZValidation,
    val allowManualCaptureAfter: Long?
) {

    companion object {
        /** MRZ and quality required, the face image looked for but not required; the MRZ fully checked. */
        @JvmField
        val DEFAULT_AUTO = CaptureRequestConfiguration(
            "DEFAULT_AUTO",
            arrayOf(
                CaptureRequestOption.REQUIRE_MRZ,
                CaptureRequestOption.REQUIRE_FACE_IMAGE,
                CaptureRequestOption.ALLOW_DISREGARDING_FACE_IMAGE_REQUIREMENT,
                CaptureRequestOption.ALLOW_LOWERING_QUALITY_REQUIREMENTS,
                CaptureRequestOption.REQUIRE_SHARP_IMAGE,
                CaptureRequestOption.REQUIRE_NO_GLARE_ON_DOCUMENT,
                CaptureRequestOption.REQUIRE_NO_FINGER_ON_DOCUMENT
            ),
            MRZValidation.FULL,
            null
        )

        /** Only the MRZ, read fast, and checked as far as an NFC access key needs it. */
        @JvmField
        val ACCESS_CONTROL = CaptureRequestConfiguration(
            "ACCESS_CONTROL",
            arrayOf(CaptureRequestOption.REQUIRE_MRZ, CaptureRequestOption.FAST_CAPTURE_MODE),
            MRZValidation.ACCESS_CONTROL,
            null
        )
    }
}

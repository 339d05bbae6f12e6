package nl.galtatia.mrtd.model

import java.io.Serializable

/**
 * One captured page of the document (VIZ): how it was captured, its quality and features, the image and what was
 * read from it (MRZ by OCR, QR code).
 */
class VIZImage(
    val description: String?,
    val captureMode: CaptureMode,
    val qualityCriteria: QualityCriteria?,
    val features: Features?,
    private val image: Image?,
    @get:JvmName("getVIZOCRSession")
    val vizOCRSession: VIZOCRSession?,
    @get:JvmName("getVIZQRCodeSession")
    val vizQRCodeSession: VIZQRCodeSession?,
) : Serializable {

    fun getImage(): Image? = image

    companion object {
        private const val serialVersionUID = 1L
    }
}

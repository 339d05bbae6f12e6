package nl.galtatia.mrtd.model

import java.io.Serializable

/** What a page capture asked for: the image quality and features required and what may be given up. */
class VIZCaptureRequest : Serializable {
    var description: String? = null
    var requireSharpImage: Boolean? = null
    var requireNoGlareOnDocument: Boolean? = null
    var requireNoFingerOnDocument: Boolean? = null
    var requireMRZ: Boolean? = null
    var requireQRCode: Boolean? = null
    var requireFaceImage: Boolean? = null
    var allowLoweringQualityRequirements: Boolean? = null
    var allowDisregardingMRZRequirement: Boolean? = null
    var allowDisregardingQRCodeRequirement: Boolean? = null
    var allowDisregardingFaceImageRequirement: Boolean? = null
    var allowManualCaptureAfter: Long? = null
    var mrzValidation: Boolean? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}

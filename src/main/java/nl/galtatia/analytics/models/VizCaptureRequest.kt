/*
 * Holds the settings of a capture request as an immutable value that Gson maps to and from JSON,
 * with each property keyed by the name in its SerializedName annotation.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class VizCaptureRequest(
    @field:SerializedName("allowDisregardingFaceImageRequirement")
    val allowDisregardingFaceImageRequirement: Boolean? = null,

    @field:SerializedName("allowDisregardingMrzRequirement")
    val allowDisregardingMrzRequirement: Boolean? = null,

    @field:SerializedName("allowDisregardingQRCodeRequirement")
    val allowDisregardingQRCodeRequirement: Boolean? = null,

    @field:SerializedName("allowedPageConfigurations")
    val allowedPageConfigurations: List<String>,

    @field:SerializedName("allowLoweringQualityRequirements")
    val allowLoweringQualityRequirements: Boolean? = null,

    @field:SerializedName("allowManualCaptureAfter")
    val allowManualCaptureAfter: Int? = null,

    @field:SerializedName("description")
    val description: String,

    @field:SerializedName("fastCaptureMode")
    val fastCaptureMode: Boolean?,

    @field:SerializedName("mrzValidation")
    val mrzValidation: MrzValidation,

    @field:SerializedName("requireFaceImage")
    val requireFaceImage: Boolean? = null,

    @field:SerializedName("requireMRZ")
    val requireMRZ: Boolean? = null,

    @field:SerializedName("requireNoFingerOnDocument")
    val requireNoFingerOnDocument: Boolean? = null,

    @field:SerializedName("requireNoGlareOnDocument")
    val requireNoGlareOnDocument: Boolean? = null,

    @field:SerializedName("requireQRCode")
    val requireQRCode: Boolean? = null,

    @field:SerializedName("requireSharpImage")
    val requireSharpImage: Boolean? = null
)

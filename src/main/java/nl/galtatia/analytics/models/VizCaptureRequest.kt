package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Only allowedPageConfigurations, description, fastCaptureMode and mrzValidation have no default,
 * so every caller must pass them; fastCaptureMode must be given explicitly even when null. Each
 * other flag defaults to null, which keeps "not set" apart from false. Equality compares the page
 * list by content.
 */
data class VizCaptureRequest(
    @field:MemberRef(name = "allowDisregardingFaceImageRequirement")
    val allowDisregardingFaceImageRequirement: Boolean? = null,

    @field:MemberRef(name = "allowDisregardingMrzRequirement")
    val allowDisregardingMrzRequirement: Boolean? = null,

    @field:MemberRef(name = "allowDisregardingQRCodeRequirement")
    val allowDisregardingQRCodeRequirement: Boolean? = null,

    @field:MemberRef(name = "allowedPageConfigurations")
    val allowedPageConfigurations: List<String>,

    @field:MemberRef(name = "allowLoweringQualityRequirements")
    val allowLoweringQualityRequirements: Boolean? = null,

    @field:MemberRef(name = "allowManualCaptureAfter")
    val allowManualCaptureAfter: Int? = null,

    @field:MemberRef(name = "description")
    val description: String,

    @field:MemberRef(name = "fastCaptureMode")
    val fastCaptureMode: Boolean?,

    @field:MemberRef(name = "mrzValidation")
    val mrzValidation: MrzValidation,

    @field:MemberRef(name = "requireFaceImage")
    val requireFaceImage: Boolean? = null,

    @field:MemberRef(name = "requireMRZ")
    val requireMRZ: Boolean? = null,

    @field:MemberRef(name = "requireNoFingerOnDocument")
    val requireNoFingerOnDocument: Boolean? = null,

    @field:MemberRef(name = "requireNoGlareOnDocument")
    val requireNoGlareOnDocument: Boolean? = null,

    @field:MemberRef(name = "requireQRCode")
    val requireQRCode: Boolean? = null,

    @field:MemberRef(name = "requireSharpImage")
    val requireSharpImage: Boolean? = null
)

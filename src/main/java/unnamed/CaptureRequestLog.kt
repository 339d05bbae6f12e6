package unnamed

/**
 * The log's copy of a VIZ capture request, with the flow's fast-capture flag; each field null
 * until set.
 */
class CaptureRequestLog {
    internal var description: String? = null
    internal var requireSharpImage: Boolean? = null
    internal var requireNoGlareOnDocument: Boolean? = null
    internal var requireNoFingerOnDocument: Boolean? = null
    internal var requireMRZ: Boolean? = null
    internal var requireQRCode: Boolean? = null
    internal var requireFaceImage: Boolean? = null
    internal var allowLoweringQualityRequirements: Boolean? = null
    internal var allowDisregardingMRZRequirement: Boolean? = null
    internal var allowDisregardingQRCodeRequirement: Boolean? = null
    internal var allowDisregardingFaceImageRequirement: Boolean? = null
    internal var allowManualCaptureAfter: Long? = null
    internal var mrzValidation: Boolean? = null
    internal var fastCaptureMode: Boolean? = null
}

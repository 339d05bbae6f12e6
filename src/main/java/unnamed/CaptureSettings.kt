/*
 * Holds the options for one capture: which document features are required, which requirements may
 * be waived, a manual-capture delay, a description and an MRZ validation setting.
 */
package unnamed

class CaptureSettings {
    /**
     * All fields start null, so an option that was never set stays distinct from an explicit
     * false.
     */
    internal var allowDisregardingFaceImageRequirement: Boolean? = null
    internal var allowDisregardingMRZRequirement: Boolean? = null
    internal var allowDisregardingQRCodeRequirement: Boolean? = null
    internal var allowLoweringQualityRequirements: Boolean? = null
    internal var allowManualCaptureAfter: Long? = null
    internal var description: String? = null
    internal var fastCaptureMode: Boolean? = null
    internal var mrzValidation: String? = null
    internal var requireFaceImage: Boolean? = null
    internal var requireMRZ: Boolean? = null
    internal var requireNoFingerOnDocument: Boolean? = null
    internal var requireNoGlareOnDocument: Boolean? = null
    internal var requireQRCode: Boolean? = null
    internal var requireSharpImage: Boolean? = null
}

/*
 * Records one frame's detection results: presence and orientation flags, face, QR and MRZ-box
 * counts, face locations, optional sharpness and glare metrics, power state and torch state. As a
 * data class, its equals, hashCode and copy cover all twenty constructor properties.
 */
package unnamed

/**
 * Detection results recorded for a single frame.
 */
data class GetRPRequestResult(
    @JvmField val traceTime: getKeys,
    @JvmField val documentBorderResult: GetAccountsResp,
    @JvmField val isDocumentDetected: Boolean,
    @JvmField val isGlareDetected: Boolean,
    @JvmField val isFingerDetected: Boolean,
    @JvmField val isSharpDocument: Boolean,
    @JvmField val isMrzDetected: Boolean,
    @JvmField val isMrzUpsideDown: Boolean,
    @JvmField val isFaceImageDetected: Boolean,
    @JvmField val isFaceImageUpsideDown: Boolean,
    @JvmField val isQrCodeDetected: Boolean,
    @JvmField val faceCount: Int,
    @JvmField val qrCodeCount: Int,
    @JvmField val mrzBoxes: Int,
    @JvmField val faceLocations: List<*>,
    @JvmField val sharpRegionCount: Int?,
    @JvmField val maxSharpness: Float?,
    @JvmField val glareScore: Float?,
    @JvmField val powerState: findSignKeyDataOrNull,
    @JvmField val isTorchOn: Boolean
) {
    /**
     * Labels the output VIZDetectionTraceFrame and prints traceTime under the key time. All twenty
     * properties appear in constructor order, and the nullable metrics print as null when they are
     * absent.
     */
    override fun toString(): String {
        return "VIZDetectionTraceFrame(time=$traceTime, documentBorderResult=$documentBorderResult" +
                ", isDocumentDetected=$isDocumentDetected" +
                ", isGlareDetected=$isGlareDetected" +
                ", isFingerDetected=$isFingerDetected" +
                ", isSharpDocument=$isSharpDocument" +
                ", isMrzDetected=$isMrzDetected" +
                ", isMrzUpsideDown=$isMrzUpsideDown" +
                ", isFaceImageDetected=$isFaceImageDetected" +
                ", isFaceImageUpsideDown=$isFaceImageUpsideDown" +
                ", isQrCodeDetected=$isQrCodeDetected" +
                ", faceCount=$faceCount" +
                ", qrCodeCount=$qrCodeCount" +
                ", mrzBoxes=$mrzBoxes" +
                ", faceLocations=$faceLocations" +
                ", sharpRegionCount=$sharpRegionCount" +
                ", maxSharpness=$maxSharpness" +
                ", glareScore=$glareScore" +
                ", powerState=$powerState" +
                ", isTorchOn=$isTorchOn" +
                ')'
    }
}

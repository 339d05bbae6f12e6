package unnamed

/**
 * The log's features of a captured page: each feature's result name, null until set.
 */
class CaptureFeatures {
    internal var document: String? = null
    internal var faceImage: String? = null
    internal var mrz: String? = null
    internal var qrCode: String? = null
}

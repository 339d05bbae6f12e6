/*
 * Groups nullable front, back and custom side settings with an OCR threshold.
 */
package unnamed

class ScanConfig {
    internal var front: ScanSideConfig? = null
    internal var back: ScanSideConfig? = null
    internal var custom: ScanSideConfig? = null

    internal var ocrConfidenceThreshold: Float? = null
}

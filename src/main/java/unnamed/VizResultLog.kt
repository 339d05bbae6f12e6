package unnamed

import nl.galtatia.logging.data.Dimension
import nl.galtatia.logging.data.MRZOCR

/**
 * Every field starts null, so consumers must treat each metric as optional.
 */
class VizResultLog {
    /**
     * Capture mode name used to capture document photos
     */
    internal var captureMode: String? = null

    /**
     * Page capture configuration name used to capture document photos
     */
    internal var pageCaptureConfigurationName: String? = null

    internal var dimension: Dimension? = null

    internal var features: CaptureFeatures? = null

    internal var ocrResult: MRZOCR? = null

    internal var fileSize: Int? = null

    internal var qualityCriteria: QualityCriteria? = null

    internal var numberOfFullResAttempts: Int? = null

    /**
     * Both timings are raw Long values, and this class fixes no unit.
     */
    internal var documentFirstSeenAfter: Long? = null

    internal var documentCapturedAfter: Long? = null
}

package nl.galtatia.mrtd.model

import java.io.Serializable

/** What came of a page capture: the configuration that matched, its timings, attempts and the image's size. */
class VIZCaptureResult : Serializable {
    var pageCaptureConfigurationName: String? = null
    var documentFirstSeenAfter: Long? = null
    var documentCapturedAfter: Long? = null
    var numberOfFullResAttempts: Int? = null
    var fileSize: Int? = null
    var dimension: Dimension? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}

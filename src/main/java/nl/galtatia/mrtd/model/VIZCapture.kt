package nl.galtatia.mrtd.model

import java.io.Serializable

/**
 * Session record of one page capture in the VIZ part: the page configurations allowed, what was asked for,
 * what came of it and how the capture ended.
 */
class VIZCapture : Serializable {
    enum class Completion {
        SUCCESS,
        CANCELLED,
        FAILURE,
    }

    var allowedPageConfigurations: List<String>? = null
    var failureCause: String? = null
    var cancelledAfter: Long? = null
    var completion: Completion? = null
    var request: VIZCaptureRequest? = null
    var result: VIZCaptureResult? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}

package nl.galtatia.mrtd.model

import java.io.Serializable

/**
 * Session record of the VIZ part, filled by the analytics and connector layers: the capture of each page.
 */
class VIZ : Serializable {
    var front: VIZCapture? = null
    var back: VIZCapture? = null
    var custom: VIZCapture? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}

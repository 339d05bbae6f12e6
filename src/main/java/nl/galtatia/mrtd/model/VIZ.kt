package nl.galtatia.mrtd.model

import java.io.Serializable

/**
 * Session record of the VIZ part, filled by the analytics and connector layers.
 */
class VIZ : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}

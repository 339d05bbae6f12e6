package nl.galtatia.mrtd.model

import java.io.Serializable

/**
 * Session record of the Lib part, filled by the analytics and connector layers.
 */
class Lib : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}

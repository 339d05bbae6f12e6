package nl.galtatia.mrtd.model

import java.io.Serializable

/**
 * Session record of the API part, filled by the analytics and connector layers.
 */
class API : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}

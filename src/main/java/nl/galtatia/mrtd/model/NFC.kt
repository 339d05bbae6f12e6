package nl.galtatia.mrtd.model

import java.io.Serializable

/**
 * Session record of the NFC part, filled by the analytics and connector layers.
 */
class NFC : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}

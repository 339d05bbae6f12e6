package nl.galtatia.mrtd.model

import java.io.Serializable
import nl.galtatia.mrtd.model.api.Metadata

/**
 * Session record of the API part, filled by the analytics and connector layers.
 */
class API : Serializable {
    var metadata: Metadata? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}

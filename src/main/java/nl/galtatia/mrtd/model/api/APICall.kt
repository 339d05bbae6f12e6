package nl.galtatia.mrtd.model.api

import java.io.Serializable

/**
 * How one call to the document server went: how long it took, and whether it timed out.
 */
class APICall : Serializable {
    var duration: Long = 0

    var timeout: Boolean = false

    companion object {
        private const val serialVersionUID = 1L
    }
}

package nl.galtatia.mrtd.model.api

import java.io.Serializable

/**
 * The session's calls to the document server's metadata service.
 */
class Metadata : Serializable {
    var getDocumentInfo: APICall? = null

    var getDeviceInfo: APICall? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}

package nl.galtatia.mrtd.model

import java.io.Serializable

/**
 * Session record of the Lib part, filled by the analytics and connector layers.
 */
class Lib : Serializable {
    var coreVersion: String? = null
    var mobileCountryCode: String? = null
    var ocrVersion: String? = null
    var nfcVersion: String? = null
    var mrtdConfiguration: MRTDConfiguration? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}

package nl.galtatia.mrtd.model

import java.io.Serializable

/**
 * Session record of the Lib part, filled by the analytics and connector layers: the library versions, the
 * device's mobile country code and the chip-read configuration with the preferences it was chosen from.
 */
class Lib : Serializable {
    var coreVersion: String? = null
    var mobileCountryCode: String? = null
    var ocrVersion: String? = null
    var nfcVersion: String? = null
    var mrtdConfiguration: MRTDConfiguration? = null
    var mrtdConfigurationPreferences: MRTDConfigurationPreferences? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}

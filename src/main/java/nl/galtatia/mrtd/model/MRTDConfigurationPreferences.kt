package nl.galtatia.mrtd.model

import java.io.Serializable

/** What the app asked for in a chip read (extended length APDUs, access control), before the read chose. */
class MRTDConfigurationPreferences : Serializable {
    var extendedLengthAPDUPreference: ExtendedLengthAPDUPreference? = null
    var accessControlPreference: AccessControlPreference? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}

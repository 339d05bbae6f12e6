package unnamed

/**
 * The log's library section: the reader's versions and configuration, and the country of the mobile
 * network, each null until set.
 */
class LibLog {
    internal var coreVersion: String? = null
    internal var nfcVersion: String? = null
    internal var ocrVersion: String? = null
    internal var ocrModelVersion: String? = null
    internal var mobileCountryCode: String? = null
    internal var mrtdConfiguration: MrtdSettingsLog? = null
    internal var mrtdConfigurationPreferences: MrtdConfigurationLog? = null
}

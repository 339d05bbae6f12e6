package nl.galtatia.mrtd.model

import java.io.Serializable

/** Settings of one chip read, as the read request builder fills them in. */
class MRTDConfiguration : Serializable {
    enum class AccessControlPriority {
        BAC,
        PACE,
        BAC_PACE,
        PACE_BAC,
    }

    var documentType: DocumentType? = null
    var debugModeEnabled: Boolean? = null
    var nfcMinimalIsoDepTimeout: Int? = null
    var nfcReaderModePresenceCheckDelay: Int? = null
    var paceEnabled: Boolean? = null
    var bacByDefaultEnabled: Boolean? = null
    var aaEnabled: Boolean? = null
    var dscsEnabled: Boolean? = null
    var accessControlPriority: AccessControlPriority? = null
    var eaccaEnabled: Boolean? = null
    var extendedLengthAPDUEnabled: Boolean? = null
    var extendedLengthMaxBufferBlockSize: Int? = null
    var allowedFIDs: List<Short?>? = null
    var clientServerBaseUrl: String? = null
    var clientServerHttpRetries: Int? = null
    var clientServerHttpWaitPeriod: Int? = null
    var cscaKeyStoreTypeName: String? = null

    companion object {
        @JvmStatic
        fun createMRTDConfiguration(): MRTDConfiguration = MRTDConfiguration()
    }
}

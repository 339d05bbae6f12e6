/*
 * Serializable, mutable record of where a document read came from and when, plus the NFC chip's
 * support, access control and read location; every field is publicly settable and starts null.
 */
package nl.galtatia.mrtd.model

import java.io.Serializable

import unnamed.trackFragmentStartedEvent

class DocumentMetadata : Serializable {
    enum class Source {
        CLIENT,
        SERVER
    }

    var source: Source? = null
    var creationTimestamp: Long? = null

    /* NFC information: */
    var nfcChipSupport: NFCChipSupport? = null
    var extendedLengthAPDUFallbackSupport: Boolean? = null
    var accessControlSupport: String? = null

    @trackFragmentStartedEvent
    var accessControlLimitation: AccessControlLimitation? = null

    var nfcReadLocation: NFCReadLocation? = null

    companion object
}

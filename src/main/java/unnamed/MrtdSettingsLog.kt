/*
 * Carries NFC reader settings as nullable fields for Gson, each starting null so an unset setting
 * stays distinguishable from false or zero. The fields with a SerializedName annotation are
 * written and read under the upper-case JSON key it gives instead of their Kotlin name; the rest
 * use the property name.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class MrtdSettingsLog {
    internal var accessControlPriority: String? = null

    /**
     * The field: target puts the annotation on the JVM backing field, which is what Gson inspects;
     * on the property alone Gson would ignore it.
     */
    @field:SerializedName("AAEnabled")
    internal var aaEnabled: Boolean? = null
    internal var allowResumeNFCReading: Boolean? = null
    /**
     * Null means the list was never set, which is distinct from an empty list.
     */
    internal var allowedFIDs: List<Int>? = null

    @field:SerializedName("BACByDefaultEnabled")
    internal var bacByDefaultEnabled: Boolean? = null
    internal var clientServerBaseUrl: String? = null
    internal var clientServerHttpRetries: Int? = null
    internal var clientServerHttpWaitPeriod: Int? = null

    @field:SerializedName("CSCAKeyStoreType")
    internal var cscaKeyStoreType: String? = null
    internal var debugModeEnabled: Boolean? = null

    @field:SerializedName("DSCSEnabled")
    internal var dscsEnabled: Boolean? = null
    internal var documentType: String? = null

    @field:SerializedName("EACCAEnabled")
    internal var eaccaEnabled: Boolean? = null
    internal var extendedLengthAPDUEnabled: Boolean? = null
    internal var extendedLengthMaxBufferBlockSize: Int? = null

    @field:SerializedName("NFCMaxBufferBlockSize")
    internal var nfcMaxBufferBlockSize: Int? = null

    @field:SerializedName("NFCMinimalIsoDepTimeout")
    internal var nfcMinimalIsoDepTimeout: Int? = null

    @field:SerializedName("NFCReaderModePresenceCheckDelay")
    internal var nfcReaderModePresenceCheckDelay: Int? = null

    @field:SerializedName("PACEEnabled")
    internal var paceEnabled: Boolean? = null
}

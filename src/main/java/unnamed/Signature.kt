package unnamed

/**
 * Every field is nullable and starts null, so a setting that was never supplied stays distinct
 * from false or zero.
 */
class Signature {
    internal var accessControlPriority: String? = null

    /**
     * The explicit key keeps the uppercase acronym spelling, which the camel-case property name
     * does not carry.
     */
    @field:JsonKey(name = "AAEnabled")
    internal var aaEnabled: Boolean? = null
    internal var allowResumeNFCReading: Boolean? = null
    internal var allowedFIDs: List<Int>? = null

    @field:JsonKey(name = "BACByDefaultEnabled")
    internal var bacByDefaultEnabled: Boolean? = null
    internal var clientServerBaseUrl: String? = null
    internal var clientServerHttpRetries: Int? = null
    internal var clientServerHttpWaitPeriod: Int? = null

    @field:JsonKey(name = "CSCAKeyStoreType")
    internal var cscaKeyStoreType: String? = null
    internal var debugModeEnabled: Boolean? = null

    @field:JsonKey(name = "DSCSEnabled")
    internal var dscsEnabled: Boolean? = null
    internal var documentType: String? = null

    @field:JsonKey(name = "EACCAEnabled")
    internal var eaccaEnabled: Boolean? = null
    internal var extendedLengthAPDUEnabled: Boolean? = null
    internal var extendedLengthMaxBufferBlockSize: Int? = null

    @field:JsonKey(name = "NFCMaxBufferBlockSize")
    internal var nfcMaxBufferBlockSize: Int? = null

    @field:JsonKey(name = "NFCMinimalIsoDepTimeout")
    internal var nfcMinimalIsoDepTimeout: Int? = null

    @field:JsonKey(name = "NFCReaderModePresenceCheckDelay")
    internal var nfcReaderModePresenceCheckDelay: Int? = null

    @field:JsonKey(name = "PACEEnabled")
    internal var paceEnabled: Boolean? = null
}

package unnamed

class DocumentVerificationResult {

    internal var certificateChain: List<RawJson>? = null
    /**
     * Upper-case JSON keys differ from the property names, so each field names its key explicitly.
     */
    @JsonName(name = "CSVerdict")
    internal var csVerdict: String? = null
    @JsonName(name = "CSReason")
    internal var csReason: String? = null
    @JsonName(name = "DSVerdict")
    internal var dsVerdict: String? = null
    @JsonName(name = "DSReason")
    internal var dsReason: String? = null
    @JsonName(name = "AAVerdict")
    internal var aaVerdict: String? = null
    @JsonName(name = "AAReason")
    internal var aaReason: String? = null
    @JsonName(name = "EACCAVerdict")
    internal var eaccaVerdict: String? = null
    @JsonName(name = "EACCAReason")
    internal var eaccaReason: String? = null
    @JsonName(name = "AAResult")
    internal var aaResult: AaResult? = null
    @JsonName(name = "HTVerdict")
    internal var htVerdict: String? = null
    @JsonName(name = "HTReason")
    internal var htReason: String? = null
    /**
     * Unlike the other fields this starts as an empty EaccaResult rather than null.
     */
    @JsonName(name = "EACCAResult")
    internal var eaccaResult: EaccaResult? = EaccaResult()
}

/*
 * Carries a document verification outcome as parsed by Gson: a verdict and a reason string for
 * each check, plus the certificate chain and detailed AA and EACCA result objects.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class DocumentVerificationResult {

    internal var certificateChain: List<CertificateLog>? = null
    @field:SerializedName("CSVerdict")
    internal var csVerdict: String? = null
    @field:SerializedName("CSReason")
    internal var csReason: String? = null
    @field:SerializedName("DSVerdict")
    internal var dsVerdict: String? = null
    @field:SerializedName("DSReason")
    internal var dsReason: String? = null
    @field:SerializedName("AAVerdict")
    internal var aaVerdict: String? = null
    @field:SerializedName("AAReason")
    internal var aaReason: String? = null
    @field:SerializedName("EACCAVerdict")
    internal var eaccaVerdict: String? = null
    @field:SerializedName("EACCAReason")
    internal var eaccaReason: String? = null
    @field:SerializedName("AAResult")
    internal var aaResult: AaChallengeResult? = null
    @field:SerializedName("HTVerdict")
    internal var htVerdict: String? = null
    @field:SerializedName("HTReason")
    internal var htReason: String? = null
    /**
     * Every other field starts null, but this one starts as an empty result object, so it keeps
     * that value when the JSON has no such key.
     */
    @field:SerializedName("EACCAResult")
    internal var eaccaResult: EaccaResult? = EaccaResult()
}

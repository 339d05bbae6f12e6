package ee.talrolor.smartid.dto.jsonrpc.resp

/**
 * Overrides tag so equals, hashCode and copy include it; callbackUrl defaults to null.
 * authCodeIsCorrect tells whether the link's auth code matched the one computed from the answer.
 */
data class ConfirmRPRequestForDeviceLinkResp(
    override val tag: String,
    val rpRequestUUID: String,
    val rpName: String,
    val callbackUrl: String? = null,
    val authCodeIsCorrect: Boolean? = null
) : BaseResp(tag)

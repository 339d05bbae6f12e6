package ee.talrolor.smartid.dto.jsonrpc.resp

/**
 * Overrides tag so equals, hashCode and copy include it; callbackUrl defaults to null.
 */
data class ConfirmRPRequestForDeviceLinkResp(
    override val tag: String,
    val rpRequestUUID: String,
    val rpName: String,
    val callbackUrl: String? = null
) : BaseResp(tag)

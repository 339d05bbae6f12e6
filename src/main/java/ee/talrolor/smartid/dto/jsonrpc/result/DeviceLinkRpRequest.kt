/*
 * A plain request record in which every field is a non-null string except callbackUrl, which may
 * be null.
 */
package ee.talrolor.smartid.dto.jsonrpc.result

data class DeviceLinkRpRequest(
        val rpRequestUUID: String,
        val rpName: String,
        val schemeName: String,
        val sessionSecret: String,
        val requestType: String,
        val callbackUrl: String?)

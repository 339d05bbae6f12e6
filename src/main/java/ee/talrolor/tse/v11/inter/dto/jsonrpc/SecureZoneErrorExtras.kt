package ee.talrolor.tse.v11.inter.dto.jsonrpc

/** The error object of a JSON-RPC answer of the server: code, message, key status and raw data. */
class SecureZoneErrorExtras(
    val code: Long,
    val message: String?,
    val keyStatus: ApiAccountKeyStatus?,
    val rawErrorData: String?
)

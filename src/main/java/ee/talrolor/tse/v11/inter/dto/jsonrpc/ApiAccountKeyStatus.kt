package ee.talrolor.tse.v11.inter.dto.jsonrpc

import java.io.Serializable

/** The server's view of one key of an account, as an error carries it. */
data class ApiAccountKeyStatus(
    val keyUUID: String?,
    val keyType: String?,
    val status: String?,
    val documentNumber: String?,
    val lockInfo: ApiAccountKeyLockInfo?
) : Serializable

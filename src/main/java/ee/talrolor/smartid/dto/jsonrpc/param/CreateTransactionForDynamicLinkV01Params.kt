/*
 * Holds the parameters of a JSON-RPC call that creates a transaction for a dynamic link, as an
 * RPCParams subtype.
 */
package ee.talrolor.smartid.dto.jsonrpc.param

import ee.talrolor.smartid.dto.jsonrpc.base.RPCParams

/**
 * Only lang may be null; every other field must be supplied.
 */
data class CreateTransactionForDynamicLinkV01Params(
    val accountUUID: String,
    val sessionToken: String,
    val dynamicLinkType: String,
    val elapsedSeconds: Int,
    val authCode: String,
    val version: String,
    val sessionType: String,
    val lang: String?,
) : RPCParams()

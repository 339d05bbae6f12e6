/*
 * Carries the four non-null string parameters of a prepare-signature JSON-RPC call, as an
 * RPCParams subtype.
 */
package ee.talrolor.smartid.dto.jsonrpc.param

import ee.talrolor.smartid.dto.jsonrpc.base.RPCParams

data class PrepareSignatureParams(
  val accountUUID: String,
  val transactionUUID: String,
  val userChallenge: String,
  val digest: String
) : RPCParams()

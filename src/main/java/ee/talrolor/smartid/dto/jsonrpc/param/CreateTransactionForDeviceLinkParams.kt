/*
 * Pairs an account UUID with a device link string as RPC parameters.
 */
package ee.talrolor.smartid.dto.jsonrpc.param

import ee.talrolor.smartid.dto.jsonrpc.base.RPCParams

data class CreateTransactionForDeviceLinkParams(
	val accountUUID: String,
	val deviceLink: String
) : RPCParams()

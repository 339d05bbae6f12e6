/*
 * Holds an account UUID and device link string as RPC call parameters.
 */
package ee.talrolor.smartid.dto.jsonrpc.param

import ee.talrolor.smartid.dto.jsonrpc.base.RPCParams

data class ConfirmRPRequestForDeviceLinkParams(
	val accountUUID: String,
	val deviceLink: String
) : RPCParams()

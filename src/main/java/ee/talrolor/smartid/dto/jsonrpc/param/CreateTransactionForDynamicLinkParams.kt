/*
 * Immutable holder for the seven values passed as JSON-RPC parameters when a transaction is
 * created from a dynamic link; the data class supplies value equality, copy and toString.
 */
package ee.talrolor.smartid.dto.jsonrpc.param

import ee.talrolor.smartid.dto.jsonrpc.base.RPCParams

/**
 * Parameters for creating a transaction by a dynamic link
 */
data class CreateTransactionForDynamicLinkParams(
        val accountUUID: String,
        val sessionToken: String,
        val dynamicLinkType: String,
        val elapsedSeconds: Int,
        val authCode: String,
        val version: String,
        val sessionType: String) : RPCParams() {

    companion object {

        /**
         * Fixed serialization version number, kept as a private static constant on the class;
         * changing it stops previously serialized instances from being read back.
         */
        private const val serialVersionUID = -6287291335079219284L
    }

}

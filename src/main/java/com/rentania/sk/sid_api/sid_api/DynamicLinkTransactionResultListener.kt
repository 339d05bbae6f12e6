/*
 * Passes on the result of creating a dynamic-link transaction as a tagged TransactionResult
 * through the supplied result channel. SidConverters converts either the SDK response or the
 * error, and failures are also delivered through result.success.
 */
package com.rentania.sk.sid_api.sid_api

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.GetTransactionResp
import ee.talrolor.smartid.inter.CreateTransactionForDynamicLinkListener

import unnamed.SidApiMessages
import unnamed.SidConverters

/**
 * Unlike the other listeners here, it takes no requestId, so each result is tagged with the id the
 * SDK passes to the callback.
 */
class DynamicLinkTransactionResultListener internal constructor(
    private val result: SidApiMessages.Result<SidApiMessages.TransactionResult>
) : CreateTransactionForDynamicLinkListener {

    override fun onCreateTransactionForDynamicLinkSuccess(requestId: String, resp: GetTransactionResp) {
        result.success(
            SidApiMessages.TransactionResult.Builder()
                .setTag(requestId)
                .setTransaction(SidConverters.toTransaction(resp))
                .build()
        )
    }

    override fun onCreateTransactionForDynamicLinkFailed(requestId: String, error: SmartIdError) {
        result.success(
            SidApiMessages.TransactionResult.Builder()
                .setTag(requestId)
                .setError(SidConverters.toSidError(error))
                .build()
        )
    }
}

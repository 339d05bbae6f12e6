package com.rentania.sk.sid_api.sid_api

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.GetTransactionResp
import ee.talrolor.smartid.inter.CreateTransactionForDynamicLinkListener

import unnamed.PluginMessages.ResultCallback
import unnamed.PluginMessages.TransactionResult
import unnamed.SmartIdMapper

/**
 * Holds no requestId of its own, so replies echo the one the SDK passes to each callback.
 */
class DynamicLinkTransactionListener internal constructor(
    private val channel: ResultCallback<TransactionResult>
) : CreateTransactionForDynamicLinkListener {

    override fun onCreateTransactionForDynamicLinkSuccess(requestId: String, resp: GetTransactionResp) {
        channel.success(
            TransactionResult.Builder()
                .setRequestId(requestId)
                .setTransaction(SmartIdMapper.toTransaction(resp))
                .build()
        )
    }

    /**
     * Failure is reported through success(), with the mapped error in place of a transaction.
     */
    override fun onCreateTransactionForDynamicLinkFailed(requestId: String, error: SmartIdError) {
        channel.success(
            TransactionResult.Builder()
                .setRequestId(requestId)
                .setError(SmartIdMapper.toError(error))
                .build()
        )
    }
}

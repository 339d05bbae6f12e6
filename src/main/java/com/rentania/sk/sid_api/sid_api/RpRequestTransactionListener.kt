package com.rentania.sk.sid_api.sid_api

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.CreateTransactionForRpRequestResp
import ee.talrolor.smartid.inter.CreateTransactionForRPRequestListener

import unnamed.PluginMessages.ResultCallback
import unnamed.PluginMessages.TransactionResult
import unnamed.SmartIdMapper

/**
 * Unlike the dynamic-link listener, replies use the requestId captured at construction, not the
 * callback argument.
 */
class RpRequestTransactionListener internal constructor(
    private val channel: ResultCallback<TransactionResult>,
    private val requestId: String
) : CreateTransactionForRPRequestListener {

    override fun onCreateTransactionForRPRequestSuccess(
        requestId: String,
        resp: CreateTransactionForRpRequestResp
    ) {
        channel.success(
            TransactionResult.Builder()
                .setRequestId(this.requestId)
                .setTransaction(SmartIdMapper.toTransaction(resp))
                .build()
        )
    }

    /**
     * Failure still goes through success(). Callers must check the error field rather than expect
     * a separate error path.
     */
    override fun onCreateTransactionForRPRequestFailed(requestId: String, error: SmartIdError) {
        channel.success(
            TransactionResult.Builder()
                .setRequestId(this.requestId)
                .setError(SmartIdMapper.toError(error))
                .build()
        )
    }
}

package com.rentania.sk.sid_api.sid_api

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.CancelTransactionResp
import ee.talrolor.smartid.inter.CancelTransactionListener

import unnamed.PluginMessages.CancelTransactionResult
import unnamed.PluginMessages.ResultCallback
import unnamed.SmartIdMapper

/**
 * Echoes the stored requestId and the cancelled transaction's UUID. The SDK's own requestId
 * argument is ignored.
 */
class TransactionCancelListener internal constructor(
    private val channel: ResultCallback<CancelTransactionResult>,
    private val requestId: String
) : CancelTransactionListener {

    override fun onCancelTransactionSuccess(requestId: String, resp: CancelTransactionResp) {
        channel.success(
            CancelTransactionResult.Builder()
                .setRequestId(this.requestId)
                .setTransactionUuid(resp.transactionUUID)
                .build()
        )
    }

    /**
     * Errors are returned via success() with the error field set and no transaction UUID.
     */
    override fun onCancelTransactionFailed(requestId: String, error: SmartIdError) {
        channel.success(
            CancelTransactionResult.Builder()
                .setRequestId(this.requestId)
                .setError(SmartIdMapper.toError(error))
                .build()
        )
    }
}

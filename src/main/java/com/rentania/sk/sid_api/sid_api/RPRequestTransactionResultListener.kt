/*
 * Turns the callback for a transaction created from an RP request into one tagged
 * TransactionResult sent through the supplied result channel. SidConverters.toTransaction converts
 * the success response. Failures are sent through result.success with the error set instead of the
 * transaction.
 */
package com.rentania.sk.sid_api.sid_api

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.CreateTransactionForRpRequestResp
import ee.talrolor.smartid.inter.CreateTransactionForRPRequestListener

import unnamed.SidApiMessages
import unnamed.SidConverters

/**
 * The tag is this constructor's requestId, not the id the SDK passes to either callback.
 */
class RPRequestTransactionResultListener internal constructor(
    private val result: SidApiMessages.Result<SidApiMessages.TransactionResult>,
    private val requestId: String
) : CreateTransactionForRPRequestListener {

    override fun onCreateTransactionForRPRequestSuccess(
        requestId: String,
        resp: CreateTransactionForRpRequestResp
    ) {
        result.success(
            SidApiMessages.TransactionResult.Builder()
                .setTag(this.requestId)
                .setTransaction(SidConverters.toTransaction(resp))
                .build()
        )
    }

    override fun onCreateTransactionForRPRequestFailed(requestId: String, error: SmartIdError) {
        result.success(
            SidApiMessages.TransactionResult.Builder()
                .setTag(this.requestId)
                .setError(SidConverters.toSidError(error))
                .build()
        )
    }
}

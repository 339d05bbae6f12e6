/*
 * Turns the SDK's cancel-transaction callback into one tagged CancelTransactionResult sent through
 * the supplied result channel. A failure is still delivered through result.success, carrying an
 * error.
 */
package com.rentania.sk.sid_api.sid_api

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.CancelTransactionResp
import ee.talrolor.smartid.inter.CancelTransactionListener

import unnamed.SidApiMessages
import unnamed.SidConverters

class CancelTransactionResultListener internal constructor(
    private val result: SidApiMessages.Result<SidApiMessages.CancelTransactionResult>,
    private val requestId: String
) : CancelTransactionListener {

    override fun onCancelTransactionSuccess(requestId: String, resp: CancelTransactionResp) {
        // On success only the cancelled transaction's UUID is copied, and the tag comes from the
        // constructor rather than from the callback argument.
        result.success(
            SidApiMessages.CancelTransactionResult.Builder()
                .setTag(this.requestId)
                .setTransactionUuid(resp.transactionUUID)
                .build()
        )
    }

    override fun onCancelTransactionFailed(requestId: String, error: SmartIdError) {
        result.success(
            SidApiMessages.CancelTransactionResult.Builder()
                .setTag(this.requestId)
                .setError(SidConverters.toSidError(error))
                .build()
        )
    }
}

/*
 * Turns the SDK's account-status callback into one tagged AccountStatusResult sent through the
 * supplied result channel. Success and failure both end in result.success, so the caller tells
 * them apart by whether the result field or the error field is set.
 */
package com.rentania.sk.sid_api.sid_api

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.GetAccountStatusResp
import ee.talrolor.smartid.inter.GetAccountStatusListener

import unnamed.SidApiMessages
import unnamed.SidConverters

/**
 * The constructor's requestId is used as the tag, and the callbacks' own requestId argument is
 * ignored.
 */
class AccountStatusResultListener internal constructor(
    private val result: SidApiMessages.Result<SidApiMessages.AccountStatusResult>,
    private val requestId: String
) : GetAccountStatusListener {

    override fun onGetAccountStatusSuccess(requestId: String, resp: GetAccountStatusResp) {
        result.success(
            SidApiMessages.AccountStatusResult.Builder()
                .setTag(this.requestId)
                .setResult(SidConverters.toAccountStatus(resp))
                .build()
        )
    }

    override fun onGetAccountStatusFailed(requestId: String, error: SmartIdError) {
        result.success(
            SidApiMessages.AccountStatusResult.Builder()
                .setTag(this.requestId)
                .setError(SidConverters.toSidError(error))
                .build()
        )
    }
}

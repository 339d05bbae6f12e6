package com.rentania.sk.sid_api.sid_api

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.GetAccountStatusResp
import ee.talrolor.smartid.inter.GetAccountStatusListener

import unnamed.PluginMessages.AccountStatusResult
import unnamed.PluginMessages.ResultCallback
import unnamed.SmartIdMapper

/**
 * The stored requestId, not the one the SDK passes to each callback, is echoed in every reply.
 */
class AccountStatusListener internal constructor(
    private val channel: ResultCallback<AccountStatusResult>,
    private val requestId: String
) : GetAccountStatusListener {

    override fun onGetAccountStatusSuccess(requestId: String, resp: GetAccountStatusResp) {
        channel.success(
            AccountStatusResult.Builder()
                .setRequestId(this.requestId)
                .setResult(SmartIdMapper.toAccountStatus(resp))
                .build()
        )
    }

    /**
     * Errors go out through success() with the error field set, so the caller reads the outcome
     * from the result itself.
     */
    override fun onGetAccountStatusFailed(requestId: String, error: SmartIdError) {
        channel.success(
            AccountStatusResult.Builder()
                .setRequestId(this.requestId)
                .setError(SmartIdMapper.toError(error))
                .build()
        )
    }
}

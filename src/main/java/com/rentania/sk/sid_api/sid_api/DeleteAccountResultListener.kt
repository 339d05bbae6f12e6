/*
 * Passes on the outcome of an SDK account deletion as one tagged DeleteAccountResult through the
 * supplied result channel. Errors also go through result.success, with the error field set instead
 * of the data.
 */
package com.rentania.sk.sid_api.sid_api

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.DeleteAccountResp
import ee.talrolor.smartid.inter.DeleteAccountListener

import unnamed.SidApiMessages
import unnamed.SidConverters

class DeleteAccountResultListener internal constructor(
    private val result: SidApiMessages.Result<SidApiMessages.DeleteAccountResult>,
    private val requestId: String
) : DeleteAccountListener {

    override fun onDeleteAccountSuccess(requestId: String, resp: DeleteAccountResp) {
        result.success(
            SidApiMessages.DeleteAccountResult.Builder()
                .setTag(this.requestId)
                .setResult(
                    SidApiMessages.DeleteAccountData.Builder()
                        .setAccountUuids(resp.accounts.map { it.accountUUID })
                        .setAccountUuid(resp.accountUUID)
                        .build()
                )
                .build()
        )
    }

    override fun onDeleteAccountFailed(requestId: String, error: SmartIdError) {
        result.success(
            SidApiMessages.DeleteAccountResult.Builder()
                .setTag(this.requestId)
                .setError(SidConverters.toSidError(error))
                .build()
        )
    }
}

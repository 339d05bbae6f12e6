package com.rentania.sk.sid_api.sid_api

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.DeleteAccountResp
import ee.talrolor.smartid.inter.DeleteAccountListener

import unnamed.PluginMessages.DeleteAccountData
import unnamed.PluginMessages.DeleteAccountResult
import unnamed.PluginMessages.ResultCallback
import unnamed.SmartIdMapper

/**
 * Reports the SDK delete-account outcome over the callback, tagged with the requestId given at
 * construction rather than the callback's own argument.
 */
class AccountDeleteListener internal constructor(
    private val channel: ResultCallback<DeleteAccountResult>,
    private val requestId: String
) : DeleteAccountListener {

    /**
     * Copies every returned account's UUID into the list next to the single accountUUID. An empty
     * accounts list yields an empty list.
     */
    override fun onDeleteAccountSuccess(requestId: String, resp: DeleteAccountResp) {
        channel.success(
            DeleteAccountResult.Builder()
                .setRequestId(this.requestId)
                .setResult(
                    DeleteAccountData.Builder()
                        .setAccountUuids(resp.accounts.map { it.accountUUID })
                        .setAccountUuid(resp.accountUUID)
                        .build()
                )
                .build()
        )
    }

    /**
     * Failure is still delivered through success(), with the mapped error set in place of a
     * result.
     */
    override fun onDeleteAccountFailed(requestId: String, error: SmartIdError) {
        channel.success(
            DeleteAccountResult.Builder()
                .setRequestId(this.requestId)
                .setError(SmartIdMapper.toError(error))
                .build()
        )
    }
}

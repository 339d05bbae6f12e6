package unnamed

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.AddAccountResp
import ee.talrolor.smartid.dto.jsonrpc.resp.CheckLocalPendingStateResp
import ee.talrolor.smartid.dto.jsonrpc.resp.ConfirmTransactionResp
import ee.talrolor.smartid.dto.jsonrpc.resp.ReKeyResp
import ee.talrolor.smartid.inter.AddAccountListener
import ee.talrolor.smartid.inter.CheckLocalPendingStateListener
import ee.talrolor.smartid.inter.ConfirmTransactionListener
import ee.talrolor.smartid.inter.ReKeyListener

/**
 * The library listeners of the account, confirmation, pending-state and re-key calls: each completes
 * its result through success(), with the data or with the error, tagged with the caller's tag.
 */
object SidListenerFactory {
    fun addAccountListener(tag: String, result: SidApiMessages.Result<SidApiMessages.AddAccountResult>) =
        object : AddAccountListener {
            override fun onAddAccountSuccess(tag2: String, resp: AddAccountResp) = result.success(
                SidApiMessages.AddAccountResult.Builder().setTag(tag).setAccount(
                    SidApiMessages.AddedAccount(resp.accountUUID, resp.authCsrTransactionUUID, resp.signCsrTransactionUUID)
                ).build()
            )

            override fun onAddAccountFailed(tag2: String, error: SmartIdError) = result.success(
                SidApiMessages.AddAccountResult.Builder().setTag(tag).setError(SidConverters.toSidError(error)).build()
            )
        }

    /** The reply needs nothing of [transaction] that the library's answer doesn't carry. */
    fun confirmTransactionListener(tag: String, result: SidApiMessages.Result<SidApiMessages.ConfirmTransactionResult>,
                                   transaction: SidApiMessages.TransactionInfo) = retryConfirmTransactionListener(tag, result)

    fun retryConfirmTransactionListener(tag: String, result: SidApiMessages.Result<SidApiMessages.ConfirmTransactionResult>) =
        object : ConfirmTransactionListener {
            override fun onConfirmTransactionSuccess(tag2: String, resp: ConfirmTransactionResp) = result.success(
                SidApiMessages.ConfirmTransactionResult.Builder().setTag(tag)
                    .setConfirmation(SidConverters.toConfirmedTransaction(resp)).build()
            )

            override fun onConfirmTransactionFailed(tag2: String, error: SmartIdError) = result.success(
                SidApiMessages.ConfirmTransactionResult.Builder().setTag(tag).setError(SidConverters.toSidError(error)).build()
            )
        }

    fun pendingStateListener(tag: String, result: SidApiMessages.Result<SidApiMessages.PendingStateResult>) =
        object : CheckLocalPendingStateListener {
            override fun onCheckLocalPendingStateSuccess(tag2: String, resp: CheckLocalPendingStateResp) = result.success(
                SidApiMessages.PendingStateResult.Builder().setTag(tag)
                    .setPendingState(SidConverters.toLocalPendingState(resp)).build()
            )

            override fun onCheckLocalPendingStateFailed(tag2: String, error: SmartIdError) = result.success(
                SidApiMessages.PendingStateResult.Builder().setTag(tag).setError(SidConverters.toSidError(error)).build()
            )
        }

    fun reKeyListener(tag: String, result: SidApiMessages.Result<SidApiMessages.ReKeyResult>) =
        object : ReKeyListener {
            override fun onReKeySuccess(tag2: String, resp: ReKeyResp) = result.success(
                SidApiMessages.ReKeyResult.Builder().setTag(tag).setAccountUuid(resp.accountUUID).build()
            )

            override fun onReKeyFailed(tag2: String, error: SmartIdError) = result.success(
                SidApiMessages.ReKeyResult.Builder().setTag(tag).setError(SidConverters.toSidError(error)).build()
            )
        }
}

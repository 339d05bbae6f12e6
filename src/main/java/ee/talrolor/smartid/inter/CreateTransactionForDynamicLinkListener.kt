package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.GetTransactionResp

/**
 * Listener for the createTransactionForDynamicLink call results
 */
interface CreateTransactionForDynamicLinkListener : ServiceListener {
    /**
     * Called when the createTransactionForDynamicLink call succeeded
     *
     * @param tag                       Request tag
     * @param createTransactionResponse Response for the call
     */
    fun onCreateTransactionForDynamicLinkSuccess(
        tag: String,
        createTransactionResponse: GetTransactionResp,
    )

    /**
     * Called when the createTransactionForDynamicLink call failed
     *
     * @param tag           Request tag
     * @param smartIdError  Error details object
     */
    fun onCreateTransactionForDynamicLinkFailed(tag: String, smartIdError: SmartIdError)
}

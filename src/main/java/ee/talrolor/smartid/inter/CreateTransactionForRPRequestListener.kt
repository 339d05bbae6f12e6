package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.CreateTransactionForRpRequestResp

/**
 * Listener for the createTransactionForRPRequest call results
 */
interface CreateTransactionForRPRequestListener : ServiceListener {
    fun onCreateTransactionForRPRequestSuccess(tag: String, resp: CreateTransactionForRpRequestResp)

    fun onCreateTransactionForRPRequestFailed(tag: String, error: SmartIdError)
}

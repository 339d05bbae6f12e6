package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.GetTransactionResp

/**
 * Listener for the createTransactionForDeviceLink call results
 */
interface CreateTransactionForDeviceLinkListener : ServiceListener {
    fun onCreateTransactionForDeviceLinkSuccess(tag: String, resp: GetTransactionResp)

    fun onCreateTransactionForDeviceLinkFailed(tag: String, error: SmartIdError)
}

package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.GenerateKeysResp

/**
 * Listener for the generateKeys call results
 */
interface GenerateKeysListener : ServiceListener {
    fun onGenerateKeysSuccess(tag: String, resp: GenerateKeysResp)

    fun onGenerateKeysFailed(tag: String, error: SmartIdError)

    fun onGenerateKeysProgress(tag: String, sequenceNo: Int, percentage: Int)
}

package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.EncryptKeyResp

/**
 * Listener for the encryptKey call results
 */
interface EncryptKeyListener : ServiceListener {
    fun onEncryptKeySuccess(tag: String, resp: EncryptKeyResp)

    fun onEncryptKeyFailed(tag: String, error: SmartIdError)
}

package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.jsonrpc.resp.GetSecureRandomResp

/**
 * Listener for the getSecureRandom call results
 */
interface GetSecureRandomListener : ServiceListener {
    fun onGetSecureRandomSuccess(tag: String, resp: GetSecureRandomResp)
}

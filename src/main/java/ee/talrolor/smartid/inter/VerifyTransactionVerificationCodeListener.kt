package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.VerifyTransactionVerificationCodeResp

/**
 * Listener for the verifyTransactionVerificationCode call results
 */
interface VerifyTransactionVerificationCodeListener : ServiceListener {
    fun onVerifyTransactionVerificationCodeSuccess(tag: String, resp: VerifyTransactionVerificationCodeResp)

    fun onVerifyTransactionVerificationCodeFailed(tag: String, error: SmartIdError)
}

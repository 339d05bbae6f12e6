/*
 * Turns the SDK's device-fingerprint callback into one tagged DeviceFingerprintResult sent through
 * the supplied result channel. Both outcomes use result.success and differ only in whether the
 * fingerprint or the error is set.
 */
package com.rentania.sk.sid_api.sid_api

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.GetDeviceFingerprintResp
import ee.talrolor.smartid.inter.GetDeviceFingerprintListener

import unnamed.SidApiMessages
import unnamed.SidConverters

/**
 * Both callbacks take the tag from the requestId given here, whatever id the SDK passes to them.
 */
class DeviceFingerprintResultListener internal constructor(
    private val result: SidApiMessages.Result<SidApiMessages.DeviceFingerprintResult>,
    private val requestId: String
) : GetDeviceFingerprintListener {

    override fun onGetDeviceFingerprintSuccess(requestId: String, resp: GetDeviceFingerprintResp) {
        result.success(
            SidApiMessages.DeviceFingerprintResult.Builder()
                .setTag(this.requestId)
                .setFingerprint(resp.deviceFingerprint)
                .build()
        )
    }

    override fun onGetDeviceFingerprintFailed(requestId: String, error: SmartIdError) {
        result.success(
            SidApiMessages.DeviceFingerprintResult.Builder()
                .setTag(this.requestId)
                .setError(SidConverters.toSidError(error))
                .build()
        )
    }
}

package com.rentania.sk.sid_api.sid_api

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.GetDeviceFingerprintResp
import ee.talrolor.smartid.inter.GetDeviceFingerprintListener

import unnamed.PluginMessages.DeviceFingerprintResult
import unnamed.PluginMessages.ResultCallback
import unnamed.SmartIdMapper

/**
 * Forwards the device fingerprint under the stored requestId. The requestId passed to each
 * callback is not used.
 */
class FingerprintListener internal constructor(
    private val channel: ResultCallback<DeviceFingerprintResult>,
    private val requestId: String
) : GetDeviceFingerprintListener {

    override fun onGetDeviceFingerprintSuccess(requestId: String, resp: GetDeviceFingerprintResp) {
        channel.success(
            DeviceFingerprintResult.Builder()
                .setRequestId(this.requestId)
                .setFingerprint(resp.deviceFingerprint)
                .build()
        )
    }

    /**
     * Errors come back via success() with the mapped error and no fingerprint set.
     */
    override fun onGetDeviceFingerprintFailed(requestId: String, error: SmartIdError) {
        channel.success(
            DeviceFingerprintResult.Builder()
                .setRequestId(this.requestId)
                .setError(SmartIdMapper.toError(error))
                .build()
        )
    }
}

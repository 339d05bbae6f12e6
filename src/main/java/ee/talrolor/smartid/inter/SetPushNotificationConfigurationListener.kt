package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.SetPushNotificationConfigurationResp

/**
 * Listener for the setPushNotificationConfiguration call results
 */
interface SetPushNotificationConfigurationListener : ServiceListener {
    fun onSetPushNotificationConfigurationSuccess(tag: String, resp: SetPushNotificationConfigurationResp)

    fun onSetPushNotificationConfigurationFailed(tag: String, error: SmartIdError)
}

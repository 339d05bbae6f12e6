package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.SetPushNotificationTokenResp

/**
 * Listener for the setPushNotificationToken call results
 */
interface SetPushNotificationTokenListener : ServiceListener {
    fun onSetPushNotificationTokenSuccess(tag: String, resp: SetPushNotificationTokenResp)

    fun onSetPushNotificationTokenFailed(tag: String, error: SmartIdError)
}

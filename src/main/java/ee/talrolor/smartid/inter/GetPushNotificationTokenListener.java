/*
 * Callbacks for a push notification token request, receiving the response on success or a
 * SmartIdError on failure, each with its session id.
 */
package ee.talrolor.smartid.inter;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.resp.GetPushNotificationTokenResp;

public interface GetPushNotificationTokenListener extends ServiceListener {
  void onGetPushNotificationTokenSuccess(String sessionId, GetPushNotificationTokenResp resp);

  void onGetPushNotificationTokenFailed(String sessionId, SmartIdError error);
}

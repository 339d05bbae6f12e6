/*
 * Relays the outcome of a device update back to whoever asked for a push notification token to be
 * set, acting as the UpdateDeviceListener for one request. The constructor captures the request
 * id, device id and push token, and the callbacks later reuse them. Each callback first calls
 * checkState on the manager. It then fetches, through the manager's service access, the
 * SetPushNotificationTokenListener registered under the request id. Success builds a
 * SetPushNotificationTokenResp for that listener, while failure hands the listener and error to
 * the callback manager.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.resp.SetPushNotificationTokenResp;
import ee.talrolor.smartid.dto.jsonrpc.resp.UpdateDeviceResp;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.SetPushNotificationTokenListener;
import ee.talrolor.smartid.inter.UpdateDeviceListener;
import ee.talrolor.smartid.manager.inter.CallbackManager;

class PushNotificationTokenManagerImpl$4 implements UpdateDeviceListener {
    /**
     * Used only as the argument to static helpers of PushNotificationTokenManagerImpl; the three
     * strings below are echoed unchanged into the success response.
     */
    private PushNotificationTokenManagerImpl manager;
    private String requestId;
    private String deviceId;
    private String pushToken;

    PushNotificationTokenManagerImpl$4(PushNotificationTokenManagerImpl manager, String requestId, String deviceId,
            String pushToken) {
        this.manager = manager;
        this.requestId = requestId;
        this.deviceId = deviceId;
        this.pushToken = pushToken;
    }

    @Override
    public void onUpdateDeviceSuccess(String sessionId, UpdateDeviceResp callbackPayload) {
        PushNotificationTokenManagerImpl.checkState(manager);
        ListenerAccess listenerAccess = PushNotificationTokenManagerImpl.getServiceAccess(manager).getListenerAccess();
        SetPushNotificationTokenListener listener = (SetPushNotificationTokenListener) listenerAccess
                .getListener(requestId, true, SetPushNotificationTokenListener.class);
        // With no listener found under the request id, the success is dropped and nothing is
        // reported.
        if (listener != null) {
            listener.onSetPushNotificationTokenSuccess(requestId,
                    new SetPushNotificationTokenResp(requestId, deviceId, pushToken));
        }
    }

    @Override
    public void onUpdateDeviceFailed(String sessionId, SmartIdError error) {
        PushNotificationTokenManagerImpl.checkState(this.manager);
        CallbackManager callbackManager = PushNotificationTokenManagerImpl.getServiceAccess(this.manager)
                .getCallbackManager();
        String requestIdfail = this.requestId;
        ListenerAccess listenerAccess = PushNotificationTokenManagerImpl.getServiceAccess(this.manager)
                .getListenerAccess();
        // Unlike the success path there is no null check; whatever the lookup returns is passed
        // straight to notifyErrorToUI together with the error.
        callbackManager.notifyErrorToUI(requestIdfail,
                listenerAccess.getListener(this.requestId, true, SetPushNotificationTokenListener.class), error);
    }
}

/*
 * Relays the outcome of a service initialisation back to the requester of a push notification
 * token update, acting as the InitServiceListener for one request. It keeps the same captured
 * request id, device id and push token as the device-update variant. On success, the flag passed
 * to the listener lookup depends on whether device registration is already done. On failure, the
 * lookup always passes true and forwards the error to the callback manager, as the device-update
 * variant does.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.resp.SetPushNotificationTokenResp;
import ee.talrolor.smartid.inter.InitServiceListener;
import ee.talrolor.smartid.inter.ServiceListener;
import ee.talrolor.smartid.inter.SetPushNotificationTokenListener;

class PushNotificationTokenManagerImpl$5 implements InitServiceListener {
    private PushNotificationTokenManagerImpl manager;
    private String requestId;
    private String deviceId;
    private String pushToken;

    PushNotificationTokenManagerImpl$5(PushNotificationTokenManagerImpl manager, String requestId, String deviceId,
            String pushToken) {
        this.manager = manager;
        this.requestId = requestId;
        this.deviceId = deviceId;
        this.pushToken = pushToken;
    }

    @Override
    public void onInitServiceSuccess(String sessionId, SmartIdError[] errors) {
        PushNotificationTokenManagerImpl.checkState(this.manager);
        // check state and if ok then send success
        final ServiceListener listener;
        // Only the boolean given to getListener differs between the branches: true once
        // registration is done, false before, with the same request id and listener type.
        if (PushNotificationTokenManagerImpl.getServiceAccess(this.manager).getDeviceCredentialManager()
                .isDeviceRegistrationDone()) {
            listener = PushNotificationTokenManagerImpl.getServiceAccess(this.manager).getListenerAccess().getListener(requestId, true, SetPushNotificationTokenListener.class);
        } else {
            listener = PushNotificationTokenManagerImpl.getServiceAccess(this.manager).getListenerAccess().getListener(requestId, false, SetPushNotificationTokenListener.class);
        }
        if (listener != null) {
        	((SetPushNotificationTokenListener)listener).onSetPushNotificationTokenSuccess(requestId, new SetPushNotificationTokenResp(requestId,deviceId,pushToken));
        }
    }

    @Override
    public void onInitServiceFailed(String sessionId, SmartIdError error) {
    	 PushNotificationTokenManagerImpl.checkState(manager);
         // The true flag is fixed here regardless of registration state, unlike the success path.
         PushNotificationTokenManagerImpl.getServiceAccess(manager).getCallbackManager().notifyErrorToUI(requestId, PushNotificationTokenManagerImpl.getServiceAccess(manager).getListenerAccess().getListener(requestId, true, SetPushNotificationTokenListener.class), error);
    }
}

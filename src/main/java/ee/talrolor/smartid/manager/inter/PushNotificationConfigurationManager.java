package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.inter.SetPushNotificationConfigurationListener;

/**
 * Members of PushNotificationConfigurationManagerImpl that its callers use.
 */
public interface PushNotificationConfigurationManager {

    void setPushNotificationConfiguration(String requestId, String pushNotificationToken, String pushNotificationChannel, boolean doForcedPush, SetPushNotificationConfigurationListener listener);
}

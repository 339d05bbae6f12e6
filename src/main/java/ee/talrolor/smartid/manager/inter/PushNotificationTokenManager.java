/*
 * Contract for fetching and setting a push notification token and for storing a key/value pair.
 * get and set return nothing and report their outcome through the listener passed in, while
 * storePushDataSent signals a storage failure by throwing StorageException.
 */
package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.inter.GetPushNotificationTokenListener;
import ee.talrolor.smartid.inter.SetPushNotificationTokenListener;

public interface PushNotificationTokenManager {
    void getPushNotificationToken(String tag, GetPushNotificationTokenListener getPushNotificationTokenListener);

    void setPushNotificationToken(String tag, String token, String extra, SetPushNotificationTokenListener setPushNotificationTokenListener);

    void storePushDataSent(String key, String value) throws StorageException;
}

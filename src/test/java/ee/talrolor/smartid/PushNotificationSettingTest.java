package ee.talrolor.smartid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.resp.SetPushNotificationConfigurationResp;
import ee.talrolor.smartid.inter.SetPushNotificationConfigurationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * What SmartIdService keeps without init (init stops at the hidden safety-detect key: SidApiChannelTest):
 * the push notification setting.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationSettingTest {

    private static SmartIdService service() {
        return SmartIdService.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Idles the main looper until a result is in: the library answers on it from its worker threads. */
    private static Object await(AtomicReference<Object> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    @Test
    public void pushNotificationSettingIsKept() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        service().setPushNotificationConfiguration("push-1", "token-1", "FCM", false, new SetPushNotificationConfigurationListener() {
            @Override
            public void onSetPushNotificationConfigurationSuccess(String tag, SetPushNotificationConfigurationResp resp) {
                result.set(resp);
            }

            @Override
            public void onSetPushNotificationConfigurationFailed(String tag, SmartIdError error) {
                result.set(error);
            }
        });
        SetPushNotificationConfigurationResp resp = (SetPushNotificationConfigurationResp) await(result);
        assertEquals("token-1", resp.getPushNotificationToken());
        assertEquals("FCM", resp.getPushNotificationChannel());
    }

}

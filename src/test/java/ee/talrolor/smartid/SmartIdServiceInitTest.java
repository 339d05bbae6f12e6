package ee.talrolor.smartid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.resp.GetDeviceFingerprintResp;
import ee.talrolor.smartid.dto.jsonrpc.resp.SetPushNotificationConfigurationResp;
import ee.talrolor.smartid.inter.GetDeviceFingerprintListener;
import ee.talrolor.smartid.inter.InitServiceListener;
import ee.talrolor.smartid.inter.SetPushNotificationConfigurationListener;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.smartid.util.inter.LogDestination;
import ee.talrolor.tse.v11.inter.dto.InitializationNotCompletedException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * SmartIdService's own jobs with the app's properties assets: library info and init, and what runs
 * after init's real outcome. Init stops at the properties: the safety-detect app id is read under a
 * hidden 17-character key that stays hidden, so parseProperties fails and initService answers 1014;
 * every job that checks init (registration, accounts, transactions, RP requests, re-key) is then refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartIdServiceInitTest {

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
    public void initStopsAtTheHiddenSafetyDetectKey() throws Exception {
        SmartIdService service = service();
        assertEquals("0.0.0-local", service.getVersion());
        AtomicReference<Object> result = new AtomicReference<>();
        service.initService("init-1", new InitServiceListener() {
            @Override
            public void onInitServiceSuccess(String tag, SmartIdError[] warnings) {
                result.set(warnings);
            }

            @Override
            public void onInitServiceFailed(String tag, SmartIdError error) {
                result.set(error);
            }
        });
        SmartIdError error = (SmartIdError) await(result);
        assertEquals(1014, error.getCode());
        assertEquals("offset 0, count 17, length 0", error.getMessage());
        assertFalse(service.isInitDone());
    }

    @Test
    public void registrationIsRefusedWithoutInit() {
        try {
            service().addAccount("account", null, null, null, "uuid-1", null, null, null);
            fail();
        } catch (InitializationNotCompletedException e) {
            assertEquals("Service not initialized. Did you call SmartIdService.initService() first?", e.getMessage());
        }
    }

    @Test
    public void deviceFingerprintIsTheAndroidId() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        AtomicReference<Object> result = new AtomicReference<>();
        service().getDeviceFingerprint("fp-1", new GetDeviceFingerprintListener() {
            @Override
            public void onGetDeviceFingerprintSuccess(String tag, GetDeviceFingerprintResp resp) {
                result.set(resp);
            }

            @Override
            public void onGetDeviceFingerprintFailed(String tag, SmartIdError error) {
                result.set(error);
            }
        });
        assertEquals("a1b2c3", ((GetDeviceFingerprintResp) await(result)).getDeviceFingerprint());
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

    @Test
    public void logDestinationGetsTheLibraryLinesUntilRemoved() throws Exception {
        List<String> lines = new ArrayList<>();
        LogDestination destination = (level, tag, message, throwable) -> lines.add(message);
        service().addLogDestination(destination);
        Log.getInstance(SmartIdServiceInitTest.class).w("T", "seen", null);
        service().removeLogDestination(destination);
        Log.getInstance(SmartIdServiceInitTest.class).w("T", "not seen", null);
        assertTrue(lines.contains("seen"));
        assertFalse(lines.contains("not seen"));
    }
}

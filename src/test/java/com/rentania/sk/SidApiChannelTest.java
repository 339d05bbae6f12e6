package com.rentania.sk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import io.flutter.plugin.common.BinaryMessenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/**
 * The signing-library plugin that MainActivity's engine carries, reached on its
 * dev.flutter.pigeon.sid_api.SidHostApi.<method> channels as the Dart side does. The library's init stops at its
 * settings (a hidden property key, not decoded here), so the library's jobs answer its own not-initialized error.
 */
@RunWith(RobolectricTestRunner.class)
public class SidApiChannelTest {

    private static final String NOT_INITIALIZED = "InitializationNotCompletedException";

    @Test
    public void libraryInfoAndInitAnswerTheLibrarysOwnReadingError() throws Exception {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            BinaryMessenger dart = dart(controller);
            assertEquals("0.0.0-local", value(send(dart, "getVersion", null)));
            List<?> init = (List<?>) value(send(dart, "initService", List.of("init")));
            assertEquals("init", init.get(0));
            List<?> error = (List<?>) init.get(1);
            assertEquals(1014L, ((Number) error.get(0)).longValue());
            assertEquals("ERROR_CODE_READING_CONFIGURATION_FILE_FAILED", error.get(2));
            assertNull(init.get(2));
            assertEquals(false, value(send(dart, "isInitialized", null)));
            assertEquals(NOT_INITIALIZED, ((List<?>) send(dart, "getVersionTSE", null)).get(0));
        }
    }

    @Test
    public void logBridgeIsAcceptedOnceInitReadTheSettingsAndSystemEventsRegister() throws Exception {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            BinaryMessenger dart = dart(controller);
            // init reads allowCustomLoggingDestination before it stops at the hidden key
            send(dart, "initService", List.of("init"));
            assertNull(value(send(dart, "attachLogDestination", null)));
            assertNull(value(send(dart, "addSystemEventListener", List.of("events"))));
            assertNull(value(send(dart, "removeSystemEventListener", List.of("events"))));
        }
    }

    @Test
    public void settingsComeFromTheAppsAssets() throws Exception {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            BinaryMessenger dart = dart(controller);
            assertEquals("http://127.0.0.1:18765/", value(send(dart, "readBaseUrl", null)));
            assertEquals("tse.properties", value(send(dart, "readProperty", List.of("service", "tsePropertiesFiles"))));
            assertNull(value(send(dart, "readProperty", List.of("no-such-asset", "baseUrl"))));
        }
    }

    @Test
    public void accountManagementAnswersTheDeviceFingerprintAndThePushSettingsOwnError() throws Exception {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            BinaryMessenger dart = dart(controller);
            Settings.Secure.putString(controller.get().getContentResolver(), Settings.Secure.ANDROID_ID, "5c1e0a9d2f3b4c67");
            assertEquals(Arrays.asList("fingerprint", null, "5c1e0a9d2f3b4c67"),
                    value(send(dart, "getDeviceFingerprint", List.of("fingerprint"))));
            // a push token without its channel
            List<?> push = (List<?>) value(send(dart, "setPushNotification", Arrays.asList("push", "token", null, true)));
            assertEquals("ERROR_CODE_PUSH_TOKEN_UPDATE_INVALID_INPUT", ((List<?>) push.get(1)).get(2));
        }
    }

    @Test
    public void libraryJobsWaitForItsInit() throws Exception {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            BinaryMessenger dart = dart(controller);
            for (DartExample.Message message : List.of(
                    DartExample.sid("generateKeys", List.of("keys", "default", 2)),
                    DartExample.sid("getAccounts", List.of("accounts")),
                    DartExample.sid("getPendingOperation", List.of("pending", DartExample.NO_ACCOUNT)),
                    DartExample.sid("getRPRequest", List.of("rp", DartExample.NO_ACCOUNT, DartExample.NO_REQUEST)),
                    DartExample.sid("reKey", Arrays.asList("rekey", DartExample.NO_ACCOUNT, null, null)))) {
                List<?> reply = (List<?>) message.send(dart, () -> shadowOf(Looper.getMainLooper()).idle());
                assertEquals(message.channel, NOT_INITIALIZED, reply.get(0));
                assertTrue(((String) reply.get(1)).contains("initService"));
            }
        }
    }

    private static BinaryMessenger dart(ActivityController<MainActivity> controller) {
        return controller.get().getFlutterEngine().getDartExecutor().getDartSide();
    }

    private static Object send(BinaryMessenger dart, String method, Object args) throws Exception {
        return DartExample.sid(method, args).send(dart, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /** A call's answer: [value]. */
    private static Object value(Object reply) {
        assertEquals(reply.toString(), 1, ((List<?>) reply).size());
        return ((List<?>) reply).get(0);
    }
}

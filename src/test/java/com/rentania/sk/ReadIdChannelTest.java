package com.rentania.sk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import activities.PortraitActivity;

/** The document-reading plugin that MainActivity's engine carries, reached on its channels as the Dart side does. */
@RunWith(RobolectricTestRunner.class)
public class ReadIdChannelTest {

    @Test
    public void capabilitiesTellWhetherTheDeviceCanReadDocuments() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC, false);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            BinaryMessenger dart = controller.get().getFlutterEngine().getDartExecutor().getDartSide();
            Object reply = new DartExample.Message(DartExample.READ_ID + "getCapabilities", DartExample.READ_ID_CODEC, null)
                    .send(dart, () -> shadowOf(Looper.getMainLooper()).idle());
            assertEquals(List.of(List.of(false, true, "Android 8")), reply);
        }
    }

    @Test
    public void nfcFlowOpensTheReadingActivity() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC, true);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            BinaryMessenger dart = controller.get().getFlutterEngine().getDartExecutor().getDartSide();
            new DartExample.Message(DartExample.READ_ID + "startNfcFlow", DartExample.READ_ID_CODEC,
                    List.of(DartExample.flowSettings(), DartExample.nfcFlow("123456")))
                    .send(dart, () -> shadowOf(Looper.getMainLooper()).idle());
            Intent started = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(PortraitActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void vizFlowOpensTheReadingActivity() throws Exception {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            BinaryMessenger dart = controller.get().getFlutterEngine().getDartExecutor().getDartSide();
            new DartExample.Message(DartExample.READ_ID + "startVizFlow", DartExample.READ_ID_CODEC,
                    List.of(DartExample.flowSettings(), DartExample.vizFlow()))
                    .send(dart, () -> shadowOf(Looper.getMainLooper()).idle());
            Intent started = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(PortraitActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void resetSessionAnswersEmpty() throws Exception {
        assertEquals(java.util.Arrays.asList((Object) null), send("resetSession", null));
    }

    @Test
    public void finishSessionNeedsTheSessionOfAFinishedFlow() throws Exception {
        assertEquals(NO_SESSION, send("finishSession", null));
    }

    @Test
    public void verifyTokenCallsNeedTheSessionOfAFinishedFlow() throws Exception {
        assertEquals(NO_SESSION, send("retrieveJalleLorVerifyToken", null));
        assertEquals(NO_SESSION, send("validateJalleLorVerifyToken", List.of(new DartExample.Typed(139, List.of(3, "token-1", "")))));
    }

    /** The plugin's reply while no flow has handed it a connector session. */
    private static final List<String> NO_SESSION = List.of("INVALID_SESSION_TYPE", "INVALID_SESSION_TYPE", "null");

    /** Sends one message to the plugin of a freshly started MainActivity, as the Dart side does. */
    private static Object send(String method, Object payload) throws Exception {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            BinaryMessenger dart = controller.get().getFlutterEngine().getDartExecutor().getDartSide();
            return new DartExample.Message(DartExample.READ_ID + method, DartExample.READ_ID_CODEC, payload)
                    .send(dart, () -> shadowOf(Looper.getMainLooper()).idle());
        }
    }
}

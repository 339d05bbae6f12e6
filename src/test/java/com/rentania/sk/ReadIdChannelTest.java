package com.rentania.sk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
}

package com.rentania.sk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.display.DisplayManagerGlobal;
import android.os.Looper;
import android.view.Display;
import android.view.Surface;

import io.flutter.plugin.common.BinaryMessenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;

import java.util.Map;

/** The device-info and orientation channels that MainActivity's engine carries, as the Dart side uses them. */
@RunWith(RobolectricTestRunner.class)
public class PluginChannelsTest {

    private static Object send(BinaryMessenger dart, String channel, Object codecChoice, String method) throws Exception {
        @SuppressWarnings("unchecked")
        io.flutter.plugin.common.MessageCodec<Object> codec = (io.flutter.plugin.common.MessageCodec<Object>) codecChoice;
        return new DartExample.Message(channel, codec, new DartExample.Call(method, null))
                .send(dart, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    @Test
    public void deviceInfoAnswersGetDeviceInfoOnly() throws Exception {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            BinaryMessenger dart = controller.get().getFlutterEngine().getDartExecutor().getDartSide();
            Map<?, ?> info = (Map<?, ?>) send(dart, "dev.fluttercommunity.plus/device_info", DartExample.METHOD, "getDeviceInfo");
            assertEquals(35, ((Map<?, ?>) info.get("version")).get("sdkInt"));
            assertEquals(android.os.Build.MODEL, info.get("model"));
            assertEquals("not implemented", send(dart, "dev.fluttercommunity.plus/device_info", DartExample.METHOD, "getIosInfo"));
        }
    }

    @Test
    public void orientationStreamSendsTheOrientationAndItsChanges() throws Exception {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            BinaryMessenger dart = controller.get().getFlutterEngine().getDartExecutor().getDartSide();
            java.util.List<Object> events = new java.util.concurrent.CopyOnWriteArrayList<>();
            String reply = (String) send(dart, DartExample.ORIENTATION, DartExample.EVENTS, "listen");
            assertTrue(reply, reply.endsWith("events [DeviceOrientation.portraitUp]"));
            dart.setMessageHandler(DartExample.ORIENTATION, (event, r) -> events.add(DartExample.METHOD.decodeMessage(event)));

            ShadowDisplay display = shadowOf(DisplayManagerGlobal.getInstance().getRealDisplay(Display.DEFAULT_DISPLAY));
            display.setRotation(Surface.ROTATION_90);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(java.util.List.of("DeviceOrientation.landscapeLeft"), events);

            send(dart, DartExample.ORIENTATION, DartExample.METHOD, "cancel");
            display.setRotation(Surface.ROTATION_180);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, events.size());
        }
    }
}

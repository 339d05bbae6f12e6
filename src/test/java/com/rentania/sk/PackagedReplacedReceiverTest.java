package com.rentania.sk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** MY_PACKAGE_REPLACED starts a headless engine whose Dart code ends it through the receiver's channel. */
@RunWith(RobolectricTestRunner.class)
public class PackagedReplacedReceiverTest {

    @After
    public void clearDartCode() {
        DartExecutor.setDartEntrypointCode("packageReplacedReceiver", null);
    }

    @Test
    public void packageReplacedRunsTheDartEntrypointWhichEndsIt() {
        List<String> replies = new ArrayList<>();
        DartExecutor.setDartEntrypointCode("packageReplacedReceiver", dart -> {
            MethodChannel channel = new MethodChannel(dart, "com.rentania.sk/packageReplacedReceiver");
            MethodChannel.Result record = new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    replies.add("success " + result);
                }

                @Override
                public void error(String code, String message, Object details) {
                    replies.add("error " + code);
                }

                @Override
                public void notImplemented() {
                    replies.add("not implemented");
                }
            };
            channel.invokeMethod("start", null, record);
            channel.invokeMethod("end", null, record);
        });
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("not implemented", "success null"), replies);
    }
}

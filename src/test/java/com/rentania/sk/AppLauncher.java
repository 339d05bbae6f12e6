package com.rentania.sk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.TreeSet;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): the Application named in the manifest, then the MAIN/LAUNCHER activity found
 * through the package manager, then the Dart side's part of the example: through the Flutter stand-in's
 * messenger it sends a message to each plugin channel that MainActivity registered and prints the replies.
 * Not matched by surefire's includes: mvn -q test-compile exec:exec@run-app runs it through RunApp.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[app] application: " + app.getClass().getName());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        if (info == null) {
            throw new AssertionError("no launcher activity in the manifest");
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        main.setClassName(app, cls.getName());
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, main).setup()) {
            MainActivity activity = (MainActivity) controller.get();
            System.out.println("[app] launcher activity: " + activity.getClass().getName() + " resumed="
                    + activity.getLifecycle().getCurrentState());
            FlutterEngine engine = activity.getFlutterEngine();
            System.out.println("[app] plugin channels: " + new TreeSet<>(engine.getDartExecutor().getPlatformChannels()));
            BinaryMessenger dart = engine.getDartExecutor().getDartSide();
            for (DartExample.Message message : DartExample.messages()) {
                Object reply = message.send(dart, () -> shadowOf(Looper.getMainLooper()).idle());
                System.out.println("[dart] " + message.channel + " <- " + message.payload + "\n[dart]   reply: " + reply);
            }
        }
    }
}

package com.rentania.sk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import ee.talrolor.tse.server.TseServerReplacement;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.TreeSet;
import java.util.function.BiConsumer;

import unnamed.LockScreenFlagsKt;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): the Application named in the manifest, then the MAIN/LAUNCHER activity found
 * through the package manager, then the Dart side's part of the example: through the Flutter stand-in's
 * messenger it sends a message to each plugin channel that MainActivity registered and prints the replies. Then the
 * program starts again on a phone with NFC, where the start-NFC message reads a passport's chip stand-in held to it
 * and the ID-card messages an ID card's stand-in,
 * and once more with an ID card before the camera, where the start-VIZ message takes the MRZ of its back.
 * Not matched by surefire's includes: mvn -q test-compile exec:exec@run-app runs it through RunApp.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppLauncher {

    /**
     * The jobs that the system starts: MY_PACKAGE_REPLACED (a headless engine whose Dart entrypoint ends it on the
     * receiver's channel), an SMS code from the SMS Retriever (MainActivity's OTP callback), and the lock-screen
     * flags with MainActivity's wake lock.
     */
    private static void systemJobs(Application app, MainActivity activity) {
        Runnable idle = () -> shadowOf(Looper.getMainLooper()).idle();
        String channel = "com.rentania.sk/packageReplacedReceiver";
        DartExecutor.setDartEntrypointCode("packageReplacedReceiver", headless ->
                new MethodChannel(headless, channel).invokeMethod("end", null, new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        System.out.println("[dart] " + channel + " <- end()\n[dart]   reply: success " + result);
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        System.out.println("[dart] " + channel + " <- end()\n[dart]   reply: error " + code);
                    }

                    @Override
                    public void notImplemented() {
                        System.out.println("[dart] " + channel + " <- end()\n[dart]   reply: not implemented");
                    }
                }));
        System.out.println("[android] broadcast " + Intent.ACTION_MY_PACKAGE_REPLACED);
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        idle.run();
        DartExecutor.setDartEntrypointCode("packageReplacedReceiver", null);

        activity.setOtpCallback((error, code) -> System.out.println("[app]   MainActivity OTP callback: "
                + (error != null ? "error " + error.getCode() : "code " + code)));
        String sms = "Your verification code: 4821";
        System.out.println("[android] broadcast " + SmsRetriever.SMS_RETRIEVED_ACTION + " <- " + sms);
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(app.getPackageName())
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms));
        idle.run();

        LockScreenFlagsKt.applySecureFlags(activity);
        System.out.println("[app] lock-screen flags applied: wake lock held=" + ShadowPowerManager.getLatestWakeLock().isHeld());
        LockScreenFlagsKt.clearSecureFlags(activity);
        System.out.println("[app] lock-screen flags cleared: wake lock held=" + ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /** The MAIN/LAUNCHER activity of the manifest, built through the package manager. */
    private static ActivityController<? extends Activity> launcher(Application app) throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        if (info == null) {
            throw new AssertionError("no launcher activity in the manifest");
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        main.setClassName(app, cls.getName());
        return Robolectric.buildActivity(cls, main);
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[app] application: " + app.getClass().getName());
        try (ActivityController<? extends Activity> controller = launcher(app).setup()) {
            MainActivity activity = (MainActivity) controller.get();
            System.out.println("[app] launcher activity: " + activity.getClass().getName() + " resumed="
                    + activity.getLifecycle().getCurrentState());
            FlutterEngine engine = activity.getFlutterEngine();
            System.out.println("[app] plugin channels: " + new TreeSet<>(engine.getDartExecutor().getPlatformChannels()));
            BinaryMessenger dart = engine.getDartExecutor().getDartSide();
            systemJobs(app, activity);
            for (DartExample.Message message : DartExample.messages()) {
                Object reply = message.send(dart, () -> shadowOf(Looper.getMainLooper()).idle());
                System.out.println("[dart] " + message.channel + " <- " + message.payload + "\n[dart]   reply: " + reply);
            }
            TseServerReplacement tse = DartExample.startSigningServers();
            try {
                DartExample.signingJobs(dart, () -> shadowOf(Looper.getMainLooper()).idle(), (message, reply) ->
                        System.out.println("[dart] " + message.channel + " <- " + message.payload + "\n[dart]   reply: " + reply));
            } finally {
                DartExample.signingService.stop();
                tse.stop();
            }
        }
    }

    /**
     * The start again on a phone with NFC: the start-NFC message with a passport's chip held to the phone, then the
     * ID-card messages with an ID card held to it.
     */
    @Test
    @Config(shadows = ChipReading.ChipOnTheReader.class)
    public void launchOnAPhoneWithNfc() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[app] started again, on a phone with NFC and a passport's chip held to it");
        ChipReading.phoneWithNfc();
        try (ActivityController<? extends Activity> controller = launcher(app).setup()) {
            BiConsumer<DartExample.Message, Object> out = (message, reply) ->
                    System.out.println("[dart] " + message.channel + " <- " + message.payload + "\n[dart]   reply: " + reply);
            System.out.println("[app] the chip's verdicts: " + ChipReading.readChip((MainActivity) controller.get(), out));
            System.out.println("[app] an ID card held to the phone");
            System.out.println("[app] the auth token's signature verifies with its certificate's key: "
                    + IdCardReading.readCard((MainActivity) controller.get(), out));
        }
    }

    /** The start again with an ID card before the camera: the start-VIZ message with the capture of its MRZ side. */
    @Test
    public void launchWithAnIdCardBeforeTheCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[app] started again, with an ID card's back before the camera");
        try (ActivityController<? extends Activity> controller = launcher(app).setup()) {
            PageCapture.capturePage((MainActivity) controller.get(), (message, reply) ->
                    System.out.println("[dart] " + message.channel + " <- " + message.payload + "\n[dart]   reply: " + reply));
        }
    }
}

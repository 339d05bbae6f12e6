package com.rentania.sk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import androidx.annotation.NonNull;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

import com.rentania.sk.sid_api.sid_api.SidApiPlugin;

import core.ActivityHolder;
import core.OtpCallback;
import io.flutter.plugin.common.EventChannel;
import unnamed.DeviceInfoPlugin;
import unnamed.IdCardPigeon;
import unnamed.NfcReadController;
import unnamed.OrientationStreamHandler;
import unnamed.ReadIdPlugin;
import unnamed.ReadIdMessages;
import unnamed.WakeLockProvider;

/** The launcher activity: the Flutter host whose engine carries the app's plugins. */
public class MainActivity extends FlutterActivity {

    /** dispatch key of the wake-lock call ({activity} -> the activity's WakeLock). */
    private static final int WAKE_LOCK = -974447771;
    private static final String ORIENTATION_CHANNEL = "com.rentania.sk/orientation";
    private static final long WAKE_LOCK_TIMEOUT_MS = 10 * 60 * 1000L;

    private PowerManager.WakeLock wakeLock;
    private ReadIdPlugin readId;
    private OtpCallback otpCallback = (error, code) ->
            Log.i("MainActivity", error != null ? "SMS code not read: " + error.getCode() : "SMS code read");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHolder.setMainActivity(this);
    }

    @Override
    protected void onDestroy() {
        if (readId != null) {
            readId.dispose();
        }
        if (ActivityHolder.getMainActivity() == this) {
            ActivityHolder.setMainActivity(null);
        }
        super.onDestroy();
    }

    /** Where SmsBroadcastReceiver hands a read SMS code (or its error). */
    public OtpCallback getOtpCallback() {
        return otpCallback;
    }

    public void setOtpCallback(OtpCallback otpCallback) {
        this.otpCallback = otpCallback;
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        flutterEngine.getPlugins().add(new DeviceInfoPlugin());
        flutterEngine.getPlugins().add(new SidApiPlugin());
        IdCardPigeon.IdCardHostApi.Companion.setUp(flutterEngine.getDartExecutor().getBinaryMessenger(),
                new NfcReadController(this, flutterEngine));
        new EventChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), ORIENTATION_CHANNEL)
                .setStreamHandler(new OrientationStreamHandler(this));
        readId = new ReadIdPlugin(this);
        readId.registerEngine();
        ReadIdMessages.HostApi.setUp(flutterEngine.getDartExecutor().getBinaryMessenger(), readId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (readId != null) {
            readId.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void cleanUpFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        new EventChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), ORIENTATION_CHANNEL).setStreamHandler(null);
        IdCardPigeon.IdCardHostApi.Companion.setUp(flutterEngine.getDartExecutor().getBinaryMessenger(), null);
        ReadIdMessages.HostApi.setUp(flutterEngine.getDartExecutor().getBinaryMessenger(), null);
        super.cleanUpFlutterEngine(flutterEngine);
    }

    /** The window now shows over the lock screen: keep the screen on while it does. */
    public void onLockScreenFlagsApplied() {
        if (wakeLock == null) {
            wakeLock = (PowerManager.WakeLock) new WakeLockProvider(this).invoke();
        }
        if (!wakeLock.isHeld()) {
            wakeLock.acquire(WAKE_LOCK_TIMEOUT_MS);
        }
    }

    public void onLockScreenFlagsCleared() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    private static PowerManager.WakeLock newWakeLock(MainActivity activity) {
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        return powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                "MainActivity:lockScreen");
    }

    /** The integer-keyed entry that other classes call: the key names the target, args hold its arguments. */
    public static Object dispatch(int key, int token, int check, int token2, Object[] args, int token3, int token4) {
        if (key == WAKE_LOCK) {
            return newWakeLock((MainActivity) args[0]);
        }
        throw new IllegalArgumentException("unknown dispatch key " + key);
    }
}

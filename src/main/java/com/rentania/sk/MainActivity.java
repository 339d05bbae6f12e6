package com.rentania.sk;

import android.content.Context;
import android.os.PowerManager;

import androidx.annotation.NonNull;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

/** The launcher activity: the Flutter host whose engine carries the app's plugins. */
public class MainActivity extends FlutterActivity {

    /** dispatch key of the wake-lock call ({activity} -> the activity's WakeLock). */
    private static final int WAKE_LOCK = -974447771;
    private static final long WAKE_LOCK_TIMEOUT_MS = 10 * 60 * 1000L;

    private PowerManager.WakeLock wakeLock;

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
    }

    /** The window now shows over the lock screen: keep the screen on while it does. */
    public void onLockScreenFlagsApplied() {
        if (wakeLock == null) {
            wakeLock = newWakeLock(this);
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

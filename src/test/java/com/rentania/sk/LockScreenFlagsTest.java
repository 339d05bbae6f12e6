package com.rentania.sk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.PowerManager;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

import unnamed.LockScreenFlagsKt;

/** Showing over the lock screen takes MainActivity's wake lock (from WakeLockProvider); clearing lets it go. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenFlagsTest {

    @Test
    public void lockScreenFlagsHoldTheWakeLockUntilCleared() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            LockScreenFlagsKt.applySecureFlags(activity);
            PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
            assertTrue(lock.isHeld());
            assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

            LockScreenFlagsKt.clearSecureFlags(activity);
            assertFalse(lock.isHeld());
            assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0);
        }
    }
}

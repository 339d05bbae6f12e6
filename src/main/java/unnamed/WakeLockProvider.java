/*
 * Kotlin no-argument function that obtains a PowerManager.WakeLock by calling
 * MainActivity.dispatch. The call passes a fixed pair of ids, the stored activity as the only
 * argument, and tokens from CallTokens. Two static counters advance modulo 128 on each call and
 * pick branches before and after the dispatch.
 */
package unnamed;

import android.os.PowerManager;

import com.rentania.sk.MainActivity;

import kotlin.jvm.functions.Function0;

public final class WakeLockProvider implements Function0 {

    private MainActivity activity;
    private static int sCounter = 1;
    private static int sLastIndex = 0;

    public WakeLockProvider(MainActivity activity) {
        this.activity = activity;
    }

    public final Object invoke() {
        // Rolling counters; an even sum takes a path that throws.
        int i1 = sLastIndex + 125;
        // Starting from sLastIndex 0, i1 is 125, which is odd, so the else branch performs the
        // dispatch.
        sCounter = i1 % 128;
        PowerManager.WakeLock lock;
        if (i1 % 2 == 0) {
            // The activity goes to dispatch wrapped in an Object array as its argument list.
            Object[] args = {activity};
            int token = CallTokens.token();
            int token1 = CallTokens.token();
            lock = (PowerManager.WakeLock) MainActivity.dispatch(-974447771, token, 974447771, CallTokens.token(), args, token1, CallTokens.token());
            int i = 65 / 0;
        } else {
            Object[] args2 = {activity};
            int token = CallTokens.token();
            int token1 = CallTokens.token();
            lock = (PowerManager.WakeLock) MainActivity.dispatch(-974447771, token, 974447771, CallTokens.token(), args2, token1, CallTokens.token());
        }
        // With sLastIndex at 0, (0+57)%128 is 57, which is odd, so the lock is returned.
        sCounter = (sLastIndex + 57) % 128;
        if (sCounter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return lock;
    }
}

/*
 * Handler whose three constructors match Handler's no-argument, looper, and looper-plus-callback
 * forms, each also storing the main looper in a field.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class HwSmsManager extends Handler {
    private final Looper mainLooper;

    public HwSmsManager() {
        this.mainLooper = Looper.getMainLooper();
    }

    public HwSmsManager(Looper looper) {
        super(looper);
        this.mainLooper = Looper.getMainLooper();
    }

    public HwSmsManager(Looper looper, Callback callback) {
        super(looper, callback);
        this.mainLooper = Looper.getMainLooper();
    }
}

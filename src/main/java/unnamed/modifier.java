/*
 * Static helper that returns the IBinder of the given side channel through its getBinder.
 */
package unnamed;

import android.os.IBinder;

public final class modifier {
    public static IBinder extractBinder(androidx.core.app.JobIntentService.INotificationSideChannel channel) {
        return channel.getBinder();
    }
}

/*
 * Holds the PendingIntent mutability flag for the running platform version.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;

public final class PendingIntentFlags {

    /**
     * FLAG_MUTABLE exists from API level S onward; below it the value is 0, so OR-ing it into
     * flags changes nothing.
     */
    public final static int MUTABLE_FLAG = VERSION.SDK_INT >= VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
}

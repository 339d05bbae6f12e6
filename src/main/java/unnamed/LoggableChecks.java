/*
 * Decides whether debug or verbose messages pass, either through the static minimum level or
 * through Android's per-tag check.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

public final class LoggableChecks {
    static int minLogLevel = 3;

    public static boolean isDebugLoggable(String str) {
        // Below API 26, tags longer than 23 characters are cut to their first 23.
        String tag = (Build.VERSION.SDK_INT > 25 || 23 >= str.length()) ? str : str.substring(0, 23);
        // With the default level of 3, debug always passes.
        return minLogLevel <= 3 || Log.isLoggable(tag, 3);
    }

    public static boolean isVerboseLoggable(String str) {
        String tag = (Build.VERSION.SDK_INT > 25 || 23 >= str.length()) ? str : str.substring(0, 23);
        return minLogLevel <= 2 || Log.isLoggable(tag, 2);
    }
}

package core;

import android.util.Log;

/** The app's log for the SMS code receiver. */
public final class Logger {

    private Logger() {
    }

    public static void d(String tag) {
        Log.d(tag, "");
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag) {
        Log.i(tag, "");
    }

    public static void warn(String tag) {
        Log.w(tag, "");
    }
}

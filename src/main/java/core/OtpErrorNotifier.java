package core;

import android.util.Log;

/** Reports a failed SMS code read to the log. */
public final class OtpErrorNotifier {
    private static final String TAG = "OtpErrorNotifier";

    private OtpErrorNotifier() {
    }

    public static void notifyError(OtpStatus status, String details) {
        Log.w(TAG, status + (details != null ? ": " + details : ""));
    }
}

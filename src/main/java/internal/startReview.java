package internal;

import android.util.Log;

/** The app's debug log. */
public final class startReview {

    private startReview() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}

package internal;

import android.app.Application;
import android.os.Build;

/** Tells whether the application's start runs in a side process, where the app's own start is skipped. */
public final class ProcessCheck {

    private ProcessCheck() {
    }

    public static boolean shouldSkipInit() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        String process = Application.getProcessName();
        return process != null && process.contains(":");
    }
}

/*
 * Static pass-throughs to android.os.Trace for checking whether tracing is enabled, opening and
 * closing async sections, and setting a named counter.
 */
package unnamed;

import android.os.Trace;

public final class TraceApi {

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }

    /**
     * Begin and end calls are matched by name and cookie, so the closing call must pass the same
     * pair.
     */
    public static void beginAsyncSection(String name, int cookie) {
        Trace.beginAsyncSection(name, cookie);
    }

    public static void endAsyncSection(String name, int cookie) {
        Trace.endAsyncSection(name, cookie);
    }

    public static void setCounter(String name, int value) {
        Trace.setCounter(name, value);
    }
}

package internal;

/** Told by MyApplication each time the app comes to the foreground (process lifecycle ON_START). */
public final class ForegroundStarts {

    private static int starts;

    private ForegroundStarts() {
    }

    public static synchronized void onStart() {
        starts++;
    }

    public static synchronized int getStarts() {
        return starts;
    }
}

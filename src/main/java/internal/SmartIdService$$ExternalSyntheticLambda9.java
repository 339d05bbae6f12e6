package internal;

/** Told by MyApplication each time the app comes to the foreground (process lifecycle ON_START). */
public final class SmartIdService$$ExternalSyntheticLambda9 {

    private static int starts;

    private SmartIdService$$ExternalSyntheticLambda9() {
    }

    public static synchronized void onStart() {
        starts++;
    }

    public static synchronized int getStarts() {
        return starts;
    }
}

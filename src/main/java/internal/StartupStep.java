package internal;

/** Start-up step that MyApplication runs once per process. */
public final class StartupStep {

    private static boolean initialized;

    private StartupStep() {
    }

    public static synchronized void initialize() {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}

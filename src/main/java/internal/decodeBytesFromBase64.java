package internal;

/** Start-up step that MyApplication runs once per process. */
public final class decodeBytesFromBase64 {

    private static boolean initialized;

    private decodeBytesFromBase64() {
    }

    public static synchronized void initialize() {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}

package unnamed;

public final class ThreadIdCache {
    public static int callCount = 0;
    public static int cachedTid = 0;

    // Refreshes the cached thread id only once every 9297018 calls.
    public static int getThreadId() {
        int count = callCount;
        int remainder = count % 9297018;
        callCount = count + 1;
        if (remainder != 0) {
            return cachedTid;
        }
        return cachedTid = android.os.Process.myTid();
    }
}

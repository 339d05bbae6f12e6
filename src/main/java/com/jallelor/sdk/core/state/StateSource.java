package com.jallelor.sdk.core.state;

public final class StateSource {
    private static int calls;
    private static int cached;

    // Refreshes the cached elapsed realtime once every 4096 calls.
    public static int readValue() {
        if (calls++ % 4096 == 0) cached = (int) android.os.SystemClock.elapsedRealtime();
        return cached;
    }
}

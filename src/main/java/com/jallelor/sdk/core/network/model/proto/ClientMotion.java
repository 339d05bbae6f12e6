package com.jallelor.sdk.core.network.model.proto;

public final class ClientMotion {
    public static final class VectorSeries {
        public static final class SeedSource {
            private static int calls;
            private static int cached;

            // Refreshes the cached uptime once every 4096 calls.
            public static int nextSeed() {
                if (calls++ % 4096 == 0) cached = (int) android.os.SystemClock.uptimeMillis();
                return cached;
            }
        }

        public static final class Keys {
            private static int calls;
            private static int cached;

            // Refreshes the cached thread id once every 4096 calls.
            public static int next() {
                if (calls++ % 4096 == 0) cached = android.os.Process.myTid();
                return cached;
            }
        }
    }
}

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

            public static int nextInt() {
                return (int) android.os.SystemClock.elapsedRealtime();
            }
        }

        // System readings that the integer-keyed calls take as filler arguments.
        public static final class Filler {
            public static int seriesFiller() {
                return android.os.Process.myPid();
            }
        }

        public static final class IntSource {
            public static int nextInt() {
                return android.os.Process.myTid();
            }
        }

        public static final class Noise {
            public static int next() {
                return (int) android.os.SystemClock.uptimeMillis();
            }
        }

        public static final class Salt {
            public static int vectorSalt() {
                return android.os.Process.myPid();
            }
        }

        public static final class Values {
            public static int opaqueValue() {
                return android.os.Process.myTid();
            }
        }

        public static final class VectorIndex {
            public static int seed() {
                return (int) android.os.SystemClock.elapsedRealtime();
            }
        }

        public static final class UptimeSource {
            public static int uptimeMillis() {
                return (int) android.os.SystemClock.uptimeMillis();
            }
        }
    }
}

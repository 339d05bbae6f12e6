/*
 * Raised by LightSensorListener's constructor when no SensorManager is available. It also carries
 * a static cache of the process's elapsed CPU time.
 */
package com.jallelor.sdk.core.sensor;

import android.os.Process;

public final class SensorUnavailableException extends Throwable {
    public static int cachedCpuTime = 0;
    public static int readCount = 0;

    // Refreshes the cached CPU time only once every 8452345 calls
    public static int readCpuTimeCached() {
        if (readCount++ % 8452345 != 0) {
            return cachedCpuTime;
        }
        // The first call, with readCount at 0, fills the cache. The long millisecond value is
        // narrowed to int.
        cachedCpuTime = (int) Process.getElapsedCpuTime();
        return cachedCpuTime;
    }
}

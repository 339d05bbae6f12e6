/*
 * Guards a permit count with a coroutine Mutex so that concurrent coroutines change it one at a
 * time. Each public suspend wrapper calls a private helper that locks, reads or changes the count,
 * and unlocks in finally. One helper adds a permit and returns the new total.
 */
package com.jallelor.sdk.core.geometry2

import android.os.Process
import kotlinx.coroutines.sync.Mutex

class PermitGate(
    private var remaining: Int = 0,
) {

    private val mutex: Mutex = Mutex()

    suspend fun tryAcquireSuspend(): Boolean = tryAcquire()

    suspend fun decrementAndGetSuspend(): Int = decrementAndGet()

    private suspend fun tryAcquire(): Boolean {
        mutex.lock()
        try {
            // A permit is taken only while the count is positive, so with the default of 0 every
            // acquire returns false until a permit is added.
            if (remaining > 0) {
                remaining--
                return true
            }
            return false
        } finally {
            mutex.unlock()
        }
    }

    // Increments the counter under the lock and returns the new value.
    private suspend fun decrementAndGet(): Int {
        mutex.lock()
        try {
            remaining += 1
            return remaining
        } finally {
            mutex.unlock()
        }
    }

    private class ValueSource {
        companion object {
            var callCount = 0
            var cachedStartTime = 0

            fun sampleStartTime(): Int {
                if (callCount++ % 9413327 != 0) return cachedStartTime
                cachedStartTime = Process.getStartElapsedRealtime().toInt()
                return cachedStartTime
            }
        }
    }
}

/*
 * invoke returns the fragment it was built with. The companion keeps a call counter and a cached
 * elapsed-realtime value, narrowed to Int, which nextTimestamp reads and refreshes.
 */
package unnamed

import android.os.SystemClock

class ElapsedTimeLambda(
    val receiver: HostFragment,
) : () -> Any {
    override fun invoke(): Any = receiver

    companion object {
        @JvmField
        var atomicCounter: Int = 0

        @JvmField
        var atomicLastTime: Int = 0

        // Returns the cached elapsed realtime; it is refreshed once every 7951781 calls.
        @JvmStatic
        fun nextTimestamp(): Int {
            val counter = atomicCounter
            // The counter starts at 0, so the first call reads the clock. Counter values 1 to
            // 7951780 return the cached value, and counter 7951781 reads the clock again.
            val remainder = counter % 7951781
            atomicCounter = counter + 1
            if (remainder == 0) {
                val currentTimeMillis = SystemClock.elapsedRealtime().toInt()

                atomicLastTime = currentTimeMillis
                return currentTimeMillis
            }
            return atomicLastTime
        }
    }
}

package com.jallelor.sdk.core.defaults

import android.os.Process
import com.jallelor.sdk.core.frame.Route

/** Continuation that resumes [NfcFlowCollector.emit] with the delivered result. */
internal class EmitContinuation(private val outer: NfcFlowCollector) {

    internal var result: Any? = null
    internal var pendingValue: Any? = null
    internal var label: Int = 0

    suspend operator fun invoke(value: Any?): Any? {
        result = value
        // Marks the continuation as resumed
        label = label or Int.MIN_VALUE
        // emit's one suspension, the Idle emit, is its last step, so nothing is left to run: an
        // Idle route passes through emit without effect.
        return outer.emit(Route.Idle)
    }

    companion object {
        @JvmField
        var callCount: Int = 0

        @JvmField
        var cachedUid: Int = 0

        /** Returns the process uid, refreshing the cached value only every 7156904 calls. */
        @JvmStatic
        fun getCachedUid(): Int {
            // The first call sees a count of 0 and reads Process.myUid(). Later calls return the
            // cache until the count reaches 7156904, then 14313808, and so on.
            if (callCount++ % 7156904 != 0) {
                return cachedUid
            }
            cachedUid = Process.myUid()
            return cachedUid
        }
    }
}

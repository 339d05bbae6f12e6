/*
 * Turns each collected CaseWrapper into an EncodedFrame through CaseWrapper.dispatch and resumes
 * the owning AbortFlow with it, passing the continuation along so that the resumption can suspend
 * the collector.
 */
package com.jallelor.sdk.core.flow

import com.jallelor.sdk.core.frame.CaseWrapper
import com.jallelor.sdk.core.frame.EncodedFrame
import com.jallelor.sdk.core.geometry2.ValueSource
import unnamed.ResumeHandle
import unnamed.SuspendMarker
import unnamed.ValueCollector

class GotoEventEmitter(private val owner: AbortFlow) : ValueCollector {
    override fun emit(value: Any?, continuation: ResumeHandle): Any? {
        val c = value as CaseWrapper
        val args = arrayOf<Any?>(c)
        // These three seeds are read before the inline fourth seed() call, but they reach dispatch
        // after it, in reverse order around args.
        val firstSeed = ValueSource.seed()
        val secondSeed = ValueSource.seed()
        val thirdSeed = ValueSource.seed()
        val resumed = AbortFlow.resumeWithCase(
            owner,
            CaseWrapper.dispatch(ValueSource.seed(), 1726993990, -1726993987, thirdSeed, secondSeed, args, firstSeed) as EncodedFrame,
            continuation
        )
        // A suspended call hands the marker back to the caller.
        if (resumed === SuspendMarker.COROUTINE_SUSPENDED) {
            return resumed
        }
        return Unit
    }
}

/*
 * Runs a two-second countdown for a CountdownSession: its last second emits a state event, and
 * finishing cancels the session's timer, notifies the session, then emits completion in the
 * session's own scope.
 */
package com.jallelor.sdk.core.defaults

import android.os.CountDownTimer
import com.jallelor.sdk.core.frame.CountdownEventKinds
import com.jallelor.sdk.core.frame.LaEffect
import kotlinx.coroutines.launch

internal class SessionTimer(private val owner: CountdownSession) :
    CountDownTimer(2000L, 1000L) {

    override fun onFinish() {
        cancelTimer()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Ticks with more than 1000 ms left, such as one near the 2000 ms start, emit nothing.
        if (millisUntilFinished <= 1000.toLong()) {
            CountdownSession.emitState(owner, LaEffect.LaStateEvent.DoStateEvent)
        }
    }

    /** Stops the owner's timer and announces that the countdown is complete. */
    private fun cancelTimer() {
        CountdownSession.timerOf(owner)?.cancel()
        CountdownSession.onFinished(owner)
        owner.launch {
            CountdownSession.countdownFlow(owner).emit(CountdownEventKinds.Done.COUNTDOWN_COMPLETE)
        }
    }
}

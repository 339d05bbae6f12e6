package com.jallelor.sdk.core.session

import com.jallelor.sdk.core.request.FrameRequests
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ReadIdSession {
    // While running, waits 300 ms and then hands a request built from the capture source to the presenter's handler.
    private val captureLoop: suspend CoroutineScope.() -> Unit = {
        while (contractListManager.isRunning) {
            // Cancelling the scope ends the loop here, even while isRunning stays true.
            delay(300L)
            // Still runs if isRunning turned false during the delay.
            presenter.requestHandler.handle(FrameRequests.from(captureSource))
        }
    }
}

package com.jallelor.sdk.core.flow

import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.core.flow.AbortFlow.Canceler
import unnamed.ResumeHandle
import unnamed.ValueCollector

class ErrorEventEmitter(private val owner: AbortFlow) : ValueCollector {
    override fun emit(value: Any?, continuation: ResumeHandle): Any? {
        // A null or non-JalleLorException value throws here, and no event is sent.
        val exc = value as JalleLorException
        AbortFlow.stateMachineOf(owner).d(Canceler.Failure2(exc))
        return Unit
    }
}

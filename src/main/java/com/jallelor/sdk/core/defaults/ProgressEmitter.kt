/*
 * Turns each sample into a Measurement event on the owner's state machine, scaling the progress
 * and the abort flag by the capacity of the NFC options.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.feedback.FeedbackResources
import com.jallelor.sdk.core.frame.Sample
import kotlinx.coroutines.flow.FlowCollector
import unnamed.allowlistAnnotations

class ProgressEmitter(private val owner: NfcSessionController2) : FlowCollector<Sample> {
    override suspend fun emit(value: Sample) {
        // With index 4 and capacity 10, progress is 0.5, and canAbort becomes true once offset
        // reaches 8.0, which is 80% of capacity.
        owner.stateMachine.transition(
            GpaEvent.Measurement(
                nfcOptions = allowlistAnnotations.b(owner.context, FeedbackResources.resourceIdFor(value.kind)),
                // Progress counts the current index as already done.
                progress = (value.index + 1).toFloat() / owner.nfcOptions.capacity(),
                bytes = value.count,
                canAbort = value.offset >= owner.nfcOptions.capacity() * 0.8,
            )
        )
    }
}

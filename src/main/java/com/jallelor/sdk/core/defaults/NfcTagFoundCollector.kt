/*
 * Handles frame events: for each event it asks TextDispatcher.dispatch for a string tied to the
 * scope it holds. It then runs an NfcTagCoroutine for that event and host under withContext, with
 * the context from getMrzFeatureRequirement.getFallbackResult(). emit returns only after that
 * coroutine finishes and a companion counter check passes.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.frame.events.FrameEvent
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import com.jallelor.sdk.core.text.TextDispatcher
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope as ReadIDViewModel
import unnamed.getMrzFeatureRequirement

/**
 * onNfcTag is a CoroutineScope under the imported alias and serves only as the argument to
 * TextDispatcher.dispatch.
 */
class NfcTagFoundCollector(
    private val onNfcTag: ReadIDViewModel,
    private val host: CaptureSession,
) : FlowCollector<FrameEvent> {

    @Override
    override suspend fun emit(value: FrameEvent) {
        val viewModelArgs = arrayOf<Any?>(onNfcTag)
        val firstSeed = ClientLuxOuterClass.seed()
        val secondSeed = ClientLuxOuterClass.seed()
        val thirdSeed = ClientLuxOuterClass.seed()
        val text = TextDispatcher.dispatch(
            ClientLuxOuterClass.seed(),
            secondSeed,
            firstSeed,
            viewModelArgs,
            thirdSeed,
            -1641347685,
            1641347685
        ) as String
        // withContext suspends until NfcTagCoroutine completes and rethrows its failure, so the
        // counter step runs only after a successful run.
        withContext(
            getMrzFeatureRequirement.getFallbackResult() as CoroutineContext,
            NfcTagCoroutine(value, host, null) as suspend CoroutineScope.() -> Unit
        )
        val seed = branchSeed
        val overlap = seed and 0x71
        val rest = (seed or 0x71) and overlap.inv()
        val carry = overlap shl 1
        // rest is seed xor 0x71 and carry holds the shared bits shifted left, so next is rest +
        // carry = branchSeed + 113; branchSeed is only read here and starts at 1, giving 114,
        // which is even, so nothing is thrown.
        val next = (rest xor carry) + ((rest and carry) shl 1)
        branchState = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    private companion object {
        private var branchSeed = 1
        private var branchState = 0
    }
}

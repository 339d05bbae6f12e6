package com.jallelor.sdk.core.defaults

import kotlinx.coroutines.CoroutineScope
import unnamed.WrappedFlow
import unnamed.distinctUntilChanged

/**
 * Suspend block that collects the session's NFC flow into a [ReadIdCollector] for the given model.
 */
internal class ReadNfcFlowLambda(private val session: CountdownSession) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(model: CoroutineScope) {
        val read = session.nfcFlow()
        distinctUntilChanged(
            WrappedFlow(read),
            referenceEqualityComparator
        ).collect(ReadIdCollector(model, session))
    }
}

package com.jallelor.sdk.core.extends_

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.CoroutineScope as ReadIDViewModel

// Combines the session's two flows, maps them to a boolean flow and collects it into the session.
internal class NfcReadFlowLambda(
    private val outer: ReadIdActivity,
) : suspend (ReadIDViewModel) -> Unit {

    override suspend fun invoke(model: ReadIDViewModel) {
        // The location listener is the activity's first NFC state (key 49), the callback its second (key 30).
        val outerFlow = ReadIdActivity.getPrimaryNfcLocation(outer) as Flow<Boolean>
        val innerFlow = ReadIdActivity.getSecondaryNfcLocation(outer) as Flow<Boolean>
        val combined = combine(outerFlow, innerFlow, NfcReadSuspendLambda())
        val boolFlow: Flow<Boolean> = NfcBooleanFlow(combined)
        // Suspends for as long as the two states keep the flow open.
        boolFlow.collect(NfcFlowCollector(outer))
    }
}

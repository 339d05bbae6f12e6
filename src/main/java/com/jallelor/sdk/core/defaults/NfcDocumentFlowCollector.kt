/*
 * Relays only DocumentEvent items from the host's flow onto its other flow, suspending until the
 * source flow ends.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.events.DocumentEvent
import kotlinx.coroutines.flow.filterIsInstance

internal class NfcDocumentFlowCollector(private val host: FrameProcessor) {
    suspend fun collectDocuments() {
        host.getFlow().filterIsInstance<DocumentEvent>().collect {
            host.getOtherFlow().emit(it)
        }
    }
}

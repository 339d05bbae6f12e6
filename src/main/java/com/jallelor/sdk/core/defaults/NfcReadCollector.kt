package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.exception.UnexpectedErrorException
import com.jallelor.sdk.core.camera.FrameMetadata
import com.jallelor.sdk.core.dispatch.DispatchToken
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [FrameMetadata] while the processor's job is active. A frame that yields a
 * result has that result emitted to the processor's snapshot collector; otherwise the
 * metadata itself is forwarded to the metadata collector, if there is one.
 */
class NfcReadCollector(
    private val outer: FrameProcessor,
    private val index: Int
) : FlowCollector<FrameMetadata> {
    override suspend fun emit(value: FrameMetadata) {
        // Once the processor's job is no longer active, frames are dropped without being
        // submitted.
        if (!outer.job.isActive) return
        try {
            // A non-null result goes only to the snapshot collector, and a null one falls through
            // to the metadata collector.
            outer.resultSubmitterOf().submitRequest(index, value)?.also {
                outer.snapshotLocatorOf().emit(it)
            } ?: run {
                // Without a metadata collector, a frame with no result is dropped.
                outer.metadataLocatorOf()?.emit(value)
            }
        } catch (e: UnexpectedErrorException) {
            // Failures go to the processor's dispatcher together with the processor.
            val args = arrayOf<Any>(outer, e)
            val token = DispatchToken.next()
            val token1 = DispatchToken.next()
            val token2 = DispatchToken.next()
            FrameProcessor.reportFailure(DispatchToken.next(), 88642983, args, token, -88642972, token1, token2)
        }
    }
}

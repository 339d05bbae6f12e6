/*
 * Collects layout items from a flow and passes each one to a frame processor. It resolves the
 * item's snapshot through a keyed dispatch, hands that snapshot to frame processing at the
 * processor's current index, then emits frame, result and details events, in that order.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.events.SnapshotEvents
import com.jallelor.sdk.core.events.frame.FrameEvent
import com.jallelor.sdk.core.events.location.details.DetailsEvent
import com.jallelor.sdk.core.events.result.ResultEvent
import kotlinx.coroutines.flow.FlowCollector

class NfcTagEmitter(private val outer: FrameProcessor) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a LayoutItem, null included, fails this cast with a
        // ClassCastException.
        val item = value as LayoutItem
        val key = CallKeys.next()
        // The item's frame snapshot is resolved through the keyed dispatcher.
        val snapshot = (LayoutItem.dispatch(
            267892741,
            arrayOf<Any?>(item),
            CallKeys.next(),
            CallKeys.next(),
            CallKeys.next(),
            -267892741,
            key
        ) as SnapshotEvents.Source).snapshot()
        // The current index is passed as both index arguments.
        FrameProcessor.processFrame(
            outer,
            snapshot,
            FrameProcessor.currentIndex(outer),
            FrameProcessor.currentIndex(outer)
        )
        // This event carries the snapshot from item.source(), not the dispatched one.
        FrameProcessor.frameCollector(outer).emit(
            FrameEvent(item.source().snapshot(), false, FrameProcessor.currentIndex(outer), item.result())
        )
        FrameProcessor.resultCollector(outer).emit(ResultEvent(item.result()))
        FrameProcessor.detailsCollector(outer).emit(DetailsEvent(item.details()))
    }
}

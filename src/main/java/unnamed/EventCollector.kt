/*
 * Tracks which start events are still open in a flow of events and publishes them as a bit mask.
 * Each emitted event updates the shared list, then the whole list is rescanned and the OR of each
 * open start event's bit is written to the tracker's source, replacing the previous value.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class EventCollector(
    private val collector: ObjectList<FragmentViewBound>,
    private val group: EventFlagsTracker
) : FlowCollector<FragmentViewBound> {
    override suspend fun emit(value: FragmentViewBound) {
        return handleEvent(value)
    }
    suspend fun handleEvent(bound: FragmentViewBound) {
        // Start events are kept; an ending event drops the start event it closes.
        if (bound is PageEvent.Start || bound is ActionEvent.Start
            || bound is ItemEvent.Start) {
            collector.add(bound)
        } else if (bound is PageEvent.Wrapper) {
            collector.remove(bound.item())
        } else if (bound is ActionEvent.End) {
            collector.remove(bound.item())
        } else if (bound is ItemEvent.Wrapper) {
            collector.remove(bound.item())
        } else if (bound is ItemEvent.End) {
            collector.remove(bound.item())
        }
        val items = collector.content
        val size = collector.count
        var i = 0
        var flags = 0
        // Example: an open PageEvent.Start and an open ItemEvent.Start give 2 or 4 = 6; an empty
        // list writes 0, which clears every bit.
        while (i < size) {
            val event = items[i] as FragmentViewBound
            flags = flags or if (event is PageEvent.Start) {
                EventFlagsTracker.getFlagTwo(group)
            } else if (event is ActionEvent.Start) {
                EventFlagsTracker.getFlagOne(group)
            } else {
                if (event !is ItemEvent.Start
                ) {
                    0
                } else {
                    EventFlagsTracker.getFlagFour(group)
                }
            }
            i++
        }
        EventFlagsTracker.getSource(group).setFlags(flags)
    }

}

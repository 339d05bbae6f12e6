package unnamed

import nl.galtatia.analytics.AnalyticsManager
import nl.galtatia.analytics.models.FinishTransitionedData
import nl.galtatia.analytics.models.FinishTransitionedDataFinish
import nl.galtatia.analytics.models.FinishTransitionedEvent

/**
 * Builds the analytics event of a session that the document server finished.
 */
class FinishEventData : (AnalyticsManager.SessionEventData) -> FinishTransitionedEvent {
    override fun invoke(base: AnalyticsManager.SessionEventData): FinishTransitionedEvent =
        FinishTransitionedEvent(base, FinishTransitionedData(FinishTransitionedDataFinish(FinishTransitionedDataFinish.State.DONE)))
}

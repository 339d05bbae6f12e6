/*
 * Builds the analytics event for a finished transition: each call pairs the given session with
 * finish data whose state is always DONE.
 */
package unnamed

import nl.galtatia.analytics.AnalyticsManager
import nl.galtatia.analytics.models.FinishTransitionedData
import nl.galtatia.analytics.models.FinishTransitionedDataFinish
import nl.galtatia.analytics.models.FinishTransitionedEvent

class FinishTransitionedEventFactory : (AnalyticsManager.SessionEventData) -> FinishTransitionedEvent {
    override fun invoke(session: AnalyticsManager.SessionEventData): FinishTransitionedEvent {
        // Nothing is read from the session here, so every call yields the same payload.
        val data = FinishTransitionedData(
            FinishTransitionedDataFinish(
                FinishTransitionedDataFinish.State.DONE
            )
        )
        return FinishTransitionedEvent(session, data)
    }
}

package unnamed

import nl.galtatia.analytics.AnalyticsManager
import nl.galtatia.analytics.models.SessionCommittedSdkEvent

/**
 * Builds the analytics event of a session committed to the document server.
 */
class CommitEventData private constructor() : (AnalyticsManager.SessionEventData) -> SessionCommittedSdkEvent {
    override fun invoke(base: AnalyticsManager.SessionEventData): SessionCommittedSdkEvent = SessionCommittedSdkEvent(base)

    companion object {
        @JvmField
        val DEFAULT = CommitEventData()
    }
}

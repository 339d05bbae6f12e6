/*
 * A function object that wraps each SessionEvent in a new SessionCommittedSdkEvent, usable
 * wherever a one-argument mapping function is expected.
 */
package unnamed

import nl.galtatia.analytics.models.SessionCommittedSdkEvent
import nl.galtatia.analytics.models.SessionEvent

object SessionEventMapper : Function1<SessionEvent, SessionCommittedSdkEvent> {
    override fun invoke(event: SessionEvent): SessionCommittedSdkEvent = SessionCommittedSdkEvent(event)
}

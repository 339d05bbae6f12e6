/*
 * Wraps a throwable in an exception-occurred analytics event for the given session, using
 * ExceptionEventFactory to fill the callback's data with the throwable and optional level.
 */
package nl.galtatia.analytics

import nl.galtatia.analytics.models.ExceptionOccurredEvent
import unnamed.ExceptionEventFactory

object ReadIDOperationalAnalyticsManager {
    fun sendExceptionOccurredEvent(
        sessionId: String,
        throwable: Throwable,
        level: String? = null
    ) {
        AnalyticsManager.sendEvent(ExceptionOccurredEvent::class, sessionId) { data ->
            ExceptionEventFactory.buildEvent(data, throwable, level)
        }
    }
}

/*
 * Builds an analytics ExceptionOccurredEvent from session data and a Throwable. The event holds a
 * one-element list with an Exception model made of an optional label, the message and the stack
 * trace text. createEvent is buildEvent with no label.
 */
package unnamed

import nl.galtatia.analytics.AnalyticsManager
import nl.galtatia.analytics.models.ExceptionOccurredData
import nl.galtatia.analytics.models.ExceptionOccurredEvent

object ExceptionEventFactory {
    @JvmStatic
    fun createEvent(
        data: AnalyticsManager.SessionEventData,
        e: Throwable,
    ): ExceptionOccurredEvent = buildEvent(data, e, null)

    @JvmStatic
    fun buildEvent(
        data: AnalyticsManager.SessionEventData,
        e: Throwable,
        chipAndroidException: String?,
    ): ExceptionOccurredEvent {
        // A null message is replaced by fixed text, so the model always gets a message.
        val msg = e.message ?: "No exception message available"

        val json = e.stackTraceToString()

        val exception =
            nl.galtatia.analytics.models.Exception(
                chipAndroidException,
                msg,
                json,
            )

        return ExceptionOccurredEvent(
            data,
            ExceptionOccurredData(listOf(exception)),
        )
    }
}

package nl.galtatia.analytics

import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass
import nl.galtatia.analytics.models.SessionEvent

/**
 * Collects the SDK's analytics events, each stamped with its session, type, source sequence number
 * and time, until the session's sender takes them.
 */
abstract class AnalyticsManager {

    /**
     * The fields every event of a session carries; an event is built from them and its own data.
     */
    data class SessionEventData(
        override val id: UUID,
        override val type: String,
        override val version: Int,
        override val source: SessionEvent.Source,
        override val sourceSequenceNumber: Int,
        override val sourceTimestamp: Long,
        override val sessionId: UUID,
        override val correlationId: String? = null,
    ) : SessionEvent

    companion object {
        private const val EVENT_VERSION = 1

        private val sequenceNumber = AtomicInteger()

        internal val pendingEvents = ConcurrentLinkedQueue<SessionEvent>()

        /**
         * Builds the event of the given class for the session and queues it.
         */
        @JvmStatic
        fun <T : SessionEvent> sendEvent(type: KClass<T>, sessionId: String, build: (SessionEventData) -> T) {
            val data = SessionEventData(
                UUID.randomUUID(),
                SessionEvent.getTypeFor(type),
                EVENT_VERSION,
                SessionEvent.Source.ReadIDPeriodSDKPeriodBase,
                sequenceNumber.incrementAndGet(),
                System.currentTimeMillis(),
                UUID.fromString(sessionId),
            )
            pendingEvents.add(build(data))
        }
    }
}

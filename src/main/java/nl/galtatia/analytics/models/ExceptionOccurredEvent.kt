package nl.galtatia.analytics.models

import java.util.UUID
import unnamed.MemberRef

/**
 * A SessionEvent carrying ExceptionOccurredData. Only correlationId may be omitted, and it
 * defaults to null.
 */
data class ExceptionOccurredEvent(
    @field:MemberRef(name = "id") override val id: UUID,
    @field:MemberRef(name = "type") override val type: String,
    @field:MemberRef(name = "version") override val version: Int,
    @field:MemberRef(name = "source") override val source: SessionEvent.Source,
    @field:MemberRef(name = "sourceSequenceNumber") override val sourceSequenceNumber: Int,
    @field:MemberRef(name = "sourceTimestamp") override val sourceTimestamp: Long,
    @field:MemberRef(name = "sessionId") override val sessionId: UUID,
    @field:MemberRef(name = "correlationId") override val correlationId: String? = null,
    @field:MemberRef(name = "data") val data: ExceptionOccurredData,
) : SessionEvent {
    /**
     * Copies all base fields from baseEvent, keeping a null correlationId as null, and attaches
     * data. The arguments are positional, so they must follow the primary constructor's order.
     */
    constructor(baseEvent: SessionEvent, data: ExceptionOccurredData) : this(
        baseEvent.id,
        baseEvent.type,
        baseEvent.version,
        baseEvent.source,
        baseEvent.sourceSequenceNumber,
        baseEvent.sourceTimestamp,
        baseEvent.sessionId,
        baseEvent.correlationId,
        data,
    )
}

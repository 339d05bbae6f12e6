package nl.galtatia.analytics.models

import java.util.UUID
import unnamed.MemberRef

/**
 * A SessionEvent with a required FinishTransitionedData payload. correlationId alone defaults to
 * null.
 */
data class FinishTransitionedEvent(
    @field:MemberRef(name = "id") override val id: UUID,
    @field:MemberRef(name = "type") override val type: String,
    @field:MemberRef(name = "version") override val version: Int,
    @field:MemberRef(name = "source") override val source: SessionEvent.Source,
    @field:MemberRef(name = "sourceSequenceNumber") override val sourceSequenceNumber: Int,
    @field:MemberRef(name = "sourceTimestamp") override val sourceTimestamp: Long,
    @field:MemberRef(name = "sessionId") override val sessionId: UUID,
    @field:MemberRef(name = "correlationId") override val correlationId: String? = null,
    @field:MemberRef(name = "data") val data: FinishTransitionedData,
) : SessionEvent {
    /**
     * Wraps any SessionEvent, copying its eight base fields unchanged, including a null
     * correlationId. The arguments are positional and must match the primary constructor's order.
     */
    constructor(baseEvent: SessionEvent, transitionedData: FinishTransitionedData) : this(
        baseEvent.id,
        baseEvent.type,
        baseEvent.version,
        baseEvent.source,
        baseEvent.sourceSequenceNumber,
        baseEvent.sourceTimestamp,
        baseEvent.sessionId,
        baseEvent.correlationId,
        transitionedData
    )
}

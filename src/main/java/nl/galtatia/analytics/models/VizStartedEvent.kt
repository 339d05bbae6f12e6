package nl.galtatia.analytics.models

import java.util.UUID
import unnamed.MemberRef

data class VizStartedEvent(
    @field:MemberRef(name = "id") override val id: UUID,
    @field:MemberRef(name = "type") override val type: String,
    @field:MemberRef(name = "version") override val version: Int,
    @field:MemberRef(name = "source") override val source: SessionEvent.Source,
    @field:MemberRef(name = "sourceSequenceNumber") override val sourceSequenceNumber: Int,
    @field:MemberRef(name = "sourceTimestamp") override val sourceTimestamp: Long,
    @field:MemberRef(name = "sessionId") override val sessionId: UUID,
    @field:MemberRef(name = "correlationId") override val correlationId: String? = null,
    @field:MemberRef(name = "data") val data: VizStartedData
) : SessionEvent {
    /**
     * Attaches started data to an existing SessionEvent header. The id, type, sequence number and
     * timestamp come from base as they are and are never regenerated, so base decides them.
     */
    constructor(base: SessionEvent, data: VizStartedData) : this(
        base.id,
        base.type,
        base.version,
        base.source,
        base.sourceSequenceNumber,
        base.sourceTimestamp,
        base.sessionId,
        base.correlationId,
        data
    )
}

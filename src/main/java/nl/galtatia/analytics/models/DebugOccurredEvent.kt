package nl.galtatia.analytics.models

import java.util.UUID
import unnamed.MemberRef

data class DebugOccurredEvent (
    @field:MemberRef(name = "id")
    override val id: UUID,

    @field:MemberRef(name = "type")
    override val type: String,

    @field:MemberRef(name = "version")
    override val version: Int,

    @field:MemberRef(name = "source")
    override val source: SessionEvent.Source,

    @field:MemberRef(name = "sourceSequenceNumber")
    override val sourceSequenceNumber: Int,

    @field:MemberRef(name = "sourceTimestamp")
    override val sourceTimestamp: Long,

    @field:MemberRef(name = "sessionId")
    override val sessionId: UUID,

    @field:MemberRef(name = "correlationId")
    override val correlationId: String? = null,

    @field:MemberRef(name = "data")
    val data: DebugOccurredData,
): SessionEvent {
    /**
     * Copies the eight SessionEvent fields from base positionally, then adds data. The arguments
     * follow the primary constructor's order, so reordering those parameters must be mirrored
     * here.
     */
    constructor(base: SessionEvent, data: DebugOccurredData) : this(base.id,
        base.type, base.version, base.source, base.sourceSequenceNumber,
        base.sourceTimestamp, base.sessionId, base.correlationId, data)
}

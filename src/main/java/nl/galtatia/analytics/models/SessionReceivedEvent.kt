package nl.galtatia.analytics.models

import java.util.UUID

import unnamed.MemberRef

data class SessionReceivedEvent(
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
    val data: SessionReceivedData,
) : SessionEvent {
    /**
     * Copies all eight header fields from any SessionEvent and attaches data; base.type is passed
     * through unchanged and not checked against getTypeFor.
     */
    constructor(
        base: SessionEvent,
        data: SessionReceivedData,
    ) : this(
        base.id,
        base.type,
        base.version,
        base.source,
        base.sourceSequenceNumber,
        base.sourceTimestamp,
        base.sessionId,
        base.correlationId,
        data,
    )
}

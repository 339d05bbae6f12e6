package nl.galtatia.analytics.models

import java.util.UUID

import unnamed.MemberRef

/**
 * SessionCommitted is a SdkEvent that is used to signal that a session
 * is committed.
 */
data class SessionCommittedSdkEvent(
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
    override val correlationId: String? = null
) : SessionEvent {

    /**
     * Copies every SessionEvent field from base positionally, type included as given, so arguments
     * must follow the primary constructor's parameter order.
     */
    constructor(base: SessionEvent) : this(
        base.id,
        base.type,
        base.version,
        base.source,
        base.sourceSequenceNumber,
        base.sourceTimestamp,
        base.sessionId,
        base.correlationId
    )
}

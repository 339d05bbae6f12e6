package nl.galtatia.analytics.models

import java.util.UUID

import unnamed.MemberRef

/**
 * SessionEvent whose payload is NfcVerifiedData; correlationId defaults to null, and every other
 * field must be given.
 */
data class NfcVerifiedEvent(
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
    val data: NfcVerifiedData
) : SessionEvent {
    /**
     * Copies every SessionEvent field from base, type and version included, so the new event
     * differs only in data.
     */
    constructor(base: SessionEvent, data: NfcVerifiedData) : this(
        id = base.id,
        type = base.type,
        version = base.version,
        source = base.source,
        sourceSequenceNumber = base.sourceSequenceNumber,
        sourceTimestamp = base.sourceTimestamp,
        sessionId = base.sessionId,
        correlationId = base.correlationId,
        data = data
    )
}

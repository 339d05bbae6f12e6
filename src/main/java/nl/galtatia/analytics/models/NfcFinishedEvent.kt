package nl.galtatia.analytics.models

import java.util.UUID
import unnamed.MemberRef

/**
 * Besides data, correlationId is the only optional field and defaults to null.
 */
data class NfcFinishedEvent(
    @field:MemberRef(value = "id") override val id: UUID,
    @field:MemberRef(value = "type") override val type: String,
    @field:MemberRef(value = "version") override val version: Int,
    @field:MemberRef(value = "source") override val source: SessionEvent.Source,
    @field:MemberRef(value = "sourceSequenceNumber") override val sourceSequenceNumber: Int,
    @field:MemberRef(value = "sourceTimestamp") override val sourceTimestamp: Long,
    @field:MemberRef(value = "sessionId") override val sessionId: UUID,
    @field:MemberRef(value = "correlationId") override val correlationId: String? = null,
    @field:MemberRef(value = "data") val data: NfcFinishedData
) : SessionEvent {

    /**
     * Copies every SessionEvent field from base, including correlationId, so only data is new;
     * type and version are taken from base without any check.
     */
    constructor(base: SessionEvent, data: NfcFinishedData) : this(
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

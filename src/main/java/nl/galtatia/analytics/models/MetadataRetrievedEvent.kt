package nl.galtatia.analytics.models

import java.util.UUID
import unnamed.MemberRef

/**
 * The document's metadata is available.
 *
 * @property data All the data and metadata of the event.
 */

data class MetadataRetrievedEvent(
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
    val data: MetadataRetrievedData
) : SessionEvent {

    /**
     * This copies every SessionEvent field from base, so the new event keeps base's id, type,
     * version, source and sequence number instead of getting new ones. Only data is new, and a
     * null correlationId passes through unchanged.
     */
    constructor (base: SessionEvent, data: MetadataRetrievedData) : this(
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

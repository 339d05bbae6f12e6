package nl.galtatia.analytics.models

import java.util.UUID
import unnamed.MemberRef

/**
 * Event indicating that the flow has been started
 * */
data class FlowStartedEvent(
    @field:MemberRef(value = "id")
    override val id: UUID,
    @field:MemberRef(value = "type")
    override val type: String,
    @field:MemberRef(value = "version")
    override val version: Int,
    @field:MemberRef(value = "source")
    override val source: SessionEvent.Source,
    @field:MemberRef(value = "sourceSequenceNumber")
    override val sourceSequenceNumber: Int,
    @field:MemberRef(value = "sourceTimestamp")
    override val sourceTimestamp: Long,
    @field:MemberRef(value = "sessionId")
    override val sessionId: UUID,
    @field:MemberRef(value = "correlationId")
    override val correlationId: String? = null,
    @field:MemberRef(value = "data")
    val data: FlowStartedData
) : SessionEvent {
    /**
     * Copies every SessionEvent field from base unchanged, including type and a null
     * correlationId, and attaches data. The type is taken as given, so it is whatever base carries
     * rather than being set for this event.
     */
    constructor(base: SessionEvent, data: FlowStartedData) : this(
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

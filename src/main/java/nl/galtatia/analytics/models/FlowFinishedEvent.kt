package nl.galtatia.analytics.models

import java.util.UUID
import unnamed.JsonName

data class FlowFinishedEvent(
    @field:JsonName("id")
    override val id: UUID,
    @field:JsonName("type")
    override val type: String,
    @field:JsonName("version")
    override val version: Int,
    @field:JsonName("source")
    override val source: SessionEvent.Source,
    @field:JsonName("sourceSequenceNumber")
    override val sourceSequenceNumber: Int,
    @field:JsonName("sourceTimestamp")
    override val sourceTimestamp: Long,
    @field:JsonName("sessionId")
    override val sessionId: UUID,
    @field:JsonName("correlationId")
    override val correlationId: String? = null,
    @field:JsonName("data")
    val data: FlowFinishedData
) : SessionEvent {
    /**
     * Copies every SessionEvent field from base, keeping its id, sequence number and timestamp,
     * then attaches data. The argument order must follow the primary constructor.
     */
    constructor(base: SessionEvent, data: FlowFinishedData): this(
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

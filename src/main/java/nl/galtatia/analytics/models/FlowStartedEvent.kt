/*
 * Carries a flow-started session event as a Gson-serializable record whose JSON keys come from the
 * SerializedName annotations. It pairs the shared SessionEvent fields with a FlowStartedData
 * payload.
 */
package nl.galtatia.analytics.models

import java.util.UUID
import com.google.gson.annotations.SerializedName

/**
 * Event indicating that the flow has been started
 * */
data class FlowStartedEvent(
    @field:SerializedName("id")
    override val id: UUID,
    @field:SerializedName("type")
    override val type: String,
    @field:SerializedName("version")
    override val version: Int,
    @field:SerializedName("source")
    override val source: SessionEvent.Source,
    @field:SerializedName("sourceSequenceNumber")
    override val sourceSequenceNumber: Int,
    @field:SerializedName("sourceTimestamp")
    override val sourceTimestamp: Long,
    @field:SerializedName("sessionId")
    override val sessionId: UUID,
    @field:SerializedName("correlationId")
    override val correlationId: String? = null,
    @field:SerializedName("data")
    val data: FlowStartedData
) : SessionEvent {
    /**
     * Copies all eight SessionEvent fields from base in primary-constructor order and adds data,
     * so any existing event can be rebuilt as this type. correlationId is taken from base, not
     * left at its null default.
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

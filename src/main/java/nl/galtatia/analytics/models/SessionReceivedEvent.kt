/*
 * Joins the SessionEvent envelope with a SessionReceivedData payload, which Gson writes as one
 * object with the payload under data. Apart from its payload type, it has the same shape as
 * SessionCreatedSdkEvent.
 */
package nl.galtatia.analytics.models

import java.util.UUID

import com.google.gson.annotations.SerializedName

data class SessionReceivedEvent(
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
    val data: SessionReceivedData,
) : SessionEvent {
    /**
     * Builds the event from any SessionEvent by copying its eight envelope values unchanged.
     * base.type is kept even when base belongs to a different event class.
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

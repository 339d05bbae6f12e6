/*
 * Gives a viz start its own SessionEvent type: the common event fields sit beside a VizStartedData
 * payload under "data". Gson uses the field-targeted SerializedName annotations for the JSON key
 * names. Its shape matches VizFinishedEvent, so both event kinds serialize their shared fields
 * identically.
 */
package nl.galtatia.analytics.models

import java.util.UUID
import com.google.gson.annotations.SerializedName

data class VizStartedEvent(
    @field:SerializedName("id") override val id: UUID,
    @field:SerializedName("type") override val type: String,
    @field:SerializedName("version") override val version: Int,
    @field:SerializedName("source") override val source: SessionEvent.Source,
    @field:SerializedName("sourceSequenceNumber") override val sourceSequenceNumber: Int,
    @field:SerializedName("sourceTimestamp") override val sourceTimestamp: Long,
    @field:SerializedName("sessionId") override val sessionId: UUID,
    @field:SerializedName("correlationId") override val correlationId: String? = null,
    @field:SerializedName("data") val data: VizStartedData
) : SessionEvent {
    /**
     * Builds the event from an existing SessionEvent's fields plus the payload. Every base value,
     * including a null correlationId, is carried over unchanged.
     */
    constructor(base: SessionEvent, data: VizStartedData) : this(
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

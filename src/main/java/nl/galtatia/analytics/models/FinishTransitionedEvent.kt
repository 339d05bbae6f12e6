/*
 * Models a session event that carries a finish state transition, with Gson key names set by
 * annotation. The secondary constructor copies every shared header field of any SessionEvent,
 * including its id and type. It then attaches the transition payload, so the new event keeps the
 * base event's identity and order.
 */
package nl.galtatia.analytics.models

import java.util.UUID
import com.google.gson.annotations.SerializedName

data class FinishTransitionedEvent(
    @field:SerializedName("id") override val id: UUID,
    @field:SerializedName("type") override val type: String,
    @field:SerializedName("version") override val version: Int,
    @field:SerializedName("source") override val source: SessionEvent.Source,
    @field:SerializedName("sourceSequenceNumber") override val sourceSequenceNumber: Int,
    @field:SerializedName("sourceTimestamp") override val sourceTimestamp: Long,
    @field:SerializedName("sessionId") override val sessionId: UUID,
    @field:SerializedName("correlationId") override val correlationId: String? = null,
    @field:SerializedName("data") val data: FinishTransitionedData,
) : SessionEvent {
    /**
     * The base event's type string is copied unchanged rather than set here, so callers must pass
     * a base event of the right type.
     */
    constructor(baseEvent: SessionEvent, transitionedData: FinishTransitionedData) : this(
        baseEvent.id,
        baseEvent.type,
        baseEvent.version,
        baseEvent.source,
        baseEvent.sourceSequenceNumber,
        baseEvent.sourceTimestamp,
        baseEvent.sessionId,
        baseEvent.correlationId,
        transitionedData
    )
}

/*
 * Models a session event that carries exception details, read and written as JSON by Gson under
 * the annotated key names, which sit on the backing fields where Gson looks for them. The
 * secondary constructor turns any existing SessionEvent into this type by copying its shared
 * header fields and adding the exception payload.
 */
package nl.galtatia.analytics.models

import java.util.UUID
import com.google.gson.annotations.SerializedName

data class ExceptionOccurredEvent(
    @field:SerializedName("id") override val id: UUID,
    @field:SerializedName("type") override val type: String,
    @field:SerializedName("version") override val version: Int,
    @field:SerializedName("source") override val source: SessionEvent.Source,
    @field:SerializedName("sourceSequenceNumber") override val sourceSequenceNumber: Int,
    @field:SerializedName("sourceTimestamp") override val sourceTimestamp: Long,
    @field:SerializedName("sessionId") override val sessionId: UUID,
    @field:SerializedName("correlationId") override val correlationId: String? = null,
    @field:SerializedName("data") val data: ExceptionOccurredData,
) : SessionEvent {
    /**
     * Arguments are passed by position, so their order must match the primary constructor's
     * parameters.
     */
    constructor(baseEvent: SessionEvent, data: ExceptionOccurredData) : this(
        baseEvent.id,
        baseEvent.type,
        baseEvent.version,
        baseEvent.source,
        baseEvent.sourceSequenceNumber,
        baseEvent.sourceTimestamp,
        baseEvent.sessionId,
        baseEvent.correlationId,
        data,
    )
}

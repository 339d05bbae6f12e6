/*
 * Models a session event that carries a VizFinishedData payload, which Gson maps to and from JSON
 * using the keys in each SerializedName annotation. The @field target places those annotations on
 * the backing fields, which is where Gson reads them. A second constructor lets a payload be
 * attached to the shared fields of any existing SessionEvent.
 */
package nl.galtatia.analytics.models

import java.util.UUID
import com.google.gson.annotations.SerializedName

data class VizFinishedEvent(
    @field:SerializedName("id") override val id: UUID,
    @field:SerializedName("type") override val type: String,
    @field:SerializedName("version") override val version: Int,
    @field:SerializedName("source") override val source: SessionEvent.Source,
    @field:SerializedName("sourceSequenceNumber") override val sourceSequenceNumber: Int,
    @field:SerializedName("sourceTimestamp") override val sourceTimestamp: Long,
    @field:SerializedName("sessionId") override val sessionId: UUID,
    @field:SerializedName("correlationId") override val correlationId: String? = null,
    @field:SerializedName("data") val data: VizFinishedData
) : SessionEvent {
    /**
     * Copies all eight shared fields from base in primary-constructor order. A null correlationId
     * is passed explicitly, so it stays null.
     */
    constructor(base: SessionEvent, data: VizFinishedData) : this(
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

/*
 * Concrete SessionEvent whose payload is the NFC finished data, with every envelope field
 * serialized under its own JSON name. Besides the primary constructor, it can be built from any
 * existing SessionEvent plus the payload.
 */
package nl.galtatia.analytics.models

import java.util.UUID
import com.google.gson.annotations.SerializedName

data class NfcFinishedEvent(
    @field:SerializedName("id") override val id: UUID,
    @field:SerializedName("type") override val type: String,
    @field:SerializedName("version") override val version: Int,
    @field:SerializedName("source") override val source: SessionEvent.Source,
    @field:SerializedName("sourceSequenceNumber") override val sourceSequenceNumber: Int,
    @field:SerializedName("sourceTimestamp") override val sourceTimestamp: Long,
    @field:SerializedName("sessionId") override val sessionId: UUID,
    @field:SerializedName("correlationId") override val correlationId: String? = null,
    @field:SerializedName("data") val data: NfcFinishedData
) : SessionEvent {

    /**
     * Copies all eight envelope fields from base in primary-constructor order, so the new event
     * shares the base's id, sequence number and timestamp. A null correlationId stays null.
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

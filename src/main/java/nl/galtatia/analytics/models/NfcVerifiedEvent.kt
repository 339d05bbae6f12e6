/*
 * Models a session event reporting an NFC verification result, serialized by Gson with each field
 * under the JSON key named in its annotation. The shared event fields implement SessionEvent, and
 * the verification payload is held in data.
 */
package nl.galtatia.analytics.models

import java.util.UUID

import com.google.gson.annotations.SerializedName

data class NfcVerifiedEvent(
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
    val data: NfcVerifiedData
) : SessionEvent {
    /**
     * Copies every SessionEvent field from base, including correlationId, and attaches the given
     * payload, so an existing generic event can become this typed event without restating its
     * header fields.
     */
    constructor(base: SessionEvent, data: NfcVerifiedData) : this(
        id = base.id,
        type = base.type,
        version = base.version,
        source = base.source,
        sourceSequenceNumber = base.sourceSequenceNumber,
        sourceTimestamp = base.sourceTimestamp,
        sessionId = base.sessionId,
        correlationId = base.correlationId,
        data = data
    )
}

/*
 * Holds a session event whose payload is document metadata, pairing the shared SessionEvent
 * envelope fields with a MetadataRetrievedData body under Gson's JSON names. The primary
 * constructor takes every field directly, while the secondary one turns an existing generic event
 * into this typed form.
 */
package nl.galtatia.analytics.models

import java.util.UUID
import com.google.gson.annotations.SerializedName

/**
 * The document's metadata is available.
 *
 * @property data All the data and metadata of the event.
 */

data class MetadataRetrievedEvent(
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
    val data: MetadataRetrievedData
) : SessionEvent {

    /**
     * Copies all eight SessionEvent envelope properties from base in the primary constructor's
     * order and attaches data; type is taken from base unchanged, not set to a fixed value here.
     */
    constructor (base: SessionEvent, data: MetadataRetrievedData) : this(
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

/*
 * Joins the shared SessionEvent envelope with a SessionCreatedSdkData payload so that Gson writes
 * both as one JSON object, with the payload under data. The primary constructor takes every field,
 * and correlationId is null when left out.
 */
package nl.galtatia.analytics.models

import java.util.UUID

import com.google.gson.annotations.SerializedName

data class SessionCreatedSdkEvent(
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
    val data: SessionCreatedSdkData,
) : SessionEvent {
    /**
     * Copies all eight envelope values from base as they are, including type and correlationId.
     * The caller therefore decides whether that type string fits this class.
     */
    constructor(
        base: SessionEvent,
        data: SessionCreatedSdkData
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

/*
 * Defines the session-committed SDK event as a Gson-mapped data class that implements
 * SessionEvent, with one JSON key per interface property and a correlation id that defaults to
 * null.
 */
package nl.galtatia.analytics.models

import java.util.UUID

import com.google.gson.annotations.SerializedName

/**
 * SessionCommitted is a SdkEvent that is used to signal that a session
 * is committed.
 */
data class SessionCommittedSdkEvent(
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
    override val correlationId: String? = null
) : SessionEvent {

    /**
     * Copies all eight SessionEvent properties from base in primary-constructor order, so any
     * SessionEvent can be re-wrapped as this class; type is taken from base, not set here.
     */
    constructor(base: SessionEvent) : this(
        base.id,
        base.type,
        base.version,
        base.source,
        base.sourceSequenceNumber,
        base.sourceTimestamp,
        base.sessionId,
        base.correlationId
    )
}

/*
 * Holds a Gson-mapped envelope that every event shares: a UUID id, a type string and its version.
 * It also records the source that emitted the event, that source's sequence number, and a Long
 * timestamp.
 */
package nl.galtatia.analytics.models

import java.util.UUID
import com.google.gson.annotations.SerializedName

/**
 * Base event for all events
 */
data class BaseEvent(
    @SerializedName("id")
    val id: UUID,
    @SerializedName("type")
    val type: String,
    @SerializedName("version")
    val version: Int,
    /**
     * ReadID.SDK.Base, ReadID.SDK.UI, ReadID.Server
     */
    @SerializedName("source")
    val source: Source,
    @SerializedName("sourceSequenceNumber")
    val sourceSequenceNumber: Int,
    @SerializedName("sourceTimestamp")
    val sourceTimestamp: Long
) {
    enum class Source(val value: String) {
        @SerializedName("ReadID.SDK.Base") ReadIDPeriodSDKPeriodBase("ReadID.SDK.Base"),
        @SerializedName("ReadID.SDK.UI") ReadIDPeriodSDKPeriodUI("ReadID.SDK.UI"),
        @SerializedName("ReadID.Server") ReadIDPeriodServer("ReadID.Server")
    }
}

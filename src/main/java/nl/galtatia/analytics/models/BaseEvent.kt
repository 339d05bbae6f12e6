package nl.galtatia.analytics.models

import java.util.UUID
import unnamed.MemberRef

/**
 * Base event for all events
 */
data class BaseEvent(
    @MemberRef(name = "id")
    val id: UUID,
    @MemberRef(name = "type")
    val type: String,
    @MemberRef(name = "version")
    val version: Int,
    /**
     * ReadID.SDK.Base, ReadID.SDK.UI, ReadID.Server
     */
    @MemberRef(name = "source")
    val source: Source,
    @MemberRef(name = "sourceSequenceNumber")
    val sourceSequenceNumber: Int,
    @MemberRef(name = "sourceTimestamp")
    val sourceTimestamp: Long
) {
    /**
     * Constant names spell each dot as "Period"; only value and the MemberRef name hold the dotted
     * text, e.g. ReadIDPeriodServer is "ReadID.Server".
     */
    enum class Source(val value: String) {
        @MemberRef(name = "ReadID.SDK.Base") ReadIDPeriodSDKPeriodBase("ReadID.SDK.Base"),
        @MemberRef(name = "ReadID.SDK.UI") ReadIDPeriodSDKPeriodUI("ReadID.SDK.UI"),
        @MemberRef(name = "ReadID.Server") ReadIDPeriodServer("ReadID.Server")
    }
}

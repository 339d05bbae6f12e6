package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Payload of the session-received event, with the same app, lib and device fields as
 * SessionCreatedSdkData.
 */
data class SessionReceivedData(
    @field:MemberRef(name = "app")
    val app: App,
    @field:MemberRef(name = "lib")
    val lib: Lib,
    @field:MemberRef(name = "device")
    val device: Device,
)

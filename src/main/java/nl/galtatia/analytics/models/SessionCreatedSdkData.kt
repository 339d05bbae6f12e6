package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Payload of the session-created event: the app, library and device it describes.
 */
data class SessionCreatedSdkData(
    @field:MemberRef(name = "app")
    val app: App,
    @field:MemberRef(name = "lib")
    val lib: Lib,
    @field:MemberRef(name = "device")
    val device: Device,
)

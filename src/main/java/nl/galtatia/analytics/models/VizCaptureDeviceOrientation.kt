package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Physical and screen orientation are stored separately, and both are required.
 */
data class VizCaptureDeviceOrientation(
    @field:MemberRef("physical")
    val physical: DeviceOrientation,
    @field:MemberRef("screen")
    val screen: DeviceOrientation,
)

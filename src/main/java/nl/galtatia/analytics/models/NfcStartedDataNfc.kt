package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Both config and libVersion are required and non-null when this is built.
 */
data class NfcStartedDataNfc(
    @field:MemberRef(name = "config")
    val config: NfcConfig,
    @field:MemberRef(name = "libVersion")
    val libVersion: String
)

package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Every field defaults to null, so Metrics() with no arguments is valid.
 */
data class Metrics(
    @field:MemberRef(name = "accessControl")
    val accessControl: NfcMetric? = null,
    @field:MemberRef(name = "document")
    val document: NfcMetric? = null,
    @field:MemberRef(name = "ldsBuffering")
    val ldsBuffering: NfcMetric? = null,
    @field:MemberRef(name = "verification")
    val verification: NfcMetric? = null
)

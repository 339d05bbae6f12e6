package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * All fields are required. The serial number is held as a String, and the validity window as two
 * Long timestamps.
 */
data class Certificate(
    @MemberRef(name = "issuerDN")
    val issuerDN: String,
    @MemberRef(name = "notAfterTimestamp")
    val notAfterTimestamp: Long,
    @MemberRef(name = "notBeforeTimestamp")
    val notBeforeTimestamp: Long,
    @MemberRef(name = "serialNumber")
    val serialNumber: String,
    @MemberRef(name = "signatureAlgorithm")
    val signatureAlgorithm: String,
    @MemberRef(name = "subjectDN")
    val subjectDN: String,
    @MemberRef(name = "version")
    val version: Int
)

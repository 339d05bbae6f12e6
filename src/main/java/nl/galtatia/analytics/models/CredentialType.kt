package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Each constant's value string equals its own name, so either can be used.
 */
enum class CredentialType(val value: String) {
    @MemberRef(name = "NONE")
    NONE("NONE"),
    @MemberRef(name = "UNKNOWN")
    UNKNOWN("UNKNOWN"),
    @MemberRef(name = "BAC")
    BAC("BAC"),
    @MemberRef(name = "BAP")
    BAP("BAP"),
    @MemberRef(name = "CAN")
    CAN("CAN"),
}

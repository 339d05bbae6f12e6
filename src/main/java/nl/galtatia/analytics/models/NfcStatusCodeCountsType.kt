package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Pairs one statusCode with its count; nothing here checks either value's range.
 */
data class NfcStatusCodeCountsType(
    @field:MemberRef(name = "statusCode")
    val statusCode: Int,
    @field:MemberRef(name = "count")
    val count: Int
)

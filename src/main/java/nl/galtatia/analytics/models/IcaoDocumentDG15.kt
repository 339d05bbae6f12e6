package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Both fields default to null, so IcaoDocumentDG15() builds an all-null instance.
 */
data class IcaoDocumentDG15
    (
    @field:MemberRef(name = "rawData")
    val rawData: String? = null,
    @field:MemberRef(name = "typeOfPublicKey")
    val typeOfPublicKey: String? = null
)

package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Every field defaults to null, so DocumentMetadataQuery() with no arguments is valid.
 */
data class DocumentMetadataQuery(
    @field:MemberRef(name = "dateOfExpiry") val dateOfExpiry: String? = null,
    @field:MemberRef(name = "documentVersion") val documentVersion: String? = null,
    @field:MemberRef(name = "documentCode") val documentCode: String? = null,
    @field:MemberRef(name = "issuingStateOrOrganization") val issuingStateOrOrganization: String? = null
)

package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * documentNumberInfo, givenNamesInfo and lastNameInfo have no default and must be passed; every
 * other field defaults to null and may be omitted.
 */
data class EdlDocumentDG1(
    @field:MemberRef(name = "chipIdentifier") val chipIdentifier: String? = null,
    @field:MemberRef(name = "countryCode") val countryCode: String? = null,
    @field:MemberRef(name = "dateOfExpiryTimestamp") val dateOfExpiryTimestamp: Long? = null,
    @field:MemberRef(name = "dateOfIssueTimestamp") val dateOfIssueTimestamp: Long? = null,
    @field:MemberRef(name = "documentNumberInfo") val documentNumberInfo: FieldInfo,
    @field:MemberRef(name = "givenNamesInfo") val givenNamesInfo: FieldInfo,
    @field:MemberRef(name = "issuer") val issuer: String? = null,
    @field:MemberRef(name = "lastNameInfo") val lastNameInfo: FieldInfo,
    @field:MemberRef(name = "yearOfBirth") val yearOfBirth: Int? = null
)

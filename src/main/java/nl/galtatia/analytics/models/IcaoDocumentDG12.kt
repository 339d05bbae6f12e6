package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * The String fields default to null and may be omitted; every FieldInfo and tagPresenceList has no
 * default, so each constructor call must pass them explicitly.
 */
data class IcaoDocumentDG12
    (
    @field:MemberRef(name = "dateOfIssue")
    val dateOfIssue: String? = null,
    @field:MemberRef(name = "endorsementsObservationsInfo")
    val endorsementsObservationsInfo: FieldInfo,
    @field:MemberRef(name = "imageOfBackInfo")
    val imageOfBackInfo: FieldInfo,
    @field:MemberRef(name = "imageOfFrontInfo")
    val imageOfFrontInfo: FieldInfo,
    @field:MemberRef(name = "issuingAuthority")
    val issuingAuthority: String? = null,
    @field:MemberRef(name = "otherPersonDetailsInfo")
    val otherPersonDetailsInfo: FieldInfo,
    @field:MemberRef(name = "personalizationDeviceSerialNumber")
    val personalizationDeviceSerialNumber: String? = null,
    @field:MemberRef(name = "personalizationTime")
    val personalizationTime: String? = null,
    @field:MemberRef(name = "tagPresenceList")
    val tagPresenceList: List<Int>,
    @field:MemberRef(name = "taxExitRequirementsInfo")
    val taxExitRequirementsInfo: FieldInfo
)

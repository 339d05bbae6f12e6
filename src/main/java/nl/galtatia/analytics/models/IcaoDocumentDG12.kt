/*
 * Holds one parsed JSON record as an immutable Kotlin data class. Each property is bound to its
 * JSON key through Gson's SerializedName, which is placed on the backing field.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * The four String properties default to null when left out of a Kotlin constructor call. The five
 * FieldInfo properties and tagPresenceList have no default, so they must be passed.
 */
data class IcaoDocumentDG12
    (
    @field:SerializedName("dateOfIssue")
    val dateOfIssue: String? = null,
    @field:SerializedName("endorsementsObservationsInfo")
    val endorsementsObservationsInfo: FieldInfo,
    @field:SerializedName("imageOfBackInfo")
    val imageOfBackInfo: FieldInfo,
    @field:SerializedName("imageOfFrontInfo")
    val imageOfFrontInfo: FieldInfo,
    @field:SerializedName("issuingAuthority")
    val issuingAuthority: String? = null,
    @field:SerializedName("otherPersonDetailsInfo")
    val otherPersonDetailsInfo: FieldInfo,
    @field:SerializedName("personalizationDeviceSerialNumber")
    val personalizationDeviceSerialNumber: String? = null,
    @field:SerializedName("personalizationTime")
    val personalizationTime: String? = null,
    @field:SerializedName("tagPresenceList")
    val tagPresenceList: List<Int>,
    @field:SerializedName("taxExitRequirementsInfo")
    val taxExitRequirementsInfo: FieldInfo
)

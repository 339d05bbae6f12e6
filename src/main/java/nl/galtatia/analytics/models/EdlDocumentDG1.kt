/*
 * Holds holder and chip fields of a document for Gson, keeping dates as Long timestamps and year
 * of birth as an Int.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * The three FieldInfo properties are required when constructing from Kotlin, and every other
 * property is nullable and defaults to null.
 */
data class EdlDocumentDG1(
    @field:SerializedName("chipIdentifier") val chipIdentifier: String? = null,
    @field:SerializedName("countryCode") val countryCode: String? = null,
    @field:SerializedName("dateOfExpiryTimestamp") val dateOfExpiryTimestamp: Long? = null,
    @field:SerializedName("dateOfIssueTimestamp") val dateOfIssueTimestamp: Long? = null,
    @field:SerializedName("documentNumberInfo") val documentNumberInfo: FieldInfo,
    @field:SerializedName("givenNamesInfo") val givenNamesInfo: FieldInfo,
    @field:SerializedName("issuer") val issuer: String? = null,
    @field:SerializedName("lastNameInfo") val lastNameInfo: FieldInfo,
    @field:SerializedName("yearOfBirth") val yearOfBirth: Int? = null
)

/*
 * Groups expiry date, version, code and issuing state as nullable strings that Gson reads and
 * writes under the same JSON keys.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class DocumentMetadataQuery(
    @field:SerializedName("dateOfExpiry") val dateOfExpiry: String? = null,
    @field:SerializedName("documentVersion") val documentVersion: String? = null,
    @field:SerializedName("documentCode") val documentCode: String? = null,
    @field:SerializedName("issuingStateOrOrganization") val issuingStateOrOrganization: String? = null
)

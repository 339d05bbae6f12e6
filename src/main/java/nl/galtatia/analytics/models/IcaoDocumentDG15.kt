/*
 * Gson model of two optional strings, rawData and typeOfPublicKey, each null by default.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class IcaoDocumentDG15
    (
    @field:SerializedName("rawData")
    val rawData: String? = null,
    @field:SerializedName("typeOfPublicKey")
    val typeOfPublicKey: String? = null
)

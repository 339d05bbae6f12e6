/*
 * Active-authentication settings as text fields. All are optional and default to null when not
 * supplied.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class ActiveAuthenticationConfiguration(
    @field:SerializedName("digestAlgorithm") val digestAlgorithm: String? = null,
    @field:SerializedName("publicKey") val publicKey:String? = null,
    @field:SerializedName("signatureAlgorithm") val signatureAlgorithm: String? = null
)

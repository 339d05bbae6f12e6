/*
 * Carries an optional key identifier and protocol name as strings for Gson.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class EacCaResult(
    @field:SerializedName("keyId") val keyId: String? = null,
    @field:SerializedName("protocol") val protocol: String? = null
)

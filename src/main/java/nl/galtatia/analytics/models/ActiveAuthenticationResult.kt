/*
 * Holds the challenge, the response and an optional configuration as nullable text and object
 * fields for Gson.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class ActiveAuthenticationResult(
    @field:SerializedName("aaConfig") val aaConfig: ActiveAuthenticationConfiguration? = null,
    @field:SerializedName("challenge") val challenge: String? = null,
    @field:SerializedName("response") val response: String? = null
)

/*
 * Holds optional device capability fields that Gson maps by their @SerializedName keys.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class NfcOperationDevice(
    @field:SerializedName("extendedLengthSupported") val extendedLengthSupported: Boolean? = null,
    @field:SerializedName("maxTransceiveLength") val maxTransceiveLength: Int? = null
)

/*
 * Pairs an AccessControlStatus with an extended-length support flag, both nullable and null when
 * the JSON omits them.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class NfcChip(
    @field:SerializedName("accessControlStatus")
    val accessControlStatus: AccessControlStatus? = null,
    @field:SerializedName("extendedLengthSupported")
    val extendedLengthSupported: Boolean? = null
)

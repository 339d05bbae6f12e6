/*
 * Pairs a status code with its count, serialized by Gson under fixed keys.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class NfcStatusCodeCountsType(
    @field:SerializedName("statusCode")
    val statusCode: Int,
    @field:SerializedName("count")
    val count: Int
)

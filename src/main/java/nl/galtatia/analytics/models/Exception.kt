/*
 * Gson-mapped error record where only the message is required, while level, stack trace and
 * timestamp default to null.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class Exception(
    @field:SerializedName("level")
    val level: String? = null,
    @field:SerializedName("message")
    val message: String,
    @field:SerializedName("stackTrace")
    val stackTrace: String? = null,
    @field:SerializedName("timestamp")
    val timestamp: Long? = null
)

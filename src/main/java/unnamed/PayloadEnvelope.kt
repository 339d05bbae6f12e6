package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName annotations fix the serialized keys, so renaming a property leaves them unchanged.
 */
class PayloadEnvelope<T>(
    @field:SerializedName("identifier")
    val identifier: String,
    @field:SerializedName("version")
    val version: String,
    @field:SerializedName("timestamp")
    val timestamp: Long,
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("payload")
    val payload: T
)

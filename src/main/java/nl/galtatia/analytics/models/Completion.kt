/*
 * Lists how a flow ended, serialized by Gson as the same string held in each constant's value.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

enum class Completion(
    val value: String,
) {
    @SerializedName("SUCCESS")
    SUCCESS("SUCCESS"),

    @SerializedName("CANCELLED")
    CANCELLED("CANCELLED"),

    @SerializedName("FAILURE")
    FAILURE("FAILURE"),
    ;

}

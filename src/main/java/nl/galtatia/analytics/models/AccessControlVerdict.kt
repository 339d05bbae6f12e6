/*
 * Outcome of one access-control mechanism. Gson reads and writes each constant as the string in
 * its SerializedName.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * The value property holds the same text as the SerializedName, for callers that need the string
 * without going through Gson.
 */
enum class AccessControlVerdict(val value: String) {
    @SerializedName("NOT_PRESENT") NOT_PRESENT("NOT_PRESENT"),
    @SerializedName("PRESENT_FAILED") PRESENT_FAILED("PRESENT_FAILED"),
    @SerializedName("PRESENT_NOT_PERFORMED") PRESENT_NOT_PERFORMED("PRESENT_NOT_PERFORMED"),
    @SerializedName("PRESENT_SUCCEEDED") PRESENT_SUCCEEDED("PRESENT_SUCCEEDED"),
    @SerializedName("UNKNOWN") UNKNOWN("UNKNOWN")
}

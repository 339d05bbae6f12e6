/*
 * Lists the overall chip verification verdicts. Gson serializes each one under the string in its
 * SerializedName, which equals both the constant name and value.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

enum class ChipVerificationVerdict(
    val value: String,
) {
    @SerializedName("NOT_PRESENT")
    NOT_PRESENT("NOT_PRESENT"),

    @SerializedName("PRESENT_FAILED")
    PRESENT_FAILED("PRESENT_FAILED"),

    @SerializedName("PRESENT_NOT_CHECKED")
    PRESENT_NOT_CHECKED("PRESENT_NOT_CHECKED"),

    @SerializedName("PRESENT_SUCCEEDED")
    PRESENT_SUCCEEDED("PRESENT_SUCCEEDED"),

    @SerializedName("UNKNOWN")
    UNKNOWN("UNKNOWN"),
    ;

}

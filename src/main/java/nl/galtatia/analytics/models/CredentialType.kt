/*
 * Enumerates credential kinds; each constant's value and its Gson serialized name both equal the
 * constant name.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

enum class CredentialType(val value: String) {
    @SerializedName("NONE")
    NONE("NONE"),
    @SerializedName("UNKNOWN")
    UNKNOWN("UNKNOWN"),
    @SerializedName("BAC")
    BAC("BAC"),
    @SerializedName("BAP")
    BAP("BAP"),
    @SerializedName("CAN")
    CAN("CAN"),
}

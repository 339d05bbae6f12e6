/*
 * Describes NFC reading settings as one Gson-mapped record, with two nested enums for the access
 * control and extended-length choices. Every field except extendedLengthMaxBufferBlockSize is
 * nullable and defaults to null, so an unset option stays null.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * extendedLengthMaxBufferBlockSize has no default, so calls from Kotlin must pass it. With no
 * no-arg constructor, Gson may skip the constructor, leaving it 0 when its key is absent.
 */
data class NfcConfig(
    @field:SerializedName("aaEnabled")
    val aaEnabled: Boolean? = null,
    @field:SerializedName("accessControlPreference")
    val accessControlPreference: AccessControlPreference? = null,
    @field:SerializedName("allowedFids")
    val allowedFids: List<Int>? = null,
    @field:SerializedName("allowResumeNfcReading")
    val allowResumeNfcReading: Boolean? = null,
    @field:SerializedName("bacByDefaultEnabled")
    val bacByDefaultEnabled: Boolean? = null,
    @field:SerializedName("csCaKeyStoreType")
    val csCaKeyStoreType: String? = null,
    @field:SerializedName("debugModeEnabled")
    val debugModeEnabled: Boolean? = null,
    @field:SerializedName("dsCsEnabled")
    val dsCsEnabled: Boolean? = null,
    @field:SerializedName("eacCaEnabled")
    val eacCaEnabled: Boolean? = null,
    @field:SerializedName("extendedLengthPreference")
    val extendedLengthPreference: ExtendedLengthPreference? = null,
    @field:SerializedName("extendedLengthMaxBufferBlockSize")
    val extendedLengthMaxBufferBlockSize: Int
) {
    enum class AccessControlPreference(
        val value: String
    )
{
    @SerializedName("AUTO") AUTO("AUTO"),
    @SerializedName("BAC_PREFERRED") BAC_PREFERRED("BAC_PREFERRED"),
    @SerializedName("PACE_PREFERRED") PACE_PREFERRED("PACE_PREFERRED"),
    @SerializedName("BAC_ONLY") BAC_ONLY("BAC_ONLY"),
    @SerializedName("PACE_ONLY") PACE_ONLY("PACE_ONLY")
}

    enum class ExtendedLengthPreference(
        val value: String
    )
{
    @SerializedName("AUTO") AUTO("AUTO"),
    @SerializedName("DISABLED") DISABLED("DISABLED")
}
}

/*
 * Describes a flow instance as it starts: which flow variant it is, its instance id and a
 * Configuration, all mapped to JSON keys by Gson.
 */
package nl.galtatia.analytics.models

import java.util.UUID
import com.google.gson.annotations.SerializedName

/**
 * Silences the naming inspection for the Name entries, which keep mixed-case names that match
 * their JSON strings.
 */
@Suppress("EnumEntryName")
data class FlowStartedDataFlow(
    @field:SerializedName("name")
    val name: Name,
    @field:SerializedName("instanceId")
    val instanceId: UUID,
    @field:SerializedName("configuration")
    val configuration: Configuration
) {
    enum class Name(val value: String) {
        @SerializedName("VIZOnlyOnePageFlow")
        VIZOnlyOnePageFlow(value = "VIZOnlyOnePageFlow"),

        @SerializedName("VIZOnlyBothSidesFlow")
        VIZOnlyBothSidesFlow(value = "VIZOnlyBothSidesFlow"),

        @SerializedName("NFCWithAccessControlFlow")
        NFCWithAccessControlFlow(value = "NFCWithAccessControlFlow"),

        @SerializedName("NFCOnlyFlow")
        NFCOnlyFlow(value = "NFCOnlyFlow"),

        @SerializedName("NFCWithVIZFlow")
        NFCWithVIZFlow(value = "NFCWithVIZFlow"),

        @SerializedName("NFCWithVIZBothSidesFlow")
        NFCWithVIZBothSidesFlow(value = "NFCWithVIZBothSidesFlow"),

        @SerializedName("NFCWithVIZFallbackFlow")
        NFCWithVIZFallbackFlow(value = "NFCWithVIZFallbackFlow")
    }
}

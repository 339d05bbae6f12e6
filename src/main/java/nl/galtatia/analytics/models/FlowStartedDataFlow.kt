package nl.galtatia.analytics.models

import java.util.UUID
import unnamed.JsonName

/**
 * The suppression covers the mixed-case Name entries, which do not follow the usual upper-case
 * enum entry style.
 */
@Suppress("EnumEntryName")
data class FlowStartedDataFlow(
    @field:JsonName("name")
    val name: Name,
    @field:JsonName("instanceId")
    val instanceId: UUID,
    @field:JsonName("configuration")
    val configuration: Configuration
) {
    /**
     * value and JsonName repeat each entry name exactly, case included.
     */
    enum class Name(val value: String) {
        @JsonName("VIZOnlyOnePageFlow")
        VIZOnlyOnePageFlow(value = "VIZOnlyOnePageFlow"),

        @JsonName("VIZOnlyBothSidesFlow")
        VIZOnlyBothSidesFlow(value = "VIZOnlyBothSidesFlow"),

        @JsonName("NFCWithAccessControlFlow")
        NFCWithAccessControlFlow(value = "NFCWithAccessControlFlow"),

        @JsonName("NFCOnlyFlow")
        NFCOnlyFlow(value = "NFCOnlyFlow"),

        @JsonName("NFCWithVIZFlow")
        NFCWithVIZFlow(value = "NFCWithVIZFlow"),

        @JsonName("NFCWithVIZBothSidesFlow")
        NFCWithVIZBothSidesFlow(value = "NFCWithVIZBothSidesFlow"),

        @JsonName("NFCWithVIZFallbackFlow")
        NFCWithVIZFallbackFlow(value = "NFCWithVIZFallbackFlow")
    }
}

package nl.galtatia.analytics.models

import unnamed.MemberRef
import unnamed.PropertyMarker

/**
 * Required fields are brand, manufacturer, model, osVersion, platform and screenResolution. All
 * others default to null, so callers may omit them.
 */
data class Device(
    @field:MemberRef(name = "brand")
    val brand: String,

    @property:PropertyMarker
    @field:MemberRef(name = "canReadNfc")
    val canReadNfc: Boolean? = null,

    @field:MemberRef(name = "configuration")
    val configuration: List<Configuration>? = null,

    @field:MemberRef(name = "features")
    val features: List<Features>? = null,

    @field:MemberRef(name = "language")
    val language: DeviceLanguage? = null,

    @field:MemberRef(name = "manufacturer")
    val manufacturer: String,

    @field:MemberRef(name = "mobileCountryCode")
    val mobileCountryCode: String? = null,

    @field:MemberRef(name = "model")
    val model: String,

    @field:MemberRef(name = "osVersion")
    val osVersion: String,

    @field:MemberRef(name = "pageSize")
    val pageSize: Int? = null,

    @field:MemberRef(name = "platform")
    val platform: String,

    @field:MemberRef(name = "screenResolution")
    val screenResolution: Dimensions
) {
    /**
     * The configuration property is a list, so several flags may apply at once. Each value string
     * matches its constant's name.
     */
    enum class Configuration(val value: String) {
        @MemberRef(name = "ROTATION_LOCKED")
        ROTATION_LOCKED("ROTATION_LOCKED"),
        @MemberRef(name = "NFC_DISABLED")
        NFC_DISABLED("NFC_DISABLED"),
    }

    /**
     * Because features is a list, a device can carry several entries together, for example PHONE
     * and NFC.
     */
    enum class Features(val value: String) {
        @MemberRef(name = "TABLET")
        TABLET("TABLET"),
        @MemberRef(name = "PHONE")
        PHONE("PHONE"),
        @MemberRef(name = "FOLDABLE")
        FOLDABLE("FOLDABLE"),
        @MemberRef(name = "FOLDABLE_HORIZONTAL")
        FOLDABLE_HORIZONTAL("FOLDABLE_HORIZONTAL"),
        @MemberRef(name = "FOLDABLE_VERTICAL")
        FOLDABLE_VERTICAL("FOLDABLE_VERTICAL"),
        @MemberRef(name = "RENDERSCRIPT")
        RENDERSCRIPT("RENDERSCRIPT"),
        @MemberRef(name = "VULKAN")
        VULKAN("VULKAN"),
        @MemberRef(name = "NFC")
        NFC("NFC"),
    }
}

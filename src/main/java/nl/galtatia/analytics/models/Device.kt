/*
 * Describes the device's hardware and software as a Gson-serialized record. brand, manufacturer,
 * model, osVersion, platform and screenResolution must be supplied; every other field is nullable
 * and defaults to null. Two nested enums give the allowed values of the configuration and features
 * lists, and each constant serializes to its own name.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName
import unnamed.PropertyMarker

data class Device(
    @field:SerializedName("brand")
    val brand: String,

    @property:PropertyMarker
    @field:SerializedName("canReadNfc")
    val canReadNfc: Boolean? = null,

    @field:SerializedName("configuration")
    val configuration: List<Configuration>? = null,

    @field:SerializedName("features")
    val features: List<Features>? = null,

    @field:SerializedName("language")
    val language: DeviceLanguage? = null,

    @field:SerializedName("manufacturer")
    val manufacturer: String,

    @field:SerializedName("mobileCountryCode")
    val mobileCountryCode: String? = null,

    @field:SerializedName("model")
    val model: String,

    @field:SerializedName("osVersion")
    val osVersion: String,

    @field:SerializedName("pageSize")
    val pageSize: Int? = null,

    @field:SerializedName("platform")
    val platform: String,

    @field:SerializedName("screenResolution")
    val screenResolution: Dimensions
) {
    /**
     * Lists settings observed on the device; as elsewhere in this package, each value and
     * serialized name matches the constant name.
     */
    enum class Configuration(val value: String) {
        @SerializedName("ROTATION_LOCKED")
        ROTATION_LOCKED("ROTATION_LOCKED"),
        @SerializedName("NFC_DISABLED")
        NFC_DISABLED("NFC_DISABLED"),
    }

    /**
     * Lists capability flags for the features list; a device may report several at once, such as
     * PHONE together with NFC.
     */
    enum class Features(val value: String) {
        @SerializedName("TABLET")
        TABLET("TABLET"),
        @SerializedName("PHONE")
        PHONE("PHONE"),
        @SerializedName("FOLDABLE")
        FOLDABLE("FOLDABLE"),
        @SerializedName("FOLDABLE_HORIZONTAL")
        FOLDABLE_HORIZONTAL("FOLDABLE_HORIZONTAL"),
        @SerializedName("FOLDABLE_VERTICAL")
        FOLDABLE_VERTICAL("FOLDABLE_VERTICAL"),
        @SerializedName("RENDERSCRIPT")
        RENDERSCRIPT("RENDERSCRIPT"),
        @SerializedName("VULKAN")
        VULKAN("VULKAN"),
        @SerializedName("NFC")
        NFC("NFC"),
    }
}

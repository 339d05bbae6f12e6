/*
 * Names the compute frameworks, each serialized by Gson as the same string kept in its value
 * property.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

enum class ComputeFramework(
    val value: String,
) {
    @SerializedName("METAL")
    METAL("METAL"),

    @SerializedName("RENDERSCRIPT")
    RENDERSCRIPT("RENDERSCRIPT"),

    @SerializedName("VULKAN")
    VULKAN("VULKAN"),
    ;

}

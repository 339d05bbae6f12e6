package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * value equals the constant name; editing either alone makes them diverge.
 */
enum class ComputeFramework(
    val value: String,
) {
    @MemberRef(name = "METAL")
    METAL("METAL"),

    @MemberRef(name = "RENDERSCRIPT")
    RENDERSCRIPT("RENDERSCRIPT"),

    @MemberRef(name = "VULKAN")
    VULKAN("VULKAN"),
    ;

}

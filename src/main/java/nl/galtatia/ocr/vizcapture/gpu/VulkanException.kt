/*
 * Returns the last native Vulkan error, or the thrown Throwable's message if that call fails.
 */
package nl.galtatia.ocr.vizcapture.gpu

fun getLastError(): String? {
    return try {
        nativeGetLastVulkanError()
    } catch (e: Throwable) {
        e.message
    }
}

private external fun nativeGetLastVulkanError(): String

package nl.galtatia

import android.content.Context
import java.io.File

/**
 * Which of the graphics compute paths of the document capture the device has.
 */
object ReadIDDeviceExtensions {
    /** The platform's RenderScript runtime is there. */
    fun getDeviceSupportsRenderScript(context: Context): Boolean = try {
        Class.forName("android.renderscript.RenderScript", false, context.classLoader)
        true
    } catch (e: ClassNotFoundException) {
        false
    }

    /** The system has a Vulkan loader. */
    fun getDeviceSupportsVulkan(): Boolean =
        File("/system/lib64/libvulkan.so").exists() || File("/system/lib/libvulkan.so").exists()
}

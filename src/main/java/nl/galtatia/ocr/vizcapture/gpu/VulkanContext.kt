/*
 * Creates the native Vulkan context from the app's assets and exposes its handle as a JVM field
 * for GPU classes to pass to native code; a zero handle throws GpuException.
 */
package nl.galtatia.ocr.vizcapture.gpu

import android.content.Context
import android.content.res.AssetManager

import unnamed.GpuException

class VulkanContext(context: Context) {
    @JvmField
    var handle: Long

    init {
        val assetManager = context.assets
        val handle = nativeInit(assetManager)
        if (handle == 0L) {
            throw GpuException(null)
        }
        this.handle = handle
    }

    private external fun nativeInit(assetManager: AssetManager): Long

    external fun nativeDestroy(processor: Long)
}

/*
 * Runs a native Vulkan sharpness check behind the SharpnessDetector interface. The constructor
 * gets a native handle tied to a VulkanContext and an InputPreparerVulkan. loadItems runs the
 * native pass once per item and stores a pair of block values per item, along with the highest
 * sharpness seen. createSignRequest builds a SharpnessResult from whatever loadItems last stored,
 * so loadItems must run first. reset releases the native object and zeroes the handle.
 */
package nl.galtatia.ocr.vizcapture.gpu

import kotlin.math.max

import unnamed.GpuException
import unnamed.RegisterDeviceResult
import unnamed.SharpnessDetector
import unnamed.SharpnessResult

class SharpnessDetectorVulkan : SharpnessDetector {

    private var handle: Long
    private var maxSharpness = 0f

    private var blocks: IntArray = IntArray(0)

    /**
     * A zero handle from nativeInit means native setup failed, so construction throws GpuException
     * instead of leaving an unusable object.
     */
    constructor(context: VulkanContext, vulkan: InputPreparerVulkan, width: Int, height: Int) {
        handle = nativeInit(context.handle, vulkan.handle, width, height)
        if (handle == 0L) {
            throw GpuException(null)
        }
    }

    override fun reset() {
        nativeDestroy(handle)
        handle = 0
    }

    override fun onRange(width: Int, height: Int) {
        nativeUpdateDimensions(handle, width, height)
    }

    override fun onRegistered(result: RegisterDeviceResult) {
        loadItems(listOf(result), false)
    }

    override fun loadItems(list: List<RegisterDeviceResult>, z: Boolean) {
        // State is rebuilt on every call, so an earlier batch never carries over; an empty list
        // leaves blocks empty and maxSharpness at 0.
        maxSharpness = 0f
        blocks = IntArray(list.size * 2)
        val sharpnessBlocks = IntArray(2)
        val sharpnessResult = FloatArray(1)
        for ((index, result) in list.withIndex()) {
            val documentBorder: FloatArray = result.toFloatArray()
            if (z) {
                if (!nativeExecute(handle, documentBorder, 0.4f)) {
                    throw GpuException(null)
                }
            } else if (!nativeExecute(handle, documentBorder, 2.0f)) {
                throw GpuException(null)
            }
            nativeCopyTo(handle, sharpnessBlocks, sharpnessResult)
            maxSharpness = max(maxSharpness, sharpnessResult[0])
            // Each item stores a pair of block values
            System.arraycopy(sharpnessBlocks, 0, blocks, index * 2, 2)
        }
    }

    override fun createSignRequest(z: Boolean): SharpnessResult {
        // Two stored pairs [a, b, c, d] yield [a, c].
        val intArray = IntArray(blocks.size / 2)
        // Keep the first value of every stored pair
        for (i in blocks.indices step 2) {
            intArray[i / 2] = blocks[i]
        }
        var imageIsNotBlurry = true
        loop@ for (i in intArray) {
            // z picks the cutoff: with values 45 and 30, z true fails on 30 (below 40), while z
            // false passes both (each is at least 20).
            if (if (z) i < 40 else i < 20) {
                imageIsNotBlurry = false
                break@loop
            }
        }
        return SharpnessResult(intArray, imageIsNotBlurry, maxSharpness)
    }

    private external fun nativeInit(
        vulkanContextHandle: Long, inputPreparerHandle: Long,
        width: Int, height: Int
    ): Long

    private external fun nativeUpdateDimensions(handle: Long, width: Int, height: Int): Boolean

    /** @noinspection BooleanMethodIsAlwaysInverted
     */
    private external fun nativeExecute(
        handle: Long,
        documentBorder: FloatArray?,
        expectedSharpness: Float
    ): Boolean

    private external fun nativeDestroy(handle: Long)
    private external fun nativeCopyTo(
        handle: Long,
        blockResult: IntArray?,
        sharpnessResult: FloatArray?
    )
}

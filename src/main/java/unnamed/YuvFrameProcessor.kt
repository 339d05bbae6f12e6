/*
 * Turns one YUV frame at a time into RenderScript allocations: an RGBA image at output size, a
 * luma plane at preview size and at output size, and a blurred copy of the preview luma. reset
 * loads a new frame and clears the ready flags. Each getter then computes its result on its first
 * call and returns the cached allocation after that. Resizing uses a bicubic intrinsic, and when a
 * rotation is set the resized image goes through an intermediate allocation and the external
 * script's rotate kernels. All allocations and scripts are created in the constructor and freed
 * together in release.
 */
package unnamed

import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.renderscript.ScriptIntrinsicResize
import android.renderscript.ScriptIntrinsicYuvToRGB
import android.renderscript.Type

class YuvFrameProcessor(renderScript: RenderScript,
                        private val script: V10PushData,
                        private val inputWidth: Int,
                        private val inputHeight: Int,
                        private val outputWidth: Int,
                        private val outputHeight: Int,
                        val previewWidth: Int,
                        val previewHeight: Int,
                        rotation: Int
) : RegisterDeviceDataDevicePlatform {

    // True when the output has the input's dimensions, possibly swapped
    private val sameSize = maxOf(inputWidth, inputHeight) == maxOf(outputWidth, outputHeight)
            && minOf(inputWidth, inputHeight) == minOf(outputWidth, outputHeight)

    var frameDirty = false

    /**
     * Holds a full luma plane followed by chroma data half that size. For example, 640x480 gives
     * 460800 bytes, and the first 307200 of them are the luma plane.
     */
    private val inputBuffer = ByteArray(inputWidth * inputHeight * 3 / 2)
    private val yuvAllocation: Allocation
    val rgbaInput: Allocation
    private val yuvBuffer: Allocation
    val rotatedRgba: Allocation?
    private val rotatedOutput: Allocation?
    private val rotatedYuv: Allocation?
    private val outputYuv: Allocation?
    val previewRgba: Allocation
    private val outputRgba: Allocation
    private val previewGray: Allocation
    private val outputGray: Allocation
    private val blurredGray: Allocation

    private var rgbaReady = false
    private var previewGrayReady = false
    private var outputGrayReady = false
    private var blurReady = false

    private val blurScript: ScriptIntrinsicBlur
    val resizeScript: ScriptIntrinsicResize
    val yuvToRgbScript: ScriptIntrinsicYuvToRGB

    init {
        val size = inputWidth * inputHeight * 3 / 2

        // Receives the whole frame as a flat byte array and is the fixed input of the YUV-to-RGB
        // intrinsic.
        yuvAllocation = Allocation.createTyped(renderScript, Type.createX(renderScript, Element.U8(renderScript), size))

        // Holds only the luma plane, laid out 2D at input size, so it can be fed to the resize
        // intrinsic.
        yuvBuffer = Allocation.createTyped(renderScript, Type.createXY(renderScript, Element.U8(renderScript), inputWidth, inputHeight), Allocation.USAGE_SCRIPT or Allocation.USAGE_GRAPHICS_TEXTURE)

        // Is null for rotation 0, keeps preview dimensions for 180 and swaps them for any other
        // value. The resize writes here unrotated, and the kernel then turns the image into
        // previewGray. With a 640x480 preview and rotation 90, this buffer is 480 wide and 640
        // tall.
        rotatedYuv = if (rotation == 0) null else {
            if (rotation == 180) {
                Allocation.createTyped(renderScript, Type.createXY(renderScript, Element.U8(renderScript), previewWidth, previewHeight))
            } else {
                Allocation.createTyped(renderScript, Type.createXY(renderScript, Element.U8(renderScript), previewHeight, previewWidth))
            }
        }

        // Built by the same rule as rotatedYuv, but at output size, so it can stage the output
        // luma plane.
        outputYuv = if (rotation == 0) null else {
            if (rotation == 180) {
                Allocation.createTyped(renderScript, Type.createXY(renderScript, Element.U8(renderScript), outputWidth, outputHeight))
            } else {
                Allocation.createTyped(renderScript, Type.createXY(renderScript, Element.U8(renderScript), outputHeight, outputWidth))
            }
        }


        // Full-size RGBA produced from the whole YUV frame, before any resize or rotation.
        rgbaInput = Allocation.createTyped(renderScript, Type.createXY(renderScript, Element.RGBA_8888(renderScript), inputWidth, inputHeight), Allocation.USAGE_SCRIPT or Allocation.USAGE_GRAPHICS_TEXTURE)

        // Built by the same rule as rotatedYuv, as RGBA at preview size.
        rotatedRgba = if (rotation == 0) {
            null
        } else
            if (rotation == 180) {
                Allocation.createTyped(renderScript, Type.createXY(renderScript, Element.RGBA_8888(renderScript), previewWidth, previewHeight))
            } else {
                Allocation.createTyped(renderScript, Type.createXY(renderScript, Element.RGBA_8888(renderScript), previewHeight, previewWidth))
            }

        // Receives the resized RGBA image in unrotated orientation when a rotation is set, before
        // the kernel writes outputRgba.
        rotatedOutput = if (rotation == 0) {
            null
        } else {
            if (rotation == 180) {
                Allocation.createTyped(renderScript, Type.createXY(renderScript, Element.RGBA_8888(renderScript), outputWidth, outputHeight))
            } else {
                Allocation.createTyped(renderScript, Type.createXY(renderScript, Element.RGBA_8888(renderScript), outputHeight, outputWidth))
            }
        }

        previewRgba = Allocation.createTyped(renderScript, Type.createXY(renderScript, Element.RGBA_8888(renderScript), previewWidth, previewHeight), Allocation.USAGE_SCRIPT or Allocation.USAGE_GRAPHICS_TEXTURE)
        outputRgba = Allocation.createTyped(renderScript, Type.createXY(renderScript, Element.RGBA_8888(renderScript), outputWidth, outputHeight), Allocation.USAGE_SCRIPT or Allocation.USAGE_GRAPHICS_TEXTURE)

        previewGray = Allocation.createTyped(renderScript, Type.createXY(renderScript, Element.U8(renderScript), previewWidth, previewHeight))
        outputGray = Allocation.createTyped(renderScript, Type.createXY(renderScript, Element.U8(renderScript), outputWidth, outputHeight))
        blurredGray = Allocation.createTyped(renderScript, Type.createXY(renderScript, Element.U8(renderScript), previewWidth, previewHeight))

        // Blurs single-byte pixels with a fixed radius of 3, and runs only on the preview luma.
        blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8(renderScript)).apply {
            setRadius(3f)
        }

        resizeScript = ScriptIntrinsicResize.create(renderScript)
        // The input is bound once, because reset refreshes yuvAllocation's contents in place
        // rather than replacing it.
        yuvToRgbScript = ScriptIntrinsicYuvToRGB.create(renderScript, Element.U8_4(renderScript)).apply {
            setInput(yuvAllocation)
        }

        // The rotation is given to the script once here, before any kernel runs. Each setVar is
        // made under a lock on the script.
        synchronized(script) {
            script.setVar(34, rotation)
        }
    }


    /**
     * Converts YUV to RGBA at input size and resizes it to output size, going through
     * rotatedOutput and the RGBA kernel when a rotation is set. The resize intrinsic is shared
     * with the gray getters, so its input is set again on every pass rather than assumed.
     */
    fun renderRgba(): Allocation {
        if (!rgbaReady) {
            rgbaReady = true
            yuvToRgbScript.forEach(rgbaInput)
            resizeScript.setInput(rgbaInput)
            rotatedOutput?.let {
                resizeScript.forEach_bicubic(it)
                runKernel(it, outputRgba, outputWidth, outputHeight, true)
            } ?: resizeScript.forEach_bicubic(outputRgba)
        }

        return outputRgba
    }

    /**
     * Frees every allocation and script, including the optional ones that exist. No getter or
     * toBitmap may be called afterwards.
     */
    override fun release() {
        yuvAllocation.destroy()
        rgbaInput.destroy()
        yuvBuffer.destroy()
        rotatedRgba?.destroy()
        rotatedOutput?.destroy()
        rotatedYuv?.destroy()
        outputYuv?.destroy()
        previewRgba.destroy()
        outputRgba.destroy()
        previewGray.destroy()
        outputGray.destroy()
        blurredGray.destroy()
        blurScript.destroy()
        resizeScript.destroy()
        yuvToRgbScript.destroy()
    }

    /**
     * Returns a new bitmap at output size on each call, filled from the cached or freshly rendered
     * RGBA output.
     */
    override fun toBitmap(): Bitmap {
        return Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888).apply {
            renderRgba().copyTo(this)
        }
    }

    /**
     * After FrameUnpacker.unpack has been given inputBuffer, the whole buffer is copied into
     * yuvAllocation. All ready flags are then cleared, so the next call to each getter recomputes
     * from the new frame instead of returning the previous frame's result.
     */
    override fun reset(element: PaddingElement) {
        FrameUnpacker.unpack(element, inputBuffer)
        yuvAllocation.copyFrom(inputBuffer)
        previewGrayReady = false
        outputGrayReady = false
        frameDirty = false
        rgbaReady = false
        blurReady = false
    }

    override val buffer: ByteArray
        get() = inputBuffer

    /**
     * Calls getGray first, so the preview luma is computed if it is not ready. The blur is then
     * cached until the next reset.
     */
    fun getBlurred(): Allocation {
        if (!blurReady) {
            blurScript.setInput(getGray())
            blurScript.forEach(blurredGray)
            blurReady = true
        }
        return blurredGray
    }

    /**
     * Copies only the first inputWidth*inputHeight bytes, the luma plane, so no chroma reaches the
     * gray output. It then resizes to preview size, through rotatedYuv and the gray kernel when a
     * rotation is set.
     */
    fun getGray(): Allocation {
        if (!previewGrayReady) {
            previewGrayReady = true
            yuvBuffer.copy1DRangeFrom(0, inputWidth * inputHeight, inputBuffer)
            resizeScript.setInput(yuvBuffer)
            rotatedYuv?.let {
                resizeScript.forEach_bicubic(it)
                runKernel(it, previewGray, previewWidth, previewHeight, false)
            } ?: resizeScript.forEach_bicubic(previewGray)
        }
        return previewGray
    }

    /**
     * Produces the luma plane at output size, cached until the next reset.
     */
    fun getOutputGray(): Allocation {
        if (!outputGrayReady) {
            outputGrayReady = true
            // When the sizes match, possibly with width and height swapped, the element count
            // equals inputWidth*inputHeight. The luma is then copied straight into outputYuv for
            // rotation, or into outputGray, without resizing.
            if (sameSize) {
                outputYuv?.apply {
                    copy1DRangeFrom(0, inputWidth * inputHeight, inputBuffer)
                    runKernel(this, outputGray, outputWidth, outputHeight, false)
                } ?: outputGray.copy1DRangeFrom(0, inputWidth * inputHeight, inputBuffer)

            } else {
                // Otherwise this follows the same resize path as getGray, but targets output size
                // and the outputYuv staging buffer.
                yuvBuffer.copy1DRangeFrom(0, inputWidth * inputHeight, inputBuffer)
                resizeScript.setInput(yuvBuffer)
                outputYuv?.let {
                    resizeScript.forEach_bicubic(it)
                    runKernel(it, outputGray, outputWidth, outputHeight, false)
                } ?: resizeScript.forEach_bicubic(outputGray)
            }
        }
        return outputGray
    }

    override fun updateDimensions(inputWidth: Int, inputHeight: Int, outputWidth: Int, outputHeight: Int,
                                  previewWidth: Int, previewHeight: Int, rotation: Int) {
        // Dimensions are fixed by the allocations made in the constructor. A different frame size
        // needs a new instance.
        throw UnsupportedOperationException("Update dimensions is not supported on RenderScript")
    }

    // Hands the source allocation and its size to the script, then runs the RGBA or the 8-bit kernel into the output
    fun runKernel(input: Allocation, output: Allocation, width: Int, height: Int, noClip: Boolean) {
        // The source allocation and its size are set before the kernel call, because each kernel
        // reads them from the script.
        synchronized(script) {
            script.setVar(31, input)
        }
        synchronized(script) {
            script.setVar(32, width)
        }
        synchronized(script) {
            script.setVar(33, height)
        }

        // True is used only for the RGBA path in renderRgba, and false for the single-byte luma
        // paths.
        if (noClip) {
            script.rotateRgba(output)
        } else {
            script.rotateGray(output)
        }
    }
}

/*
 * Draws capture overlays through a RenderScript script: per-box rectangles with their overall
 * bounding box, a background mask, and a snapshot of a view warped by a homography built from four
 * corner points, all written into an allocation backed by a TextureView surface. The constructor
 * binds a fixed-size rectangle allocation and passes width, height and flags to script slots.
 * setTextureView must supply an available view before any output is produced, and setViewSize must
 * run before the snapshot and homography inputs are set. drawFrame repaints the snapshot only
 * after markDirty or setViewSize, while renderFrame skips that repaint and scales the corner
 * radius instead. Every setVar call locks on the script object.
 */
package unnamed

import android.graphics.Rect
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.FieldPacker
import android.renderscript.RSInvalidStateException
import android.renderscript.RenderScript
import android.renderscript.Short4
import android.renderscript.Type
import android.view.Surface
import android.view.TextureView
import android.view.View
import nl.galtatia.ocr.vizcapture.model.OverlaySettings

class SubmitRegistrationInformationParams(
    private val renderScript: RenderScript,
    private val script: V10PushData,
    private val sourceProvider: setServiceLibraryVersion,
    private val width: Int,
    private val height: Int,
    private val overlayFlags: Int
) : UpdateDeviceParams {
    companion object {
        /**
         * Counts rectangles, the bounding box included, so the buffers hold 200 × 4 = 800 ints.
         */
        private const val MAX_RECTANGLES = 200
    }

    /**
     * Holds left, top, right and bottom for each box, followed by the bounding box; it is filled
     * by updateRects and destroyed by release.
     */
    private var pointsAllocation: Allocation? = null

    /**
     * Holds the view to snapshot, its input allocation and that allocation's size; it is set by
     * setViewSize and cleared by release.
     */
    private var frameState: setDeviceData? = null
    /**
     * Set by markDirty and setViewSize and cleared by drawFrame after it copies the view into the
     * frame-state allocation.
     */
    private var pendingDraw: Boolean = false
    private var surface: Surface? = null
    private var textureView: TextureView? = null
    private var outputAllocation: Allocation? = null

    /**
     * Staging copy of the rectangle data. updateRects copies only its used prefix into
     * pointsAllocation.
     */
    private val rectBuffer = IntArray(MAX_RECTANGLES * 4)

    init {
        pointsAllocation = Allocation.createTyped(
            renderScript,
            Type.createX(renderScript, Element.I32(renderScript), MAX_RECTANGLES * 4)
        )
        // Whichever branch runs, the script is bound to whatever createTyped returned.
        if (pointsAllocation == null) {
            script.bindAllocation(null, 65)
        } else {
            script.bindAllocation(pointsAllocation, 65)
        }
        synchronized(script) {
            script.setVar(60, width)
        }
        synchronized(script) {
            script.setVar(61, height)
        }
        synchronized(script) {
            script.setVar(59, overlayFlags)
        }
    }

    /**
     * Builds the output allocation only the first time the texture view is available, wrapping its
     * SurfaceTexture in a Surface. Later calls reuse that allocation even if a different texture
     * view has been set since. Returns null while there is no view or the view is not available,
     * which makes every drawing method return early.
     */
    private fun ensureOutputAllocation(): Allocation? {
        val textureView = this.textureView
        if (textureView != null && textureView.isAvailable) {
            if (this.outputAllocation == null) {
                val surfaceTexture = textureView.surfaceTexture
                this.surface = Surface(surfaceTexture)
                val type = Type.createXY(this.renderScript, Element.RGBA_8888(this.renderScript), this.width, this.height)
                val reprocessInputAllocation = Allocation.createTyped(this.renderScript, type, 65)
                reprocessInputAllocation.setSurface(this.surface)
                this.outputAllocation = reprocessInputAllocation
            }
            return this.outputAllocation
        } else {
            return null
        }
    }

    /**
     * Frees the output and frame-state allocations, tolerating ones already destroyed, and nulls
     * the surface and frame state. pointsAllocation is destroyed but not nulled.
     */
    override fun release() {
        pointsAllocation!!.destroy()
        try {
            this.outputAllocation?.destroy()
        } catch (_: RSInvalidStateException) {
            /* Already destroyed */
        }
        this.surface?.release()
        this.surface = null
        try {
            this.frameState?.allocation?.destroy()
        } catch (_: RSInvalidStateException) {
            /* Already destroyed */
        }
        this.frameState = null
    }

    override fun markDirty() {
        pendingDraw = true
    }

    override fun setDimensions(newWidth: Int, newHeight: Int, newRotation: Int) {
        // Size changes are only possible through setViewSize, which rebuilds the frame-state
        // allocation; the output size is fixed at construction.
        throw UnsupportedOperationException("Update dimensions is not supported on RenderScript")
    }

    override fun setTextureView(textureView: TextureView?) {
        this.textureView = textureView
    }

    override fun renderFrame(update: RegisterDeviceResult, overlaySettings: OverlaySettings, frameWidth: Int, frameHeight: Int) {
        // The gray input is fetched before the early returns, so it is requested even when nothing
        // is rendered.
        val gray = sourceProvider.getGray()
        // Unlike drawFrame, this pass does nothing without frame state.
        frameState ?: return
        val outputAllocation = ensureOutputAllocation() ?: return
        synchronized(script) {
            script.setVar(58, outputAllocation)
        }
        // Passing true makes updateScriptInputs scale the corner radius to the texture view.
        updateScriptInputs(update, true, overlaySettings, frameWidth, frameHeight)
        script.renderOverlay(gray)
    }

    override fun flushInput() {
        // Pushes the latest output allocation contents to its surface; does nothing until
        // ensureOutputAllocation has created one.
        this.outputAllocation?.ioSend()
    }

    override fun drawFrame(update: RegisterDeviceResult, overlaySettings: OverlaySettings, frameWidth: Int, frameHeight: Int) {
        val gray = sourceProvider.getGray()
        val outputAllocation = ensureOutputAllocation() ?: return
        synchronized(script) {
            script.setVar(58, outputAllocation)
        }
        // Copies the view into the frame-state allocation by drawing it on that allocation's
        // Surface canvas, then pulls the posted frame in with ioReceive. An
        // IllegalArgumentException from locking the canvas is swallowed. The flag is cleared
        // either way, so a failed copy is not retried until the next markDirty or setViewSize.
        if (this.pendingDraw) {
            frameState?.let { state ->
                try {
                    val surface = state.allocation.surface
                    val canvas = surface.lockCanvas(null)
                    state.view.draw(canvas)
                    surface.unlockCanvasAndPost(canvas)
                    state.allocation.ioReceive()
                } catch (_: IllegalArgumentException) {
                }
            }
            this.pendingDraw = false
        }
        // Without frame state this sets nothing and drawOverlay runs with the inputs left from
        // earlier calls.
        updateScriptInputs(update, false, overlaySettings, frameWidth, frameHeight)
        script.drawOverlay(gray)
    }

    /**
     * Sets the script's warp inputs from frame state: input allocation, its size, corner radius
     * and the inverse homography. Does nothing when setViewSize has not run.
     */
    private fun updateScriptInputs(
        update: RegisterDeviceResult,
        isRenderPass: Boolean,
        overlaySettings: OverlaySettings,
        frameWidth: Int,
        frameHeight: Int
    ) {
        val state = frameState ?: return
        // The homography maps the four corners in update onto a frame of the snapshot's aspect
        // ratio; for a 400 × 200 view the ratio passed is 2.0.
        val homography = UpdateDeviceTriggerReasonPushDataForced.createHomography(
            state.width.toFloat() / state.height,
            update.leftTop,
            update.rightTop,
            update.rightBottom,
            update.leftBottom,
            state.width,
            state.height
        )
        val inputAllocation = state.allocation
        synchronized(script) {
            script.setVar(54, inputAllocation)
        }
        val width = state.width
        synchronized(script) {
            script.setVar(55, width)
        }
        val height = state.height
        synchronized(script) {
            script.setVar(56, height)
        }
        // Example: a guidance radius of 12 with a computed scale of 1.5 sends 18 in the render
        // pass, and 12 in the draw pass.
        val scale = if (isRenderPass) {
            V10KeyStateMeta.computeScale(update, this.textureView, this.overlayFlags, state.width, frameWidth, frameHeight)
        } else {
            1f
        }
        val boxCornerRadius = overlaySettings.guidanceIndicatorCornerRadius * scale
        synchronized(script) {
            script.setVar(57, boxCornerRadius)
        }
        // The transform must be invertible, because a null inverse throws here. The packer is 36
        // bytes: nine floats of a 3 × 3 matrix at 4 bytes each.
        val inverseMatrix3f = homography.transform.inverse()!!.toMatrix3f()
        synchronized(script) {
            val fieldPacker = FieldPacker(36)
            fieldPacker.addMatrix(inverseMatrix3f)
            script.setVar(62, fieldPacker)
        }
    }

    /**
     * Lays out the boxes row-major with four ints per box, then the union of all boxes, and
     * uploads only that prefix. Example: 2 rows of 3 boxes use offsets 0–23, the bounds go to
     * 24–27, and 28 ints are copied. Every row must have the length of the first row, and there
     * must be at least one row. rows × cols + 1 must not exceed MAX_RECTANGLES.
     */
    override fun updateRects(result: UpdateDeviceResult, textSize: Float, settings: OverlaySettings) {
        // Starts inverted so that it counts as empty, which lets the first Rect.union take the
        // first box's edges.
        val bounds = Rect(Int.MAX_VALUE, Int.MAX_VALUE, Int.MIN_VALUE, Int.MIN_VALUE)

        val rows = result.boxes.size
        val cols = result.boxes[0].size

        for ((rowIndex, row) in result.boxes.withIndex()) {
            for ((colIndex, box) in row.withIndex()) {
                val offset = (rowIndex * cols + colIndex) * 4
                rectBuffer[offset] = box.left
                rectBuffer[offset + 1] = box.top
                rectBuffer[offset + 2] = box.right
                rectBuffer[offset + 3] = box.bottom
                bounds.union(box)
            }
        }

        val boxCount = rows * cols
        val boundingBoxOffset = boxCount * 4
        rectBuffer[boundingBoxOffset] = bounds.left
        rectBuffer[boundingBoxOffset + 1] = bounds.top
        rectBuffer[boundingBoxOffset + 2] = bounds.right
        rectBuffer[boundingBoxOffset + 3] = bounds.bottom

        this.pointsAllocation!!.copy1DRangeFrom(0, (boxCount + 1) * 4, rectBuffer)
        synchronized(script) {
            script.setVar(63, textSize)
        }
        // The script receives the box count, not the rectangle count; the bounding box follows
        // those entries.
        script.setBoxStyle(
            settings.showLetters,
            toShort4Color(settings.letterColor),
            settings.showBoxes,
            toShort4Color(settings.boxColor),
            settings.showOverallBox,
            toShort4Color(settings.overallBoxColor),
            boxCount
        )
    }

    /**
     * Reuses the frame-state allocation when the view's layout size is unchanged. Otherwise it
     * destroys the old allocation (ignoring one already destroyed) and allocates an RGBA buffer of
     * the new size. Either way the snapshot is marked for repaint on the next drawFrame.
     */
    override fun setViewSize(view: View) {
        val width = view.layoutParams.width
        val height = view.layoutParams.height
        var frameState = this.frameState
        if (frameState?.allocation != null && frameState.width == width && frameState.height == height) {
            /* no change */
        } else {
            try {
                frameState?.allocation?.destroy()
            } catch (_: RSInvalidStateException) {
                /* Already destroyed */
            }
            val type = Type.createXY(this.renderScript, Element.RGBA_8888(this.renderScript), width, height)
            val reprocessInputAllocation = Allocation.createTyped(this.renderScript, type, 35)
            frameState = setDeviceData(view, reprocessInputAllocation!!, width, height)
        }
        this.frameState = frameState
        pendingDraw = true
    }

    /**
     * Splits an ARGB color into a Short4 of red, green, blue and alpha.
     */
    private fun toShort4Color(color: Int): Short4 {
        // Example: 0x80FF0000 gives red 255, green 0, blue 0, alpha 128. ushr keeps alpha unsigned
        // for colors with the top bit set.
        return Short4(
            ((color shr 16) and 0xff).toShort(),
            ((color shr 8) and 0xff).toShort(),
            (color and 0xff).toShort(),
            (color ushr 24).toShort()
        )
    }

    /**
     * Writes the mask color as four unsigned bytes into a one-element slot, then has the script
     * fill the output allocation with it. Does nothing until a texture view is available.
     */
    override fun setBackgroundMask(overlaySettings: OverlaySettings) {
        val outputAllocation = ensureOutputAllocation() ?: return
        synchronized(script) {
            script.setVar(58, outputAllocation)
        }
        val maskFieldPacker = FieldPacker(4)
        val a = toShort4Color(overlaySettings.backgroundMaskColor)
        synchronized(script) {
            maskFieldPacker.addU8(a)
            val bindDims = intArrayOf(1)
            script.setVar(30, maskFieldPacker, script.maskElement, bindDims)
        }
        script.drawBackgroundMask(outputAllocation)
    }
}

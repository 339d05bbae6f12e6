/*
 * Runs a mask pipeline on RenderScript over a fixed width by height grid. The constructor
 * allocates index, coordinate and three U8 mask buffers and binds them, with the size, to script
 * globals. processRegion binds the current gray image and frame transform, fills maskA around a
 * padded region, runs the row and column kernels, then copies the region into a cleared maskC and
 * keeps that region. process runs two passes within the kept region less a one-pixel border.
 * release destroys every allocation, including those held by the PointCollector.
 */
package unnamed

import android.graphics.RectF
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.FieldPacker
import android.renderscript.RenderScript
import android.renderscript.Script
import android.renderscript.Type

class RenderScriptMaskProcessor(
    renderScript: RenderScript,
    private val script: MaskScript,
    private val source: GrayImageSource,
    private val pixelCache: PixelCache,
    override val width: Int,
    override val height: Int
) : MaskProcessor {

    /**
     * Holds one byte per pixel, matching the U8 maskA, so copyTo fits. The array is reused, so
     * every call overwrites what earlier callers received.
     */
    private val outputBytes = ByteArray(width * height)
    private val platform: PointCollector = PointCollector(
        renderScript, script, width, height, true
    )

    /**
     * xIndices holds height entries with the row numbers 0 to height-1; yIndices holds the column
     * numbers 0 to width-1. They are the inputs that the row and column kernels iterate over.
     */
    private val xIndices: Allocation
    private val yIndices: Allocation
    private val coordinates: Allocation
    private val coordinatesBuffer: Allocation
    private val maskA: Allocation
    private val maskB: Allocation
    private val maskC: Allocation

    /**
     * Holds the clamped region from the last processRegion; process reads it, so processRegion is
     * expected to run first.
     */
    private val launchOptions: Script.LaunchOptions = Script.LaunchOptions()

    init {
        val element = Element.I32(renderScript)
        this.xIndices = Allocation.createTyped(
            renderScript,
            Type.createX(renderScript, element, height)
        )
        this.yIndices = Allocation.createTyped(
            renderScript,
            Type.createX(renderScript, element, width)
        )

        run {
            val rows = IntArray(height)
            for (row in 0 until height) {
                rows[row] = row
            }
            this.xIndices.copyFrom(rows)
        }

        run {
            val columns = IntArray(width)
            for (column in 0 until width) {
                columns[column] = column
            }
            this.yIndices.copyFrom(columns)
        }

        val element2 = Element.F32_2(renderScript)
        this.coordinates = Allocation.createTyped(
            renderScript,
            Type.createXY(renderScript, element2, width, height)
        )
        this.coordinatesBuffer = Allocation.createTyped(
            renderScript,
            Type.createXY(renderScript, element2, width, height)
        )
        val element3 = Element.U8(renderScript)
        this.maskA = Allocation.createTyped(
            renderScript,
            Type.createXY(renderScript, element3, width, height)
        )
        this.maskB = Allocation.createTyped(
            renderScript,
            Type.createXY(renderScript, element3, width, height)
        )
        this.maskC = Allocation.createTyped(
            renderScript,
            Type.createXY(renderScript, element3, width, height)
        )
        // Each setVar runs while holding the script's lock, so these bindings do not interleave
        // with other threads' setVar calls on the same script.
        synchronized(script) {
            script.setVar(
                27,
                coordinatesBuffer
            )
            Unit
        }
        synchronized(script) {
            script.setVar(
                26,
                coordinates
            )
            Unit
        }
        synchronized(script) {
            script.setVar(
                23,
                maskA
            )
            Unit
        }
        synchronized(script) {
            script.setVar(
                24,
                maskB
            )
            Unit
        }
        synchronized(script) {
            script.setVar(
                25,
                maskC
            )
            Unit
        }
        synchronized(script) {
            script.setVar(
                28,
                width
            )
            Unit
        }
        synchronized(script) {
            script.setVar(
                29,
                height
            )
            Unit
        }
        synchronized(script) {
            script.setVar(
                0,
                50
            )
            Unit
        }
    }

    /**
     * After this, no allocation is usable, including the collector's, so the processor must not be
     * called again.
     */
    override fun release() {
        this.xIndices.destroy()
        this.yIndices.destroy()
        this.coordinatesBuffer.destroy()
        this.coordinates.destroy()
        this.maskA.destroy()
        this.maskB.destroy()
        this.maskC.destroy()
        this.platform.labels.destroy()
        this.platform.counts.destroy()
        this.platform.output.destroy()
        this.platform.input.destroy()
        this.platform.points.destroy()
        this.platform.columnOffsets.destroy()
        this.platform.rowOffsets.destroy()
        this.platform.scratch.destroy()
    }

    override fun updateDimensions(newWidth: Int, newHeight: Int) {
        // Every allocation is sized at construction, so the dimensions are fixed.
        throw UnsupportedOperationException("Update dimensions is not supported on RenderScript")
    }

    override fun process() {
        // Run both passes inside the last region, keeping a one-pixel border
        val options: Script.LaunchOptions = Script.LaunchOptions()
        // RenderScript launch ends are exclusive. With width 640 and a kept x range of 0 to 639,
        // this gives 1 to 639, which leaves out columns 0 and 639.
        options.setX(
            Math.max(
                1,
                this.launchOptions.getXStart()
            ), Math.min(
                width - 1,
                this.launchOptions.getXEnd()
            )
        )
        options.setY(
            Math.max(
                1,
                this.launchOptions.getYStart()
            ), Math.min(
                height - 1,
                this.launchOptions.getYEnd()
            )
        )

        this.script.forEachFirstPass(this.maskB, options)
        this.script.forEachSecondPass(this.maskC, options)
    }

    /**
     * Returns the cache's shared buffer after copying into it, so the next call overwrites it.
     */
    override fun getPixels(): IntArray {
        this.pixelCache.pointAllocation.copyTo(this.pixelCache.firstBuffer)
        return this.pixelCache.firstBuffer
    }

    /**
     * Returns 0 when the collector has no result; otherwise it returns what collectPoints returns.
     */
    override fun readResult(): Int {
        return if (this.platform.hasResult())
            this.platform.collectPoints(this.pixelCache)
        else
            0
    }

    override fun processRegion(frame: MaskFrame, region: RectF) {
        // The gray image and its width and height are bound again on every call, so the kernels
        // read the current ones.
        val gray = this.source.getOutputGray()
        synchronized(this.script) {
            this.script.setVar(
                51,
                gray
            )
            Unit
        }
        val grayWidth = gray.type.x
        synchronized(this.script) {
            this.script.setVar(
                52,
                grayWidth
            )
            Unit
        }
        val grayHeight = gray.type.y
        synchronized(this.script) {
            this.script.setVar(
                53,
                grayHeight
            )
            Unit
        }
        val frameHeight = frame.frameHeight
        synchronized(this.script) {
            this.script.setVar(
                49,
                frameHeight
            )
            Unit
        }
        synchronized(this.script) {
            this.script.setVar(
                50,
                height
            )
            Unit
        }
        // 36 bytes holds nine 4-byte floats, the size a 3x3 matrix packs to.
        val matrix = frame.transform.toMatrix()
        synchronized(this.script) {
            val packer = FieldPacker(36)
            packer.addMatrix(matrix)
            this.script.setVar(
                48,
                packer
            )
            Unit
        }
        // Vertical shift between the frame and the mask
        val offset = height - frameHeight
        synchronized(this.script) {
            this.script.setVar(
                64,
                offset
            )
            Unit
        }
        region.offset(0.0f, offset.toFloat())
        // Clamps the region to valid pixels. With width 640, a left edge of -5 becomes 0 and a
        // right edge of 700 becomes 639.
        region.left = Math.max(0.0f, region.left)
        region.right = Math.min((width - 1).toFloat(), region.right)
        region.top = Math.max(0.0f, region.top)
        region.bottom = Math.min((height - 1).toFloat(), region.bottom)
        // The region is widened by a 50 pixel margin on every side
        val fillOptions: Script.LaunchOptions = Script.LaunchOptions()
        // With width 640, a left edge of 10 gives a start of max(0, -40) = 0, and a right edge of
        // 600 gives an exclusive end of min(640, 650) = 640.
        fillOptions.setX(
            Math.max(
                0,
                region.left.toInt() - 50
            ), Math.min(
                width,
                region.right.toInt() + 50
            )
        )
        fillOptions.setY(
            Math.max(
                0,
                region.top.toInt() - 50
            ), Math.min(
                height,
                region.bottom.toInt() + 50
            )
        )
        script.forEachFill(maskA, fillOptions)


        // These bounds add 51 on the right and bottom. With a right edge of 300, the fill ends at
        // 350 but x2 is 351.
        val x1 = Math.max(0, region.left.toInt() - 50)
        val x2 = Math.min(width, region.right.toInt() + 51)
        val y1 = Math.max(0, region.top.toInt() - 50)
        val y2 = Math.min(height, region.bottom.toInt() + 51)
        synchronized(script) {
            script.setVar(
                66,
                x1
            )
            Unit
        }
        synchronized(script) {
            script.setVar(
                67,
                x2
            )
            Unit
        }
        synchronized(script) {
            script.setVar(
                68,
                y1
            )
            Unit
        }
        synchronized(script) {
            script.setVar(
                69,
                y2
            )
            Unit
        }
        // The row kernel iterates over xIndices, whose entries are row numbers, so its X range is
        // y1 to y2. The column kernel uses x1 to x2 over the column numbers.
        val options: Script.LaunchOptions = Script.LaunchOptions()
        options.setX(
            y1, y2
        )
        val options2 = Script.LaunchOptions()
        options2.setX(
            x1, x2
        )

        script.forEachRows(xIndices, options)
        script.forEachColumns(yIndices, options2)
        // Keeps the unpadded, clamped region; both the copy below and later process calls use it.
        this.launchOptions.setX(
            region.left.toInt(),
            region.right.toInt()
        )
        launchOptions.setY(
            region.top.toInt(),
            region.bottom.toInt()
        )
        // maskC is cleared over its whole extent, then the copy kernel runs with maskA as input
        // and maskC as output, limited to the region. maskC therefore holds data only inside the
        // region.
        script.forEachClear(maskC)
        script.forEachCopy(
            maskA,
            maskC, launchOptions
        )
    }

    /**
     * Returns the contents of maskA, not those of maskB or maskC.
     */
    override fun getOutputBytes(): ByteArray {
        this.maskA.copyTo(this.outputBytes)
        return this.outputBytes
    }
}

/*
 * Adapts recognised zone text to MachineReadableZone by splitting it into lines and mapping any
 * block of characters back to a crop of the VIZ bitmap. getCrop does the mapping, and getMRZBitmap
 * asks it for the whole grid.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Rect

import nl.galtatia.ocr.engine.mrz.MachineReadableZone

public class TransactionContainerResult(vizText: String, vizWordConfidences: List<*>?, vizBitmap: Bitmap?,
                                        bottomY: Int, characterRects: Array<FloatArray>) : MachineReadableZone {
    @JvmField
    public val lines: Array<String> = vizText.split("\n").toTypedArray()

    /**
     * Bounds of each character in the VIZ bitmap, indexed by row and then by column.
     */
    private val vizWordConfidences: List<List<Rect>>? = vizWordConfidences as List<List<Rect>>?
    private val vizBitmap: Bitmap?
    private val bottomY: Int

    @JvmField
    public val characterRects: Array<FloatArray>

    public override fun getLineWidth(): Int {
        // Only the first line's length is used, so getCrop's bounds assume every line has this
        // width.
        return lines[0].length
    }

    public override fun getLineCount(): Int {
        return lines.size
    }

    public override fun getLines(): Array<String> {
        return lines
    }

    public override fun getVIZImage(): Bitmap? {
        return vizBitmap
    }

    public override fun getMRZBitmap(): Bitmap? {
        return this.getCrop(0, 0, getLineWidth(), getLineCount())
    }

    init {
        this.vizBitmap = vizBitmap
        this.bottomY = bottomY
        this.characterRects = characterRects
    }

    public override fun getCrop(column: Int, row: Int, columns: Int, rows: Int): Bitmap? {
        // Blocks outside the text grid are rejected, e.g. column 30 with 15 columns on a 44-wide
        // line fails because 45 > 44.
        if (column < 0 || row < 0 || column + columns > getLineWidth() || row + rows > getLineCount() || vizBitmap == null) {
            return null
        }

        var startX = Integer.MAX_VALUE
        var startY = Integer.MAX_VALUE

        var endX = 0
        var endY = 0

        for (rowIndex in row..(row + rows - 1)) {
            for (column in column..(column + columns - 1)) {
                // With no character bounds nothing is gathered, so the MAX_VALUE check below
                // returns null.
                if (vizWordConfidences == null)
                    continue

                val bounds: Rect = vizWordConfidences.get(rowIndex).get(column)

                startX = Math.min(startX, bounds.left)
                startY = Math.min(startY, bounds.top)
                endX = Math.max(endX, bounds.right)
                endY = Math.max(endY, bounds.bottom)
            }
        }

        // Still MAX_VALUE means no rectangle was read, which also happens when rows or columns is
        // 0 and the loops never run.
        if (startX == Integer.MAX_VALUE) {
            return null
        }

        // Only the vertical start is shifted by bottomY, e.g. top 120 with bottomY 100 starts at y
        // 20, while width and height come from the union box, e.g. left 10 and right 50 give 40.
        return Bitmap.createBitmap(vizBitmap, startX, startY - bottomY, endX - startX, endY - startY)
    }
}

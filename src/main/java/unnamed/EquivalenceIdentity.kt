package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

/**
 * A [LeadingMarginSpan] without a margin of its own that shifts the last line of a layout
 * horizontally by its measured leading and trailing widths.
 */
class EquivalenceIdentity : LeadingMarginSpan {
    /**
     * Takes no margin space; the span only offsets drawing.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }

    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // Without a layout or paint nothing can be measured, so no shift is applied.
        if (layout == null || p == null) return
        val lineForOffset: Int = layout.getLineForOffset(start)
        // Only the layout's final line is shifted, and only if LastLineCheck also accepts it.
        if (lineForOffset == layout.lineCount - 1) { // last line
            if (LastLineCheck.isLastLine(layout, lineForOffset)) {
                val measureLeadingWidth: Float =
                    MarginMeasurer.getLeadingWidth(layout, lineForOffset, p)
                val measureTrailingWidth: Float =
                    MarginMeasurer.getTrailingWidth(layout, lineForOffset, p)
                val totalShiftWidth: Float = measureLeadingWidth + measureTrailingWidth
                if (totalShiftWidth == 0f) {
                    //shifting is not required
                    return
                }
                // For example, leading 4 plus trailing 6 moves the canvas 10 units right; a null
                // canvas throws here.
                c!!.translate(totalShiftWidth, 0f)
            }
        }
    }
}

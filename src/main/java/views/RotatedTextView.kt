/*
 * A text view that measures and draws its text turned 90 degrees clockwise, so it reads top to
 * bottom.
 */
package views

import android.content.Context
import android.graphics.Canvas
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class RotatedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Measuring with swapped specs lays the text out as if horizontal, and swapping the results
     * back gives the turned size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        @Suppress("SuspiciousNameCombination")
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    @Suppress("SuspiciousNameCombination")
    override fun onDraw(canvas: Canvas) {
        val paint: TextPaint = paint
        paint.color = this.currentTextColor
        paint.drawableState = this.drawableState

        canvas.save()

        // Moving the origin to the right edge and rotating 90 degrees maps layout point (x, y) to
        // (width - y, x), so lines run downward from the right edge.
        canvas.translate(width.toFloat(), 0f)
        canvas.rotate(90f)

        canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
        layout.draw(canvas)
        canvas.restore()
    }
}

/*
 * A zero-sized ViewGroup that never lays out, hides itself from the inspector by a tag, and draws
 * its children only while at least one child LayerView reports ready. Outside a draw pass it
 * reports zero children, so drawing and counting depend on a flag that is set only inside
 * dispatchDraw.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import com.smart_id.R

open class StandardIntegrityVerdictOptOut(context: Context) : ViewGroup(context) {
    private var drawingChildren = false

    init {
        clipChildren = false
        setTag(R.id.hide_in_inspector_tag, true)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) = Unit

    override fun requestLayout() = Unit

    // Children are only drawn while one of them is ready; otherwise the container reports none.
    override fun dispatchDraw(canvas: Canvas) {
        // Uses super.getChildCount because the override below reports 0 when no draw is in
        // progress; every child must be a LayerView or the cast throws.
        for (idx in 0 until super.getChildCount()) {
            if ((getChildAt(idx) as LayerView).isReady()) {
                // Lets getChildCount report the real count while super draws; finally clears it
                // even if drawing throws.
                drawingChildren = true
                try {
                    super.dispatchDraw(canvas)
                } finally {
                    drawingChildren = false
                }
                return
            }
        }
    }

    override fun getChildCount(): Int = if (drawingChildren) super.getChildCount() else 0

    fun drawChild(canvas: DrawCanvas, view: View, drawingTime: Long) {
        // Converts the DrawCanvas to a platform Canvas before handing it to ViewGroup.drawChild.
        super.drawChild(CanvasAdapter.toNativeCanvas(canvas), view, drawingTime)
    }
}

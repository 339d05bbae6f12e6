package views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Base of the views that inflate their layout into themselves: the layout's views stand one
 * below the other.
 */
open class BaseViewGroup(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }
}

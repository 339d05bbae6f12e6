package views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Base of the compound views that inflate their own layout into themselves.
 */
open class BaseLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)

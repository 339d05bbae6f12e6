package widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat

/**
 * A text view that accessibility services announce as a heading: the result pages' titles and
 * section headers.
 */
class HeaderTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    init {
        ViewCompat.setAccessibilityHeading(this, true)
    }
}

package unnamed

import android.content.Context
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.smart_id.R

/**
 * Tells accessibility services which of the carousel's pages is shown, and how many there are.
 */
internal class CarouselViewDelegate(
    private val adapter: DocumentCarouselAdapter,
    private val context: Context
) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.stateDescription = context.getString(
            R.string.readid_carousel_page_accessibility_state,
            adapter.selectedPosition + 1,
            adapter.itemCount
        )
    }
}

/*
 * Customises a view's accessibility info so that the click is announced with a maximise-image
 * label instead of a plain clickable flag.
 */
package unnamed

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import com.smart_id.R

class MaximiseImageDelegate(private val imageView: ImageView) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        // The clickable flag is cleared, then ACTION_CLICK is added back with a custom label read
        // from the image view's context.
        info.isClickable = false
        if (imageView.context != null) {
            info.addAction(
                AccessibilityNodeInfo.AccessibilityAction(
                    AccessibilityNodeInfo.ACTION_CLICK,
                    imageView.context.getString(R.string.readid_maximise_image)
                )
            )
        }
    }
}

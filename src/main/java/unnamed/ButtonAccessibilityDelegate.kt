/*
 * Makes the host view present itself to accessibility services as a button.
 */
package unnamed

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

class ButtonAccessibilityDelegate : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        // Fills the default fields first, so only the class name changes.
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.className = "android.widget.Button"
    }
}

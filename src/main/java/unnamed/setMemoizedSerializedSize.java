/*
 * Static pass-throughs that set and read the content change type bits of an AccessibilityEvent. A
 * null event throws NullPointerException.
 */
package unnamed;

import android.view.accessibility.AccessibilityEvent;

public final class setMemoizedSerializedSize {
    @Deprecated
    public static void setContentChangeTypes(AccessibilityEvent accessibilityEvent, int i) {
        accessibilityEvent.setContentChangeTypes(i);
    }

    @Deprecated
    public static int getContentChangeTypes(AccessibilityEvent accessibilityEvent) {
        return accessibilityEvent.getContentChangeTypes();
    }
}

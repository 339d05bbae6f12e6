/*
 * Static helpers for touch and key handling around views.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class getScaleY {
    /**
     * Read once when the class loads and returned unchanged by getTapTimeout().
     */
    private static final long TAP_TIMEOUT = ViewConfiguration.getTapTimeout();

    /**
     * Resolves the view with typeCode.requireView, then reports whether any ViewGroup ancestor
     * asks to delay its children's pressed state.
     */
    public static final boolean isDelayChildPress(setTypeCode settypecode) {
        return hasDelayedChildPressedState(typeCode.requireView(settypecode));
    }

    private static final boolean hasDelayedChildPressedState(View view) {
        ViewParent parent = view.getParent();
        // Walks up parent by parent, stops at the first ancestor that is not a ViewGroup, and
        // returns false if none along the way delays.
        while (parent != null && parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            if (viewGroup.shouldDelayChildPressedState()) {
                return true;
            }
            parent = viewGroup.getParent();
        }
        return false;
    }

    public static final long getTapTimeout() {
        return TAP_TIMEOUT;
    }

    public static final boolean isActionKeyDown(KeyEvent keyEvent) {
        // True only for a key-down event on a confirm key; the event type is compared through
        // setSelectedTabIndicatorGravity.isSame.
        return setSelectedTabIndicatorGravity.isSame(setTabIconTintResource.getType(keyEvent), setSelectedTabIndicatorGravity.read.getKeyDown()) && isConfirmKey(keyEvent);
    }

    public static final boolean isActionKeyUp(KeyEvent keyEvent) {
        return setSelectedTabIndicatorGravity.isSame(setTabIconTintResource.getType(keyEvent), setSelectedTabIndicatorGravity.read.getKeyUp()) && isConfirmKey(keyEvent);
    }

    // DPAD_CENTER, ENTER or NUMPAD_ENTER
    private static final boolean isConfirmKey(KeyEvent keyEvent) {
        // The key code is placed in the upper 32 bits of a long, passed through
        // setSelectedTabIndicator.toKey and shifted back down, so only the upper half of the
        // result is compared.
        int i = (int) (setSelectedTabIndicator.toKey((long) keyEvent.getKeyCode() << 32) >> 32);
        return i == 23 || i == 66 || i == 160;
    }
}

/*
 * Toggles the dropdown on each touch release, then sets touchedRecently and lastTouchTime so that
 * a second toggle within 300 ms is swallowed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class DropdownTouchListener implements View.OnTouchListener {
    private DropdownMenuEndIconDelegate delegate;

    public DropdownTouchListener(DropdownMenuEndIconDelegate dropdownDelegate) {
        this.delegate = dropdownDelegate;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        DropdownMenuEndIconDelegate dd = delegate;
        // Action 1 is ACTION_UP, and other actions are ignored. A stale flag is cleared before the
        // toggle so the release itself is not swallowed.
        if (event.getAction() == 1) {
            long elapsed = System.currentTimeMillis() - dd.lastTouchTime;
            if (elapsed < 0L || elapsed > 300L) {
                dd.touchedRecently = false;
            }
            dd.toggleDropdown();
            dd.touchedRecently = true;
            dd.lastTouchTime = System.currentTimeMillis();
        }
        // Returning false leaves the event to the view's own touch handling.
        return false;
    }
}

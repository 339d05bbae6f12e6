/*
 * Implements ViewClickListener and keeps the View passed to its constructor in a final field.
 */
package unnamed;

import android.view.View;

public final class ViewClickHandler implements ViewClickListener {
    public ViewClickHandler(View view) {
        this.view = view;
    }

    private final View view;
}

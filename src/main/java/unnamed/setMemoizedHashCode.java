/*
 * Keeps a LinearLayoutManager reference. It also offers a shared zero-margin layout params object
 * and a check for whether any view in a tree has a LayoutTransition changing layout.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

final class setMemoizedHashCode {
    static final ViewGroup.MarginLayoutParams EMPTY_MARGINS;
    LinearLayoutManager layoutManager;

    static {
        // -1 is MATCH_PARENT for both width and height, and the margins are then set to zero.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -1);
        EMPTY_MARGINS = marginLayoutParams;
        marginLayoutParams.setMargins(0, 0, 0, 0);
    }

    setMemoizedHashCode(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    /**
     * Depth-first search that stops at the first ViewGroup whose transition is changing layout. A
     * view that is not a ViewGroup counts as not changing.
     */
    static boolean isChangingLayout(View view) {
        if (view instanceof ViewGroup) {
            LayoutTransition layoutTransition = ((ViewGroup) view).getLayoutTransition();
            if (layoutTransition != null && layoutTransition.isChangingLayout()) {
                return true;
            }
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (isChangingLayout(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}

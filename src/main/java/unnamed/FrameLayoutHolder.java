/*
 * RecyclerView holder whose item view is a bare FrameLayout built from the parent's context.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

public final class FrameLayoutHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    private FrameLayoutHolder(FrameLayout frameLayout) {
        super(frameLayout);
    }

    static FrameLayoutHolder createLayout(ViewGroup viewGroup) {
        FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
        // -1 by -1 is MATCH_PARENT both ways, so the frame fills its parent.
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        frameLayout.setId(ViewCompat.generateViewId());
        // With saving off, this frame's own state is skipped when the hierarchy saves and
        // restores.
        frameLayout.setSaveEnabled(false);
        return new FrameLayoutHolder(frameLayout);
    }
}

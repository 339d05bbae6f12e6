/*
 * Holds the views of one list item so they are looked up once and then read directly.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {
    /**
     * Kept but not exposed; only the three inner views are public.
     */
    private FrameLayout container;
    public final ImageView imageView;
    public final FrameLayout overlayContainer;
    public final TextView titleView;

    public ItemViewHolder(FrameLayout container, ImageView imageView, FrameLayout overlayContainer, TextView titleView) {
        this.container = container;
        this.imageView = imageView;
        this.overlayContainer = overlayContainer;
        this.titleView = titleView;
    }

}

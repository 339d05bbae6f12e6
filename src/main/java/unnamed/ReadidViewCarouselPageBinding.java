package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smart_id.R;

/**
 * Binding for the readid_view_carousel_page layout, which is merged into each page of the help
 * carousel: the page's title, its animation canvas and its body text.
 */
public final class ReadidViewCarouselPageBinding {
    public final TextView title;
    public final FrameLayout animationContainer;
    public final TextView bodyText;

    private ReadidViewCarouselPageBinding(ViewGroup root) {
        this.title = root.findViewById(R.id.title);
        this.animationContainer = root.findViewById(R.id.animationContainer);
        this.bodyText = root.findViewById(R.id.bodyText);
    }

    public static ReadidViewCarouselPageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.readid_view_carousel_page, parent);
        return new ReadidViewCarouselPageBinding(parent);
    }
}

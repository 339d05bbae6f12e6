package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart_id.R;

/**
 * Binding for the animation_view layout, which is merged into the animation view itself.
 */
public final class AnimationViewBinding {
    public final TextView title;
    public final ImageView image;
    public final TextView text;

    private AnimationViewBinding(ViewGroup root) {
        this.title = root.findViewById(R.id.tvTitle);
        this.image = root.findViewById(R.id.ivImage);
        this.text = root.findViewById(R.id.tvText);
    }

    public static AnimationViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.animation_view, parent);
        return new AnimationViewBinding(parent);
    }
}

package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.pelmelin.core.animations.AnimatableDocument;
import com.pelmelin.core.configuration.UIResources;

/**
 * A document of the instruction animations: its front image, and behind it the back image that
 * shows when the document is turned over. The subclasses set both.
 */
public class AnimatableDocumentView extends AnimatableDocument {
    protected final ImageView frontImage;
    protected final ImageView backImage;

    public AnimatableDocumentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backImage = new ImageView(context);
        frontImage = new ImageView(context);
        // Below the touch point, which the base class added first.
        contentView.addView(backImage, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        contentView.addView(frontImage, 1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The touch point is a dot in the NFC touch point colour.
     */
    public void init(UIResources uiResources) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(uiResources.get(getContext(), UIResources.ReadIDColor.NFC_TOUCH_POINT_COLOR));
        touchPoint.setBackground(dot);
    }

    public void setInitialFrontImageResource(@DrawableRes int resId) {
        frontImage.setImageResource(resId);
    }

    public void setInitialBackImageResource(@DrawableRes int resId) {
        setInitialBackImageResource(resId, false);
    }

    /**
     * @param mirrored whether the back shows the image mirrored (left and right swapped)
     */
    public void setInitialBackImageResource(@DrawableRes int resId, boolean mirrored) {
        backImage.setImageResource(resId);
        backImage.setScaleX(mirrored ? -1f : 1f);
    }

    /**
     * Each play starts with the front up.
     */
    @Override
    public void reset() {
        super.reset();
        frontImage.setVisibility(VISIBLE);
        backImage.setVisibility(INVISIBLE);
    }
}

package com.pelmelin.core.animations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.smart_id.R;

/**
 * An object of the instruction animations: a content view (the subclasses put their images in
 * it) with the touch point drawn over its centre. The animations move and turn the content;
 * reset() puts it back in its start state before each play.
 */
public class AnimatableObject extends FrameLayout {
    protected final FrameLayout contentView;
    protected final View touchPoint;
    /**
     * Size of the touch point relative to its layout size; 0 hides it.
     */
    private float touchPointScaleFactor = 1f;

    public AnimatableObject(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentView = new FrameLayout(context);
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        int touchPointSize = getResources().getDimensionPixelSize(R.dimen.readid_touch_point_size);
        touchPoint = new View(context);
        contentView.addView(touchPoint, new LayoutParams(touchPointSize, touchPointSize, Gravity.CENTER));
    }

    public void setTouchPointScaleFactor(float touchPointScaleFactor) {
        this.touchPointScaleFactor = touchPointScaleFactor;
        touchPoint.setScaleX(touchPointScaleFactor);
        touchPoint.setScaleY(touchPointScaleFactor);
    }

    /**
     * Back to the start state: content unmoved and unturned, touch point at its scale, object
     * shown (InstructionView adds its objects hidden).
     */
    public void reset() {
        contentView.setTranslationX(0f);
        contentView.setTranslationY(0f);
        contentView.setRotation(0f);
        contentView.setRotationX(0f);
        contentView.setRotationY(0f);
        touchPoint.setScaleX(touchPointScaleFactor);
        touchPoint.setScaleY(touchPointScaleFactor);
        setVisibility(VISIBLE);
    }
}

package com.pelmelin.core.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.pelmelin.core.configuration.UIResources;
import com.smart_id.R;

import unnamed.CenterAlignAnimatorListener;
import unnamed.TranslationStartListener;

/**
 * An object of the instruction animations: a content view (its front image, behind it the back
 * image, and the subclasses' images) with the touch point drawn over it. The object fills the
 * animation canvas; reset() sizes the content to the canvas, places it by its canvas alignment
 * and puts it back in its start state before each play. The animations move and turn the content.
 */
public class AnimatableObject extends FrameLayout {
    /**
     * Where the content stands on the canvas at the start of a play.
     */
    public enum CanvasAlignment {
        TOP_LEFT,
        TOP_CENTER,
        CENTER,
        BOTTOM_CENTER,
        BOTTOM_RIGHT
    }

    /**
     * Share of the canvas (width and height) that the main image may take at content scale 1.
     */
    private static final float MAIN_IMAGE_CANVAS_SHARE = 0.6f;

    public final FrameLayout contentView;
    public final View touchPoint;
    protected final AppCompatImageView frontImage;
    protected final AppCompatImageView backImage;
    /**
     * The layout of every image that shows the whole object: the main image's size.
     */
    private final FrameLayout.LayoutParams imageLayoutParams;
    /**
     * Size of the touch point relative to its layout size; 0 hides it.
     */
    private float touchPointScaleFactor = 1f;
    private CanvasAlignment canvasAlignment = CanvasAlignment.CENTER;
    private TouchPointLocation touchPointLocation;
    private float contentScaleFactor = 1f;
    private float initialRotation = 0f;
    private int mainImageWidth;
    private int mainImageHeight;
    /**
     * The help carousel's pages: the main image's width as a share of the canvas width (0: the
     * image fits its share of the canvas), and the content's start offset from its aligned place
     * as shares of the canvas width and height.
     */
    private float initialImageWidthPercentage = 0f;
    private float initialTranslationXPercentage = 0f;
    private float initialTranslationYPercentage = 0f;
    /**
     * The content's aligned place of the last reset, from which moveHorizontalTo and
     * moveVerticalTo measure.
     */
    private float alignedTranslationX;
    private float alignedTranslationY;

    public AnimatableObject(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentView = new FrameLayout(context);
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        imageLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        backImage = createImageViewWithSharedLayoutParams();
        frontImage = createImageViewWithSharedLayoutParams();
        contentView.addView(backImage);
        contentView.addView(frontImage);
        int touchPointSize = getResources().getDimensionPixelSize(R.dimen.readid_touch_point_size);
        touchPoint = new View(context);
        contentView.addView(touchPoint, new LayoutParams(touchPointSize, touchPointSize, Gravity.CENTER));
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

    /**
     * An image view laid out like the main image (reset() sets that size); the caller adds it.
     */
    public AppCompatImageView createImageViewWithSharedLayoutParams() {
        AppCompatImageView imageView = new AppCompatImageView(getContext());
        imageView.setLayoutParams(imageLayoutParams);
        return imageView;
    }

    public void setInitialFrontImageDrawable(Drawable drawable) {
        frontImage.setImageDrawable(drawable);
    }

    public void setInitialImageWidthPercentage(float initialImageWidthPercentage) {
        this.initialImageWidthPercentage = initialImageWidthPercentage;
    }

    public void setInitialTranslationXPercentage(float initialTranslationXPercentage) {
        this.initialTranslationXPercentage = initialTranslationXPercentage;
    }

    public float getInitialTranslationYPercentage() {
        return initialTranslationYPercentage;
    }

    public void setInitialTranslationYPercentage(float initialTranslationYPercentage) {
        this.initialTranslationYPercentage = initialTranslationYPercentage;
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

    public float getTouchPointScaleFactor() {
        return touchPointScaleFactor;
    }

    public void setTouchPointScaleFactor(float touchPointScaleFactor) {
        this.touchPointScaleFactor = touchPointScaleFactor;
        touchPoint.setScaleX(touchPointScaleFactor);
        touchPoint.setScaleY(touchPointScaleFactor);
    }

    public CanvasAlignment getCanvasAlignment() {
        return canvasAlignment;
    }

    public void setCanvasAlignment(CanvasAlignment canvasAlignment) {
        this.canvasAlignment = canvasAlignment;
    }

    public TouchPointLocation getTouchPointLocation() {
        return touchPointLocation;
    }

    /**
     * Where the touch point lies on the main image; without one it stays in the centre.
     */
    public void setTouchPointLocation(TouchPointLocation touchPointLocation) {
        this.touchPointLocation = touchPointLocation;
    }

    public float getContentScaleFactor() {
        return contentScaleFactor;
    }

    /**
     * Size of the content relative to its size at scale 1.
     */
    public void setContentScaleFactor(float contentScaleFactor) {
        this.contentScaleFactor = contentScaleFactor;
    }

    public float getInitialRotation() {
        return initialRotation;
    }

    /**
     * The content's rotation in degrees (clockwise) at the start of each play.
     */
    public void setInitialRotation(float initialRotation) {
        this.initialRotation = initialRotation;
    }

    public int getMainImageWidth() {
        return mainImageWidth;
    }

    public int getMainImageHeight() {
        return mainImageHeight;
    }

    /**
     * Turned over around the vertical axis (left and right swapped).
     */
    public boolean isFlippedVertical() {
        return Math.cos(Math.toRadians(contentView.getRotationY())) < 0;
    }

    /**
     * Turned over around the horizontal axis (top and bottom swapped).
     */
    public boolean isFlippedHorizontal() {
        return Math.cos(Math.toRadians(contentView.getRotationX())) < 0;
    }

    /**
     * The touch point's centre in canvas coordinates, through the content's present movement
     * and turns.
     */
    public PointF getTouchCenterCanvasCoord() {
        float[] point = {touchPoint.getWidth() / 2f, touchPoint.getHeight() / 2f};
        touchPoint.getMatrix().mapPoints(point);
        point[0] += touchPoint.getLeft();
        point[1] += touchPoint.getTop();
        contentView.getMatrix().mapPoints(point);
        return new PointF(point[0] + contentView.getLeft() + getLeft(), point[1] + contentView.getTop() + getTop());
    }

    /**
     * The touch point blinks twice.
     */
    public Animator blinkTouchPoint() {
        return ObjectAnimator.ofFloat(touchPoint, View.ALPHA, 1f, 0f, 1f, 0f, 1f);
    }

    /**
     * Moves the content so that its touch point meets the other object's (halfStep: half the
     * way, for when the other moves towards this one as well). The way is measured when the
     * move starts.
     */
    public Animator moveWithTouchPointTo(AnimatableObject other, boolean halfStep) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_X, 0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, 0f);
        animatorX.addListener(new CenterAlignAnimatorListener(other, this, halfStep, animatorX, animatorY));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        return animatorSet;
    }

    /**
     * Moves the content sideways to the given offset from its aligned place, as a share of the
     * canvas width (negative: to the left).
     */
    public Animator moveHorizontalTo(float percentage) {
        return ObjectAnimator.ofFloat(contentView, View.TRANSLATION_X, alignedTranslationX + percentage * getCanvasWidth());
    }

    /**
     * Moves the content up or down to the given offset from its aligned place, as a share of the
     * canvas height (negative: up).
     */
    public Animator moveVerticalTo(float percentage) {
        return ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, alignedTranslationY + percentage * getCanvasHeight());
    }

    /**
     * Moves the content so that its touch point comes to the canvas centre.
     */
    public Animator moveWithTouchPointToCanvasCenter() {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_X, 0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, 0f);
        animatorX.addListener(new TranslationStartListener(this, animatorX, animatorY));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        return animatorSet;
    }

    /**
     * Scales the content from its present size to the given share of its full size (reset() puts
     * it back to full size).
     */
    public Animator zoom(float scale) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(contentView, View.SCALE_X, scale),
            ObjectAnimator.ofFloat(contentView, View.SCALE_Y, scale));
        return animatorSet;
    }

    /**
     * Turns the content over by half a turn around the given axis (forward: the positive way),
     * from where it stands when the turn starts. Once it stands edge-on, the face that was on top
     * goes below the other one.
     */
    protected Animator flip(final Property<View, Float> axis, boolean forward) {
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, forward ? 180f : -180f);
        final float[] startAngle = new float[1];
        final boolean[] turned = new boolean[1];
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                startAngle[0] = axis.get(contentView);
                turned[0] = false;
            }
        });
        animator.addUpdateListener(animation -> {
            float angle = (float) animation.getAnimatedValue();
            axis.set(contentView, startAngle[0] + angle);
            if (!turned[0] && Math.abs(angle) >= 90f) {
                turned[0] = true;
                // At equal Z the front, added later, is on top.
                View top = frontImage.getZ() >= backImage.getZ() ? frontImage : backImage;
                View other = top == frontImage ? backImage : frontImage;
                top.setTranslationZ(other.getZ() - top.getElevation() - 1f);
            }
        });
        return animator;
    }

    /**
     * Back to the start state: main image sized to the canvas, content placed by its alignment
     * and turned by its initial rotation, touch point at its location and scale, front on top,
     * object shown (InstructionView adds its objects hidden).
     */
    public void reset() {
        layoutMainImage();
        float width = mainImageWidth;
        float height = mainImageHeight;
        double angle = Math.toRadians(initialRotation);
        float boundsWidth = (float) (Math.abs(width * Math.cos(angle)) + Math.abs(height * Math.sin(angle)));
        float boundsHeight = (float) (Math.abs(width * Math.sin(angle)) + Math.abs(height * Math.cos(angle)));
        float freeX = (getCanvasWidth() - boundsWidth) / 2f;
        float freeY = (getCanvasHeight() - boundsHeight) / 2f;
        float translationX = 0f;
        float translationY = 0f;
        switch (canvasAlignment) {
            case TOP_LEFT:
                translationX = -freeX;
                translationY = -freeY;
                break;
            case TOP_CENTER:
                translationY = -freeY;
                break;
            case BOTTOM_CENTER:
                translationY = freeY;
                break;
            case BOTTOM_RIGHT:
                translationX = freeX;
                translationY = freeY;
                break;
            default:
                break;
        }
        alignedTranslationX = translationX;
        alignedTranslationY = translationY;
        contentView.setTranslationX(translationX + initialTranslationXPercentage * getCanvasWidth());
        contentView.setTranslationY(translationY + initialTranslationYPercentage * getCanvasHeight());
        contentView.setRotation(initialRotation);
        contentView.setScaleX(1f);
        contentView.setScaleY(1f);
        contentView.setRotationX(0f);
        contentView.setRotationY(0f);
        frontImage.setTranslationZ(0f);
        backImage.setTranslationZ(0f);
        touchPoint.setTranslationX(touchPointLocation != null ? touchPointLocation.getOffsetXPercentage() * width : 0f);
        touchPoint.setTranslationY(touchPointLocation != null ? touchPointLocation.getOffsetYPercentage() * height : 0f);
        touchPoint.setAlpha(1f);
        touchPoint.setScaleX(touchPointScaleFactor);
        touchPoint.setScaleY(touchPointScaleFactor);
        setVisibility(VISIBLE);
    }

    /**
     * The main image keeps the front drawable's proportions and fills its share of the canvas
     * (of the turned canvas when the content stands sideways), times the content scale.
     */
    private void layoutMainImage() {
        Drawable drawable = frontImage.getDrawable();
        float imageWidth = drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 1f;
        float imageHeight = drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1f;
        boolean sideways = Math.abs(Math.sin(Math.toRadians(initialRotation))) > 0.5;
        float boxWidth = (sideways ? getCanvasHeight() : getCanvasWidth()) * MAIN_IMAGE_CANVAS_SHARE;
        float boxHeight = (sideways ? getCanvasWidth() : getCanvasHeight()) * MAIN_IMAGE_CANVAS_SHARE;
        float scale = (initialImageWidthPercentage > 0f
            ? getCanvasWidth() * initialImageWidthPercentage / imageWidth
            : Math.min(boxWidth / imageWidth, boxHeight / imageHeight)) * contentScaleFactor;
        mainImageWidth = Math.round(imageWidth * scale);
        mainImageHeight = Math.round(imageHeight * scale);
        imageLayoutParams.width = mainImageWidth;
        imageLayoutParams.height = mainImageHeight;
        contentView.requestLayout();
    }

    /**
     * The object fills the canvas, but is hidden (unmeasured) until its first reset, so the
     * canvas is measured at the parent.
     */
    private int getCanvasWidth() {
        return getParent() instanceof View ? ((View) getParent()).getWidth() : getWidth();
    }

    private int getCanvasHeight() {
        return getParent() instanceof View ? ((View) getParent()).getHeight() : getHeight();
    }
}

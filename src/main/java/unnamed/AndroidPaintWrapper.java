/*
 * Wraps an Android Paint behind the PaintWrapper interface and routes most getters and setters
 * through PaintHelpers to the wrapped paint. The blend mode, shader, color filter and path effect
 * are also cached in fields. Their getters return those cached values instead of reading the
 * paint, so they match the paint only while every change goes through this wrapper's setters.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Wraps an Android {@link Paint} and remembers the values that cannot be read back from it.
 */
public final class AndroidPaintWrapper
        implements PaintWrapper {
    private Paint paint;
    /**
     * Stores the blend mode last applied through setInt, starting at the default blend mode.
     */
    private int flags;
    private Shader shader;
    /**
     * Holds the color filter last passed to setColorFilter; getTileMode returns it.
     */
    private ColorFilterValue tileMode;
    private PathEffectValue pathEffect;

    public AndroidPaintWrapper() {
        this(PaintHelpers.makePaint());
    }

    public AndroidPaintWrapper(Paint internalPaint) {
        this.paint = internalPaint;
        // Starting the cache at the default means a first setInt call that passes the default
        // value makes no call on the paint.
        this.flags = BlendModeValues.Companion.getDefault();
    }

    @Override
    public final Paint getPaint() {
        return this.paint;
    }

    @Override
    public final float getFloat() {
        return PaintHelpers.getAlpha(this.paint);
    }

    @Override
    public final void setFloat(float alpha) {
        PaintHelpers.setAlpha(this.paint, alpha);
    }

    @Override
    public final long getLong() {
        return PaintHelpers.getColor(this.paint);
    }

    @Override
    public final void setLong(long color) {
        PaintHelpers.setColor(this.paint, color);
    }

    @Override
    public final int getInt() {
        return this.flags;
    }

    @Override
    public final void setInt(int blendMode) {
        // The paint is updated only when the new mode differs from the cached one, so repeating a
        // mode costs no PaintHelpers call.
        if (!BlendModeValues.isSame(this.flags, blendMode)) {
            this.flags = blendMode;
            PaintHelpers.setBlendMode(this.paint, blendMode);
        }
    }

    @Override
    public final void setBlendInt(int blendInt) {
        // This call leaves the flags field unchanged, so getInt still reports the value from the
        // last setInt.
        PaintHelpers.setBlendInt(this.paint, blendInt);
    }

    @Override
    public final float getStrokeMiter() {
        return PaintHelpers.getStrokeMiter(this.paint);
    }

    @Override
    public final void setStrokeMiter(float miter) {
        PaintHelpers.setStrokeMiter(this.paint, miter);
    }

    @Override
    public final int getStrokeCap() {
        return PaintHelpers.getStrokeCap(this.paint);
    }

    @Override
    public final void setStrokeCap(int strokeCap) {
        PaintHelpers.setStrokeCap(this.paint, strokeCap);
    }

    @Override
    public final int getStrokeJoin() {
        return PaintHelpers.getStrokeJoin(this.paint);
    }

    @Override
    public final void setStrokeJoin(int strokeJoin) {
        PaintHelpers.setStrokeJoin(this.paint, strokeJoin);
    }

    @Override
    public final float getStrokeWidth() {
        return PaintHelpers.getStrokeWidth(this.paint);
    }

    @Override
    public final void setStrokeWidth(float width) {
        PaintHelpers.setStrokeWidth(this.paint, width);
    }

    @Override
    public final int getFilterQuality() {
        return PaintHelpers.getFilterQuality(this.paint);
    }

    @Override
    public final void setFilterQuality(int filterQuality) {
        PaintHelpers.setFilterQuality(this.paint, filterQuality);
    }

    @Override
    public final Shader getShader() {
        return this.shader;
    }

    @Override
    public final void setShader(Shader value) {
        // The shader is cached as well as applied to the paint because getShader reads only the
        // field.
        this.shader = value;
        PaintHelpers.setShader(this.paint, value);
    }

    @Override
    public final ColorFilterValue getTileMode() {
        return this.tileMode;
    }

    @Override
    public final void setColorFilter(ColorFilterValue colorFilter) {
        this.tileMode = colorFilter;
        PaintHelpers.setColorFilter(this.paint, colorFilter);
    }

    @Override
    public final PathEffectValue getPathEffect() {
        return this.pathEffect;
    }

    @Override
    public final void setPathEffect(PathEffectValue value) {
        PaintHelpers.setPathEffect(this.paint, value);
        this.pathEffect = value;
    }
}

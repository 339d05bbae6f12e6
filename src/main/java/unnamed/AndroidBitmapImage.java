/*
 * Adapts an Android Bitmap to the BitmapImage interface, passing width, height and prepareToDraw
 * straight through to the wrapped bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * A {@link BitmapImage} backed by an Android {@link Bitmap}.
 */
public final class AndroidBitmapImage
        implements BitmapImage {
    private final Bitmap bitmap;

    public AndroidBitmapImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public final int getWidth() {
        return this.bitmap.getWidth();
    }

    @Override
    public final int getHeight() {
        return this.bitmap.getHeight();
    }

    @Override
    public final int getConfigFlag() {
        // BitmapConfigs turns the platform Bitmap.Config into this program's integer flag, so this
        // method returns an int rather than the Android config type.
        return BitmapConfigs.toConfigFlag(this.bitmap.getConfig());
    }

    @Override
    public final void prepareToDraw() {
        this.bitmap.prepareToDraw();
    }
}

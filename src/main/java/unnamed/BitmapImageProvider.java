/*
 * Wraps one Bitmap as an ImageProvider, returning it from a getter and describing it in toString
 * by the bitmap's width and height.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapImageProvider implements ImageProvider {
    private Bitmap bitmap;

    public BitmapImageProvider(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public final String toString() {
        return new StringBuilder("BitmapImageProvider(bitmap=Bitmap(").append(this.bitmap.getWidth()).append("")
                .append(this.bitmap.getHeight()).append("").toString();
    }
}

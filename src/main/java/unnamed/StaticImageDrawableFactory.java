/*
 * Turns decoded images into Drawables. Static bitmaps become BitmapDrawables, which are wrapped in
 * a RotatedDrawable when a rotation or EXIF orientation applies. Every other image type goes to
 * the optional delegate factory. When tracing is on, the whole call runs inside a trace section.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class StaticImageDrawableFactory implements ImageDrawableFactory {

    @Override
    public final Drawable loadDrawable(DecodedImage req)
    {
        try
        {
            if(SectionTracer.isTracing())
                SectionTracer.beginSection("DefaultDrawableFactory#createDrawable");
            if(req instanceof StaticBitmapImage)
            {
                StaticBitmapImage image = (StaticBitmapImage)req;
                BitmapDrawable bitmapdrawable = new BitmapDrawable(resources, image.getBitmap());
                // Rotation 0 or -1 together with EXIF orientation 1 or 0 leaves the bitmap
                // unwrapped; for example, rotation 90 or orientation 6 takes the RotatedDrawable
                // path.
                if(image.getRotationAngle() != 0 && image.getRotationAngle() != -1
                        || image.getExifOrientation() != 1 && image.getExifOrientation() != 0)
                {
                    int j = image.getRotationAngle();
                    return new RotatedDrawable(bitmapdrawable, j, image.getExifOrientation());
                }
                return bitmapdrawable;
            }
            ImageDrawableFactory factory = delegate;
            // Without a delegate, any image that is not a static bitmap yields null.
            if(factory == null)
                return null;
            return factory.loadDrawable(req);
        }
        finally
        {
            // endSection runs in finally, so both return paths and any exception close the section
            // opened above.
            if(SectionTracer.isTracing())
                SectionTracer.endSection();
        }
    }

    private final Resources resources;
    private final ImageDrawableFactory delegate;

    public StaticImageDrawableFactory(Resources resources, ImageDrawableFactory delegate)
    {
        this.resources = resources;
        this.delegate = delegate;
    }
}

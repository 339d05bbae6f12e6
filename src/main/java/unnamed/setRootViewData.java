/*
 * Static pass-throughs for the ImageWriter lifecycle, each forwarding its arguments unchanged to
 * setOverriddenInsets: create a writer for a Surface, dequeue an input image, queue it back, set a
 * release listener with an Executor, and close the writer.
 */
package unnamed;

import android.media.Image;
import android.media.ImageWriter;
import android.view.Surface;

import java.util.concurrent.Executor;

public final class setRootViewData {
    public static ImageWriter createWriter(Surface surface, int maxImages) {
        return setOverriddenInsets.newWriter(surface, maxImages);
    }

    public static Image dequeueInputImage(ImageWriter writer) {
        return setOverriddenInsets.dequeueImage(writer);
    }

    public static void queueInputImage(ImageWriter writer, Image image) {
        setOverriddenInsets.queueImage(writer, image);
    }

    public static void setImageReleaseListener(ImageWriter writer,
                                               ImageWriter.OnImageReleasedListener listener,
                                               Executor handler) {
        setOverriddenInsets.setReleaseListener(writer, listener, handler);
    }

    public static void closeWriter(ImageWriter writer) {
        setOverriddenInsets.closeWriter(writer);
    }
}

/*
 * Decorates another SurfaceProvider. It forwards sizing, format, surface, listener-clearing and
 * close calls unchanged, and wraps each image returned by acquireLatestImage or acquireNextImage
 * in a KeyInputElement. That element carries a tag bundle and the image timestamp. The tag comes
 * from mPendingCallback, which is cleared after every wrapped image, so one pending callback tags
 * at most one image. Listeners are registered through a ListenerWrapper that also receives this
 * provider.
 */
package unnamed;

import android.util.Pair;
import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

public final class TaggingSurfaceProvider implements SurfaceProvider {

    private final SurfaceProvider mDelegate;

    /**
     * Not assigned inside this class; whatever value is set here tags the next non-null acquired
     * image and is then reset to null by wrapWithCallback.
     */
    PendingCallback mPendingCallback;

    TaggingSurfaceProvider(SurfaceProvider resizePolicy) {
        mDelegate = resizePolicy;
    }

    @Override
    public final PaddingElement acquireLatestImage() {
        return wrapWithCallback(mDelegate.acquireLatestImage());
    }

    @Override
    public final PaddingElement acquireNextImage() {
        return wrapWithCallback(mDelegate.acquireNextImage());
    }

    @Override
    public final void close() {
        mDelegate.close();
    }

    @Override
    public final int getMaxImages() {
        return mDelegate.getMaxImages();
    }

    @Override
    public final int getWidth() {
        return mDelegate.getWidth();
    }

    @Override
    public final int getHeight() {
        return mDelegate.getHeight();
    }

    @Override
    public final int getFormat() {
        return mDelegate.getFormat();
    }

    @Override
    public final Surface getSurface() {
        return mDelegate.getSurface();
    }

    @Override
    public final void setOnImageAvailableListener(SurfaceProvider.RemoteActionCompatParcelizer listener, Executor executor) {
        // The caller's listener is wrapped together with this provider before being handed to the
        // delegate; the executor passes through unchanged.
        mDelegate.setOnImageAvailableListener(
                new ListenerWrapper(this, listener), executor);
    }

    @Override
    public final void clearOnImageAvailableListener() {
        mDelegate.clearOnImageAvailableListener();
    }

    // Tags the image with the pending callback, which is consumed by this call.
    private PaddingElement wrapWithCallback(
            PaddingElement image) {
        // A null image is returned before the pending callback is cleared, so the callback stays
        // in place for the next image that arrives.
        if (image == null) {
            return null;
        }

        TagBundle callback;
        if (mPendingCallback == null) {
            callback = TagBundle.empty();
        } else {
            // Only the pending callback's identity and the first entry of its colors are used for
            // the tag.
            callback = TagBundle.of(Pair.create(
                    mPendingCallback.identity, mPendingCallback.colors.get(0)));
        }
        // Cleared on every non-null image, so a second acquire without a new callback gets an
        // empty bundle.
        mPendingCallback = null;

        // The size comes from the image itself, not from the delegate's getWidth and getHeight.
        Size size = new Size(image.getWidth(), image.getHeight());
        // The tag bundle is paired with the timestamp taken from the image's own info.
        return new KeyInputElement(image, size,
                new CallbackSpecHolder(new CallbackSpec(callback, image.getImageInfo().getTimestamp())));
    }

}

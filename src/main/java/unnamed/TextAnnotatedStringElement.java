/*
 * Pairs images read from an ImageReader with pending entries that carry the same timestamp and
 * hands out each pair as one image. The listener object puts incoming entries into pendingImages;
 * fillFromDelegate takes images from the delegate into availableImages. dispatchPending matches
 * the two by timestamp, wraps each match in a KeyInputElement, adds it to images and notifies the
 * callback. Callers take results from images with c or e and give them back through
 * e(PaddingElement). All shared state is read and written under lock, and size, format and surface
 * calls go to the delegate.
 */
package unnamed;

import android.media.ImageReader;
import android.util.LongSparseArray;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public final class TextAnnotatedStringElement implements onBind, setCardBackgroundColor.read {
    /**
     * Guards every field below; all methods synchronize on it, nested blocks included.
     */
    final Object lock;
    public getSceneString imageListener;

    private final List<PaddingElement> acquiredImages;
    private final List<PaddingElement> images;

    private Executor executor;
    private final onBind.RemoteActionCompatParcelizer outputSurfaceImageReaderRead;
    private final onBind delegate;
    private onBind.RemoteActionCompatParcelizer callback;
    /**
     * Images still wanted from the delegate; fillFromDelegate lowers it for each one taken and d()
     * resets it to 0.
     */
    int requestCount;
    /**
     * Once true, new entries and refills are ignored and b() does nothing more.
     */
    boolean closed;
    /**
     * Entries waiting for an image, keyed by timestamp; LongSparseArray keeps keys sorted, so
     * keyAt(0) is the oldest.
     */
    final LongSparseArray<BoxChildDataElement> pendingImages;
    /**
     * Images from the delegate waiting for an entry, keyed by their own timestamp.
     */
    private final LongSparseArray<PaddingElement> availableImages;
    /**
     * Position in images of the next one c() returns.
     */
    private int nextIndex;

    public TextAnnotatedStringElement(int width, int height, int format, int maxImages) {
        // Builds the delegate over a new ImageReader with the given size, format and image limit.
        this(new ImageProcessingUtil(ImageReader.newInstance(width, height, format, maxImages)));

    }

    private TextAnnotatedStringElement(onBind delegate) {
        this.lock = new Object();
        this.requestCount = 0;
        this.closed = false;
        this.pendingImages = new LongSparseArray<>();
        this.availableImages = new LongSparseArray<>();
        this.acquiredImages = new ArrayList<>();
        this.imageListener = new getSceneString() {
            @Override
            public final void d(int id, onLayout imageProxy) {
                super.d(id, imageProxy);
                TextAnnotatedStringElement obj = TextAnnotatedStringElement.this;
                synchronized (obj.lock) {
                    if (!obj.closed) {
                        // Stored under the timestamp from f(), then matched at once in case its
                        // image is already waiting.
                        obj.pendingImages.put(imageProxy.f(), new getInsetsIgnoringVisibility(imageProxy));
                        obj.dispatchPending();
                    }
                }
            }
        };
        this.outputSurfaceImageReaderRead = new setRippleProperties07v42R4(this);
        this.delegate = delegate;
        this.nextIndex = 0;
        // delegate must be set first, because f() reads the limit from it.
        this.images = new ArrayList<>(this.f());
    }

    @Override
    public final PaddingElement e() {
        synchronized (this.lock) {
            if (!this.images.isEmpty()) {
                // Throws once every image in the list has been handed out.
                if (this.nextIndex >= this.images.size()) {
                    throw new IllegalStateException("Maximum image number reached.");
                }
                // Closes only images no caller holds, so images already returned by c() stay open.
                List toClose = new ArrayList();
                // Stops one short of the end: with images [A, B, C] and none taken, A and B are
                // closed and C is returned.
                for (int i = 0; i < this.images.size() - 1; i++) {
                    if (!this.acquiredImages.contains(this.images.get(i))) {
                        toClose.add(this.images.get(i));
                    }
                }
                Iterator iterator = toClose.iterator();
                while (iterator.hasNext()) {
                    ((PaddingElement) iterator.next()).close();
                }
                // Only the newest image is handed out; the index moves past the end.
                int size = this.images.size();
                this.nextIndex = size;
                final PaddingElement imageProxy = this.images.get(size - 1);
                this.acquiredImages.add(imageProxy);
                return imageProxy;
            }
            return null;
        }
    }

    @Override
    public final PaddingElement c() {
        synchronized (this.lock) {
            if (!this.images.isEmpty()) {
                if (this.nextIndex >= this.images.size()) {
                    throw new IllegalStateException("Maximum image number reached.");
                }
                // Returns images in the order they were added, one per call.
                List<PaddingElement> list = this.images;
                int i = this.nextIndex;
                this.nextIndex = i + 1;
                PaddingElement imageProxy = list.get(i);
                this.acquiredImages.add(imageProxy);
                return imageProxy;
            }
            return null;
        }
    }

    @Override
    public final void b() {
        synchronized (this.lock) {
            if (!this.closed) {
                // Loops over a copy, so any change to images while one closes does not break the
                // loop.
                Iterator it = new ArrayList(this.images).iterator();
                while (it.hasNext()) {
                    ((PaddingElement) it.next()).close();
                }
                this.images.clear();
                // Closes the delegate before closed is set; a second call does nothing.
                this.delegate.b();
                this.closed = true;
            }
        }
    }

    @Override
    public final int a() {
        int format;
        synchronized (this.lock) {
            format = this.delegate.a();
        }
        return format;
    }

    @Override
    public final int h() {
        int height;
        synchronized (this.lock) {
            height = this.delegate.h();
        }
        return height;
    }

    @Override
    public final int g() {
        int width;
        synchronized (this.lock) {
            width = this.delegate.g();
        }
        return width;
    }

    @Override
    public final int f() {
        int maxImages;
        synchronized (this.lock) {
            maxImages = this.delegate.f();
        }
        return maxImages;
    }

    @Override
    public final Surface j() {
        Surface surface;
        synchronized (this.lock) {
            surface = this.delegate.j();
        }
        return surface;
    }

    @Override
    public final void d(onBind.RemoteActionCompatParcelizer listener, Executor executor) {
        synchronized (this.lock) {
            // Stored for dispatchPending; the delegate gets its own listener with the same
            // executor.
            this.callback = listener;
            this.executor = executor;
            this.delegate.d(this.outputSurfaceImageReaderRead, executor);
        }
    }

    @Override
    public final void d() {
        synchronized (this.lock) {
            // Clears the delegate's listener first, then drops the stored callback and pending
            // requests.
            this.delegate.d();
            this.callback = null;
            this.executor = null;
            this.requestCount = 0;
        }
    }

    @Override
    public final void e(final PaddingElement imageProxy) {
        synchronized (this.lock) {
            synchronized (this.lock) {
                int index = this.images.indexOf(imageProxy);
                if (index >= 0) {
                    this.images.remove(index);
                    // Keeps nextIndex on the same image: with [A, B, C] and nextIndex 2, removing
                    // A gives [B, C] and nextIndex 1, still C.
                    if (index <= this.nextIndex) {
                        this.nextIndex--;
                    }
                }
                this.acquiredImages.remove(imageProxy);
                if (this.requestCount > 0) {
                    // Only refills when requests are still open, since a place in the list is now
                    // free.
                    fillFromDelegate(this.delegate);
                }
            }
        }
    }

    final void fillFromDelegate(onBind delegate) {
        synchronized (this.lock) {
            if (!this.closed) {
                // Counts images not yet matched together with those already in the list, against
                // the delegate's limit: with a limit of 4, one waiting and two in the list, one
                // more image is taken and the loop stops.
                int canDeliverImages = this.availableImages.size() + this.images.size();
                if (canDeliverImages >= delegate.f()) {
                    return;
                }
                PaddingElement acquiredImage;
                do {
                    // A missing image or a failed acquisition ends the loop.
                    try {
                        acquiredImage = delegate.c();
                        if (acquiredImage == null) {
                            continue;
                        }
                    } catch (IllegalStateException e) {
                        acquiredImage = null;
                        continue;
                    }
                    this.requestCount--;
                    canDeliverImages++;
                    // Keyed by the timestamp held in the image's a() data, so it can meet the
                    // entry with the same key.
                    this.availableImages.put(acquiredImage.a().c(), acquiredImage);
                    dispatchPending();
                } while (acquiredImage != null && this.requestCount > 0 && canDeliverImages < delegate.f());
            }
        }
    }

    final void dispatchPending() {
        synchronized (this.lock) {
            // Runs from the end so that removeAt(i) does not shift entries not yet visited.
            for (int i = pendingImages.size() - 1; i >= 0; i--) {
                final BoxChildDataElement bufferProxy = pendingImages.valueAt(i);
                final long timestamp = bufferProxy.c();
                final PaddingElement matchedImageProxy = availableImages.get(timestamp);
                if (matchedImageProxy != null) {
                    availableImages.remove(timestamp);
                    pendingImages.removeAt(i);
                    final setCardBackgroundColor imageProxy = new KeyInputElement(matchedImageProxy, bufferProxy);

                    // 锁内部分：处理图像添加
                    onBind.RemoteActionCompatParcelizer cb = null;
                    Executor exec = null;
                    synchronized (lock) {
                        // The list is capped at the delegate's limit; a match that does not fit is
                        // closed and dropped.
                        if (images.size() < f()) {
                            // Adds this object to the pair's b list while holding the pair's own e
                            // lock.
                            synchronized (imageProxy.e) {
                                imageProxy.b.add(this);
                            }
                            images.add(imageProxy);
                            cb = callback;
                            exec = executor;
                        } else {
                            // 添加失败时关闭图像
                            imageProxy.close();
                        }
                    }

                    // 锁外部分：调用回调
                    if (cb != null) {
                        final onBind.RemoteActionCompatParcelizer finalCb = cb;
                        final TextAnnotatedStringElement selfRef = this;
                        if (exec != null) {
                            // With an executor the callback runs there; without one it runs on
                            // this thread while the lock is held.
                            exec.execute(new TextStringSimpleElement(selfRef, finalCb));
                        } else {
                            finalCb.c(selfRef);
                        }
                    }
                }
            }

            // 第三段逻辑处理图像不匹配的情况
            synchronized (lock) {
                if (availableImages.size() == 0 || pendingImages.size() == 0) {
                    return;
                }
                // Both arrays are sorted, so these are the smallest timestamps on each side.
                final long oldestAvailableTimestamp = availableImages.keyAt(0);
                final long oldestPendingTimestamp = pendingImages.keyAt(0);

                if (oldestPendingTimestamp == oldestAvailableTimestamp) {
                    // Equal oldest keys make the method throw IllegalArgumentException.
                    throw new IllegalArgumentException();
                }
                if (oldestPendingTimestamp > oldestAvailableTimestamp) {
                    // Closes and drops images older than the oldest entry: with images at 100 and
                    // 200 and the oldest entry at 150, 100 is closed and 200 stays.
                    for (int i = availableImages.size() - 1; i >= 0; i--) {
                        if (availableImages.keyAt(i) < oldestPendingTimestamp) {
                            availableImages.valueAt(i).close();
                            availableImages.removeAt(i);
                        }
                    }
                } else {
                    // Otherwise drops entries older than the oldest waiting image.
                    for (int i = pendingImages.size() - 1; i >= 0; i--) {
                        if (pendingImages.keyAt(i) < oldestAvailableTimestamp) {
                            pendingImages.removeAt(i);
                        }
                    }
                }
            }
        }
    }
}

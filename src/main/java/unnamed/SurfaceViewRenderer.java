/*
 * Renders a camera preview into a SurfaceView. renderFrame recreates the view when none exists or
 * the requested resolution has changed, and then posts a runnable that hands the request over. The
 * inner SurfaceCallback follows the holder's lifecycle and gives the surface to the pending
 * request only once the reported size equals the expected size. When the surface is destroyed, the
 * pending request is closed or failed and kept, so that a later surfaceCreated can fail it and
 * complete its cancellation.
 */
package unnamed;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.Executor;

final class SurfaceViewRenderer extends PreviewRenderer {
    SurfaceView surfaceView;
    final SurfaceCallback callback = new SurfaceCallback();

    @Override // unnamed.PreviewRenderer
    final void addFrameListener(Executor executor, FrameUpdates.Listener listener) {
        throw new IllegalArgumentException("SurfaceView doesn't support frame update listener");
    }

    @Override // unnamed.PreviewRenderer
    final View getSurfaceView() {
        return this.surfaceView;
    }

    @Override // unnamed.PreviewRenderer
    final PendingResult<Void> getSurfaceFuture() {
        // Returns an already-completed future holding null, so nothing waits on this renderer's
        // surface.
        return FutureUtil.immediate((Object) null);
    }

    @Override // unnamed.PreviewRenderer
    final void onSurfaceReady() {
    }

    @Override // unnamed.PreviewRenderer
    final void onSurfaceReleased() {
    }

    SurfaceViewRenderer(FrameLayout container, TransformInfo transform) {
        super(container, transform);
    }

    @Override // unnamed.PreviewRenderer
    final void renderFrame(SurfaceRequestInfo request, PreviewRenderer.CompletionListener listener) {
        Executor executor;
        PendingResult terminationFuture;
        SurfaceView surfaceView = this.surfaceView;
        // Objects.equals treats two null sizes as equal; a new view is made when none exists or
        // the size differs, for example 1920x1080 followed by 1280x720.
        boolean sameResolution = java.util.Objects.equals(this.resolution, request.resolution);
        if (surfaceView == null || !sameResolution) {
            this.resolution = request.resolution;
            createSurface();
        }
        // The completion listener runs on the view's main executor once the request's termination
        // future finishes, if the request has one.
        executor = ExecutorUtil.getMainExecutor(this.surfaceView.getContext());
        Runnable runnable = listener::onComplete;
        terminationFuture = request.surfaceEntry.terminationFuture;
        if (terminationFuture != null) {
            terminationFuture.addListener(runnable, executor);
        }
        // post runs the handoff later on the view's UI thread, after any view created above has
        // been added to the container.
        this.surfaceView.post(new RequestSurfaceRunnable(this, request, listener));
    }

    @Override // unnamed.PreviewRenderer
    final void createSurface() {
        FrameLayout container = this.container;
        android.util.Size resolution = this.resolution;
        SurfaceView surfaceView = new SurfaceView(this.container.getContext());
        this.surfaceView = surfaceView;
        android.util.Size viewSize = this.resolution;
        // The layout size is the requested resolution in pixels.
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(viewSize.getWidth(), this.resolution.getHeight()));
        // The container is emptied first, so it holds only the new view.
        this.container.removeAllViews();
        this.container.addView(this.surfaceView);
        // Registering the shared callback lets surfaceChanged report the size that tryComplete
        // compares.
        this.surfaceView.getHolder().addCallback(this.callback);
    }

    final class SurfaceCallback implements SurfaceHolder.Callback {
        PreviewRenderer.CompletionListener pendingWrite;
        /**
         * The size the pending request expects; tryComplete compares it with currentSize.
         */
        android.util.Size surfaceSize;
        SurfaceRequestInfo pendingRequest;
        /**
         * The last size reported by surfaceChanged; it is cleared when the surface is destroyed.
         */
        private android.util.Size currentSize;
        /**
         * The request that was pending when the surface was destroyed, which the next
         * surfaceCreated fails.
         */
        private SurfaceRequestInfo lastRequest;
        /**
         * Set after the surface has been handed to the current request, so it is never provided
         * twice.
         */
        boolean surfaceReady = false;
        boolean destroyed = false;

        SurfaceCallback() {
        }

        @Override // android.view.SurfaceHolder.Callback
        public final void surfaceCreated(SurfaceHolder surfaceHolder) {
            // Only after a destroy: the kept request cannot be served by the new surface, so it is
            // failed, its cancellation is completed and the destroyed flag is reset.
            if (this.destroyed) {
                SurfaceRequestInfo request = this.lastRequest;
                if (request != null) {
                    request.surfaceCompleter.setException(new SurfaceErrors.RequestIncompleteException("Surface request will not complete."));
                    this.lastRequest.cancellationCompleter.set((Void) null);
                    this.lastRequest = null;
                    this.destroyed = false;
                }
            }
        }

        @Override // android.view.SurfaceHolder.Callback
        public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            // Every size change retries the handoff, which succeeds once the new size matches the
            // expected one.
            this.currentSize = new android.util.Size(width, height);
            tryComplete();
        }

        @Override // android.view.SurfaceHolder.Callback
        public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // If the surface was already provided, the request's deferred surface is closed; if
            // not, the waiting request is failed through cancelPending.
            if (this.surfaceReady) {
                SurfaceRequestInfo request = this.pendingRequest;
                if (request != null) {
                    request.deferredSurface.close();
                }
            } else {
                cancelPending();
            }
            // All per-surface state is cleared, so the next surface starts from nothing.
            this.destroyed = true;
            SurfaceRequestInfo pending = this.pendingRequest;
            if (pending != null) {
                this.lastRequest = pending;
            }
            this.surfaceReady = false;
            this.pendingRequest = null;
            this.pendingWrite = null;
            this.currentSize = null;
            this.surfaceSize = null;
        }

        final void cancelPending() {
            SurfaceRequestInfo request = this.pendingRequest;
            // The write listener runs only when setException reports true and a listener is set.
            if (request != null && request.surfaceCompleter.setException(new SurfaceErrors.RequestIncompleteException("Surface request will not complete.")) && this.pendingWrite != null) {
                this.pendingWrite.onComplete();
            }
        }

        final boolean tryComplete() {
            SurfaceView surfaceView;
            Executor executor;
            SurfaceResultHandler resultHandler;
            boolean sizeMatches;
            PreviewRenderer.CompletionListener listener;
            surfaceView = SurfaceViewRenderer.this.surfaceView;
            Surface surface = surfaceView.getHolder().getSurface();
            // Needs a request that has not been served yet and matching sizes; for example, an
            // expected 1280x720 and a reported 1280x720 proceed, while a reported 1920x1080 waits
            // for another change.
            if (!this.surfaceReady && this.pendingRequest != null) {
                sizeMatches = java.util.Objects.equals(this.surfaceSize, this.currentSize);
                if (sizeMatches) {
                    listener = this.pendingWrite;
                    SurfaceRequestInfo request = this.pendingRequest;
                    java.util.Objects.requireNonNull(request);
                    executor = ExecutorUtil.getMainExecutor(SurfaceViewRenderer.this.surfaceView.getContext());
                    // The result handler wraps the write listener, and results are delivered on
                    // the main executor.
                    resultHandler = new SurfaceResultHandler(listener);
                    request.provideSurface(surface, executor, resultHandler);
                    // Both this callback and the renderer are marked as provided before the
                    // renderer is notified, so later calls return false.
                    this.surfaceReady = true;
                    SurfaceViewRenderer.this.surfaceProvided = true;
                    SurfaceViewRenderer.this.onSurfaceProvided();
                    return true;
                }
            }
            return false;
        }
    }
}

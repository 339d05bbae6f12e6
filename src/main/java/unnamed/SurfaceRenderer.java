/*
 * Answers a surface request with a Surface backed by a new SurfaceTexture sized to the requested
 * resolution. It passes the request an executor from CallbackExecutors and a SurfaceReleaser
 * holding both objects.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class SurfaceRenderer implements SurfaceHost.SurfaceFactory {
    @Override
    public final void renderSurface(final SurfaceRequest request) {
        final SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(request.resolution.getWidth(), request.resolution.getHeight());
        surfaceTexture.detachFromGLContext();
        final Surface surface = new Surface(surfaceTexture);
        request.provideSurface(surface, CallbackExecutors.get(), new SurfaceReleaser(surface, surfaceTexture));
    }
}

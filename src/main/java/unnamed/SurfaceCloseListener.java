/*
 * Handles the closing of an output surface handle. It closes the handle, removes the handle's
 * Surface from the renderer's outputSurfaces map, and detaches that Surface from the renderer's GL
 * renderer.
 */
package unnamed;

import android.view.Surface;

public final class SurfaceCloseListener implements ValueConsumer {

    public final void accept(Object obj) {
        SurfaceRenderProcessor renderer = this.renderer;
        OutputSurfaceHandle frame = this.frame;
        // The event is only cast; its contents are not read.
        obj = (OutputSurfaceHandle.Event)obj;
        frame.close();
        Surface surface = (Surface)renderer.outputSurfaces.remove(frame);
        // A handle with no mapped Surface, such as one already removed, skips the detach.
        if (surface != null) {
            renderer.glRenderer.detachSurface(surface);
        }
    }

    public SurfaceCloseListener(SurfaceRenderProcessor renderer, OutputSurfaceHandle frame) {
        this.renderer = renderer;
        this.frame = frame;
    }

    public final OutputSurfaceHandle frame;
    public final SurfaceRenderProcessor renderer;
}

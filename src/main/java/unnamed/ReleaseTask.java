/*
 * Runnable that marks its SurfaceRenderProcessor as released and then calls its releaseIfReady.
 */
package unnamed;

public final class ReleaseTask implements  Runnable {

    public final void run() {
        SurfaceRenderProcessor target = this.target;
        // The flag is set first so that releaseIfReady sees the released state.
        target.released = true;
        target.releaseIfReady();
    }

    public ReleaseTask(SurfaceRenderProcessor target) {
        this.target = target;
    }

    public final SurfaceRenderProcessor target;
}

/*
 * Completion attacher that stores the given completion handle on the listener's completion field
 * and returns a fixed descriptive label.
 */
package unnamed;

public final class SurfaceOutputCloser implements FutureAdapter.CompletionAttacher {
    public final SurfaceOutputListener listener;

    public SurfaceOutputCloser(SurfaceOutputListener surfaceOutput) {
        this.listener = surfaceOutput;
    }

    @Override
    public final Object complete(FutureAdapter.Completion completion) {
        this.listener.completion = completion;
        return "SurfaceOutputImpl close future complete";
    }
}

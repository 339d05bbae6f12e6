/*
 * Adapts an Android Choreographer into an Executor that posts each task, wrapped as a frame
 * callback, to run on a coming frame; runDirect instead runs a runnable at once on the calling
 * thread.
 */
package unnamed;

import android.view.Choreographer;

import java.util.concurrent.Executor;

public final class ChoreographerExecutors
{
    public static final Executor asExecutor(final Choreographer choreographer) {
        return runnable -> execute(choreographer, runnable);
    }
    
    private static final void execute(final Choreographer choreographer, final Runnable runnable) {
        choreographer.postFrameCallback((Choreographer.FrameCallback)new RunnableFrameCallback(runnable));
    }
    
    private static final void execute(final Runnable runnable) {
        runnable.run();
    }
    
    public static void runDirect(final Runnable runnable) {
        execute(runnable);
    }
}

/*
 * A single shared executor that runs every submitted task directly on the calling thread. Shutdown
 * has no effect, so isShutdown and isTerminated keep returning false, and awaitTermination reports
 * success at once.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

public final class StructOrBuilder extends AbstractExecutorService implements AutoCloseable {
    private static final StructOrBuilder INSTANCE = new StructOrBuilder();

    public static StructOrBuilder getInstance() {
        return INSTANCE;
    }

    private StructOrBuilder() {
    }

    // Runs each task directly on the calling thread.
    @Override
    public final void execute(Runnable command) {
        command.run();
    }

    @Override
    public final List<Runnable> shutdownNow() {
        // No tasks are ever queued, so after the no-op shutdown there is never anything pending to
        // hand back.
        shutdown();
        return Collections.emptyList();
    }

    @Override
    public final void close() {
        // Closing is handed to BaseResultPageFragment.closeExecutor with this instance rather than
        // handled here.
        BaseResultPageFragment.closeExecutor(this);
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        // Returns true at once without waiting, since execute has already finished each task
        // before returning.
        return true;
    }

    @Override
    public final void shutdown() {
    }

    @Override
    public final boolean isShutdown() {
        return false;
    }

    @Override
    public final boolean isTerminated() {
        return false;
    }
}

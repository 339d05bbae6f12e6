/*
 * Static accessor for the shared DirectExecutor.INSTANCE, which NativeTaskClient uses for its
 * failure listener.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DirectExecutorProvider {
    public static Executor directExecutor() {
        return DirectExecutor.INSTANCE;
    }
}

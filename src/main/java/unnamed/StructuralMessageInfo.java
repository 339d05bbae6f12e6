/*
 * Executor service type whose default close passes itself to BaseResultPageFragment.closeExecutor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public interface StructuralMessageInfo extends ExecutorService, AutoCloseable {
    @Override
    default public void close() {
        BaseResultPageFragment.closeExecutor(this);
    }
}

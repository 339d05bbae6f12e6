/*
 * ScheduledExecutorService whose four scheduling methods each return a future made by one of four
 * factory methods that implementations supply. Its close is handed to
 * BaseResultPageFragment.closeExecutor.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public interface ScheduledListeningExecutor extends ListeningExecutor, ScheduledExecutorService, AutoCloseable {

	 @Override
	default ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
		return createRunnableFuture();
	}

	 @Override
	default <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
		return createCallableFuture();
	}

	 @Override
	default ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
		return createPeriodicFuture();
	}

	 @Override
	default ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
		return createDelayedFuture();
	}

	 @Override
	default void close() {
		// A try-with-resources block on this executor ends by passing it to that helper.
		BaseResultPageFragment.closeExecutor(this);
	}

	<V> ScheduledTask<V> createCallableFuture();

	/**
	 * These factories back the scheduling defaults: the runnable one serves schedule(Runnable),
	 * the delayed one scheduleWithFixedDelay and the periodic one scheduleAtFixedRate.
	 */
	ScheduledTask<?> createRunnableFuture();
	ScheduledTask<?> createDelayedFuture();
	ScheduledTask<?> createPeriodicFuture();

}

/*
 * Wraps a SchemaFuture and forwards every Future and listener call to it. The public constructor
 * wraps an existing future, while the package-private no-arg constructor asks
 * CallbackFutures.getFuture for a new one and keeps, through the Attacher callback, the
 * ResultHandle it is given in result. fail then uses that handle to complete the wrapped future
 * with an exception.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ChainedFuture<V> implements SchemaFuture<V>
{
    private final SchemaFuture<V> delegate;
    /**
     * Set at most once, by the Attacher in the no-arg constructor; for a wrapper built from an
     * existing future it stays null unless other package code assigns it.
     */
    CallbackFutures.ResultHandle<V> result;

    public ChainedFuture(SchemaFuture<V> other)
    {
        final SchemaFuture<V> checked = (SchemaFuture)other;
        this.delegate = other;
    }

    @Override
    public final void addListener(final Runnable runnable, final Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public boolean cancel(final boolean b) {
        return this.delegate.cancel(b);
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public V get(final long n, final TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(n, timeUnit);
    }

    @Override
    public boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return this.delegate.isDone();
    }

    ChainedFuture() {
        this.delegate = CallbackFutures.getFuture(new CallbackFutures.Attacher<V>() {
            @Override
            public final Object attach(final CallbackFutures.ResultHandle<V> completer) {
                // A second attach call on the same instance finds result already set and throws
                // instead of replacing the first handle.
                final boolean value = ChainedFuture.this.result == null;
                if (!value) {
                    throw new IllegalStateException("The result can only set once!");
                }
                ChainedFuture.this.result = completer;
                // The returned label embeds this wrapper's own toString between "FutureChain[" and
                // "]".
                return new StringBuilder("FutureChain[").append(ChainedFuture.this).append("]").toString();
            }
        });
    }

    final boolean fail(final Throwable exception) {
        final CallbackFutures.ResultHandle<V> result = this.result;
        // Returns false while no handle has been attached; otherwise returns whatever setException
        // reports.
        return result != null && result.setException(exception);
    }
}

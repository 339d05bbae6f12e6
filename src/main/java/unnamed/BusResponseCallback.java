/*
 * Wraps another producer so that at most five requests run through it at once. produceResults
 * either claims a slot or queues the consumer and context. startProducer hands the request to the
 * delegate behind a wrapping consumer. When a request ends by final result, failure or
 * cancellation, the wrapper passes its slot to the next queued request on the executor, or frees
 * the slot if the queue is empty.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

// Limits how many requests run on the delegate at once; the rest wait in a queue.
public final class BusResponseCallback<T> implements unregisterResponseCallback<T> {
    private final int maxConcurrent = 5;
    final Executor executor;
    private final unregisterResponseCallback<T> delegateProducer;
    final ConcurrentLinkedQueue<android.util.Pair<removeKey<T>, setApplicationContext>> pendingQueue;
    /**
     * Counts slots in use and stays between 0 and maxConcurrent, because it only rises below the
     * limit and only falls when nothing is waiting.
     */
    int activeCount;

    public BusResponseCallback(Executor executor, unregisterResponseCallback<T> inputProducer) {
        this.executor = (Executor) executor;
        this.delegateProducer = (unregisterResponseCallback) inputProducer;
        this.pendingQueue = new ConcurrentLinkedQueue<>();
        this.activeCount = 0;
    }

    @Override
    public final void produceResults(removeKey<T> consumer, setApplicationContext context) {
        context.getProducerListener().onProducerStart(context, "ThrottlingProducer");
        boolean shouldPend;
        // The limit check and the increment or enqueue happen under one lock, so two callers
        // cannot both take the fifth slot.
        synchronized (this) {
            if (activeCount >= maxConcurrent) {
                pendingQueue.add(android.util.Pair.create(consumer, context));
                shouldPend = true;
            } else {
                activeCount++;
                shouldPend = false;
            }
        }
        // The delegate starts outside the lock, so the lock is not held while the delegate runs.
        if (!shouldPend) {
            startProducer(consumer, context);
        }
    }

    final void startProducer(removeKey<T> consumer, setApplicationContext context) {
        // Start and finish are both reported before the delegate is called, so listeners see the
        // throttling step end once a request leaves the queue.
        context.getProducerListener().onProducerFinish(context, "ThrottlingProducer", null);
        delegateProducer.produceResults(new IconCompatParcelizer(consumer), context);
    }

    // Passes results through and starts the next queued request once this one ends.
    final class IconCompatParcelizer extends saveMap<T, T> {

        private IconCompatParcelizer(removeKey<T> consumer) {
            super(consumer);
        }

        @Override
        protected final void onNewResultImpl(T value, int flags) {
            consumer.onNewResult(value, flags);
            // Bit 1 of the flags marks the last result. Only that result releases the slot, so
            // intermediate results keep it held.
            if ((flags & 1) == 1) {
                onRequestFinished();
            }
        }

        @Override
        protected final void onFailureImpl(Throwable t) {
            consumer.onFailure(t);
            onRequestFinished();
        }

        @Override
        protected final void onCancellationImpl() {
            consumer.onCancellation();
            onRequestFinished();
        }

        private void onRequestFinished() {
            android.util.Pair<removeKey<T>, setApplicationContext> nextItem;
            synchronized (BusResponseCallback.this) {
                nextItem = pendingQueue.poll();
                // A non-empty queue leaves activeCount unchanged, because the finished request's
                // slot goes to the polled one. Example: with five active and one waiting, a finish
                // starts the waiting request and the count stays at 5.
                if (nextItem == null) {
                    activeCount--;
                }
            }
            if (nextItem != null) {
                // Queued requests start on the executor, not on the thread that delivered the
                // callback.
                executor.execute(new Runnable() {
                    @Override
                    public final void run() {
                        startProducer(nextItem.first, nextItem.second);
                    }
                });
            }
        }
    }
}

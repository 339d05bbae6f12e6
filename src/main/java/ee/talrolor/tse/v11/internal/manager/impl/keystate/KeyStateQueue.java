package ee.talrolor.tse.v11.internal.manager.impl.keystate;

import ee.talrolor.tse.v11.internal.dto.KeyStateQueueJob;
import ee.talrolor.tse.v11.internal.inter.KeyManagerAccess;
import ee.talrolor.tse.v11.internal.inter.ListenerAccess;
import ee.talrolor.tse.v11.internal.inter.ResourceAccess;
import ee.talrolor.tse.v11.internal.listener.KeyStateQueueListener;
import ee.talrolor.tse.v11.internal.log.Log;

import java.util.concurrent.ExecutorService;

/**
 * The key-state jobs of one key (keyUUID), run one after another on the queue's own executor, so
 * that two operations on a key never overlap.
 */
public final class KeyStateQueue {
    private final Log log = Log.getInstance(this);
    private final String keyUUID;
    private final ExecutorService executor;
    private final KeyStateQueueListener queueListener;
    private final KeyManagerAccess keyManager;
    private final ListenerAccess listenerAccess;
    private final ResourceAccess resourceAccess;
    private final KeyStateRunnableFactory runnableFactory;
    private int pending;
    private boolean running;

    public KeyStateQueue(String keyUUID, ExecutorService executor, KeyStateQueueListener queueListener,
            KeyManagerAccess keyManager, ListenerAccess listenerAccess, ResourceAccess resourceAccess,
            KeyStateRunnableFactory runnableFactory) {
        this.keyUUID = keyUUID;
        this.executor = executor;
        this.queueListener = queueListener;
        this.keyManager = keyManager;
        this.listenerAccess = listenerAccess;
        this.resourceAccess = resourceAccess;
        this.runnableFactory = runnableFactory;
    }

    public synchronized void queue(KeyStateQueueJob job) {
        // The job's listener is registered under its tag, where the runnable looks it up.
        if (job.getListener() != null) {
            listenerAccess.setListener(job.getTag(), job.getListener());
        }
        pending++;
        queueListener.onJobQueued(job.getTag());
        KeyStateRunnable runnable = runnableFactory.create(job.getRequest(), job.getTag(), job.getOptionalData(),
                new KeyStateRunnableListener() {
                    @Override
                    public void onJobStarted(String keyStateId) {
                        synchronized (KeyStateQueue.this) {
                            running = true;
                        }
                        queueListener.onJobStarted(job.getTag());
                    }

                    @Override
                    public void onJobCompleted(String keyStateId) {
                        queueListener.onJobCompleted(keyUUID);
                    }
                });
        executor.execute(() -> {
            try {
                runnable.run();
            } catch (RuntimeException e) {
                log.e("queue - job failed: " + job, e);
            } finally {
                synchronized (KeyStateQueue.this) {
                    pending--;
                    running = false;
                }
                queueListener.onJobDequeued(job.getTag());
            }
        });
    }

    public synchronized int size() {
        return pending;
    }

    public synchronized boolean isIdleAndEmpty() {
        return pending == 0 && !running;
    }
}

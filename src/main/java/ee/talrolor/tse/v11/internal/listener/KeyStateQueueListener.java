package ee.talrolor.tse.v11.internal.listener;

/** Told as the jobs of a key's queue are queued, started, completed and dequeued. */
public interface KeyStateQueueListener {
    void onJobQueued(String tag);

    void onJobStarted(String tag);

    void onJobCompleted(String keyUUID);

    void onJobDequeued(String tag);
}

package ee.talrolor.smartid.tse.inter;

/**
 * Follows the key-state jobs of KeyStateManager.
 */
public interface StateWorkerJobListener {
    void onJobQueued(String tag);

    void onJobDequeued(String tag);

    void onJobStarted(String tag);

    void onJobCompleted(String tag);
}

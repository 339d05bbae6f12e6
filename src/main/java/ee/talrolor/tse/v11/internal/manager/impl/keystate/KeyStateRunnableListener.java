package ee.talrolor.tse.v11.internal.manager.impl.keystate;

/** Told by a KeyStateRunnable when it starts and when it has completed (keyed by the state id). */
public interface KeyStateRunnableListener {
    void onJobStarted(String keyStateId);

    void onJobCompleted(String keyStateId);
}

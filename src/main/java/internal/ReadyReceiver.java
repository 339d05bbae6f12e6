package internal;

/** Waits for the application's deferred start; MyApplication calls onReady() once it is done. */
public interface ReadyReceiver {
    void onReady();
}

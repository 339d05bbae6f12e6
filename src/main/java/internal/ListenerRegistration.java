package internal;

import com.rentania.sk.MyApplication;

/** Registers a listener with the application's Api once the deferred start is done. */
public final class ListenerRegistration implements ReadyReceiver {

    private final MyApplication application;
    private final ApiListener listener;

    public ListenerRegistration(MyApplication application, ApiListener listener) {
        this.application = application;
        this.listener = listener;
    }

    @Override
    public void onReady() {
        MyApplication.registerListenerFor(application, listener);
    }
}

package ee.talrolor.tse.v11.internal.inter;

import android.content.Context;

import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.listener.TseListener;

/** The listeners of the TSE's callers, kept by tag, and the main thread they are told on. */
public interface ListenerAccess {
    Context getApplicationContext();

    void notifyUI(Runnable runnable);

    void setHammerTimeEventTimestamp();

    <T extends TseListener> T getListener(String tag, boolean forgetListener, Class<T> listenerClass);

    void setListener(String tag, TseListener listener);

    void notifyError(String tag, TseListener listener, TseError error);

    void notifySystemEventsListeners(TseError error);
}

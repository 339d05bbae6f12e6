package ee.talrolor.smartid.tse.inter;

import android.content.Context;
import ee.talrolor.smartid.tse.dto.TSEError;

/**
 * The TSE's registered listeners and the main thread, as its managers reach them.
 */
public interface ListenerAccess {
    <T extends TSEListener> T getListener(String requestId, boolean removeListener, Class<T> tseListenerType);

    void setListener(String requestId, TSEListener listener);

    void notifyError(String requestId, TSEListener listener, TSEError error);

    void notifyUI(Runnable runnable);

    void notifySystemEventsListeners(TSEError error);

    void setHammerTimeEventTimestamp();

    Context getApplicationContext();
}

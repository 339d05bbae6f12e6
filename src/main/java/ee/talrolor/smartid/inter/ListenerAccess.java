package ee.talrolor.smartid.inter;

import androidx.core.util.Pair;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.manager.inter.TSEListenerToServiceListenerMapper;

/**
 * The service's listeners, kept by tag.
 */
public interface ListenerAccess {

    TSEListenerToServiceListenerMapper getTSEListenerToServiceListenerMapper();

    <T extends ServiceListener> Pair<String, T>[] getListenersForType( boolean remove, Class<T> listenerType);

    void notifySystemEventsListeners(SmartIdError error);

    void setListener(String tag, ServiceListener listener);

    <T extends ServiceListener> T getListener(String tag, boolean setActive, Class<T> forWantedType);
}

package ee.talrolor.smartid.inter;

import ee.talrolor.smartid.dto.SmartIdError;

/**
 * Receives the service's system errors (addSystemEventListener).
 */
public interface SystemEventListener extends ServiceListener {

    void onSystemErrorEvent(String tag, SmartIdError error);
}

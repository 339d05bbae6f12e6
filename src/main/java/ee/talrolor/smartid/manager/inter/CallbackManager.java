package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.inter.ServiceListener;

/**
 * Members of CallbackManagerImpl that its callers use.
 */
public interface CallbackManager {

    void notifyError(String requestId, ServiceListener serviceListener, SmartIdError error);

    void notifyErrorToUI(String requestId, ServiceListener serviceListener, SmartIdError error);

    void notifyUI(Runnable runnable);
}

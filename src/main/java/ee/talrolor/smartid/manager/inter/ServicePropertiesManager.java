/*
 * Requests service properties, with results reported through a listener keyed by tag, and fills a
 * device-registration data object that the caller passes in.
 */
package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.dto.jsonrpc.param.RegisterDeviceData;
import ee.talrolor.smartid.inter.GetServicePropertiesListener;

public interface ServicePropertiesManager {
    void getServiceProperties(String tag, GetServicePropertiesListener listener);

    void fillRegisterDeviceData(RegisterDeviceData data);
}

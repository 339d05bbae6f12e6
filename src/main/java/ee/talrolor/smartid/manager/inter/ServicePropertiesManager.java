package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.dto.jsonrpc.param.RegisterDeviceData;
import ee.talrolor.smartid.inter.GetServicePropertiesListener;

/**
 * Members of ServicePropertiesManagerImpl that its callers use.
 */
public interface ServicePropertiesManager {

    void fillRegisterDeviceData(RegisterDeviceData regDeviceData);

    void getServiceProperties(String requestId, GetServicePropertiesListener getServicePropertiesListener);
}

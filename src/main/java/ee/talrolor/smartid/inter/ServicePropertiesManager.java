package ee.talrolor.smartid.inter;

import ee.talrolor.smartid.dto.jsonrpc.param.RegisterDeviceData;

public interface ServicePropertiesManager {
    void getServiceProperties(String tag, GetServicePropertiesListener listener);

    /**
     * Writes into the supplied data object and returns nothing.
     */
    void fillRegisterDeviceData(RegisterDeviceData data);
}

/*
 * Wraps one ServiceDeviceProperties. The copy constructor shares the same device object rather
 * than cloning it, so changes made through one wrapper appear in both.
 */
package ee.talrolor.smartid.dto.jsonrpc;

import java.io.Serializable;

public class ServiceProperties implements Serializable {
    private static final long serialVersionUID = 7500659072721797928L;

    private ServiceDeviceProperties device;

    public ServiceProperties(ServiceDeviceProperties deviceProperties) {
        this.device = deviceProperties;
    }

    /**
     * Throws NullPointerException when serviceProperties is null.
     */
    public ServiceProperties(ServiceProperties serviceProperties) {
        this.device = serviceProperties.device;
    }

    public ServiceDeviceProperties getDevice() {
        return device;
    }

    @Override
    public String toString() {
        return "ServiceProperties{" +
                "device=" + device +
                '}';
    }
}

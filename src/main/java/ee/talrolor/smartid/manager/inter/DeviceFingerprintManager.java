package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.inter.GetDeviceFingerprintListener;

/**
 * Members of DeviceFingerprintManagerImpl that its callers use.
 */
public interface DeviceFingerprintManager {

    void getDeviceFingerprint(String uuid, GetDeviceFingerprintListener listener);

    String getDeviceFingerPrint();
}

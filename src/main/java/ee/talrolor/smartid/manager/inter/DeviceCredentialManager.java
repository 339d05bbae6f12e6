package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.inter.GetAppInstanceUUIDListener;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;

/**
 * Members of DeviceCredentialManagerImpl that its callers use.
 */
public interface DeviceCredentialManager {

    void getAppInstanceUUID(String uuid, GetAppInstanceUUIDListener listener);

    String getAppInstanceUUID();

    String getAppPassword();

    boolean isDeviceRegistrationDone();

    void setDeviceCredentials(String appInstanceUuid, String appPassword) throws StorageException;
}

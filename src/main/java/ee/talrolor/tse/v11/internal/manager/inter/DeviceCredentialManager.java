package ee.talrolor.tse.v11.internal.manager.inter;

import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;

/** The device's login and password at the TSE server (HTTP Basic). */
public interface DeviceCredentialManager {
    void setDeviceCredentials(String login, String password) throws StorageException;

    boolean isDeviceCredentialsDataStored();

    String getLogin();

    String getPassword();
}

package ee.talrolor.tse.v11.internal.manager.impl;

import android.text.TextUtils;

import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;
import ee.talrolor.tse.v11.internal.inter.ResourceAccess;
import ee.talrolor.tse.v11.internal.manager.inter.DeviceCredentialManager;

/** Keeps the device credentials in the TSE's storage, under ids made from the device fingerprint. */
public class DeviceCredentialManagerImpl implements DeviceCredentialManager {
    private final ResourceAccess resourceAccess;

    public DeviceCredentialManagerImpl(ResourceAccess resourceAccess) {
        this.resourceAccess = resourceAccess;
    }

    @Override
    public void setDeviceCredentials(String login, String password) throws StorageException {
        resourceAccess.getStorageOp().storeData(resourceAccess.getAppInstanceStorageId(), login);
        resourceAccess.getStorageOp().storeData(resourceAccess.getPasswordStorageId(), password);
    }

    @Override
    public boolean isDeviceCredentialsDataStored() {
        return !TextUtils.isEmpty(getLogin()) && !TextUtils.isEmpty(getPassword());
    }

    @Override
    public String getLogin() {
        return resourceAccess.loadString(resourceAccess.getAppInstanceStorageId());
    }

    @Override
    public String getPassword() {
        return resourceAccess.loadString(resourceAccess.getPasswordStorageId());
    }
}

package ee.talrolor.smartid.storage.service;

import ee.talrolor.smartid.manager.inter.DeviceFingerprintManager;

/**
 * Ids of the service's stored values; each is bound to the device by its fingerprint.
 */
public class ServiceStorageKeys {
    private final DeviceFingerprintManager deviceFingerprintManager;

    public ServiceStorageKeys(DeviceFingerprintManager deviceFingerprintManager) {
        this.deviceFingerprintManager = deviceFingerprintManager;
    }

    public String getAccountsStorageId() {
        return String.format("ee.talrolor.smartid.APP_ACCOUNT_STATES_ID_%1$s", deviceFingerprintManager.getDeviceFingerPrint());
    }

    public String getUpdateDeviceHashStorageId() {
        return String.format("ee.talrolor.smartid.APP_UPDATE_DEVICE_HASH_%1$s", deviceFingerprintManager.getDeviceFingerPrint());
    }

    public String getPushDataCurrentStorageId() {
        return String.format("ee.talrolor.smartid.APP_PUSH_DATA_CURRENT_%1$s", deviceFingerprintManager.getDeviceFingerPrint());
    }

    public String getAppInstanceStorageId() {
        return String.format("ee.talrolor.smartid.APP_INSTANCE_UUID_%1$s", deviceFingerprintManager.getDeviceFingerPrint());
    }

    public String getAppPasswordStorageId() {
        return String.format("ee.talrolor.smartid.APP_PASSWORD_%1$s", deviceFingerprintManager.getDeviceFingerPrint());
    }

    public String getHardwareKeyStoreCapabilitiesReportStorageId() {
        return String.format("ee.talrolor.smartid.APP_HARDWARE_KEY_STORE_CAPABILITIES_REPORT_%1$s", deviceFingerprintManager.getDeviceFingerPrint());
    }
}

package ee.talrolor.smartid.manager.inter.updatedevice;

import android.content.Context;
import ee.talrolor.smartid.dto.deviceattestation.DeviceAttestation;
import ee.talrolor.smartid.dto.jsonrpc.param.RegisterDeviceData;
import ee.talrolor.smartid.dto.updatedevice.UpdateDeviceTriggerReason;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;

/**
 * Members of UpdateDeviceManagerImpl that its callers use.
 */
public interface UpdateDeviceManager {

    void updateDeviceIfNeeded(String serviceKey, UpdateDeviceTriggerReason reason);

    void handleRetryUpdateDeviceAlarm(Context context, String action);

    boolean isUpdateDeviceNeededForDeviceAttestation();

    String getLastSafetyDetectAttestationPayloadJWS();

    String getLastPlayIntegrityAttestationPayloadJWE();

    void setLastDeviceAttestation(DeviceAttestation deviceAttestation);

    void setDeviceAttestationFromLastSentToServerByUpdateDevice(RegisterDeviceData data);

    boolean intentActionRequiresExplicitStart(String action);

    boolean isUpdateDeviceIntentAction(String action);

    void onPostUpdateDevice(RegisterDeviceData data) throws StorageException;

    RegisterDeviceData getUpdateDeviceData();
}

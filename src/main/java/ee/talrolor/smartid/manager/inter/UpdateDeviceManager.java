/*
 * Declares the device update contract: reading and setting the last attestation and its derived
 * strings, reading the pending device data, handling a retry alarm, recording a finished update
 * with the push token in use at the time, and setting the retry count.
 */
package ee.talrolor.smartid.manager.inter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.dto.SafetyNetAttestation;
import ee.talrolor.smartid.dto.jsonrpc.param.RegisterDeviceData;
import ee.talrolor.smartid.inter.UpdateDeviceListener;

public interface UpdateDeviceManager {

    /**
     * An interface constant, so it is implicitly public, static and final.
     */
    String ACTION_RETRY_UPDATE_DEVICE = "ee.talrolor.smartid.ACTION_RETRY_UPDATE_DEVICE";

    @Nullable SafetyNetAttestation getLastSafetyNetAttestation();

    @Nullable String getLastSafetyNetAttestationInterpretationExtras();

    @Nullable String getLastSafetyNetAttestationPayloadJWS();

    @Nullable RegisterDeviceData getUpdateDeviceData();

    void handleRetryUpdateDeviceAlarm(@NonNull Context context);

    void onPostUpdateDevice(@NonNull RegisterDeviceData registerDeviceData, @NonNull String pushTokenWhenUpdateCalled) throws StorageException;

    void setLastSafetyNetAttestation(@NonNull SafetyNetAttestation safetyNetAttestation);

    void setUpdateDeviceRetryCount(long retryCount) throws StorageException;

    /**
     * The push token and the listener may both be null, and the boolean decides whether the
     * minimum delay since the last update is ignored.
     */
    void updateDeviceIfNeeded(@Nullable String pushTokenToSet, boolean ignoreMinDelaySinceLastUpdateDeviceContext, @Nullable UpdateDeviceListener listener);
}

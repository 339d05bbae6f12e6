package ee.talrolor.smartid.tse.inter;

import android.content.Context;
import ee.talrolor.smartid.tse.dto.KTKPublicKey;

/**
 * The TSE's settings, storage ids and app data, as its managers reach them (SmartIdTSE.TSEResourceAccess).
 */
public interface ResourceAccess {
    String getDeviceFingerPrint();

    Context getApplicationContext();

    String getKeyStateIdByKeyId(String keyId);

    String getKeyStateMetaIdByKeyStateId(String keyStateId);

    String getFreshnessTokenId(String keyStateId);

    long getAutomaticRequestRetryDelay(int retry);

    long getMinInteractiveRequestDelay();

    long getLastHammerTimeEventTimestamp();

    void setHammerTimeEventTimestamp();

    String getPlatform();

    String getLibraryVersion();

    String getAppVersion();

    boolean isDeviceRegistrationDone();

    String getAppInstanceStorageId();

    String getPasswordStorageId();

    String loadString(String storageId);

    String getEncryptedKeysStorageId();

    KTKPublicKey getPreferredSZKTKPublicKey(String szId);

    int getPRNGTestLoopCount();

    boolean getPRNGTestSuppressFailure();

    String getLastPRNGTestResultStorageId();

    long getRefreshCloneDetectionInterval();
}

package ee.talrolor.tse.v11.internal.inter;

import android.content.Context;

import ee.talrolor.tse.v11.TseImpl;
import ee.talrolor.tse.v11.cryptolib.internal.inter.CryptoOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.EncodingOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.SignatureValidatorOpInternal;
import ee.talrolor.tse.v11.inter.WallClock;
import ee.talrolor.tse.v11.inter.cryptolib.CryptoLib;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;
import ee.talrolor.tse.v11.internal.dto.KTKPublicKey;
import ee.talrolor.tse.v11.internal.manager.inter.DeviceCredentialManager;
import ee.talrolor.tse.v11.internal.manager.inter.KeyStateFactory;
import ee.talrolor.tse.v11.internal.manager.inter.SzPayloadDecryptionManager;
import ee.talrolor.tse.v11.internal.manager.inter.SzSignatureValidationManager;
import ee.talrolor.tse.v11.internal.manager.inter.TSEAlarmHandlerManager;
import ee.talrolor.tse.v11.internal.manager.inter.error.TseErrorAccess;
import ee.talrolor.tse.v11.internal.manager.inter.properties.PropertiesManager;
import ee.talrolor.tse.v11.internal.mapper.AccountKeyLockInfoMapper;
import ee.talrolor.tse.v11.internal.mapper.AccountKeyStatusMapper;
import ee.talrolor.tse.v11.internal.mapper.SignatureMapper;
import ee.talrolor.tse.v11.internal.network.inter.ConnectionSpecConfigurator;
import ee.talrolor.tse.v11.internal.network.inter.TseApiGsonBuilderFactory;

/** What the parts of the TSE share: its managers, crypto, storage ids, clock, alarms and device facts. */
public interface ResourceAccess {
    void acquireWakeLockForTSE();

    void releaseWakeLockForTSE();

    TseErrorAccess getTseErrorAccess();

    KeyManagerAccess getKeyManagerAccess();

    DeviceCredentialManager getDeviceCredentialManager();

    PropertiesManager getPropertiesManager();

    KeyStateFactory getKeyStateFactory();

    CryptoOpInternal getCryptoOp();

    EncodingOpInternal getEncodingOp();

    KeyStateManagerAccess getKeyStateManagerAccess();

    TseApiGsonBuilderFactory getTseApiGsonBuilderFactory();

    AccountKeyLockInfoMapper getAccountKeyLockInfoMapper();

    AccountKeyStatusMapper getAccountKeyStatusMapper();

    SignatureMapper getSignatureMapper();

    WallClock getClockAccess();

    CryptoLib getStorageOp();

    SzPayloadDecryptionManager getSzPayloadDecryptionManager();

    SzSignatureValidationManager getSzSignatureValidationManager();

    String getPasswordStorageId();

    String getAppInstanceStorageId();

    String getEncryptedKeysStorageId();

    String getKeyStateIdByKeyId(String keyId);

    String getKeyStateMetaIdByKeyStateId(String keyStateId);

    String getFreshnessTokenId(String keyStateId);

    String getLastPRNGTestResultStorageId();

    long getLastHammerTimeEventTimestamp();

    void setHammerTimeEventTimestamp();

    TseImpl.TSEAlarmAccess getTSEAlarmAccess();

    TSEAlarmHandlerManager getTSEAlarmHandlerManager();

    ListenerAccess getListenerAccess();

    Context getApplicationContext();

    String getDeviceFingerPrint();

    String getAppVersion();

    String getLibraryVersion();

    long getTseVersionCode();

    String getPlatform();

    long getAutomaticRequestRetryDelay(int retry);

    ConnectionSpecConfigurator getConnectionSpecConfigurator();

    KTKPublicKey getPreferredSZKTKPublicKey(String szId);

    KTKPublicKey getSZKTKPublicKey(String szId, String keyId);

    SignatureValidatorOpInternal getSignatureValidatorOpInternal();

    boolean isDeviceRegistrationDone();

    boolean isInitializeTseDone();

    String loadString(String key);

    void setPostAppResetStateCheckDone(boolean isDone) throws StorageException;

    void setRefreshCloneDetectionAlarmScheduled(boolean isScheduled) throws StorageException;
}

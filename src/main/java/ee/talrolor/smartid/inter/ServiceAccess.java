package ee.talrolor.smartid.inter;


import ee.talrolor.smartid.manager.impl.tse.TseProviderFactory;
import ee.talrolor.smartid.manager.inter.AccountStorageManager;
import ee.talrolor.smartid.manager.inter.CallbackManager;
import ee.talrolor.smartid.manager.inter.CodeLineNumberManager;
import ee.talrolor.smartid.manager.inter.CompositeModulusUpdateManager;
import ee.talrolor.smartid.manager.inter.DeleteAccountManager;
import ee.talrolor.smartid.manager.inter.DeviceCredentialManager;
import ee.talrolor.smartid.manager.inter.DeviceFingerprintManager;
import ee.talrolor.smartid.manager.inter.DevicePropertiesManager;
import ee.talrolor.smartid.manager.inter.GetAccountStatusManager;
import ee.talrolor.smartid.manager.inter.HardwareKeyStoreCapabilitiesTester;
import ee.talrolor.smartid.manager.inter.LocalPendingStateManager;
import ee.talrolor.smartid.manager.inter.LuhnChecksumManager;
import ee.talrolor.smartid.manager.inter.PRNGTestManager;
import ee.talrolor.smartid.manager.inter.PostInitManager;
import ee.talrolor.smartid.manager.inter.ReKeyManager;
import ee.talrolor.smartid.manager.inter.ServiceAlarmCreatorManager;
import ee.talrolor.smartid.manager.inter.ServicePropertiesManager;
import ee.talrolor.smartid.manager.inter.TransactionCacheManager;
import ee.talrolor.smartid.manager.inter.TseManager;
import ee.talrolor.smartid.manager.inter.TseVersionFinder;
import ee.talrolor.smartid.manager.inter.ValueValidator;
import ee.talrolor.smartid.manager.inter.VersionManager;
import ee.talrolor.smartid.manager.inter.deviceattestation.DeviceAttestationManager;
import ee.talrolor.smartid.manager.inter.deviceattestation.PlayIntegrityDeviceAttestationWorker;
import ee.talrolor.smartid.manager.inter.deviceattestation.SafetyDetectDeviceAttestationWorker;

import ee.talrolor.smartid.manager.inter.properties.LoggingPropertiesManager;
import ee.talrolor.smartid.manager.inter.properties.PropertiesManager;
import ee.talrolor.smartid.manager.inter.properties.PropertiesReader;
import ee.talrolor.smartid.manager.inter.properties.PropertiesSource;
import ee.talrolor.smartid.manager.inter.txverification.LevenshteinDistanceManager;
import ee.talrolor.smartid.manager.inter.txverification.VerificationCodeEvaluator;
import ee.talrolor.smartid.manager.inter.txverification.VerificationCodeGenerator;
import ee.talrolor.smartid.manager.inter.txverification.VerificationCodeManager;
import ee.talrolor.smartid.manager.inter.updatedevice.UpdateDeviceManager;
import ee.talrolor.smartid.mapper.ServiceAccountKeyLockInfoMapper;

import ee.talrolor.smartid.mapper.pinvalidation.PinValidationInputMapper;
import ee.talrolor.smartid.network.ServiceAPI;
import ee.talrolor.smartid.network.ServiceAPIGsonBuilderFactory;
import ee.talrolor.smartid.network.inter.ConnectionSpecConfigurator;
import ee.talrolor.smartid.network.inter.ConscryptProviderManager;
import ee.talrolor.smartid.network.inter.GmsCoreProviderManager;
import ee.talrolor.smartid.storage.service.ServiceStorage;
import ee.talrolor.smartid.storage.service.ServiceStorageKeys;
import ee.talrolor.smartid.storage.service.v10.ServiceStorageV10;
import ee.talrolor.smartid.storage.tse.v10.TseStorageOpV10;
import ee.talrolor.smartid.storage.tse.v11.TseStorageOpV11;
import ee.talrolor.smartid.util.TransactionFinder;
import ee.talrolor.tse.v11.inter.ExternalResourceAccess;

import ee.talrolor.tse.v11.inter.cryptolib.CryptoOp;
import ee.talrolor.tse.v11.inter.cryptolib.EncodingOp;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;
import java.security.SecureRandom;

/**
 * What the managers reach of the service: its managers, mappers, storage and state.
 */
public interface ServiceAccess extends ExternalResourceAccess, ErrorContextAccess {

    AccountStorageManager getAccountStorageManager();

    CryptoOp getCryptoLibCryptoOp();

    EncodingOp getCryptoLibEncodingOp();

    ConscryptProviderManager getConscryptProviderManager();

    DeleteAccountManager getDeleteAccountManager();

    CallbackManager getCallbackManager();

    void acquireWakeLockForService();

    ConnectionSpecConfigurator getConnectionSpecConfigurator();

    DeviceAttestationManager getDeviceAttestationManager();

    CodeLineNumberManager getCodeLineNumberManager();

    int getCurrentStorageVersion();

    ServiceAccountKeyLockInfoMapper getAccountKeyLockInfoMapper();

    long getAutomaticRequestRetryDelay(int retryNr);

    CompositeModulusUpdateManager getCompositeModulusUpdateManager();

    DeviceCredentialManager getDeviceCredentialManager();

    DevicePropertiesManager getDevicePropertiesManager();

    GmsCoreProviderManager getGmsCoreProviderManager();

    ServiceAPI getServiceAPI();

    ServiceAPIGsonBuilderFactory getServiceAPIGsonBuilderFactory();

    GetAccountStatusManager getGetAccountStatusManager();

    ServiceStorage getServiceStorage();

    MapperAccess getMapperAccess();

    PostInitManager getPostInitManager();

    SecureRandom getRandom();

    TseManager getTseManager();

    PropertiesManager getPropertiesManager();

    ListenerAccess getListenerAccess();

    TseStorageOpV11 getTseStorageV11();

    String getKeyId(String keyPrefix, String keyType);

    DeviceFingerprintManager getDeviceFingerprintManager();

    LocalPendingStateManager getLocalPendingStateManager();

    PlayIntegrityDeviceAttestationWorker getPlayIntegrityDeviceAttestationWorker();

    TransactionCacheManager getTransactionCacheManager();

    TransactionFinder getTransactionFinder();

    PRNGTestManager getPRNGTestManager();

    LuhnChecksumManager getLuhnChecksumManager();

    PinValidationInputMapper getPinValidationInputMapper();

    TseProviderFactory getTseProviderFactory();

    LoggingPropertiesManager getLoggingPropertiesManager();

    ReKeyManager getRekeyManager();

    ServicePropertiesManager getServicePropertiesManager();

    ServiceAlarmCreatorManager getServiceAlarmCreatorManager();

    PropertiesSource getPropertiesSource();

    PropertiesReader getPropertiesReader();

    long getLastHammerTimeEventTimestamp();

    TseStorageOpV10 getTseStorageV10();

    SafetyDetectDeviceAttestationWorker getSafetyDetectDeviceAttestationWorker();

    LevenshteinDistanceManager getLevenshteinDistanceManager();

    ServiceStorageV10 getServiceStorageV10();

    HardwareKeyStoreCapabilitiesTester getHardwareKeyStoreCapabilitiesTester();

    ServiceStorageKeys getServiceStorageKeys();

    int getRequiredServiceStorageVersion();

    String getRemoveExpiredTransactionActionId();

    TseVersionFinder getTseVersionFinder();

    UpdateDeviceManager getUpdateDeviceManager();

    ValueValidator getValueValidator();

    VerificationCodeEvaluator getVerificationCodeEvaluator();

    VerificationCodeGenerator getVerificationCodeGenerator();

    VerificationCodeManager getVerificationCodeManager();

    VersionManager getVersionManager();

    boolean hasCurrentStorageVersion();

    void initService(String pin, InitServiceListener listener);

    boolean isInitDone();

    void releaseWakeLockForService();

    void setCurrentStorageVersion(int version) throws StorageException;

    void setHammerTimeEventTimestamp();
}

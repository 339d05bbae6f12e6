package ee.talrolor.smartid;

import android.content.Context;
import ee.talrolor.smartid.dto.ReusableSmartIdErrorContext;
import ee.talrolor.smartid.inter.DataUpgradeManager;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.MapperAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.manager.impl.AccountViewMapperImpl;
import ee.talrolor.smartid.manager.impl.CallbackManagerImpl;
import ee.talrolor.smartid.manager.impl.CodeLineNumberManagerImpl;
import ee.talrolor.smartid.manager.impl.CompositeModulusUpdateManagerImpl;
import ee.talrolor.smartid.manager.impl.DeleteAccountManagerImpl;
import ee.talrolor.smartid.manager.impl.DeviceCredentialManagerImpl;
import ee.talrolor.smartid.manager.impl.DeviceFingerprintManagerImpl;
import ee.talrolor.smartid.manager.impl.DevicePropertiesManagerImpl;
import ee.talrolor.smartid.manager.impl.GetAccountStatusManagerImpl;
import ee.talrolor.smartid.manager.impl.HardwareKeyStoreCapabilitiesTesterImpl;
import ee.talrolor.smartid.manager.impl.LocalPendingStateManagerImpl;
import ee.talrolor.smartid.manager.impl.LogManagerImpl;
import ee.talrolor.smartid.manager.impl.LuhnChecksumManagerImpl;
import ee.talrolor.smartid.manager.impl.PRNGTestManagerImpl;
import ee.talrolor.smartid.manager.impl.PinManagerImpl;
import ee.talrolor.smartid.manager.impl.PushNotificationConfigurationManagerImpl;
import ee.talrolor.smartid.manager.impl.ReKeyManagerImpl;
import ee.talrolor.smartid.manager.impl.RegistrationTokenManagerImpl;
import ee.talrolor.smartid.manager.impl.ServiceAlarmCreatorManagerImpl;
import ee.talrolor.smartid.manager.impl.ServiceAlarmHandlerManagerImpl;
import ee.talrolor.smartid.manager.impl.ServicePropertiesManagerImpl;
import ee.talrolor.smartid.manager.impl.SystemPropertiesManagerImpl;
import ee.talrolor.smartid.manager.impl.TSEListenerToServiceListenerMapperImpl;
import ee.talrolor.smartid.manager.impl.TransactionCacheManagerImpl;
import ee.talrolor.smartid.manager.impl.TransactionRespMapperImpl;
import ee.talrolor.smartid.manager.impl.ValueValidatorImpl;
import ee.talrolor.smartid.manager.impl.VersionManagerImpl;
import ee.talrolor.smartid.manager.impl.dataupgrade.DataUpgradeManagerImpl;
import ee.talrolor.smartid.manager.impl.deviceattestation.DeviceAttestationManagerImpl;
import ee.talrolor.smartid.manager.impl.deviceattestation.PlayIntegrityDeviceAttestationWorkerImpl;
import ee.talrolor.smartid.manager.impl.deviceattestation.SafetyDetectDeviceAttestationWorkerImpl;
import ee.talrolor.smartid.manager.impl.error.TSEErrorToServiceErrorMapperImpl;
import ee.talrolor.smartid.manager.impl.error.TechnicalErrorCodeManagerImpl;
import ee.talrolor.smartid.manager.impl.keyupgrade.KeyUpgradeManagerImpl;
import ee.talrolor.smartid.manager.impl.keyupgrade.migration.KeyUpgradeMigrationManagerImpl;
import ee.talrolor.smartid.manager.impl.properties.LoggingPropertiesManagerImpl;
import ee.talrolor.smartid.manager.impl.properties.PropertiesManagerImpl;
import ee.talrolor.smartid.manager.impl.properties.PropertiesSourceImpl;
import ee.talrolor.smartid.manager.impl.tse.TseManagerImpl;
import ee.talrolor.smartid.manager.impl.tse.TseProviderFactory;
import ee.talrolor.smartid.manager.impl.tse.TseProviderFactoryImpl;
import ee.talrolor.smartid.manager.impl.tse.TseVersionFinderImpl;
import ee.talrolor.smartid.manager.impl.txverification.LevenshteinDistanceManagerImpl;
import ee.talrolor.smartid.manager.impl.txverification.VerificationCodeEvaluatorImpl;
import ee.talrolor.smartid.manager.impl.txverification.VerificationCodeGeneratorImpl;
import ee.talrolor.smartid.manager.impl.txverification.VerificationCodeManagerImpl;
import ee.talrolor.smartid.manager.impl.updatedevice.UpdateDeviceManagerImpl;
import ee.talrolor.smartid.manager.inter.AccountViewMapper;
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
import ee.talrolor.smartid.manager.inter.LogManager;
import ee.talrolor.smartid.manager.inter.LuhnChecksumManager;
import ee.talrolor.smartid.manager.inter.PRNGTestManager;
import ee.talrolor.smartid.manager.inter.PinManager;
import ee.talrolor.smartid.manager.inter.PushNotificationConfigurationManager;
import ee.talrolor.smartid.manager.inter.ReKeyManager;
import ee.talrolor.smartid.manager.inter.RegistrationTokenManager;
import ee.talrolor.smartid.manager.inter.ServiceAlarmCreatorManager;
import ee.talrolor.smartid.manager.inter.ServiceAlarmHandlerManager;
import ee.talrolor.smartid.manager.inter.ServicePropertiesManager;
import ee.talrolor.smartid.manager.inter.SystemPropertiesManager;
import ee.talrolor.smartid.manager.inter.TSEListenerToServiceListenerMapper;
import ee.talrolor.smartid.manager.inter.TransactionCacheManager;
import ee.talrolor.smartid.manager.inter.TransactionRespMapper;
import ee.talrolor.smartid.manager.inter.TseManager;
import ee.talrolor.smartid.manager.inter.TseVersionFinder;
import ee.talrolor.smartid.manager.inter.ValueValidator;
import ee.talrolor.smartid.manager.inter.VersionManager;
import ee.talrolor.smartid.manager.inter.deviceattestation.DeviceAttestationManager;
import ee.talrolor.smartid.manager.inter.deviceattestation.PlayIntegrityDeviceAttestationWorker;
import ee.talrolor.smartid.manager.inter.deviceattestation.SafetyDetectDeviceAttestationWorker;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorCodeManager;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId;
import ee.talrolor.smartid.manager.inter.keyupgrade.KeyUpgradeManager;
import ee.talrolor.smartid.manager.inter.keyupgrade.migration.KeyUpgradeMigrationManager;
import ee.talrolor.smartid.manager.inter.properties.LoggingPropertiesManager;
import ee.talrolor.smartid.manager.inter.properties.PropertiesManager;
import ee.talrolor.smartid.manager.inter.properties.PropertiesSource;
import ee.talrolor.smartid.manager.inter.txverification.LevenshteinDistanceManager;
import ee.talrolor.smartid.manager.inter.txverification.VerificationCodeEvaluator;
import ee.talrolor.smartid.manager.inter.txverification.VerificationCodeGenerator;
import ee.talrolor.smartid.manager.inter.txverification.VerificationCodeManager;
import ee.talrolor.smartid.manager.inter.updatedevice.UpdateDeviceManager;
import ee.talrolor.smartid.mapper.GetAccountStatusMapper;
import ee.talrolor.smartid.mapper.ServiceAccountKeyLockInfoMapper;
import ee.talrolor.smartid.mapper.ServiceAccountKeyStatusMapper;
import ee.talrolor.smartid.mapper.confirmtransaction.ConfirmTransactionInputMapper;
import ee.talrolor.smartid.mapper.confirmtransaction.ConfirmTransactionRespMapper;
import ee.talrolor.smartid.mapper.confirmtransaction.SignatureMapper;
import ee.talrolor.smartid.mapper.pinvalidation.PinValidationErrorMapper;
import ee.talrolor.smartid.mapper.pinvalidation.PinValidationInputMapper;
import ee.talrolor.smartid.mapper.pinvalidation.ValidatePinRespMapper;
import ee.talrolor.smartid.network.ServiceAPIFactory;
import ee.talrolor.smartid.network.ServiceAPIFactoryImpl;
import ee.talrolor.smartid.network.ServiceAPIGsonBuilderFactory;
import ee.talrolor.smartid.network.ServiceAPIGsonBuilderFactoryImpl;
import ee.talrolor.smartid.network.impl.ConnectionSpecConfiguratorImpl;
import ee.talrolor.smartid.network.impl.ConscryptProviderManagerImpl;
import ee.talrolor.smartid.network.impl.GmsCoreProviderManagerImpl;
import ee.talrolor.smartid.network.inter.ConnectionSpecConfigurator;
import ee.talrolor.smartid.network.inter.ConscryptProviderManager;
import ee.talrolor.smartid.network.inter.GmsCoreProviderManager;
import ee.talrolor.smartid.storage.service.ServiceStorage;
import ee.talrolor.smartid.storage.service.ServiceStorageImpl;
import ee.talrolor.smartid.storage.service.ServiceStorageKeys;
import ee.talrolor.smartid.storage.service.v10.ServiceStorageV10;
import ee.talrolor.smartid.storage.tse.impl.TseStorageManagerImpl;
import ee.talrolor.smartid.storage.tse.inter.TseStorageManager;
import ee.talrolor.smartid.storage.tse.v10.TseStorageOpV10;
import ee.talrolor.tse.v11.inter.AlarmAccess;
import ee.talrolor.tse.v11.inter.WallClock;
import java.util.WeakHashMap;

/**
 * Builds every storage helper, manager and mapper once, in the private constructor, and keeps them
 * as fields for the life of the instance.
 */
public final class SmartIdService implements Constants {

    // Control-flow counters stepped on each call; their values only pick branches.
    private static int counterSeed;
    private static int counterState;

    /**
     * Keys are held weakly, so an entry disappears once nothing else references its key. The raw
     * type is why the warning is suppressed.
     */
    @SuppressWarnings("rawtypes")
    private final WeakHashMap listeners = new WeakHashMap();

    private final Context context;
    private final ServiceStorage serviceStorage;
    private final ServiceStorageV10 serviceStorageV10;
    private final TseStorageManager tseStorageManager;
    private final TseStorageOpV10 tseStorage;
    private final ServiceAccess serviceAccess;
    private final SmartIdErrorContext errorContext;
    private final ListenerAccess listenerAccess;
    private final DeviceFingerprintManager deviceFingerprintManager;
    private final ServiceStorageKeys serviceStorageKeys;
    private final ServiceAlarmCreatorManager alarmCreatorManager;
    private final ServiceAlarmHandlerManager alarmHandler;
    private final AlarmAccess alarmAccess;
    private final WallClock wallClock;
    private final TseManager tseManager;
    private final TseVersionFinder tseVersionFinder;
    private final TransactionCacheManager transactionCacheManager;
    private final DevicePropertiesManager devicePropertiesManager;
    private final PropertiesSource propertiesSource;
    private final PropertiesManager propertiesManager;
    private final LoggingPropertiesManager loggingPropertiesManager;
    private final LuhnChecksumManager luhnChecksumManager;
    private final CodeLineNumberManager codeLineNumberManager;
    private final TechnicalErrorCodeManager technicalErrorCodeManager;
    private final PRNGTestManager prngTestManager;
    private final DeviceCredentialManager deviceCredentialManager;
    private final ServicePropertiesManager servicePropertiesManager;
    private final LogManager logManager;
    private final VersionManager versionManager;
    private final ValueValidator valueValidator;
    private final RegistrationTokenManager registrationTokenManager;
    private final CallbackManager callbackManager;
    private final PushNotificationConfigurationManager pushNotificationConfigurationManager;
    private final UpdateDeviceManager updateDeviceManager;
    private final HardwareKeyStoreCapabilitiesTester hardwareKeyStoreCapabilitiesTester;
    /**
     * Not final, unlike most fields, so it can be reassigned after construction.
     */
    private DataUpgradeManager dataUpgradeManager;
    private final CompositeModulusUpdateManager compositeModulusUpdateManager;
    private final DeleteAccountManager deleteAccountManager;
    private final VerificationCodeEvaluator verificationCodeEvaluator;
    /**
     * Package-private rather than private, so other classes in this package can read it.
     */
    final LevenshteinDistanceManager levenshteinDistanceManager;
    private final DeviceAttestationManager deviceAttestationManager;
    private final PlayIntegrityDeviceAttestationWorker playIntegrityWorker;
    private final SafetyDetectDeviceAttestationWorker safetyDetectWorker;
    private final ReKeyManager reKeyManager;
    private final LocalPendingStateManager localPendingStateManager;
    /**
     * Not final, so it can be replaced after construction.
     */
    private ServiceAPIFactory serviceApiFactory;
    final ServiceAPIGsonBuilderFactory gsonBuilderFactory;
    private final GetAccountStatusManager getAccountStatusManager;
    private final KeyUpgradeMigrationManager keyUpgradeMigrationManager;
    private final KeyUpgradeManager keyUpgradeManager;
    private final SystemPropertiesManager systemPropertiesManager;
    final MapperAccess mapperAccess;
    final GetAccountStatusMapper accountStatusMapper;
    private final AccountViewMapper accountViewMapper;
    private final TransactionRespMapper transactionRespMapper;
    private final TSEListenerToServiceListenerMapper tseListenerMapper;
    private final TSEErrorToServiceErrorMapperImpl tseErrorMapper;
    final ServiceAccountKeyLockInfoMapper keyLockInfoMapper;
    final ServiceAccountKeyStatusMapper accountKeyStatusMapper;
    final ValidatePinRespMapper validatePinRespMapper;
    final PinValidationInputMapper pinValidationInputMapper;
    final ConfirmTransactionRespMapper confirmTransactionRespMapper;
    private final ConfirmTransactionInputMapper confirmTransactionInputMapper;
    private final VerificationCodeGenerator verificationCodeGenerator;
    private final VerificationCodeManager verificationCodeManager;
    private final ConscryptProviderManager conscryptProviderManager;
    private final GmsCoreProviderManager gmsCoreProviderManager;
    private final ConnectionSpecConfigurator connectionSpecConfigurator;
    private final TseProviderFactory tseProviderFactory;
    /**
     * Not final, so it can be replaced after construction.
     */
    private PinManager pinManager;

    /**
     * Private constructor must be declared so we prevent creating new instances with this class.
     *
     * @param context Context whose application context is kept.
     */
    private SmartIdService(Context context) {
        // Fails before getApplicationContext() is called, with an explicit message instead of a
        // NullPointerException.
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null as Service initialisation! Are you passing" +
                    " application context here?");
        }
        // Keeps the application context rather than the one passed in, so the service does not
        // hold a shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
        // The storage objects are built from the stored application context, not from the caller's
        // argument.
        serviceStorage = new ServiceStorageImpl(this.context);
        serviceStorageV10 = new ServiceStorageV10(this.context);
        tseStorageManager = new TseStorageManagerImpl();
        // Depends on the storage manager created on the line above, so these two lines cannot be
        // swapped.
        tseStorage = tseStorageManager.configureForTse10(this.context);
        // Created before almost everything else because nearly every manager below takes it as a
        // constructor argument.
        serviceAccess = new SmartIdServiceAccess((byte) 0);
        // Errors raised through this context are tagged with the SERVICE component and the
        // SPLIT_KEY_SERVICE class ids.
        errorContext = new ReusableSmartIdErrorContext(serviceAccess, TechnicalErrorComponentId.SERVICE,
                TechnicalErrorClassId.SPLIT_KEY_SERVICE);
        // Must exist before the fingerprint manager and the TSE listener mapper, which both take
        // it.
        listenerAccess = new SmartIdListenerAccess((byte) 0);

        deviceFingerprintManager = new DeviceFingerprintManagerImpl(serviceAccess, listenerAccess);
        // Takes the fingerprint manager, so it must follow the line above.
        serviceStorageKeys = new ServiceStorageKeys(deviceFingerprintManager);
        alarmCreatorManager = new ServiceAlarmCreatorManagerImpl();
        alarmHandler = new ServiceAlarmHandlerManagerImpl();
        // The alarm access and wall clock must be built before the TSE manager and the transaction
        // cache manager, which receive them.
        alarmAccess = new SmartIdServiceAlarmAccess((byte) 0);
        wallClock= new SmartIdServiceWallClock((byte) 0);
        tseManager = new TseManagerImpl(serviceAccess, alarmAccess);
        tseVersionFinder = new TseVersionFinderImpl(serviceAccess);

        // Uses the same wall clock and alarm access instances as the TSE manager.
        transactionCacheManager = new TransactionCacheManagerImpl(serviceAccess, wallClock, alarmAccess);
        devicePropertiesManager = new DevicePropertiesManagerImpl(serviceAccess);
        propertiesSource = new PropertiesSourceImpl(serviceAccess);
        propertiesManager = new PropertiesManagerImpl(serviceAccess);
        loggingPropertiesManager = new LoggingPropertiesManagerImpl(serviceAccess);
        luhnChecksumManager = new LuhnChecksumManagerImpl();
        codeLineNumberManager = new CodeLineNumberManagerImpl();
        technicalErrorCodeManager = new TechnicalErrorCodeManagerImpl(serviceAccess);
        prngTestManager = new PRNGTestManagerImpl(serviceAccess);
        deviceCredentialManager = new DeviceCredentialManagerImpl(serviceAccess);
        servicePropertiesManager = new ServicePropertiesManagerImpl(serviceAccess);
        logManager = new LogManagerImpl(serviceAccess);
        versionManager = new VersionManagerImpl(serviceAccess);
        valueValidator = new ValueValidatorImpl(serviceAccess);
        registrationTokenManager = new RegistrationTokenManagerImpl(serviceAccess);
        callbackManager = new CallbackManagerImpl(serviceAccess);
        pushNotificationConfigurationManager = new PushNotificationConfigurationManagerImpl(serviceAccess);
        updateDeviceManager = new UpdateDeviceManagerImpl(serviceAccess);
        hardwareKeyStoreCapabilitiesTester = new HardwareKeyStoreCapabilitiesTesterImpl(serviceAccess);
        dataUpgradeManager = new DataUpgradeManagerImpl(serviceAccess);
        compositeModulusUpdateManager = new CompositeModulusUpdateManagerImpl(serviceAccess);
        deleteAccountManager = new DeleteAccountManagerImpl(serviceAccess);
        verificationCodeEvaluator = new VerificationCodeEvaluatorImpl(serviceAccess);
        levenshteinDistanceManager = new LevenshteinDistanceManagerImpl();
        deviceAttestationManager = new DeviceAttestationManagerImpl(serviceAccess);
        playIntegrityWorker = new PlayIntegrityDeviceAttestationWorkerImpl(serviceAccess);
        safetyDetectWorker = new SafetyDetectDeviceAttestationWorkerImpl(serviceAccess);
        reKeyManager = new ReKeyManagerImpl(serviceAccess);
        localPendingStateManager = new LocalPendingStateManagerImpl(serviceAccess);
        serviceApiFactory = new ServiceAPIFactoryImpl(serviceAccess);
        gsonBuilderFactory = new ServiceAPIGsonBuilderFactoryImpl();
        getAccountStatusManager = new GetAccountStatusManagerImpl(serviceAccess);
        keyUpgradeMigrationManager = new KeyUpgradeMigrationManagerImpl(serviceAccess);
        // Receives the migration manager from the line above, so the two must stay in this order.
        keyUpgradeManager = new KeyUpgradeManagerImpl(serviceAccess, keyUpgradeMigrationManager);
        systemPropertiesManager = new SystemPropertiesManagerImpl();
        mapperAccess = new ServiceMapperAccess((byte) 0);
        accountStatusMapper = new GetAccountStatusMapper();
        accountViewMapper = new AccountViewMapperImpl(serviceAccess);
        transactionRespMapper = new TransactionRespMapperImpl(serviceAccess);
        tseListenerMapper = new TSEListenerToServiceListenerMapperImpl(serviceAccess, listenerAccess);
        tseErrorMapper = new TSEErrorToServiceErrorMapperImpl(serviceAccess);
        keyLockInfoMapper = new ServiceAccountKeyLockInfoMapper();
        // Shares the lock-info mapper instance created on the line above rather than building its
        // own.
        accountKeyStatusMapper = new ServiceAccountKeyStatusMapper(keyLockInfoMapper);
        // The PIN error mapper is created inline and is reachable only through this response
        // mapper.
        validatePinRespMapper = new ValidatePinRespMapper(new PinValidationErrorMapper());
        pinValidationInputMapper = new PinValidationInputMapper();
        // The signature mapper is created inline and is reachable only through this response
        // mapper.
        confirmTransactionRespMapper = new ConfirmTransactionRespMapper(new SignatureMapper());
        confirmTransactionInputMapper = new ConfirmTransactionInputMapper();
        verificationCodeGenerator = new VerificationCodeGeneratorImpl(serviceAccess);
        verificationCodeManager = new VerificationCodeManagerImpl(serviceAccess);
        conscryptProviderManager = new ConscryptProviderManagerImpl(serviceAccess);
        gmsCoreProviderManager = new GmsCoreProviderManagerImpl();
        connectionSpecConfigurator = new ConnectionSpecConfiguratorImpl(serviceAccess);
        tseProviderFactory = new TseProviderFactoryImpl();
        pinManager = new PinManagerImpl(serviceAccess);
        // Steps the control-flow counters. With counterSeed at 0, i is 77 and counterState becomes
        // 77. Because 77 is odd, the branch below is skipped and the constructor returns normally.
        int i = counterSeed + 77;
        counterState = i % 128;
        // An even sum makes the constructor end with a NullPointerException instead of returning.
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * A WallClock that reports the system time. The TSE and transaction cache managers get their
     * time from it.
     */
    static class SmartIdServiceWallClock implements WallClock {
        /**
         * These counters are separate from the enclosing class's counters of the same names, and
         * only this class writes them.
         */
        private static int counterState = 1;
        private static int counterSeed;

        /**
         * The no-argument constructor is private. Other code builds instances through the byte
         * overload below.
         */
        private SmartIdServiceWallClock() {
        }

        /**
         * The byte argument is ignored. It only gives the enclosing class a non-private
         * constructor to call.
         */
        SmartIdServiceWallClock(byte b) {
            this();
        }

        @Override
        public long currentTimeMillis() {
            // The counters only select a branch and do not affect the returned time. Starting from
            // counterSeed 0 and counterState 1, the first call gives i1 = 101, counterState = 101,
            // i3 = 222 and counterSeed = 94.
            int i1 = counterSeed + 101;
            counterState = i1 % 128;
            long result = System.currentTimeMillis();
            // (counterSeed + 101) % 128 + 121 has the same parity as counterSeed, because 128 is
            // even and 101 + 121 = 222 is even. Since counterSeed starts even, i3 is always even.
            int i3 = counterState + 121;
            counterSeed = i3 % 128;
            // Because i3 is always even, this branch and its division by zero are never reached,
            // so the method always returns the system time.
            if (i3 % 2 != 0) {
                int i4 = 32 / 0;
            }
            return result;
        }
    }

}

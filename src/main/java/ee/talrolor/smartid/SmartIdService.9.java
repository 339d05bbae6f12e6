package ee.talrolor.smartid;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.MapperAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.impl.properties.PropertiesReaderImpl;
import ee.talrolor.smartid.manager.impl.tse.TseProviderFactory;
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
import ee.talrolor.smartid.manager.inter.deviceattestation.PlayIntegrityDeviceAttestationWorker;
import ee.talrolor.smartid.manager.inter.deviceattestation.SafetyDetectDeviceAttestationWorker;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorCodeManager;
import ee.talrolor.smartid.manager.inter.properties.LoggingPropertiesManager;
import ee.talrolor.smartid.manager.inter.properties.PropertiesManager;
import ee.talrolor.smartid.manager.inter.properties.PropertiesReader;
import ee.talrolor.smartid.manager.inter.properties.PropertiesSource;
import ee.talrolor.smartid.manager.inter.txverification.LevenshteinDistanceManager;
import ee.talrolor.smartid.mapper.GetAccountStatusMapper;
import ee.talrolor.smartid.mapper.ServiceAccountKeyStatusMapper;
import ee.talrolor.smartid.mapper.pinvalidation.PinValidationInputMapper;
import ee.talrolor.smartid.network.ServiceAPI;
import ee.talrolor.smartid.network.ServiceAPIGsonBuilderFactory;
import ee.talrolor.smartid.network.inter.GmsCoreProviderManager;
import ee.talrolor.smartid.storage.service.ServiceStorage;
import ee.talrolor.smartid.storage.service.ServiceStorageKeys;
import ee.talrolor.smartid.storage.service.v10.ServiceStorageV10;
import ee.talrolor.smartid.storage.tse.v10.TseStorageOpV10;
import ee.talrolor.smartid.storage.tse.v11.TseStorageOpV11;
import ee.talrolor.smartid.util.TransactionFinder;
import java.security.SecureRandom;
import java.util.ArrayList;

/**
 * Class representing Smart-ID Service.
 */
public final class SmartIdService implements Constants
{
    /**
     * Shared array. getKeyTypes in the access class hands out this same reference, so a write to
     * any element is seen by every caller for the life of the class.
     */
    public static final String[] ACCOUNT_KEY_TYPES;

    /**
     * Non-static inner class. Each instance is bound to the SmartIdService that created it and
     * answers every ServiceAccess lookup from that service's state. Each getter first advances the
     * two shared counters and tests their parity. The parity rule below keeps the throwing
     * branches closed, so every getter ends by returning its plain lookup.
     */
    class SmartIdServiceAccess implements ServiceAccess
    {
        // Opaque control-flow counters; they only steer the never-taken branches below.
        private static int counter;
        /**
         * Every getter keeps this rule: counter stays even and toggle stays odd. Each write sets
         * one field to the other plus an odd constant, modulo 128. An even modulus preserves
         * parity, so the result flips parity as required and stays in 0..127 without overflow.
         * Each write reads only the opposite field, so the rule holds even when calls interleave
         * across threads. Using an even constant or an odd modulus would break the rule and open
         * the throwing branches.
         */
        private static int toggle = 1;
        /**
         * Captured once at construction. Every lookup goes through this reference, so the access
         * object never switches to another service.
         */
        private SmartIdService service = SmartIdService.this;

        @Override
        public DeviceCredentialManager getDeviceCredentialManager()
        {
            int i = 2 % 2;
            // Worked case: with counter at 0 this gives 41, so toggle becomes 41 and the throwing
            // branch is skipped. Then 41 + 87 = 128, so counter returns to 0 and the second check
            // is skipped too.
            int i1 = counter + 41;
            toggle = i1 % 128;
            if (i1 % 2 == 0) {
                DeviceCredentialManager manager = (DeviceCredentialManager) dispatch(new Object[]{service}, 317716496,
                        -317716486, (int) System.currentTimeMillis());
                ((Object) null).hashCode();
                // Reaching this line would raise NullPointerException. With counter even it is
                // never reached.
                throw null;
            }
            // The two integer constants belong to this getter and differ from those of every other
            // dispatch call here, so keep the pair together and unchanged. The last argument is
            // the current time narrowed to int, which wraps and can be negative.
            DeviceCredentialManager manager = (DeviceCredentialManager) dispatch(new Object[]{service}, 317716496,
                    -317716486, (int) System.currentTimeMillis());
            int i2 = toggle + 87;
            counter = i2 % 128;
            if (i2 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return manager;
        }

        @Override
        public DevicePropertiesManager getDevicePropertiesManager()
        {
            int i = 2 % 2;
            int i1 = counter + 113;
            toggle = i1 % 128;
            DevicePropertiesManager manager;
            if (i1 % 2 == 0) {
                manager = devicePropertiesManagerOf(service);
                // Dividing by zero would raise ArithmeticException before the return. The parity
                // rule keeps this branch closed.
                int i2 = 76 / 0;
            } else {
                manager = devicePropertiesManagerOf(service);
            }
            return manager;
        }

        @Override
        public GmsCoreProviderManager getGmsCoreProviderManager()
        {
            int i = 2 % 2;
            int i1 = counter + 51;
            toggle = i1 % 128;
            if (i1 % 2 == 0) {
                gmsCoreProviderManagerOf(service);
                throw null;
            }
            GmsCoreProviderManager manager = gmsCoreProviderManagerOf(service);
            int i2 = toggle + 45;
            counter = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
            return manager;
        }

        @Override
        public ServiceAPI getServiceAPI()
        {
            int i = 2 % 2;
            int i1 = counter + 103;
            toggle = i1 % 128;
            int i2 = i1 % 2;
            ServiceAPI api = serviceApiOf(service);
            int i3 = toggle + 59;
            counter = i3 % 128;
            int i4 = i3 % 2;
            return api;
        }

        @Override
        public ServiceAPIGsonBuilderFactory getServiceAPIGsonBuilderFactory()
        {
            int i = 2 % 2;
            int i1 = counter + 105;
            toggle = i1 % 128;
            if (i1 % 2 == 0) {
                // Reads the field directly, so every caller gets the same factory instance the
                // service holds.
                ServiceAPIGsonBuilderFactory factory = service.gsonBuilderFactory;
                throw null;
            }
            return service.gsonBuilderFactory;
        }

        @Override
        public GetAccountStatusManager getGetAccountStatusManager()
        {
            int i = 2 % 2;
            // This getter advances counter from toggle. Since toggle is odd, adding 125 gives an
            // even value and the != 0 test is false.
            int i1 = toggle + 125;
            counter = i1 % 128;
            if (i1 % 2 != 0) {
                getAccountStatusManagerOf(service);
                throw null;
            }
            GetAccountStatusManager manager = getAccountStatusManagerOf(service);
            int i2 = counter + 37;
            toggle = i2 % 128;
            int i3 = i2 % 2;
            return manager;
        }

        @Override
        public ServiceStorage getServiceStorage()
        {
            int i = 2 % 2;
            int i1 = toggle + 13;
            counter = i1 % 128;
            int i2 = i1 % 2;
            ServiceStorage storage = (ServiceStorage) dispatch(new Object[]{service}, -751568844, 751568851,
                    (int) System.currentTimeMillis());
            int i3 = counter + 17;
            toggle = i3 % 128;
            int i4 = i3 % 2;
            return storage;
        }

        @Override
        public MapperAccess getMapperAccess()
        {
            int i = 2 % 2;
            int i1 = toggle + 93;
            counter = i1 % 128;
            if (i1 % 2 != 0) {
                MapperAccess access = service.mapperAccess;
                ((Object) null).hashCode();
                throw null;
            }
            return service.mapperAccess;
        }

        @Override
        public PostInitManager getPostInitManager()
        {
            int i = 2 % 2;
            int i1 = counter + 13;
            toggle = i1 % 128;
            int i2 = i1 % 2;
            PostInitManager manager = postInitManagerOf(service);
            int i3 = counter + 123;
            toggle = i3 % 128;
            if (i3 % 2 == 0) {
                int i4 = 80 / 0;
            }
            return manager;
        }

        @Override
        public SecureRandom getRandom()
        {
            int i = 2 % 2;
            int i1 = toggle + 69;
            counter = i1 % 128;
            SecureRandom random;
            if (i1 % 2 != 0) {
                // Both branches read the random source the same way. The value comes from the
                // crypto library held by the service, not from an instance made here.
                random = cryptoLibOf(service).getRandom();
                int i2 = 84 / 0;
            } else {
                random = cryptoLibOf(service).getRandom();
            }
            return random;
        }

        @Override
        public TseManager getTseManager()
        {
            int i = 2 % 2;
            // Adding 1 to an even counter gives an odd value, so the == 0 branch with the division
            // is skipped and the second dispatch result is returned.
            int i1 = counter + 1;
            toggle = i1 % 128;
            TseManager manager;
            if (i1 % 2 == 0) {
                manager = (TseManager) dispatch(new Object[]{service}, -1466027839, 1466027848,
                        (int) System.currentTimeMillis());
                int i2 = 84 / 0;
            } else {
                manager = (TseManager) dispatch(new Object[]{service}, -1466027839, 1466027848,
                        (int) System.currentTimeMillis());
            }
            return manager;
        }

        @Override
        public PropertiesManager getPropertiesManager()
        {
            int i = 2 % 2;
            int i1 = toggle + 13;
            counter = i1 % 128;
            PropertiesManager manager;
            if (i1 % 2 != 0) {
                manager = propertiesManagerOf(service);
                int i2 = 77 / 0;
            } else {
                manager = propertiesManagerOf(service);
            }
            return manager;
        }

        @Override
        public ListenerAccess getListenerAccess()
        {
            int i = 2 % 2;
            int i1 = toggle + 123;
            counter = i1 % 128;
            if (i1 % 2 != 0) {
                listenerAccessOf(service);
                throw null;
            }
            ListenerAccess access = listenerAccessOf(service);
            int i2 = counter + 97;
            toggle = i2 % 128;
            int i3 = i2 % 2;
            return access;
        }

        @Override
        public TseStorageOpV11 getTseStorageV11()
        {
            int i = 2 % 2;
            int i1 = counter + 47;
            toggle = i1 % 128;
            if (i1 % 2 == 0) {
                tseStorageV11Of(service);
                throw null;
            }
            TseStorageOpV11 storage = tseStorageV11Of(service);
            int i2 = counter + 7;
            toggle = i2 % 128;
            int i3 = i2 % 2;
            return storage;
        }

        @Override
        public TechnicalErrorCodeManager getTechnicalErrorCodeManager()
        {
            int i = 2 % 2;
            int i1 = toggle + 81;
            counter = i1 % 128;
            int i2 = i1 % 2;
            TechnicalErrorCodeManager manager = technicalErrorCodeManagerOf(service);
            int i3 = counter + 77;
            toggle = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
            return manager;
        }

        @Override
        public String getKeyId(String keyPrefix, String keyType)
        {
            int i = 2 % 2;
            int i1 = counter + 13;
            toggle = i1 % 128;
            int i2 = i1 % 2;
            // keyPrefix and keyType are passed on unchanged together with the service. This is the
            // only dispatch call here that carries more than the service.
            String keyId = (String) dispatch(new Object[]{service, keyPrefix, keyType}, 382634985, -382634971,
                    (int) System.currentTimeMillis());
            int i3 = counter + 111;
            toggle = i3 % 128;
            if (i3 % 2 == 0) {
                int i4 = 19 / 0;
            }
            return keyId;
        }

        @Override
        public ArrayList<String> getKeyIds(long floor)
        {
            int i = 2 % 2;
            int i1 = counter + 57;
            toggle = i1 % 128;
            int i2 = i1 % 2;
            // floor is passed to account storage as is. The list that storage returns goes back to
            // the caller without filtering or copying here.
            ArrayList<String> tseUsableKeyIds = accountStorageManagerOf(service).getTSEUsableKeyIds(floor);
            int i3 = counter + 61;
            toggle = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
            return tseUsableKeyIds;
        }

        @Override
        public String getDeviceFingerPrint()
        {
            int i = 2 % 2;
            int i1 = counter + 109;
            toggle = i1 % 128;
            int i2 = i1 % 2;
            String deviceFingerPrint = deviceFingerprintManagerOf(service).getDeviceFingerPrint();
            int i3 = toggle + 121;
            counter = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 85 / 0;
            }
            return deviceFingerPrint;
        }

        @Override
        public DeviceFingerprintManager getDeviceFingerprintManager()
        {
            int i = 2 % 2;
            int i1 = counter + 111;
            toggle = i1 % 128;
            if (i1 % 2 == 0) {
                deviceFingerprintManagerOf(service);
                throw null;
            }
            return deviceFingerprintManagerOf(service);
        }

        @Override
        public String getLibraryVersion() {
            int i = 2 % 2;
            int i1 = counter + 103;
            toggle = i1 % 128;
            String version;
            if (i1 % 2 == 0) {
                version = service.getVersion();
                int i2 = 31 / 0;
            } else {
                version = service.getVersion();
            }
            return version;
        }

        @Override
        public String[] getKeyTypes()
        {
            int i = 2 % 2;
            int i1 = counter + 35;
            toggle = i1 % 128;
            int i2 = i1 % 2;
            // Returns the shared static array itself, not a copy.
            String[] types = SmartIdService.ACCOUNT_KEY_TYPES;
            int i3 = counter + 37;
            toggle = i3 % 128;
            if (i3 % 2 == 0) {
                int i4 = 90 / 0;
            }
            return types;
        }

        @Override
        public LocalPendingStateManager getLocalPendingStateManager()
        {
            int i = 2 % 2;
            int i1 = counter + 57;
            toggle = i1 % 128;
            int i2 = i1 % 2;
            LocalPendingStateManager manager = localPendingStateManagerOf(service);
            int i3 = toggle + 43;
            counter = i3 % 128;
            int i4 = i3 % 2;
            return manager;
        }

        @Override
        public PlayIntegrityDeviceAttestationWorker getPlayIntegrityDeviceAttestationWorker() {
            int i = 2 % 2;
            int i1 = toggle + 19;
            counter = i1 % 128;
            int i2 = i1 % 2;
            PlayIntegrityDeviceAttestationWorker worker = playIntegrityWorkerOf(service);
            int i3 = counter + 53;
            toggle = i3 % 128;
            if (i3 % 2 == 0) {
                int i4 = 65 / 0;
            }
            return worker;
        }

        @Override
        public TransactionCacheManager getTransactionCacheManager() {
            int i = 2 % 2;
            int i1 = toggle + 51;
            counter = i1 % 128;
            if (i1 % 2 != 0) {
                TransactionCacheManager manager = (TransactionCacheManager) dispatch(new Object[]{service},
                        -567645005, 567645010, (int) System.currentTimeMillis());
                ((Object) null).hashCode();
                throw null;
            }
            return (TransactionCacheManager) dispatch(new Object[]{service}, -567645005, 567645010,
                    (int) System.currentTimeMillis());
        }

        @Override
        public TransactionFinder getTransactionFinder() {
            int i = 2 % 2;
            // Builds a new finder on every call, wired to the access object the service exposes.
            // Callers never share one finder instance through this method.
            TransactionFinder finder = new TransactionFinder(serviceAccessOf(service));
            int i1 = toggle + 109;
            counter = i1 % 128;
            if (i1 % 2 != 0) {
                int i2 = 92 / 0;
            }
            return finder;
        }

        @Override
        public PRNGTestManager getPRNGTestManager() {
            int i = 2 % 2;
            int i1 = toggle + 23;
            counter = i1 % 128;
            int i2 = i1 % 2;
            PRNGTestManager manager = (PRNGTestManager) dispatch(new Object[]{service}, 1807411213, -1807411211,
                    (int) System.currentTimeMillis());
            int i3 = counter + 51;
            toggle = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
            return manager;
        }

        @Override
        public LuhnChecksumManager getLuhnChecksumManager() {
            int i = 2 % 2;
            int i1 = counter + 47;
            toggle = i1 % 128;
            LuhnChecksumManager manager;
            if (i1 % 2 == 0) {
                manager = luhnChecksumManagerOf(service);
                int i2 = 42 / 0;
            } else {
                manager = luhnChecksumManagerOf(service);
            }
            int i2 = counter + 7;
            toggle = i2 % 128;
            int i3 = i2 % 2;
            return manager;
        }

        @Override
        public PinValidationInputMapper getPinValidationInputMapper() {
            int i = 2 % 2;
            int i1 = counter + 95;
            toggle = i1 % 128;
            int i2 = i1 % 2;
            PinValidationInputMapper mapper = service.pinValidationInputMapper;
            int i4 = toggle + 61;
            counter = i4 % 128;
            if (i4 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return mapper;
        }

        @Override
        public TseProviderFactory getTseProviderFactory() {
            int i = 2 % 2;
            int i1 = counter + 23;
            toggle = i1 % 128;
            int i2 = i1 % 2;
            TseProviderFactory factory = tseProviderFactoryOf(service);
            int i3 = toggle + 117;
            counter = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 49 / 0;
            }
            return factory;
        }

        @Override
        public LoggingPropertiesManager getLoggingPropertiesManager() {
            int i = 2 % 2;
            int i1 = toggle + 39;
            counter = i1 % 128;
            int i2 = i1 % 2;
            LoggingPropertiesManager manager = loggingPropertiesManagerOf(service);
            // Both counter updates here start from toggle, which this method never changes. So
            // counter ends as toggle + 39 modulo 128, an even value, and the != 0 check cannot
            // fire. Worked case: toggle 41 leaves counter at 80.
            int i3 = toggle + 39;
            counter = i3 % 128;
            if (i3 % 2 != 0) {
                throw null;
            }
            return manager;
        }

        @Override
        public ReKeyManager getRekeyManager() {
            int i = 2 % 2;
            int i1 = counter + 51;
            toggle = i1 % 128;
            int i2 = i1 % 2;
            ReKeyManager manager = rekeyManagerOf(service);
            int i3 = toggle + 77;
            counter = i3 % 128;
            int i4 = i3 % 2;
            return manager;
        }

        @Override
        public ServicePropertiesManager getServicePropertiesManager() {
            int i = 2 % 2;
            int i1 = counter + 11;
            toggle = i1 % 128;
            ServicePropertiesManager manager;
            if (i1 % 2 == 0) {
                manager = (ServicePropertiesManager) dispatch(new Object[]{service}, -473047529, 473047545,
                        (int) System.currentTimeMillis());
                int i2 = 95 / 0;
            } else {
                manager = (ServicePropertiesManager) dispatch(new Object[]{service}, -473047529, 473047545,
                        (int) System.currentTimeMillis());
            }
            return manager;
        }

        @Override
        public ServiceAlarmCreatorManager getServiceAlarmCreatorManager() {
            int i = 2 % 2;
            int i1 = counter + 111;
            toggle = i1 % 128;
            ServiceAlarmCreatorManager manager;
            if (i1 % 2 == 0) {
                manager = (ServiceAlarmCreatorManager) dispatch(new Object[]{service}, -1595411468, 1595411480,
                        (int) System.currentTimeMillis());
                int i2 = 93 / 0;
            } else {
                manager = (ServiceAlarmCreatorManager) dispatch(new Object[]{service}, -1595411468, 1595411480,
                        (int) System.currentTimeMillis());
            }
            return manager;
        }

        @Override
        public PropertiesSource getPropertiesSource() {
            int i = 2 % 2;
            int i1 = toggle + 9;
            counter = i1 % 128;
            if (i1 % 2 != 0) {
                propertiesSourceOf(service);
                throw null;
            }
            return propertiesSourceOf(service);
        }

        @Override
        public PropertiesReader getPropertiesReader() {
            int i = 2 % 2;
            // Builds a fresh reader over the service's context on every call. Nothing is cached
            // between calls.
            PropertiesReaderImpl impl = new PropertiesReaderImpl(contextOf(service));
            int i1 = counter + 23;
            toggle = i1 % 128;
            int i2 = i1 % 2;
            return impl;
        }

        @Override
        public long getLastHammerTimeEventTimestamp() {
            int i = 2 % 2;
            int i1 = toggle + 97;
            counter = i1 % 128;
            if (i1 % 2 != 0) {
                lastHammerTimeOf(service);
                throw null;
            }
            // The long stored on the service is returned without conversion.
            long timestamp = lastHammerTimeOf(service);
            int i2 = toggle + 59;
            counter = i2 % 128;
            int i3 = i2 % 2;
            return timestamp;
        }

        @Override
        public TseStorageOpV10 getTseStorageV10() {
            int i = 2 % 2;
            int i1 = toggle + 21;
            counter = i1 % 128;
            TseStorageOpV10 storage;
            if (i1 % 2 != 0) {
                storage = tseStorageV10Of(service);
                int i2 = 90 / 0;
            } else {
                storage = tseStorageV10Of(service);
            }
            return storage;
        }

        @Override
        public SafetyDetectDeviceAttestationWorker getSafetyDetectDeviceAttestationWorker() {
            int i = 2 % 2;
            int i1 = counter + 15;
            toggle = i1 % 128;
            int i2 = i1 % 2;
            SafetyDetectDeviceAttestationWorker worker = safetyDetectWorkerOf(service);
            int i3 = toggle + 87;
            counter = i3 % 128;
            if (i3 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return worker;
        }

        @Override
        public LevenshteinDistanceManager getLevenshteinDistanceManager() {
            int i = 2 % 2;
            int i1 = counter + 115;
            toggle = i1 % 128;
            LevenshteinDistanceManager manager;
            if (i1 % 2 == 0) {
                // Reads the service field directly, with no lazy creation here. Whatever the field
                // holds at call time is what the caller gets.
                manager = service.levenshteinDistanceManager;
                int i2 = 71 / 0;
            } else {
                manager = service.levenshteinDistanceManager;
            }
            int i2 = counter + 37;
            toggle = i2 % 128;
            int i3 = i2 % 2;
            return manager;
        }

        @Override
        public ServiceStorageV10 getServiceStorageV10() {
            int i = 2 % 2;
            int i1 = counter + 41;
            toggle = i1 % 128;
            if (i1 % 2 == 0) {
                serviceStorageV10Of(service);
                throw null;
            }
            // The first call in the closed branch is made only for its discarded result. The
            // normal path makes a single lookup.
            return serviceStorageV10Of(service);
        }

        @Override
        public HardwareKeyStoreCapabilitiesTester getHardwareKeyStoreCapabilitiesTester() {
            int i = 2 % 2;
            int i1 = counter + 19;
            toggle = i1 % 128;
            int i2 = i1 % 2;
            HardwareKeyStoreCapabilitiesTester tester = hardwareKeyStoreTesterOf(service);
            int i3 = toggle + 27;
            counter = i3 % 128;
            int i4 = i3 % 2;
            return tester;
        }

        @Override
        public ServiceStorageKeys getServiceStorageKeys() {
            int i = 2 % 2;
            int i1 = toggle + 13;
            counter = i1 % 128;
            if (i1 % 2 != 0) {
                serviceStorageKeysOf(service);
                ((Object) null).hashCode();
                throw null;
            }
            return serviceStorageKeysOf(service);
        }
    }

    final GetAccountStatusMapper accountStatusMapper;
    final MapperAccess mapperAccess;
    final ServiceAccountKeyStatusMapper accountKeyStatusMapper;
    final ServiceAPIGsonBuilderFactory gsonBuilderFactory;
}

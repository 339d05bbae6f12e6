package ee.talrolor.smartid;
import android.content.Context;
import ee.talrolor.smartid.dto.AccountTseVersionReport;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.MapperAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.impl.tse.TseProviderFactory;
import ee.talrolor.smartid.manager.inter.AccountStorageManager;
import ee.talrolor.smartid.manager.inter.CodeLineNumberManager;
import ee.talrolor.smartid.manager.inter.DeleteAccountManager;
import ee.talrolor.smartid.manager.inter.DeviceCredentialManager;
import ee.talrolor.smartid.manager.inter.LuhnChecksumManager;
import ee.talrolor.smartid.manager.inter.PRNGTestManager;
import ee.talrolor.smartid.manager.inter.PinManager;
import ee.talrolor.smartid.manager.inter.PostInitManager;
import ee.talrolor.smartid.manager.inter.ReKeyManager;
import ee.talrolor.smartid.manager.inter.TransactionCacheManager;
import ee.talrolor.smartid.manager.inter.TransactionRespMapper;
import ee.talrolor.smartid.manager.inter.TseManager;
import ee.talrolor.smartid.manager.inter.TseVersionFinder;
import ee.talrolor.smartid.manager.inter.deviceattestation.DeviceAttestationManager;
import ee.talrolor.smartid.manager.inter.deviceattestation.PlayIntegrityDeviceAttestationWorker;
import ee.talrolor.smartid.manager.inter.deviceattestation.SafetyDetectDeviceAttestationWorker;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorCodeManager;
import ee.talrolor.smartid.manager.inter.properties.LoggingPropertiesManager;
import ee.talrolor.smartid.manager.inter.properties.PropertiesManager;
import ee.talrolor.smartid.manager.inter.properties.PropertiesSource;
import ee.talrolor.smartid.manager.inter.txverification.LevenshteinDistanceManager;
import ee.talrolor.smartid.manager.inter.txverification.VerificationCodeEvaluator;
import ee.talrolor.smartid.manager.inter.txverification.VerificationCodeGenerator;
import ee.talrolor.smartid.manager.inter.txverification.VerificationCodeManager;
import ee.talrolor.smartid.mapper.GetAccountStatusMapper;
import ee.talrolor.smartid.mapper.ServiceAccountKeyLockInfoMapper;
import ee.talrolor.smartid.mapper.ServiceAccountKeyStatusMapper;
import ee.talrolor.smartid.mapper.confirmtransaction.ConfirmTransactionInputMapper;
import ee.talrolor.smartid.mapper.confirmtransaction.ConfirmTransactionRespMapper;
import ee.talrolor.smartid.mapper.pinvalidation.ValidatePinRespMapper;
import ee.talrolor.smartid.network.ServiceAPIGsonBuilderFactory;
import ee.talrolor.smartid.network.inter.ConscryptProviderManager;
import ee.talrolor.smartid.storage.service.ServiceStorage;
import ee.talrolor.smartid.storage.service.ServiceStorageKeys;
import ee.talrolor.smartid.storage.service.v10.ServiceStorageV10;
import ee.talrolor.smartid.storage.tse.v10.TseStorageOpV10;
import ee.talrolor.smartid.storage.tse.v11.TseStorageOpV11;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.smartid.util.Util;
import ee.talrolor.tse.v11.inter.WallClock;

/**
 * Holds the service's storages, managers and mappers as fields. The static dispatch method hands
 * them out by an encoded index.
 */
public final class SmartIdService implements Constants {

    /**
     * Single shared instance. Volatile so a write from one thread is seen by others without
     * locking.
     */
    private volatile static SmartIdService instance;
    private final static Log log;

    private final Context context;
    final ServiceAPIGsonBuilderFactory gsonBuilderFactory;

    /**
     * Volatile because it can be read and written from different threads without a lock.
     */
    private volatile long lastEventTime;

    private final ServiceAccess serviceAccess;
    final MapperAccess mapperAccess;
    private final ListenerAccess listenerAccess;

    private final ServiceStorageKeys serviceStorageKeys;
    private final ServiceStorage serviceStorage;
    private final ServiceStorageV10 serviceStorageV10;
    private final TseStorageOpV10 tseStorage;
    private final TseManager tseManager;
    private final WallClock wallClock;
    private final TseVersionFinder tseVersionFinder;
    private final TransactionCacheManager transactionCacheManager;
    private final PropertiesSource propertiesSource;
    private final PropertiesManager propertiesManager;
    private final LoggingPropertiesManager loggingPropertiesManager;

    private final CodeLineNumberManager codeLineNumberManager;
    private final TechnicalErrorCodeManager technicalErrorCodeManager;
    private final PRNGTestManager prngTestManager;
    private final DeviceCredentialManager deviceCredentialManager;
    private final DeleteAccountManager deleteAccountManager;
    private final VerificationCodeEvaluator verificationCodeEvaluator;
    final LevenshteinDistanceManager levenshteinDistanceManager;
    private final LuhnChecksumManager luhnChecksumManager;
    private final DeviceAttestationManager deviceAttestationManager;
    private final PlayIntegrityDeviceAttestationWorker playIntegrityWorker;
    private final SafetyDetectDeviceAttestationWorker safetyDetectWorker;

    private final ReKeyManager reKeyManager;
    private final ConscryptProviderManager conscryptProviderManager;

    final GetAccountStatusMapper getAccountStatusMapper;
    final ServiceAccountKeyLockInfoMapper serviceAccountKeyLockInfoMapper;
    final ServiceAccountKeyStatusMapper serviceAccountKeyStatusMapper;
    final ValidatePinRespMapper validatePinRespMapper;
    final ConfirmTransactionRespMapper confirmTransactionRespMapper;
    private final ConfirmTransactionInputMapper confirmTransactionInputMapper;
    private final VerificationCodeGenerator verificationCodeGenerator;
    private final VerificationCodeManager verificationCodeManager;
    private final TseProviderFactory tseProviderFactory;

    /**
     * These four collaborators are not final, unlike the rest, so they can be assigned after
     * construction.
     */
    private AccountStorageManager accountStorageManager;
    private TseStorageOpV11 tseStorageOp;
    private PostInitManager postInitManager;
    private PinManager pinManager;
    private final TransactionRespMapper transactionRespMapper;


    /**
     * Static counters shared by every accessor. Each update reduces them modulo 128, keeping them
     * in 0..127, and their parity picks the branch taken. They are not synchronized.
     */
    private static int callSeqB;
    private static int callSeqA;

    /**
     * Dispatch target returning the PRNG test manager. objArr[0] must be a SmartIdService, as in
     * every handler below.
     */
    private static Object getPrngTestManager(Object[] objArr) {
        SmartIdService smartIdService = (SmartIdService) objArr[0];
        int i = 2 % 2;
        int i2 = callSeqA + 35;
        int i3 = i2 % 128;
        callSeqB = i3;
        int i4 = i2 % 2;
        PRNGTestManager pRNGTestManager = smartIdService.prngTestManager;
        if (i4 == 0) {
            throw null;
        }
        i3 += 89;
        callSeqA = i3 % 128;
        int i5 = i3 % 2;
        return pRNGTestManager;
    }

    // Routes an Object[]-packed call to the member selected by the encoded index arguments
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        int notI2 = ~i2;
        int notI3 = ~i3;
        // The selector mixes all three ints bitwise. Only results 1 to 16 reach a named case, and
        // every other value falls through to the Conscrypt provider manager.
        switch (i * 934 + i2 * -932 + (~(~i | notI3) | notI2) * -933 + (~(notI3 | notI2) | ~(notI2 | i)) * 933 + ~(i | i2) * 933) {
            case 1:
                return getAppKeyDataName(objArr);
            case 2:
                return getPrngTestManager(objArr);
            case 3:
                return getLogger(objArr);
            case 4:
                // Case 4 computes an automatic retry delay in milliseconds. objArr[0] must be a
                // SmartIdService and objArr[1] a Number with the attempt count, or the casts
                // throw.
                SmartIdService smartIdService = (SmartIdService) objArr[0];
                int intValue = ((Number) objArr[1]).intValue();
                int i4 = 2 % 2;
                // The cap is converted to milliseconds despite the variable name. The long cast
                // comes before multiplying so a large property value cannot overflow int, e.g.
                // 3,000,000 s gives 3,000,000,000 ms.
                long seconds = ((long) smartIdService.propertiesManager.getPropMaxAutomaticRetryBackoffSeconds()) * 1000;
                // A zero or negative attempt count is treated as attempt 1.
                int max = Math.max(1, intValue);
                // A negative cap disables the limit instead of forcing a zero delay.
                if (seconds < 0) {
                    int i5 = callSeqA + 83;
                    callSeqB = i5 % 128;
                    int i6 = i5 % 2;
                    seconds = Long.MAX_VALUE;
                }
                // Below 31 attempts the delay doubles per attempt as 2^(attempt+1) seconds,
                // clipped to the cap. Attempt 1 gives 4000 ms and attempt 3 gives 16000 ms, or
                // 10000 ms under a 10 s cap. From 31 on the cap is returned without computing the
                // power.
                if (max < 31) {
                    int i7 = callSeqA + 99;
                    callSeqB = i7 % 128;
                    return i7 % 2 == 0 ? Long.valueOf((long) Math.min((double) seconds, Math.pow(2.0d, max % 0) % 1000.0d)) : Long.valueOf((long) Math.min((double) seconds, Math.pow(2.0d, (double) (max + 1)) * 1000.0d));
                }
                return Long.valueOf(seconds);
            case 5:
                return getTransactionCacheManager2(objArr);
            case 6:
                return getVerificationCodeManager2(objArr);
            case 7:
                return getServiceStorage2(objArr);
            case 8:
                return retrieveStorageVersion(objArr);
            case 9:
                SmartIdService smartIdService2 = (SmartIdService) objArr[0];
                int i8 = 2 % 2;
                int i9 = callSeqA + 85;
                callSeqB = i9 % 128;
                int i10 = i9 % 2;
                TseManager tseManager2 = smartIdService2.tseManager;
                int i11 = callSeqA + 29;
                callSeqB = i11 % 128;
                int i12 = i11 % 2;
                return tseManager2;
            case 10:
                return getDeviceCredentialManager2(objArr);
            case 11:
                return callPrivateInt(objArr);
            case 12:
                return getAlarmCreatorManager(objArr);
            case 13:
                return buildKeyUpgradeError(objArr);
            case 14:
                return resolveMessage(objArr);
            case 15:
                return checkTseStorageVersion(objArr);
            case 16:
                return getServicePropertiesManager2(objArr);
            default:
                return getConscryptProviderManager2(objArr);
        }
    }

    /**
     * Dispatch target returning the transaction cache manager of the instance in objArr[0].
     */
    private static Object getTransactionCacheManager2(Object[] objArr) {
        SmartIdService smartIdService = (SmartIdService) objArr[0];
        int i = 2 % 2;
        int i2 = callSeqB + 53;
        int i3 = i2 % 128;
        callSeqA = i3;
        int i4 = i2 % 2;
        TransactionCacheManager transactionCacheManager2 = smartIdService.transactionCacheManager;
        if (i4 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return transactionCacheManager2;
    }

    /**
     * Dispatch target and also the default case, returning the Conscrypt provider manager.
     */
    private static Object getConscryptProviderManager2(Object[] objArr) {
        SmartIdService smartIdService = (SmartIdService) objArr[0];
        int i = 2 % 2;
        int i2 = callSeqA + 31;
        callSeqB = i2 % 128;
        int i3 = i2 % 2;
        ConscryptProviderManager conscryptProviderManager2 = smartIdService.conscryptProviderManager;
        if (i3 == 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return conscryptProviderManager2;
    }

    /**
     * Dispatch target returning the service storage of the instance in objArr[0].
     */
    private static Object getServiceStorage2(Object[] objArr) {
        SmartIdService smartIdService = (SmartIdService) objArr[0];
        int i = 2 % 2;
        int i2 = callSeqA + 15;
        callSeqB = i2 % 128;
        int i3 = i2 % 2;
        ServiceStorage serviceStorage2 = smartIdService.serviceStorage;
        if (i3 == 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return serviceStorage2;
    }

    /**
     * Dispatch target returning the device credential manager. Both counters are advanced and
     * neither parity result changes the outcome.
     */
    private static Object getDeviceCredentialManager2(Object[] objArr) {
        SmartIdService smartIdService = (SmartIdService) objArr[0];
        int i = 2 % 2;
        int i2 = callSeqA + 63;
        callSeqB = i2 % 128;
        int i3 = i2 % 2;
        DeviceCredentialManager deviceCredentialManager2 = smartIdService.deviceCredentialManager;
        int i4 = callSeqB + 83;
        callSeqA = i4 % 128;
        int i5 = i4 % 2;
        return deviceCredentialManager2;
    }

    /**
     * Builds the TSE version report for the given account through Util, using this service's
     * access object.
     */
    private AccountTseVersionReport getAccountTseVersionReport(String str) {
        int i = 2 % 2;
        int i2 = callSeqA + 63;
        callSeqB = i2 % 128;
        int i3 = i2 % 2;
        AccountTseVersionReport createAccountTseVersionReport = Util.createAccountTseVersionReport(this.serviceAccess, str);
        int i4 = callSeqB + 69;
        callSeqA = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 44 / 0;
        }
        return createAccountTseVersionReport;
    }

    /**
     * Builds the combined accounts-and-keys report through Util for this service's access object.
     */
    private String getAccountsAndKeysReport() {
        int i = 2 % 2;
        int i2 = callSeqA + 35;
        callSeqB = i2 % 128;
        if (i2 % 2 == 0) {
            Util.createAccountsAndKeysReport(this.serviceAccess, "");
            throw null;
        }
        return Util.createAccountsAndKeysReport(this.serviceAccess, "");
    }

    /**
     * Dispatch target returning the verification code manager of the instance in objArr[0].
     */
    private static Object getVerificationCodeManager2(Object[] objArr) {
        SmartIdService smartIdService = (SmartIdService) objArr[0];
        int i = 2 % 2;
        int i2 = callSeqA + 51;
        int i3 = i2 % 128;
        callSeqB = i3;
        int i4 = i2 % 2;
        VerificationCodeManager verificationCodeManager = smartIdService.verificationCodeManager;
        if (i4 == 0) {
            int i5 = 64 / 0;
        }
        i3 += 53;
        callSeqA = i3 % 128;
        int i6 = i3 % 2;
        return verificationCodeManager;
    }

}

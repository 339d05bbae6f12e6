package ee.talrolor.smartid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import com.google.gson.reflect.TypeToken;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.resp.GetSecureRandomResp;
import ee.talrolor.smartid.inter.GetSecureRandomListener;
import ee.talrolor.smartid.inter.InitServiceListener;
import ee.talrolor.smartid.inter.MapperAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.ServiceListener;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.inter.SystemEventListener;
import ee.talrolor.smartid.manager.impl.keyupgrade.UpgradeAccountKeysError;
import ee.talrolor.smartid.manager.inter.DeviceCredentialManager;
import ee.talrolor.smartid.manager.inter.DeviceFingerprintManager;
import ee.talrolor.smartid.manager.inter.PRNGTestManager;
import ee.talrolor.smartid.manager.inter.PinManager;
import ee.talrolor.smartid.manager.inter.ServiceAlarmCreatorManager;
import ee.talrolor.smartid.manager.inter.ServicePropertiesManager;
import ee.talrolor.smartid.manager.inter.TransactionCacheManager;
import ee.talrolor.smartid.manager.inter.TseManager;
import ee.talrolor.smartid.manager.inter.properties.PropertiesSource;
import ee.talrolor.smartid.manager.inter.txverification.LevenshteinDistanceManager;
import ee.talrolor.smartid.manager.inter.txverification.VerificationCodeManager;
import ee.talrolor.smartid.mapper.GetAccountStatusMapper;
import ee.talrolor.smartid.mapper.ServiceAccountKeyStatusMapper;
import ee.talrolor.smartid.network.ServiceAPIGsonBuilderFactory;
import ee.talrolor.smartid.network.inter.ConscryptProviderManager;
import ee.talrolor.smartid.storage.service.ServiceStorage;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.smartid.util.Util;
import ee.talrolor.tse.v11.inter.Tse;
import ee.talrolor.tse.v11.inter.WallClock;
import ee.talrolor.tse.v11.inter.dto.TseError;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * This class holds the service managers and delivers results to listeners registered by target id.
 */
public final class SmartIdService implements Constants {

    private static int callSeqA;
    private static int callSeqB;
    private static final Log log;

    private final Context context;
    private final PropertiesSource propertiesSource;
    private final DeviceFingerprintManager deviceFingerprintManager;
    final LevenshteinDistanceManager levenshteinDistanceManager;
    final MapperAccess mapperAccess;
    private final ServiceAccess serviceAccess;
    final ServiceAPIGsonBuilderFactory gsonBuilderFactory;
    /**
     * The field is volatile so a value written by setInitDone is seen by other threads, such as
     * alarm worker threads, without locking.
     */
    private volatile boolean initDone;
    private PinManager pinManager;
    final GetAccountStatusMapper accountStatusMapper;
    final ServiceAccountKeyStatusMapper accountKeyStatusMapper;
    private final WallClock wallClock;

    private final SmartIdErrorContext errorContext;
    /**
     * The map is keyed by target id. Weak keys let an entry vanish once nothing else holds its key
     * string, so lookups must handle a missing listener. Access is synchronized on this map, as in
     * notifySystemError.
     */
    private final WeakHashMap listeners = new WeakHashMap<>();

    // Reports the init result to the waiting listener and always releases the service wake lock.
    private void notifyInitServiceResult(String targetId, SmartIdError error, List warnings) {
        int ignored = 2 % 2;
        int next = callSeqA + 9;
        callSeqB = next % 128;
        int parity = next % 2;
        try {
            InitServiceListener notifyListener = (InitServiceListener) findListener(targetId, false,
                    InitServiceListener.class);
            if (notifyListener != null && error != null) {
                // The listener is removed before its callback runs, so each target id is answered
                // at most once, even if the callback throws.
                removeListener(targetId);
                notifyListener.onInitServiceFailed(targetId, error);
            } else if (notifyListener != null) {
                removeListener(targetId);
                notifyListener.onInitServiceSuccess(targetId,
                        (SmartIdError[]) warnings.toArray(new SmartIdError[warnings.size()]));
                int next2 = callSeqA + 7;
                callSeqB = next2 % 128;
                int parity2 = next2 % 2;
            }
        } catch (Throwable thrown) {
            // Any throwable from the lookup or the callback is dropped, but the wake lock is still
            // released so it does not stay held.
            Util.releaseWakeLock(getWakeLock());
            return;
        }
        Util.releaseWakeLock(getWakeLock());
    }

    // Builds one error that lists every key that failed to upgrade for the account, or null when none failed.
    private static Object buildKeyUpgradeError(Object[] args) {
        SmartIdService service = (SmartIdService) args[0];
        String accountId = (String) args[1];
        List keyErrors = (List) args[2];
        int ignored = 2 % 2;
        int seqB = SmartIdService.callSeqB;
        int next = seqB + 49;
        callSeqA = next % 128;
        int parity = next % 2;
        Context context = service.context;
        // A null context yields null, the same result as when no key failed.
        if (context != null) {
            seqB += 61;
            callSeqA = seqB % 128;
            if (seqB % 2 != 0) {
                keyErrors.isEmpty();
                throw null;
            }
            // An empty list also yields null, so callers get null whenever there is nothing to
            // report.
            if (!keyErrors.isEmpty()) {
                StringBuilder errorMessageBuilder = new StringBuilder();
                errorMessageBuilder.append(
                        context.getString(R.string.service_err_key_upgrade_error_account_part, accountId));
                for (UpgradeAccountKeysError.KeyError keyError
                        : (List<UpgradeAccountKeysError.KeyError>) keyErrors) {
                    // Each key part is separated from the previous part by a blank line.
                    errorMessageBuilder.append("\n\n");
                    // The key type is turned into text through the same dispatch ids that
                    // getScopedKey uses.
                    String localizedKey = (String) dispatch(new Object[]{service, accountId, keyError.getKeyType()},
                            1198396169, -1198396168, System.identityHashCode(service));
                    errorMessageBuilder.append(context.getString(R.string.service_err_key_upgrade_error_key_part,
                            localizedKey, keyError.getMessage()));
                }
                // A single error carrying the account id covers all listed keys.
                return SmartIdError.from(service.errorContext, 50029L, errorMessageBuilder.toString(), accountId);
            }
        }
        return null;
    }

    /**
     * This builds the storage tag for app key data. For example, key type "K", account "A" and
     * fingerprint "F" give "ee.talrolor.smartid.APP_KEY_DATA_K_A_F". The device fingerprint is part
     * of the tag, so a changed fingerprint gives a tag that no longer matches data stored earlier.
     */
    private static Object buildAppKeyDataTag(Object[] args) {
        SmartIdService service = (SmartIdService) args[0];
        String accountId = (String) args[1];
        String keyType = (String) args[2];
        int ignored = 2 % 2;
        int next = callSeqA + 47;
        callSeqB = next % 128;
        String tag;
        if (next % 2 == 0) {
            Object[] formatArgs = new Object[5];
            formatArgs[0] = keyType;
            formatArgs[1] = accountId;
            formatArgs[3] = service.deviceFingerprintManager.getDeviceFingerPrint();
            tag = String.format("ee.talrolor.smartid.APP_KEY_DATA_%1$s_%2$s_%3$s", formatArgs);
        } else {
            tag = String.format("ee.talrolor.smartid.APP_KEY_DATA_%1$s_%2$s_%3$s", keyType, accountId,
                    service.deviceFingerprintManager.getDeviceFingerPrint());
        }
        return tag;
    }

    // Forwards a system error to every registered listener that handles system events.
    private void notifySystemError(SmartIdError error) {
        // WeakHashMap is not thread-safe. Holding its monitor while iterating keeps changes from
        // other threads from breaking the loop with a ConcurrentModificationException.
        synchronized (listeners) {
            if (!listeners.isEmpty()) {
                for (String targetId : (Set<String>) listeners.keySet()) {
                    ServiceListener listener = (ServiceListener) listeners.get(targetId);
                    if (listener instanceof SystemEventListener) {
                        // A throwing listener is ignored so the remaining listeners still receive
                        // the error.
                        try {
                            ((SystemEventListener) listener).onSystemErrorEvent(targetId, error);
                        } catch (Throwable ignoredError) {
                        }
                    }
                }
            }
        }
    }

    private void deliverSecureRandom(String targetId, GetSecureRandomResp resp) {
        int ignored = 2 % 2;
        // When no listener is registered for the target id, the response is dropped. Unlike init
        // results, this passes true to findListener and does not remove the listener here.
        GetSecureRandomListener waitListener = (GetSecureRandomListener) findListener(targetId, true,
                GetSecureRandomListener.class);
        if (waitListener != null) {
            int next = callSeqA + 73;
            callSeqB = next % 128;
            int parity = next % 2;
            waitListener.onGetSecureRandomSuccess(targetId, resp);
            if (parity == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            int next2 = callSeqA + 79;
            callSeqB = next2 % 128;
            int parity2 = next2 % 2;
        }
    }

    // Older TSE versions get their storage version tag written once when it is missing.
    private static Object checkTseStorageVersion(Object[] args) {
        try {
            Tse tse = (Tse) args[1];
            int ignored = 2 % 2;
            int next = callSeqA + 125;
            callSeqB = next % 128;
            if (next % 2 == 0) {
                long versionCode = tse.getVersionCode();
                int trap = 28 / 0;
                if (versionCode > 100300L) {
                    return null;
                }
            } else if (tse.getVersionCode() > 100300L) {
                return null;
            }
            // The tag is written only when absent, so an existing stored version is never
            // overwritten.
            if ((Integer) tse.getCryptoLib().retrieveData("ee.talrolor.smartid.TAG_TSE_STORAGE_VERSION",
                    new TypeToken<Integer>() {
                    }.getType()) == null) {
                int next2 = callSeqB + 103;
                callSeqA = next2 % 128;
                int parity2 = next2 % 2;
                tse.getCryptoLib().storeData("ee.talrolor.smartid.TAG_TSE_STORAGE_VERSION", 5);
            }
            return null;
        } catch (Throwable thrown) {
            // This rethrows the original throwable unchanged, checked exceptions included, without
            // wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    private static Object getLogImpl(Object[] args) {
        int ignored = 2 % 2;
        int next = callSeqB + 25;
        callSeqA = next % 128;
        int parity = next % 2;
        Log serviceLog = SmartIdService.log;
        if (parity != 0) {
            int trap = 23 / 0;
        }
        return serviceLog;
    }

    static DeviceCredentialManager getDeviceCredentialManager(SmartIdService service) {
        return (DeviceCredentialManager) dispatch(new Object[]{service}, 317716496, -317716486,
                (int) System.currentTimeMillis());
    }

    static int readIntValue(SmartIdService service) {
        return ((Integer) dispatch(new Object[]{service}, -2037707736, 2037707747, (int) System.currentTimeMillis()))
                .intValue();
    }

    static VerificationCodeManager getVerificationCodeManager(SmartIdService service) {
        return (VerificationCodeManager) dispatch(new Object[]{service}, 702853745, -702853739,
                (int) System.currentTimeMillis());
    }

    private Integer getIntegerValue() {
        return (Integer) dispatch(new Object[]{this}, -1316236914, 1316236922, System.identityHashCode(this));
    }

    static TransactionCacheManager getTransactionCacheManager(SmartIdService service) {
        return (TransactionCacheManager) dispatch(new Object[]{service}, -567645005, 567645010,
                (int) System.currentTimeMillis());
    }

    private void setInitDone(boolean done) {
        int ignored = 2 % 2;
        int next = callSeqB + 41;
        callSeqA = next % 128;
        int parity = next % 2;
        initDone = done;
        if (parity != 0) {
            throw null;
        }
    }

    private void ensureTseStorageVersion(Tse tse) {
        dispatch(new Object[]{this, tse}, 537316918, -537316903, System.identityHashCode(this));
    }

    private String getScopedKey(String accountId, String keyType) {
        return (String) dispatch(new Object[]{this, accountId, keyType}, 1198396169, -1198396168,
                System.identityHashCode(this));
    }

    static String getStringFor(SmartIdService service, String first, String second) {
        return (String) dispatch(new Object[]{service, first, second}, 382634985, -382634971,
                (int) System.currentTimeMillis());
    }

    static Log getLog() {
        return (Log) dispatch(new Object[0], -1252909117, 1252909120, (int) System.currentTimeMillis());
    }

    private SmartIdError createAccountError(String accountId, List keyErrors) {
        return (SmartIdError) dispatch(new Object[]{this, accountId, keyErrors}, -1225798367, 1225798380,
                System.identityHashCode(this));
    }

    private long getDelayMillis(int offsetMillis) {
        return ((Long) dispatch(new Object[]{this, Integer.valueOf(offsetMillis)}, -1867041032, 1867041036,
                offsetMillis)).longValue();
    }

    static ConscryptProviderManager getConscryptProviderManager(SmartIdService service) {
        return (ConscryptProviderManager) dispatch(new Object[]{service}, 102835169, -102835169,
                (int) System.currentTimeMillis());
    }

    static ServiceAlarmCreatorManager getServiceAlarmCreatorManager(SmartIdService service) {
        return (ServiceAlarmCreatorManager) dispatch(new Object[]{service}, -1595411468, 1595411480,
                (int) System.currentTimeMillis());
    }

    static ServicePropertiesManager getServicePropertiesManager(SmartIdService service) {
        return (ServicePropertiesManager) dispatch(new Object[]{service}, -473047529, 473047545,
                (int) System.currentTimeMillis());
    }

    static PRNGTestManager getPrngTestManager(SmartIdService service) {
        return (PRNGTestManager) dispatch(new Object[]{service}, 1807411213, -1807411211,
                (int) System.currentTimeMillis());
    }

    static ServiceStorage getServiceStorage(SmartIdService service) {
        return (ServiceStorage) dispatch(new Object[]{service}, -751568844, 751568851,
                (int) System.currentTimeMillis());
    }

    static TseManager getTseManager(SmartIdService service) {
        return (TseManager) dispatch(new Object[]{service}, -1466027839, 1466027848,
                (int) System.currentTimeMillis());
    }

    public static void notifySystemErrorTask(SmartIdService svc, SmartIdError err) {
        int ignored = 2 % 2;
        int next = callSeqB + 49;
        callSeqA = next % 128;
        int parity = next % 2;
        svc.notifySystemError(err);
        if (parity != 0) {
            int trap = 34 / 0;
        }
    }

    public static void notifyInitServiceResultTask(SmartIdService svc, String targetId, SmartIdError error,
            List warnings) {
        int ignored = 2 % 2;
        int next = callSeqA + 123;
        callSeqB = next % 128;
        int parity = next % 2;
        svc.notifyInitServiceResult(targetId, error, warnings);
        int next2 = callSeqA + 109;
        callSeqB = next2 % 128;
        if (next2 % 2 == 0) {
            throw null;
        }
    }

    public static void notifyTseErrorTask(SmartIdService svc, String targetId, TseError error) {
        int ignored = 2 % 2;
        int next = callSeqA + 15;
        callSeqB = next % 128;
        int parity = next % 2;
        svc.handleTseError(error);
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int next2 = callSeqB + 5;
        callSeqA = next2 % 128;
        int parity2 = next2 % 2;
    }

    public static void deliverSecureRandomTask(SmartIdService svc, String targetId, GetSecureRandomResp resp) {
        int ignored = 2 % 2;
        int next = callSeqB + 109;
        callSeqA = next % 128;
        int parity = next % 2;
        svc.deliverSecureRandom(targetId, resp);
        if (parity != 0) {
            int trap = 54 / 0;
        }
    }

    public static void runInitializationTask(SmartIdService svc, String targetId) {
        int ignored = 2 % 2;
        int next = callSeqB + 23;
        callSeqA = next % 128;
        int parity = next % 2;
        svc.runInitialization(targetId);
        int next2 = callSeqB + 111;
        callSeqA = next2 % 128;
        if (next2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics erase T, so the cast does nothing at run time and the original throwable
        // propagates. The RuntimeException return type lets callers write "throw sneakyThrow(t)"
        // so the compiler sees the path end.
        throw (T) thrown;
    }

    /**
     * With SOURCE retention these annotations serve compile-time checks only and are absent from
     * class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AccountDeleteReason {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AccountInitiationType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RPRequestType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RegistrationTokenAlgorithm {
    }

    // Receives service alarms; initializes the service first when needed, then handles the alarm
    // on a worker thread while holding a wake lock.
    public static class ServiceAlarmReceiver extends BroadcastReceiver {

        private static int callCounter = 1;
        private static int lastCallCounter;
        private PowerManager.WakeLock wakeLock;
        private final Object lock = new Object();
        private final Log instance = Log.getInstance(this);

        static Log getReceiverLog(ServiceAlarmReceiver receiver) {
            int ignored = 2 % 2;
            int counter = ServiceAlarmReceiver.callCounter;
            int next = counter + 117;
            lastCallCounter = next % 128;
            int parity = next % 2;
            Log receiverLog = receiver.instance;
            int next2 = counter + 49;
            lastCallCounter = next2 % 128;
            if (next2 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return receiverLog;
        }

        private void handleAlarmInBackground(Context context, Intent intent) {
            int ignored = 2 % 2;
            int next = ServiceAlarmReceiver.lastCallCounter + 23;
            callCounter = next % 128;
            int parity = next % 2;
            try {
                if (parity == 0) {
                    initServiceForAlarm(context, intent);
                    throw null;
                }
                initServiceForAlarm(context, intent);
            } catch (Throwable thrown) {
                // The lock is released on the throwing path too, so the acquire from onReceive is
                // matched whether initialization succeeds or fails.
                Util.releaseWakeLock((PowerManager.WakeLock) callCounterInterface(new Object[]{this, context},
                        -1715764432, 1715764432, System.identityHashCode(this)));
                return;
            }
            int next2 = ServiceAlarmReceiver.lastCallCounter + 3;
            callCounter = next2 % 128;
            int parity2 = next2 % 2;
            Util.releaseWakeLock((PowerManager.WakeLock) callCounterInterface(new Object[]{this, context},
                    -1715764432, 1715764432, System.identityHashCode(this)));
        }

        /**
         * The three int arguments are unused. Every call returns initWakeLock(args) for the given
         * receiver and context.
         */
        public static Object callCounterInterface(Object[] args, int ignoredA, int ignoredB, int ignoredSelfHash) {
            return initWakeLock(args);
        }

        static void dispatchAlarm(ServiceAlarmReceiver receiver, Context context, Intent intent) {
            int ignored = 2 % 2;
            int next = lastCallCounter + 103;
            callCounter = next % 128;
            receiver.handleAlarm(context, intent, next % 2 != 0);
            int next2 = callCounter + 95;
            lastCallCounter = next2 % 128;
            int parity2 = next2 % 2;
        }

        static PowerManager.WakeLock obtainWakeLock(ServiceAlarmReceiver receiver, Context context) {
            int ignored = 2 % 2;
            int next = lastCallCounter + 55;
            callCounter = next % 128;
            int parity = next % 2;
            PowerManager.WakeLock receiverWakeLock = (PowerManager.WakeLock) callCounterInterface(
                    new Object[]{receiver, context}, -1715764432, 1715764432, System.identityHashCode(receiver));
            int next2 = callCounter + 59;
            lastCallCounter = next2 % 128;
            int parity2 = next2 % 2;
            return receiverWakeLock;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            int ignored = 2 % 2;
            // The wake lock is taken before the worker thread starts, because onReceive returns at
            // once and the device could sleep before the thread runs. The 300000 ms timeout (five
            // minutes) lets the lock lapse even if no release is ever reached.
            Util.acquireWakeLock((PowerManager.WakeLock) callCounterInterface(new Object[]{this, context},
                    -1715764432, 1715764432, System.identityHashCode(this)), 300000L);
            // Alarm handling runs off the thread that calls onReceive. handleAlarmInBackground
            // owns the release that matches the acquire above.
            new Thread(() -> handleAlarmInBackground(context, intent)).start();
            int next = callCounter + 11;
            lastCallCounter = next % 128;
            int parity = next % 2;
        }

        private void initServiceForAlarm(Context context, Intent intent) {
            // The lock is per receiver instance, so it orders only the worker threads started by
            // this instance. It keeps the init-done check and the initService call together.
            synchronized (this.lock) {
                SmartIdService service = SmartIdService.getInstance(context.getApplicationContext());
                if (!service.isInitDone()) {
                    // A second acquire covers the asynchronous initialization. The listener
                    // callbacks below release it, and handleAlarmInBackground still releases the
                    // first one.
                    Util.acquireWakeLock((PowerManager.WakeLock) callCounterInterface(new Object[]{this, context},
                            -1715764432, 1715764432, System.identityHashCode(this)), 300000L);
                    ServiceAlarmReceiver receiver = this;
                    // This builds the target id for the init listener. For example, action "A" and
                    // target extra "T" give "ee.talrolor.smartid.TAG_INIT_SERVICE_FROM_ALARM_A_T". A
                    // missing extra is appended as the text "null".
                    service.initService(new StringBuilder("ee.talrolor.smartid.TAG_INIT_SERVICE_FROM_ALARM_")
                            .append(intent.getAction()).append("_")
                            .append(intent.getStringExtra("ee.talrolor.smartid.EXTRA_ALARM_TARGET_ID")).toString(),
                            new InitServiceListener() {
                        private static int callCounter = 1;
                        private static int lastCallCounter;

                        @Override
                        public void onInitServiceFailed(String str, SmartIdError smartIdError) {
                            int ignored = 2 % 2;
                            int next = lastCallCounter + 93;
                            callCounter = next % 128;
                            int parity = next % 2;
                            ServiceAlarmReceiver.getReceiverLog(receiver);
                            // An initialization failure is not rethrown. The handlers are notified
                            // and the second wake lock is released, so it does not stay held until
                            // the timeout.
                            notifyHandlersAndRelease();
                            int next2 = lastCallCounter + 85;
                            callCounter = next2 % 128;
                            int parity2 = next2 % 2;
                        }

                        // Tells the alarm handlers that the alarm was not handled and releases the wake lock.
                        private void notifyHandlersAndRelease() {
                            int ignored = 2 % 2;
                            int next = callCounter + 103;
                            lastCallCounter = next % 128;
                            int parity = next % 2;
                            SmartIdService.getAlarmHandlerManager(
                                    SmartIdService.getInstance(context.getApplicationContext()))
                                    .notifyAlarmHandlers(intent.getAction(),
                                            intent.getStringExtra("ee.talrolor.smartid.EXTRA_ALARM_TARGET_ID"),
                                            false, false);
                            // This releases the lock acquired just before initService. The one
                            // from onReceive is released separately by handleAlarmInBackground.
                            Util.releaseWakeLock(ServiceAlarmReceiver.obtainWakeLock(receiver, context));
                            int next2 = callCounter + 37;
                            lastCallCounter = next2 % 128;
                            int parity2 = next2 % 2;
                        }

                        @Override
                        public void onInitServiceSuccess(String str, SmartIdError[] smartIdErrorArr) {
                            int ignored = 2 % 2;
                            int next = callCounter + 89;
                            lastCallCounter = next % 128;
                            if (next % 2 != 0) {
                                ServiceAlarmReceiver.getReceiverLog(receiver);
                                ServiceAlarmReceiver.dispatchAlarm(receiver, context, intent);
                                Util.releaseWakeLock(ServiceAlarmReceiver.obtainWakeLock(receiver, context));
                                int trap = 65 / 0;
                            } else {
                                ServiceAlarmReceiver.getReceiverLog(receiver);
                                // The alarm is dispatched only after initialization succeeded, and
                                // only then is the init wake lock released.
                                ServiceAlarmReceiver.dispatchAlarm(receiver, context, intent);
                                Util.releaseWakeLock(ServiceAlarmReceiver.obtainWakeLock(receiver, context));
                            }
                            int next2 = callCounter + 103;
                            lastCallCounter = next2 % 128;
                            if (next2 % 2 != 0) {
                                ((Object) null).hashCode();
                                throw null;
                            }
                        }
                    });
                } else {
                    // The service is already initialized, so the alarm is handled directly on this
                    // worker thread without a second wake lock.
                    handleAlarm(context, intent, false);
                }
            }
        }
    }
}

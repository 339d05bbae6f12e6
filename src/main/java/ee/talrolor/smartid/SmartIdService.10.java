package ee.talrolor.smartid;
import android.text.TextUtils;

import ee.talrolor.smartid.dto.AccountState;
import ee.talrolor.smartid.inter.AddAccountListener;
import ee.talrolor.smartid.inter.InitServiceListener;
import ee.talrolor.smartid.inter.MapperAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.PinManager;
import ee.talrolor.smartid.manager.inter.ServiceAlarmCreatorManager;
import ee.talrolor.smartid.manager.inter.TseVersionFinder;
import ee.talrolor.smartid.manager.inter.ValueValidator;
import ee.talrolor.smartid.manager.inter.VersionManager;
import ee.talrolor.smartid.manager.inter.properties.PropertiesSource;
import ee.talrolor.smartid.manager.inter.txverification.VerificationCodeEvaluator;
import ee.talrolor.smartid.manager.inter.txverification.VerificationCodeGenerator;
import ee.talrolor.smartid.manager.inter.txverification.VerificationCodeManager;
import ee.talrolor.smartid.manager.inter.updatedevice.UpdateDeviceManager;
import ee.talrolor.smartid.mapper.GetAccountStatusMapper;
import ee.talrolor.smartid.mapper.ServiceAccountKeyStatusMapper;
import ee.talrolor.smartid.network.ServiceAPIGsonBuilderFactory;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.smartid.util.Util;
import ee.talrolor.tse.v11.inter.AlarmAccess;
import ee.talrolor.tse.v11.inter.WallClock;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.ReKeyResp;
import ee.talrolor.tse.v11.inter.dto.resp.SubmitClientSecondPartResp;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class SmartIdService implements Constants {
    private final PropertiesSource propertiesSource;
    final ServiceAPIGsonBuilderFactory gsonBuilderFactory;
    final MapperAccess mapperAccess;
    final GetAccountStatusMapper accountStatusMapper;
    final ServiceAccountKeyStatusMapper accountKeyStatusMapper;
    private PinManager pinManager;

    /**
     * SOURCE retention discards these annotations at compile time. They are not visible to
     * reflection at runtime and serve only as source-level markers.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TransactionType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TransactionSource {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TransactionState {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TransactionCancelReason {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TransactionInteractionType {

    }

    class SmartIdServiceAccess implements ServiceAccess {
        // Counters that drive the obfuscated branching in every method
        private static int flowCounter = 0;
        /**
         * Both counters are static, so every instance shares them and every method in this class
         * advances them. Each update is reduced with % 128, so the values stay within 0..127. The
         * updates are not synchronized.
         */
        private static int flowState = 1;


        /**
         * Captures the enclosing SmartIdService. This class is a non-static inner class, so each
         * instance belongs to one service.
         */
        private SmartIdService service = SmartIdService.this;

        @Override
        public String getPlatform() {
            int ignored = 2 % 2;
            int step = flowCounter + 83;
            int state = flowState = step % 128;
            int parity = step % 2;
            int step2 = state + 31;
            flowCounter = step2 % 128;
            if (step2 % 2 != 0) {
                int crash = 61 / 0;

            }
            // Fixed platform name. It does not depend on the counters.
            return "Android";




        }

        @Override
        public int getRequiredServiceStorageVersion() {
            int ignored = 2 % 2;
            int state = flowState;
            int step = state + 67;
            flowCounter = step % 128;
            // The result depends on the shared flowState, not on a fixed constant. With flowState
            // still at its initial 1, step is 68, which is even, so 11 is returned. After other
            // calls have moved the counter to an odd sum, 103 is returned.
            int version = step % 2 != 0 ? 103 : 11;
            state += 75;
            flowCounter = state % 128;
            int parity = state % 2;

            return version;




        }

        @Override
        public String getRemoveExpiredTransactionActionId() {
            int ignored = 2 % 2;
            int step = flowCounter + 3;
            int state = flowState = step % 128;
            int parity = step % 2;
            int step2 = state + 25;
            flowCounter = step2 % 128;
            if (step2 % 2 != 0) {
                int crash = 29 / 0;

            }
            return "ee.talrolor.smartid.ACTION_REMOVE_EXPIRED_TRANSACTIONS";





        }

        private SmartIdServiceAccess() {
        }

        @Override
        public TseVersionFinder getTseVersionFinder() {
            int ignored = 2 % 2;
            int step = flowCounter + 77;
            flowState = step % 128;
            if (step % 2 == 0) {
                TseVersionFinder tseVersionFinder = tseVersionFinderOf(service);
                throw null;
            }
            TseVersionFinder tseVersionFinder = tseVersionFinderOf(service);
            int step2 = flowCounter + 25;
            flowState = step2 % 128;
            int parity = step2 % 2;
            return tseVersionFinder;
        }

        @Override
        public UpdateDeviceManager getUpdateDeviceManager() {
            int ignored = 2 % 2;
            int step = flowState + 117;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                UpdateDeviceManager updateDeviceManager = updateDeviceManagerOf(service);
                Object obj = null;
                obj.hashCode();
                throw null;
            }
            return updateDeviceManagerOf(service);
        }

        @Override
        public ValueValidator getValueValidator() {
            int ignored = 2 % 2;
            int step = flowCounter + 67;
            flowState = step % 128;
            int parity = step % 2;
            ValueValidator valueValidator = valueValidatorOf(service);
            int step2 = flowCounter + 45;
            flowState = step2 % 128;
            if (step2 % 2 == 0) {
                int crash = 64 / 0;

            }
            return valueValidator;





        }

        @Override
        public VerificationCodeEvaluator getVerificationCodeEvaluator() {
            int ignored = 2 % 2;
            int step = flowCounter + 13;
            flowState = step % 128;
            int parity = step % 2;
            VerificationCodeEvaluator verificationCodeEvaluator = verificationCodeEvaluatorOf
                    (service);
            int step2 = flowCounter + 25;
            flowState = step2 % 128;
            int parity2 = step2 % 2;
            return verificationCodeEvaluator;





        }

        @Override
        public VerificationCodeGenerator getVerificationCodeGenerator() {
            int ignored = 2 % 2;
            int step = flowState + 49;
            flowCounter = step % 128;
            int parity = step % 2;
            VerificationCodeGenerator verificationCodeGenerator = verificationCodeGeneratorOf
                    (service);
            int step2 = flowCounter + 73;
            flowState = step2 % 128;
            int parity2 = step2 % 2;
            return verificationCodeGenerator;





        }

        @Override
        public VerificationCodeManager getVerificationCodeManager() {
            int ignored = 2 % 2;
            int step = flowCounter + 7;
            flowState = step % 128;
            if (step % 2 == 0) {
                VerificationCodeManager verificationCodeManager = (VerificationCodeManager) dispatch(new Object[]{service}, 702853745, -702853739, (int) System.currentTimeMillis());
                Object obj = null;
                obj.hashCode();
                throw null;
            }
            VerificationCodeManager verificationCodeManager = (VerificationCodeManager) dispatch(new Object[]{service}, 702853745, -702853739, (int) System.currentTimeMillis());
            int step2 = flowCounter + 51;
            flowState = step2 % 128;
            if (step2 % 2 == 0) {
                Object obj = null;
                obj.hashCode();
                throw null;
            }
            return verificationCodeManager;




        }

        @Override
        public VersionManager getVersionManager() {
            int ignored = 2 % 2;
            int step = flowCounter + 67;
            flowState = step % 128;
            if (step % 2 == 0) {
                VersionManager versionManager = versionManagerOf(service);
                Object obj = null;
                obj.hashCode();
                throw null;
            }
            return versionManagerOf(service);
        }

        @Override
        public boolean hasCurrentStorageVersion() {
            int ignored = 2 % 2;
            int step = flowState + 83;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                boolean hasStorageVersion = hasStorageVersionOf(service);
                Object obj = null;
                obj.hashCode();
                throw null;
            }
            return hasStorageVersionOf(service);
        }

        @Override
        public void initService(String pin, InitServiceListener listener) {
            int ignored = 2 % 2;
            int step = flowState + 89;
            flowCounter = step % 128;
            int parity = step % 2;
            // Delegates to the enclosing service with the same pin and listener. Results reach the
            // caller only through the listener.
            service.initService(pin, listener);
            int step2 = flowCounter + 45;
            flowState = step2 % 128;
            if (step2 % 2 == 0) {
                throw null;
            }
        }

        @Override
        public boolean isInitDone() {
            int ignored = 2 % 2;
            int step = flowState + 67;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                boolean initDone = service.isInitDone();
                int crash = 18 / 0;
                return initDone;

            }
            return service.isInitDone();
        }

        @Override
        public void onReKeyFailed(String accountId, TseError tseError) {
            int ignored = 2 % 2;
            int step = flowState + 61;
            flowCounter = step % 128;
            int parity = step % 2;
            // Re-key outcomes are forwarded to the service's re-key manager unchanged. The access
            // object keeps no state about them.
            reKeyManagerOf(service).onReKeyFailed(accountId, tseError);
            int step2 = flowCounter + 45;
            flowState = step2 % 128;
            if (step2 % 2 == 0) {
                throw null;
            }
        }

        @Override
        public void onReKeySuccess(String accountId, ReKeyResp reKeyResp) {
            int ignored = 2 % 2;
            int step = flowCounter + 5;
            flowState = step % 128;
            if (step % 2 == 0) {
                reKeyManagerOf(service).onReKeySuccess(accountId, reKeyResp);
                int crash = 67 / 0;

            } else {
                reKeyManagerOf(service).onReKeySuccess(accountId, reKeyResp);
            }
        }

        @Override
        public void onSubmitClientSecondPartFailed(String keyId, TseError tseError) {
            // Holds the account-state update lock for the whole failure handling, so the storage
            // lookup and the follow-up handling see one consistent account state against other
            // updates that take the same lock.
            synchronized (accountStorageManagerOf(service).getAccountStateUpdateLock()) {
                String keyId2 = tseError.getKeyId();
                // An error that carries no key id cannot be matched to an account, so it is only
                // logged and nothing else happens.
                if (keyId2 == null || TextUtils.isEmpty(keyId2)) {
                    Log log = (Log) dispatch(new Object[0], -1252909117, 1252909120, (int) System.currentTimeMillis());
                    return;
                }
                // Only code 1030 takes the storage-check path. Every other code goes straight to
                // the add-account result handler as a failure.
                if (tseError.getCode() == 1030) {
                    AccountState accountState = accountStorageManagerOf(service).loadAccountFromStorageByKeyId(keyId2);
                    // An account already stored for this key that is no longer waiting on the
                    // second part gets a state check. A stored account that is still pending is
                    // left alone.
                    if (accountState != null && !accountState.isSubmitClientSecondPartPending()) {
                        accountCreationManagerOf(service).handleSCSPStateCheckForAddAccount(accountState);
                    } else if (accountState == null && keyId != null) {
                        // With no stored account, the error is reported to the AddAccountListener
                        // registered under the caller's keyId. If keyId is also null, the error is
                        // dropped silently.
                        callbackManagerOf(service).notifyErrorToUI(keyId, findListener(service, keyId, true, AddAccountListener.class), tseErrorMapperOf(service).map(tseError));
                    }
                } else {
                    // The CSR transaction UUID is null and the error is set. The success path
                    // calls the same handler with these two reversed.
                    accountCreationManagerOf(service).handleSCSPResultForAddAccount(keyId, keyId2, null, tseError);
                }
            }
        }

        /**
         * Hands the key id and CSR transaction UUID from the response to the add-account handler
         * with a null error. Unlike the failure path, it takes no lock here.
         */
        @Override
        public void onSubmitClientSecondPartSuccess(String accountId, SubmitClientSecondPartResp submitClientSecondPartResp) {
            int ignored = 2 % 2;
            int step = flowCounter + 9;
            flowState = step % 128;
            int parity = step % 2;
            accountCreationManagerOf(service).handleSCSPResultForAddAccount(accountId, submitClientSecondPartResp.getKeyId(), submitClientSecondPartResp.getCsrTransactionUUID(), null);
            int step2 = flowState + 17;
            flowCounter = step2 % 128;
            int parity2 = step2 % 2;
        }

        @Override
        public void releaseWakeLockForService() {
            int ignored = 2 % 2;
            int step = flowCounter + 115;
            flowState = step % 128;
            if (step % 2 == 0) {
                Util.releaseWakeLock(wakeLockOf(service));
                Object obj = null;
                obj.hashCode();
                throw null;
            }
            // Releases the service's own wake lock through Util.releaseWakeLock. Callers pair this
            // with whatever acquired that lock.
            Util.releaseWakeLock(wakeLockOf(service));
        }

        /**
         * StorageException from storing the version propagates to the caller, so a failed write is
         * not silently treated as done.
         */
        @Override
        public void setCurrentStorageVersion(int version) throws StorageException {
            int ignored = 2 % 2;
            int step = flowState + 65;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                storeStorageVersionOf(service, version);
                int crash = 12 / 0;

            } else {
                storeStorageVersionOf(service, version);
            }
        }

        @Override
        public void setHammerTimeEventTimestamp() {
            int ignored = 2 % 2;
            int step = flowCounter + 79;
            flowState = step % 128;
            int parity = step % 2;
            // The timestamp comes from the service's WallClock, not from System directly, so it
            // follows whatever clock the service holds.
            setLastEventTimeOf(service, wallClockOf(service).currentTimeMillis());
            int step2 = flowCounter + 115;
            flowState = step2 % 128;
            int parity2 = step2 % 2;
        }


    }

    /**
     * Bridges alarm calls to the enclosing service's alarm-handler manager and alarm-creator
     * manager.
     */
    class SmartIdServiceAlarmAccess implements AlarmAccess {
        // Counters that drive the obfuscated branching in every method
        private static int flowState = 1;
        private static int flowCounter = 0;
        private SmartIdService smartIdService = SmartIdService.this;

        private SmartIdServiceAlarmAccess() {
        }

        /**
         * The byte argument is never read. It only gives this constructor a signature separate
         * from the private no-argument one it delegates to.
         */
        SmartIdServiceAlarmAccess(byte unused) {
            this();
        }


        @Override
        public void addAlarmHandler(AlarmAccess.AlarmHandler alarmHandler) {
            int ignored = 2 % 2;
            int step = flowCounter + 55;
            flowState = step % 128;
            if (step % 2 == 0) {
                alarmHandlerManagerOf(smartIdService).addAlarmHandler(alarmHandler);
                ((Object) null).hashCode();
                throw null;
            }
            alarmHandlerManagerOf(smartIdService).addAlarmHandler(alarmHandler);
        }

        /**
         * The alarm-creator manager is fetched again on every call and given the service's context
         * along with both strings unchanged.
         */
        @Override
        public void clearAlarmFor(String str, String str2) {
            int ignored = 2 % 2;
            int step = flowState + 91;
            flowCounter = step % 128;
            int parity = step % 2;
            ((ServiceAlarmCreatorManager) dispatch(new Object[]{smartIdService}, -1595411468, 1595411480, (int) System.currentTimeMillis())).clearAlarmFor(contextOf(smartIdService), str, str2);
            int step2 = flowCounter + 83;
            flowState = step2 % 128;
            if (step2 % 2 == 0) {
                int crash = 29 / 0;

            }
        }

        @Override
        public void removeAlarmHandler(AlarmAccess.AlarmHandler alarmHandler) {
            int ignored = 2 % 2;
            int step = flowState + 111;
            flowCounter = step % 128;
            int parity = step % 2;
            alarmHandlerManagerOf(smartIdService).removeAlarmHandler(alarmHandler);
            int step2 = flowCounter + 65;
            flowState = step2 % 128;
            int parity2 = step2 % 2;
        }

        /**
         * The time and both strings are passed through unchanged to the alarm-creator manager,
         * together with the service's context.
         */
        @Override
        public void scheduleAlarmFor(String str, long time, String str2) {
            int ignored = 2 % 2;
            int step = flowCounter + 119;
            flowState = step % 128;
            if (step % 2 == 0) {
                ((ServiceAlarmCreatorManager) dispatch(new Object[]{smartIdService}, -1595411468, 1595411480, (int) System.currentTimeMillis())).scheduleAlarmFor(contextOf(smartIdService), str, time, str2);
                throw null;
            } else {
                ((ServiceAlarmCreatorManager) dispatch(new Object[]{smartIdService}, -1595411468, 1595411480, (int) System.currentTimeMillis())).scheduleAlarmFor(contextOf(smartIdService), str, time, str2);
            }
            int step2 = flowState + 85;
            flowCounter = step2 % 128;
            int parity = step2 % 2;
        }

    }

    /**
     * Static nested class, so it holds no reference to a SmartIdService and can be created on its
     * own.
     */
    static class SmartIdServiceWallClock implements WallClock {
        // Counters that drive the obfuscated branching
        private static int flowState = 1;
        private static int flowCounter = 0;

        private SmartIdServiceWallClock() {
        }

        SmartIdServiceWallClock(byte unused) {
            this();
        }

        @Override
        public long currentTimeMillis() {
            int ignored = 2 % 2;
            int step = flowCounter + 101;
            flowState = step % 128;
            int parity = step % 2;
            // Wall-clock time in milliseconds since the epoch. It can jump if the device clock is
            // changed.
            long currentTimeMillis = System.currentTimeMillis();
            int step2 = flowState + 121;
            flowCounter = step2 % 128;
            if (step2 % 2 != 0) {
                int crash = 32 / 0;
            }
            return currentTimeMillis;





        }
    }
}

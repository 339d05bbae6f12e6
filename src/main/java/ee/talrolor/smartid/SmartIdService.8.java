package ee.talrolor.smartid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.core.util.Pair;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.MapperAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.ServiceListener;
import ee.talrolor.smartid.manager.inter.AccountStorageManager;
import ee.talrolor.smartid.manager.inter.AccountViewMapper;
import ee.talrolor.smartid.manager.inter.CallbackManager;
import ee.talrolor.smartid.manager.inter.CodeLineNumberManager;
import ee.talrolor.smartid.manager.inter.CompositeModulusUpdateManager;
import ee.talrolor.smartid.manager.inter.DeleteAccountManager;
import ee.talrolor.smartid.manager.inter.TSEListenerToServiceListenerMapper;
import ee.talrolor.smartid.manager.inter.TransactionCacheManager;
import ee.talrolor.smartid.manager.inter.TransactionRespMapper;
import ee.talrolor.smartid.manager.inter.ValueValidator;
import ee.talrolor.smartid.manager.inter.deviceattestation.DeviceAttestationManager;
import ee.talrolor.smartid.manager.inter.error.TSEErrorToServiceErrorMapper;
import ee.talrolor.smartid.manager.inter.properties.PropertiesSource;
import ee.talrolor.smartid.mapper.GetAccountStatusMapper;
import ee.talrolor.smartid.mapper.ServiceAccountKeyLockInfoMapper;
import ee.talrolor.smartid.mapper.ServiceAccountKeyStatusMapper;
import ee.talrolor.smartid.mapper.confirmtransaction.ConfirmTransactionInputMapper;
import ee.talrolor.smartid.mapper.confirmtransaction.ConfirmTransactionRespMapper;
import ee.talrolor.smartid.mapper.pinvalidation.ValidatePinRespMapper;
import ee.talrolor.smartid.network.ServiceAPIGsonBuilderFactory;
import ee.talrolor.smartid.network.inter.ConnectionSpecConfigurator;
import ee.talrolor.smartid.network.inter.ConscryptProviderManager;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.smartid.util.Util;
import ee.talrolor.tse.v11.inter.WallClock;
import ee.talrolor.tse.v11.inter.cryptolib.CryptoOp;
import ee.talrolor.tse.v11.inter.cryptolib.EncodingOp;
import java.util.ArrayList;
import java.util.Iterator;

public final class SmartIdService implements Constants {
    private final ServiceAccess serviceAccess;
    private final PropertiesSource propertiesSource;
    private final ValueValidator valueValidator;
    final ServiceAPIGsonBuilderFactory gsonBuilderFactory;
    final MapperAccess mapperAccess;
    final GetAccountStatusMapper accountStatusMapper;
    final ServiceAccountKeyStatusMapper accountKeyStatusMapper;
    final ValidatePinRespMapper validatePinRespMapper;
    final ConfirmTransactionRespMapper confirmTransactionRespMapper;

    /**
     * Receives alarm broadcasts and sends each one either to the update-device retry handling or
     * to the transaction cache, then notifies the registered alarm handlers.
     */
    public static class ServiceAlarmReceiver extends BroadcastReceiver {

        private final Log log = Log.getInstance(this);
        private PowerManager.WakeLock wakeLock;

        // Lazily creates the partial wake lock held while an alarm is handled
        private static Object obtainWakeLock(Object[] os) {
            ServiceAlarmReceiver receiver = (ServiceAlarmReceiver) os[0];
            Context context = (Context) os[1];
            // The wake lock is created once per receiver instance. If the power service is
            // unavailable it stays null, and creation is tried again on the next call.
            if (receiver.wakeLock == null) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                receiver.wakeLock = pm == null ?
                        null :
                        pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ee.talrolor.smartid:WAKELOCK_KEY_ALARM_BROADCAST_RECEIVER");
            }
            return receiver.wakeLock;
        }

        private PowerManager.WakeLock getWakeLock(Context context) {
            return (PowerManager.WakeLock) route(new Object[]{this, context}, -1715764432, 1715764432,
                    System.identityHashCode(this));
        }

        private void handleAlarm(final Context context,
                                 final Intent intent,
                                 boolean isListenerServiceStarted) {

            // The service instance is looked up from the application context, not the receiver's
            // own restricted context.
            SmartIdService mi = SmartIdService.getInstance(context.getApplicationContext());

            // Update-device alarms are handled in this branch and nothing below runs for them, so
            // the alarm handlers are notified exactly once.
            if (getUpdateDeviceManager(mi).isUpdateDeviceIntentAction(intent.getAction())) {
                // The retry is done here only when the listener service is not running, or when
                // the action needs an explicit start even though it is.
                if (!isListenerServiceStarted || getUpdateDeviceManager(mi).intentActionRequiresExplicitStart(intent.getAction())) {
                    getUpdateDeviceManager(SmartIdService.getInstance(context.getApplicationContext()))
                            .handleRetryUpdateDeviceAlarm(context, intent.getAction());
                }

                // Handlers are notified for update-device alarms whether or not the retry above
                // ran.
                getServiceAlarmHandlerManager(mi).notifyAlarmHandlers(
                        intent.getAction(),
                        intent.getStringExtra("ee.talrolor.smartid.EXTRA_ALARM_TARGET_ID"),
                        true,
                        isListenerServiceStarted);

                return;
            }

            // Expired transactions are removed first and then the next removal alarm is set, so
            // each firing keeps the cleanup cycle going.
            if (TextUtils.equals(intent.getAction(), "ee.talrolor.smartid.ACTION_REMOVE_EXPIRED_TRANSACTIONS")) {
                ((TransactionCacheManager) SmartIdService.dispatch(new Object[]{mi}, -567645005, 567645010,
                        (int) System.currentTimeMillis())).removeExpiredTransactionsFromCache();
                ((TransactionCacheManager) SmartIdService.dispatch(new Object[]{mi}, -567645005, 567645010,
                        (int) System.currentTimeMillis())).setNextRemoveExpiredTransactionsAlarm();
            }

            // Every alarm that is not an update-device alarm reaches this point, including the
            // expired-transaction one, so its handlers are still notified after the cleanup.
            getServiceAlarmHandlerManager(mi).notifyAlarmHandlers(
                    intent.getAction(),
                    intent.getStringExtra("ee.talrolor.smartid.EXTRA_ALARM_TARGET_ID"),
                    true,
                    isListenerServiceStarted);
        }
    }

    /**
     * Gives the rest of the library access to the service's managers. Every call reads through the
     * owning service, so there are no copies here to keep in sync.
     */
    class SmartIdServiceAccess implements ServiceAccess {

        private SmartIdService outerService = SmartIdService.this;

        @Override
        public AccountStorageManager getAccountStorageManager() {
            return SmartIdService.getAccountStorageManager(outerService);
        }

        @Override
        public CryptoOp getCryptoLibCryptoOp() {
            return SmartIdService.getCryptoLib(outerService);
        }

        @Override
        public EncodingOp getCryptoLibEncodingOp() {
            return SmartIdService.getCryptoLib(outerService);
        }

        @Override
        public ConscryptProviderManager getConscryptProviderManager() {
            return (ConscryptProviderManager) SmartIdService.dispatch(new Object[]{outerService},
                    102835169, -102835169, (int) System.currentTimeMillis());
        }

        @Override
        public DeleteAccountManager getDeleteAccountManager() {
            return SmartIdService.getDeleteAccountManager(outerService);
        }

        @Override
        public Context getApplicationContext() {
            return SmartIdService.getContext(outerService);
        }

        @Override
        public CallbackManager getCallbackManager() {
            return SmartIdService.getCallbackManager(outerService);
        }

        @Override
        public WallClock getClockAccess() {
            return SmartIdService.getWallClock(outerService);
        }

        @Override
        public void acquireWakeLockForService() {
            // The wake lock is requested with 120000 ms, two minutes, as its time argument.
            Util.acquireWakeLock(SmartIdService.getWakeLock(outerService), 120000L);
        }

        @Override
        public String getAppVersion() {
            return Util.getAppVersionName(SmartIdService.getContext(outerService));
        }

        @Override
        public ConnectionSpecConfigurator getConnectionSpecConfigurator() {
            return SmartIdService.getConnectionSpecConfigurator(outerService);
        }

        @Override
        public DeviceAttestationManager getDeviceAttestationManager() {
            return SmartIdService.getDeviceAttestationManager(outerService);
        }

        @Override
        public CodeLineNumberManager getCodeLineNumberManager() {
            return SmartIdService.getCodeLineNumberManager(outerService);
        }

        @Override
        public int getCurrentStorageVersion() {
            return ((Integer) SmartIdService.dispatch(new Object[]{outerService}, -2037707736, 2037707747,
                    (int) System.currentTimeMillis())).intValue();
        }

        @Override
        public ServiceAccountKeyStatusMapper getAccountKeyStatusMapper() {
            return SmartIdService.this.accountKeyStatusMapper;
        }

        @Override
        public ServiceAccountKeyLockInfoMapper getAccountKeyLockInfoMapper() {
            return SmartIdService.this.keyLockInfoMapper;
        }

        @Override
        public int getAppStorageVersion() {
            // The app storage version is always the same value as the current storage version.
            return getCurrentStorageVersion();
        }

        @Override
        public long getAutomaticRequestRetryDelay(int retryNr) {
            return SmartIdService.getDelayMillis(outerService, retryNr);
        }

        @Override
        public CompositeModulusUpdateManager getCompositeModulusUpdateManager() {
            return SmartIdService.getCompositeModulusUpdateManager(outerService);
        }
    }

    /**
     * Gives access to the service's tagged listeners, to system-error notification and to the
     * listener mapper.
     */
    class SmartIdListenerAccess implements ListenerAccess {

        private SmartIdService service = SmartIdService.this;

        private SmartIdListenerAccess() {}

        @Override
        public TSEListenerToServiceListenerMapper getTSEListenerToServiceListenerMapper() {
            return SmartIdService.getTseListenerToServiceListenerMapper(service);
        }

        @Override
        public <T extends ServiceListener> Pair<String, T>[] getListenersForType(
                boolean remove,
                Class<T> listenerType) {

            ArrayList<Pair<String, T>> listenerList = new ArrayList<>();

            // The map is locked for the whole scan, so no other thread that locks it can change it
            // while entries are read and removed.
            synchronized (SmartIdService.getListenerMap(service)) {
                Iterator<String> tagsIterator = SmartIdService.getListenerMap(service).keySet().iterator();
                String tag;
                while (tagsIterator.hasNext()) {
                    tag = tagsIterator.next();
                    // Entries with a null listener are skipped and never removed.
                    ServiceListener listener = (ServiceListener) SmartIdService.getListenerMap(service).get(tag);
                    if (listener != null) {
                        // Subclasses and implementers of the wanted type also match.
                        if (listenerType.isAssignableFrom(listener.getClass())) {
                            listenerList.add(new Pair<>(tag, (T) listener));
                            if (remove) {
                                // Removal goes through the iterator, so the ongoing iteration
                                // stays valid. Only the matched entries are dropped.
                                tagsIterator.remove();
                            }
                        }
                    }
                }
            }

            // When nothing matches, this returns an empty array, not null.
            return listenerList.toArray(new Pair[listenerList.size()]);
        }

        @Override
        public void notifySystemEventsListeners(SmartIdError error) {
            SmartIdService.notifySystemError(service, error);
        }

        @Override
        public void setListener(String tag, ServiceListener listener) {
            service.setListener(tag, listener);
        }

        /**
         * The returned listener is cast to T without a check. A wrong type only fails later, at
         * the caller's use of it.
         */
        @Override
        public <T extends ServiceListener> T getListener(String tag, boolean setActive, Class<T> forWantedType) {
            ServiceListener listener = SmartIdService.findListener(service, tag, setActive, forWantedType);
            return (T) listener;
        }
    }

    /**
     * Hands out the mappers shared by service operations. Some are read straight from fields,
     * others through the service's accessors.
     */
    class ServiceMapperAccess implements MapperAccess {
        private SmartIdService service = SmartIdService.this;

        private ServiceMapperAccess() {}

        @Override
        public ValidatePinRespMapper getValidatePinRespMapper() {
            return service.validatePinRespMapper;
        }

        @Override
        public GetAccountStatusMapper getGetAccountStatusMapper() {
            return service.accountStatusMapper;
        }

        @Override
        public TransactionRespMapper getTransactionRespMapper() {
            return SmartIdService.getTransactionRespMapper(service);
        }

        @Override
        public AccountViewMapper getAccountViewMapper() {
            return SmartIdService.getAccountViewMapper(service);
        }

        @Override
        public ConfirmTransactionInputMapper getConfirmTransactionInputMapper() {
            return SmartIdService.getConfirmTransactionInputMapper(service);
        }

        @Override
        public ConfirmTransactionRespMapper getConfirmTransactionRespMapper() {
            return service.confirmTransactionRespMapper;
        }

        @Override
        public TSEErrorToServiceErrorMapper getTseErrorToServiceErrorMapper() {
            return SmartIdService.getTseErrorToServiceErrorMapperImpl(service);
        }
    }
}

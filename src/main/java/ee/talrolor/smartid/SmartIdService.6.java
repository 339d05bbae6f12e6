package ee.talrolor.smartid;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.inter.DataUpgradeManager;
import ee.talrolor.smartid.inter.InitServiceListener;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.MapperAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.ServiceListener;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.manager.impl.AccountCreationManagerImpl;
import ee.talrolor.smartid.manager.impl.AccountStorageManagerImpl;
import ee.talrolor.smartid.manager.impl.PostInitManagerImpl;
import ee.talrolor.smartid.manager.impl.TransactionAndRPRequestManagerImpl;
import ee.talrolor.smartid.manager.impl.error.TSEErrorToServiceErrorMapperImpl;
import ee.talrolor.smartid.manager.impl.keyupgrade.UpgradeAccountKeysError;
import ee.talrolor.smartid.manager.impl.tse.TseReference;
import ee.talrolor.smartid.manager.inter.AccountCreationManager;
import ee.talrolor.smartid.manager.inter.AccountStorageManager;
import ee.talrolor.smartid.manager.inter.CallbackManager;
import ee.talrolor.smartid.manager.inter.DeviceCredentialManager;
import ee.talrolor.smartid.manager.inter.LogManager;
import ee.talrolor.smartid.manager.inter.PinManager;
import ee.talrolor.smartid.manager.inter.PostInitManager;
import ee.talrolor.smartid.manager.inter.SystemPropertiesManager;
import ee.talrolor.smartid.manager.inter.TransactionAndRPRequestManager;
import ee.talrolor.smartid.manager.inter.TseManager;
import ee.talrolor.smartid.manager.inter.TseVersionFinder;
import ee.talrolor.smartid.manager.inter.keyupgrade.KeyUpgradeManager;
import ee.talrolor.smartid.manager.inter.properties.PropertiesManager;
import ee.talrolor.smartid.mapper.GetAccountStatusMapper;
import ee.talrolor.smartid.mapper.ServiceAccountKeyStatusMapper;
import ee.talrolor.smartid.network.ServiceAPI;
import ee.talrolor.smartid.network.ServiceAPIFactory;
import ee.talrolor.smartid.network.ServiceAPIGsonBuilderFactory;
import ee.talrolor.smartid.network.inter.ConscryptProviderManager;
import ee.talrolor.smartid.network.inter.GmsCoreProviderManager;
import ee.talrolor.smartid.storage.tse.inter.TseStorageManager;
import ee.talrolor.smartid.storage.tse.v11.TseStorageOpV11;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.smartid.util.Util;
import ee.talrolor.tse.v11.inter.Tse;
import ee.talrolor.tse.v11.inter.cryptolib.CryptoLib;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;
import ee.talrolor.tse.v11.inter.dto.InitTseException;
import ee.talrolor.tse.v11.inter.dto.InterfaceKeyCreationParams;
import ee.talrolor.tse.v11.inter.dto.TseError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class SmartIdService implements Constants {
    private static int                                 callSeqA;
    private static final Log                           LOG;
    private static int                                 callSeqB;
    private ServiceAPI                                 serviceAPI;
    private TseStorageOpV11                            tseStorageOp;
    private PostInitManager                            postInitManager;
    private AccountCreationManager                     accountCreationManager;
    private TransactionAndRPRequestManager             transactionAndRPRequestManager;
    private AccountStorageManager                      accountStorageManager;
    private volatile long                              timestamp;
    private final WeakHashMap                          listeners             = new WeakHashMap<>();
    private final Object                               lock                  = new Object();
    private final Context                              context;
    private final TseStorageManager                    tseStorageManager;
    private final ServiceAccess                        serviceAccess;
    private final SmartIdErrorContext                  errorContext;
    private final ListenerAccess                       listenerAccess;
    private final TseManager                           tseManager;
    private final TseVersionFinder                     tseVersionFinder;
    private final PropertiesManager                    propertiesManager;
    private final DeviceCredentialManager              deviceCredentialManager;
    private final LogManager                           logManager;
    private final CallbackManager                      callbackManager;
    private DataUpgradeManager                         dataUpgradeManager;
    private ServiceAPIFactory                          serviceAPIFactory;
    final ServiceAPIGsonBuilderFactory                 gsonBuilderFactory;
    private final KeyUpgradeManager                    keyUpgradeManager;
    private final SystemPropertiesManager              systemPropertiesManager;
    final MapperAccess                                 mapperAccess;
    final GetAccountStatusMapper                       getAccountStatusMapper;
    private final TSEErrorToServiceErrorMapperImpl     tseErrorMapper;
    final ServiceAccountKeyStatusMapper                accountKeyStatusMapper;
    private final ConscryptProviderManager             conscryptProviderManager;
    private final GmsCoreProviderManager               gmsCoreProviderManager;
    private PinManager                                 pinManager;

    public final void initService(final String listenerId, final InitServiceListener listener) {
        // Holds the wake lock for at most 120000 ms (2 × 60 × 1000) so the device stays awake
        // while the background initialization runs.
        Util.acquireWakeLock(this.getWakeLock(), 2L * 60L * 1000L);
        // The listener is stored before the thread starts, so the result callback can find it by
        // id.
        this.setListener(listenerId, listener);
        (new Thread(() -> runInitialization(listenerId))).start();
    }

    private InterfaceKeyCreationParams keyCreationParamsFor(Tse tse) {
        // the legacy TSE release still works with key size based parameters
        if (tse.getVersion().equals("10.3.3_RELEASE")) {
            return InterfaceKeyCreationParams.Companion.fromKeySizeBitsToTseLegacyParams((this.propertiesManager.getPropDefaultKeyLengthBits()));
        }
        return InterfaceKeyCreationParams.NistFips186Dash5.INSTANCE;
    }

    private static Object resolveMessage(Object[] args) {
        SmartIdService service = (SmartIdService) args[0];
        String typeName = (String) args[1];
        String messageId = (String) args[2];
        return (String) dispatch(new Object[]{service, typeName, messageId}, 1198396169, -1198396168,
                System.identityHashCode(service));
    }

    private void notifyErrorToUi(final SmartIdError e) {
        // Delivers the error on the UI thread rather than on the thread that raised it.
        this.callbackManager.notifyUI(() -> {
            this.notifyErrorToListener(e);
        });
    }

    private CryptoLib getCryptoLib2() {
        // Uses the crypto library of the newest known TSE version.
        return this.tseVersionFinder.getByLatestVersion().getCryptoLib();
    }

    private ServiceListener findListener(final String id, final boolean remove, final Class<?> clazz) {
        // An empty id or a null class always returns null.
        if (!TextUtils.isEmpty(id) && clazz != null) {
            // WeakHashMap is not thread-safe, so every access goes through this monitor. An entry
            // can also vanish once its key is no longer strongly referenced.
            synchronized (listeners) {
                if (listeners.get(id) != null && clazz.isInstance(listeners.get(id))) {
                    // A listener of another type is neither returned nor removed.
                    return (ServiceListener) (remove ? listeners.remove(id) : listeners.get(id));
                }
            }
        }

        return null;
    }

    /**
     * Runs on the thread started by initService. Each step sets errorCode before its call, so a
     * throwable is reported with the code of the stage that failed, and the steps run in
     * dependency order.
     */
    private void runInitialization(final String listenerId)
    {
        // A fresh thread has no Looper. This gives one to components that may build a Handler on
        // the calling thread. It runs only once per thread because every initService call starts a
        // new thread.
        Looper.prepare();

        // Serialises overlapping initService calls. A second initialization waits until the first
        // has finished and queued its result.
        synchronized (lock) {
            // Marks the service as not ready for the whole run. It becomes true only after the
            // TSEs, the API and the managers exist.
            this.setInitDone(false);

            Throwable throwable = null;
            // Default code, used when parseProperties itself throws.
            long errorCode = 1014L;

            final List<SmartIdError> errors = new ArrayList<>();

            try {
                this.propertiesManager.parseProperties();
                errorCode = 50004L;
                this.logManager.validateLogConfigurationAndThrowIfNotValid();

                errorCode = 0L;
                this.systemPropertiesManager.configureSystemProperties();
                this.accountStorageManager = AccountStorageManagerImpl.getInstance(this.serviceAccess, this.listenerAccess);

                errorCode = 1024L;
                this.dataUpgradeManager.handleUpgrade();

                errorCode = 1032L;
                this.tseManager.configure(propertiesManager.getTseProperties());

                errorCode = 50030L;
                this.tseStorageOp = tseStorageManager.configureForTse11(this.context, this.tseManager);

                errorCode = 50028L;
                this.keyUpgradeManager.validateMigrations();

                // Per-account key version problems are collected and reported with the result
                // rather than thrown. An empty map adds nothing.
                final Map<String, List<UpgradeAccountKeysError.KeyError.TseVersion>> map = this.keyUpgradeManager.validateAccountKeyTseVersions();
                for (Map.Entry<String, List<UpgradeAccountKeysError.KeyError.TseVersion>> entry : map.entrySet()) {
                    final SmartIdError error = (SmartIdError) dispatch(new Object[]{this, entry.getKey(), entry.getValue()},
                            -1225798367, 1225798380, System.identityHashCode(this));
                    // A null mapping means the entry produced no reportable error.
                    if (error != null) {
                        errors.add(error);
                    }
                }

                List<UpgradeAccountKeysError.KeyError> keyErrors;
                String accountUUID;
                SmartIdError smartIdError;
                // Key upgrade failures are also collected rather than aborting initialization.
                for (final UpgradeAccountKeysError listOfErrors : this.keyUpgradeManager.upgradeAccountKeys().getErrors()) {
                    accountUUID = listOfErrors.getAccountUuid();
                    keyErrors = listOfErrors.getKeyErrors();
                    smartIdError = (SmartIdError) dispatch(new Object[]{this, accountUUID, keyErrors},
                            -1225798367, 1225798380, System.identityHashCode(this));
                    if (smartIdError != null) {
                        errors.add(smartIdError);
                    }
                }

                Util.createAccountsAndKeysReport(this.serviceAccess, "initService - ");

                errorCode = 0L;
                this.conscryptProviderManager.injectConscryptIfNeeded();

                errorCode = 1032L;
                try {
                    // Credentials are read once and applied to every TSE version.
                    final String appInstanceUUID = this.deviceCredentialManager.getAppInstanceUUID();
                    final String appPassword = this.deviceCredentialManager.getAppPassword();
                    // The first TSE that throws stops the loop. Later versions stay uninitialised
                    // and the whole initialization fails.
                    for (final TseReference tseReference : this.tseManager.getAllVersions()) {
                        tseReference.getVersionName();
                        final Tse tse = tseReference.getTse();
                        dispatch(new Object[]{this, tse}, 537316918, -537316903, System.identityHashCode(this));

                        tse.initializeTse(tseReference.getPropertiesFilename());

                        try {
                            tse.setDeviceCredentials(appInstanceUUID, appPassword);
                        } catch (StorageException e2) {
                            // The wrapped exception is not an InitTseException, so it reaches the
                            // outer catch with errorCode 1032.
                            throw new RuntimeException(e2);
                        }

                        // System events of every TSE are registered under the same tag. They are
                        // mapped to a SmartIdError and delivered on the UI thread.
                        tse.setListener("ee.talrolor.smartid.TAG_SMARTIDSERVICE_SYSTEM_EVENT_LISTENER",
                                error -> handleTseError(error));
                        this.gmsCoreProviderManager.removeProviderIfFirst();
                    }
                } catch (InitTseException e) {
                    // The TSE's own code replaces the generic 1032 for this failure.
                    errorCode = e.getErrorCode();
                    throw e;
                }

                errorCode = 0L;
                this.serviceAPI = this.serviceAPIFactory.create();
                this.accountCreationManager = new AccountCreationManagerImpl(this.serviceAPI, this.serviceAccess, this.listenerAccess);
                this.transactionAndRPRequestManager = new TransactionAndRPRequestManagerImpl(this.serviceAccess);
                this.postInitManager = new PostInitManagerImpl(this.serviceAccess);
                // Init is flagged done before the post-init tasks run, so those tasks see a ready
                // service.
                this.setInitDone(true);
                try {
                    // Only Error is swallowed here. An Exception from these tasks reaches the
                    // outer catch and is reported with errorCode 0, while init stays flagged done.
                    this.postInitManager.executePostInitServiceTasks();
                } catch (Error ignored) {
                    // errors of the post-init tasks do not fail the initialization
                }
            } catch (Throwable e) {
                throwable = e;
            }

            SmartIdError smartIdError2 = null;

            // A null initError means success. The collected key errors are delivered in either
            // case.
            if (throwable != null) {
                smartIdError2 = SmartIdError.from(this.errorContext, errorCode, throwable.getMessage(), throwable);
            }

            final SmartIdError initError = smartIdError2;
            // The result is posted to the UI thread from inside the lock.
            this.callbackManager.notifyUI(() -> this.notifyInitServiceResult(listenerId, initError, errors));
        }
    }

    private void handleTseError(TseError error) {
        notifyErrorToUi(this.tseErrorMapper.map(error));
    }
}

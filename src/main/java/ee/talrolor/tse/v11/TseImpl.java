/*
 * Serves as the single entry point of the TSE library. A lazily created singleton builds the
 * crypto library, the managers, the mappers and three inner adapter objects, then exposes key
 * generation, key state, transaction and alarm operations to the host app. initializeTse must run
 * first: it parses the properties file, configures storage, creates KeyManager and
 * KeyStateManager, and only then sets the initialized flag that most public methods check before
 * delegating. The inner TSEResourceAccess, TseListenerAccess and TSEAlarmAccess objects are handed
 * to the managers so they can reach shared state. That state includes the tag-keyed listener map,
 * storage ids derived from the device fingerprint, and alarm actions built from key or key state
 * ids.
 */
package ee.talrolor.tse.v11;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import ee.talrolor.tse.v11.cryptolib.CryptoLibImpl;
import ee.talrolor.tse.v11.cryptolib.internal.impl.SignatureValidatorOpImpl;
import ee.talrolor.tse.v11.cryptolib.internal.inter.CryptoLibInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.CryptoOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.EncodingOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.SignatureValidatorOpInternal;
import ee.talrolor.tse.v11.inter.AlarmAccess;
import ee.talrolor.tse.v11.inter.ExternalResourceAccess;
import ee.talrolor.tse.v11.inter.Tse;
import ee.talrolor.tse.v11.inter.WallClock;
import ee.talrolor.tse.v11.inter.cryptolib.CryptoLib;
import ee.talrolor.tse.v11.inter.cryptolib.KeyGenerationOp;
import ee.talrolor.tse.v11.inter.cryptolib.RandomGenerationOp;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;
import ee.talrolor.tse.v11.inter.cryptolib.dto.TestResult;
import ee.talrolor.tse.v11.inter.dto.CompositeModulusValidationFailedException;
import ee.talrolor.tse.v11.inter.dto.InitTseException;
import ee.talrolor.tse.v11.inter.dto.InitializationNotCompletedException;
import ee.talrolor.tse.v11.inter.dto.InterfaceConfirmTransactionInput;
import ee.talrolor.tse.v11.inter.dto.InterfaceKeyCreationParams;
import ee.talrolor.tse.v11.inter.dto.InterfacePinValidationInput;
import ee.talrolor.tse.v11.inter.dto.KeyInitializationData;
import ee.talrolor.tse.v11.inter.dto.NoSuchKeysException;
import ee.talrolor.tse.v11.inter.dto.SetMissingCompositeModulusNotSupportedException;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.listener.CheckLocalPendingStateListener;
import ee.talrolor.tse.v11.inter.listener.ConfirmTransactionListener;
import ee.talrolor.tse.v11.inter.listener.EncryptKeyListener;
import ee.talrolor.tse.v11.inter.listener.GenerateDiffieHellmanKeyPairListener;
import ee.talrolor.tse.v11.inter.listener.GenerateKeysListener;
import ee.talrolor.tse.v11.inter.listener.InitializeKeyAndKeyStatesListener;
import ee.talrolor.tse.v11.inter.listener.InterfaceAlarmFinishedListener;
import ee.talrolor.tse.v11.inter.listener.InterfaceValidatePinListener;
import ee.talrolor.tse.v11.inter.listener.ReKeyListener;
import ee.talrolor.tse.v11.inter.listener.SubmitClientSecondPartListener;
import ee.talrolor.tse.v11.inter.listener.SystemEventListener;
import ee.talrolor.tse.v11.inter.listener.TseListener;
import ee.talrolor.tse.v11.inter.listener.ValidateKeyCreationResponseListener;
import ee.talrolor.tse.v11.inter.log.LogAccess;
import ee.talrolor.tse.v11.internal.dto.EncryptKeyWrapper;
import ee.talrolor.tse.v11.internal.dto.KTKPublicKey;
import ee.talrolor.tse.v11.internal.dto.Key;
import ee.talrolor.tse.v11.internal.dto.KeyState;
import ee.talrolor.tse.v11.internal.dto.KeyStateMeta;
import ee.talrolor.tse.v11.internal.inter.KeyManagerAccess;
import ee.talrolor.tse.v11.internal.inter.KeyStateManagerAccess;
import ee.talrolor.tse.v11.internal.inter.ListenerAccess;
import ee.talrolor.tse.v11.internal.inter.RefreshCloneDetectionListener;
import ee.talrolor.tse.v11.internal.inter.ResourceAccess;
import ee.talrolor.tse.v11.internal.listener.KeyStateQueueListener;
import ee.talrolor.tse.v11.internal.log.Log;
import ee.talrolor.tse.v11.internal.manager.impl.DeviceCredentialManagerImpl;
import ee.talrolor.tse.v11.internal.manager.impl.KeyStateFactoryImpl;
import ee.talrolor.tse.v11.internal.manager.impl.StorageConfigurationManagerImpl;
import ee.talrolor.tse.v11.internal.manager.impl.SzPayloadDecryptionManagerImpl;
import ee.talrolor.tse.v11.internal.manager.impl.SzSignatureValidationManagerImpl;
import ee.talrolor.tse.v11.internal.manager.impl.TSEAlarmHandlerManagerImpl;
import ee.talrolor.tse.v11.internal.manager.impl.error.CodeLineNumberManagerImpl;
import ee.talrolor.tse.v11.internal.manager.impl.error.LuhnChecksumManagerImpl;
import ee.talrolor.tse.v11.internal.manager.impl.error.TechnicalErrorCodeManagerImpl;
import ee.talrolor.tse.v11.internal.manager.impl.error.TseErrorFactory;
import ee.talrolor.tse.v11.internal.manager.impl.properties.PropertiesManagerImpl;
import ee.talrolor.tse.v11.internal.manager.impl.properties.PropertiesSourceImpl;
import ee.talrolor.tse.v11.internal.manager.inter.DeviceCredentialManager;
import ee.talrolor.tse.v11.internal.manager.inter.KeyStateFactory;
import ee.talrolor.tse.v11.internal.manager.inter.StorageConfigurationManager;
import ee.talrolor.tse.v11.internal.manager.inter.SzPayloadDecryptionManager;
import ee.talrolor.tse.v11.internal.manager.inter.SzSignatureValidationManager;
import ee.talrolor.tse.v11.internal.manager.inter.TSEAlarmHandlerManager;
import ee.talrolor.tse.v11.internal.manager.inter.error.TechnicalErrorCodeManager;
import ee.talrolor.tse.v11.internal.manager.inter.error.TseErrorAccess;
import ee.talrolor.tse.v11.internal.manager.inter.error.TseTechnicalErrorClassId;
import ee.talrolor.tse.v11.internal.manager.inter.error.TseTechnicalErrorComponentId;
import ee.talrolor.tse.v11.internal.manager.inter.properties.PropertiesManager;
import ee.talrolor.tse.v11.internal.mapper.AccountKeyLockInfoMapper;
import ee.talrolor.tse.v11.internal.mapper.AccountKeyStatusMapper;
import ee.talrolor.tse.v11.internal.mapper.SignatureMapper;
import ee.talrolor.tse.v11.internal.network.TseApi;
import ee.talrolor.tse.v11.internal.network.TseApiFactory;
import ee.talrolor.tse.v11.internal.network.impl.ConnectionSpecConfiguratorImpl;
import ee.talrolor.tse.v11.internal.network.impl.TseApiGsonBuilderFactoryImpl;
import ee.talrolor.tse.v11.internal.network.inter.ConnectionSpecConfigurator;
import ee.talrolor.tse.v11.internal.network.inter.TseApiGsonBuilderFactory;
import ee.talrolor.tse.v11.internal.util.PRNGFixes;
import ee.talrolor.tse.v11.internal.util.Util;
import ee.talrolor.tse.v11.inter.error.TseErrorCodes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Only one instance exists per process, reached through getInstance. Most fields are collaborators
 * fixed in the constructor, while the two managers and the wake lock are filled in later by
 * initializeTse and getWakeLock.
 */
public class TseImpl implements Tse {
    public static final String DATA_ENCODING_TYPE_JWE = "JWE";
    public static final BigInteger E = new BigInteger("65537");
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to threads that skip the synchronized block.
     */
    private static volatile TseImpl instance = null;
    /**
     * Cleared at the start of initializeTse and set only after both managers exist; every guarded
     * public method reads it through isInitializeTseDone, which also takes initLock.
     */
    private volatile boolean initialized = false;
    private final LogAccess log = Log.getInstance(this);
    /**
     * Held for the whole of initializeTse, post-init work included, so isInitializeTseDone and
     * every guarded call block until a running initialization finishes.
     */
    private final Object initLock = new Object();
    /**
     * Maps listener tags to TseListener objects. Every read and write synchronizes on the map
     * itself, and the same map is scanned for SystemEventListener entries when system errors are
     * broadcast.
     */
    private final WeakHashMap listeners = new WeakHashMap();
    /**
     * Collaborators built once in the constructor and shared with the managers through
     * TSEResourceAccess.
     */
    private final Context context;
    private final CryptoLibInternal cryptoLib;
    private final ResourceAccess resourceAccess;
    private final TseListenerAccess listenerAccess;
    private final TSEAlarmHandlerManager alarmHandlerManager;
    private final TSEAlarmAccess alarmAccess;
    private final ExternalResourceAccess externalResourceAccess;
    private final WallClock clock;
    private final PropertiesManager propertiesManager;
    private final DeviceCredentialManager deviceCredentialManager;
    private final TseApiFactory tseApiFactory;
    private final TseApiGsonBuilderFactory tseApiGsonBuilderFactory;
    private final AccountKeyLockInfoMapper accountKeyLockInfoMapper;
    private final AccountKeyStatusMapper accountKeyStatusMapper;
    private final StorageConfigurationManager storageConfigurationManager;
    private final SignatureMapper signatureMapper;
    private final SzPayloadDecryptionManager szPayloadDecryptionManager;
    private final KeyStateFactory keyStateFactory;
    private final SignatureValidatorOpInternal signatureValidatorOp;
    private final SzSignatureValidationManager szSignatureValidationManager;
    private final TechnicalErrorCodeManager technicalErrorCodeManager;
    private final TseErrorAccess tseErrorAccess;
    private final TseErrorFactory tseErrorFactory;
    private final ConnectionSpecConfigurator connectionSpecConfigurator;
    /**
     * Assigned only in initializeTse, so both stay null until the first successful run;
     * TSEResourceAccess returns them as they are, null included.
     */
    private KeyStateManager keyStateManager;
    private KeyManager keyManager;
    /**
     * Created lazily by getWakeLock and reused both for post-init work and for the acquire and
     * release calls from TSEResourceAccess.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Written by TSEResourceAccess.setHammerTimeEventTimestamp from the wall clock and read back
     * through getLastHammerTimeEventTimestamp; volatile so readers on other threads see the latest
     * write.
     */
    private volatile long lastHammerTimeEventTimestamp;

    /**
     * Rejects each null argument in a fixed order, so only the first missing one is reported.
     * Log.setImpl runs before any component is built, so their log output goes through the given
     * LogAccess. Field order matters: resourceAccess and listenerAccess are created before the
     * managers that take them, and the alarm handler is registered only after alarmHandlerManager
     * exists, since TSEAlarmHandler forwards to it.
     */
    private TseImpl(Context context, ExternalResourceAccess externalResourceAccess, AlarmAccess alarmAccess, WallClock clock, LogAccess logAccess) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null!");
        } else if (logAccess == null) {
            throw new IllegalArgumentException("LogAccess can't be null!");
        } else if (alarmAccess == null) {
            throw new IllegalArgumentException("AlarmAccess can't be null!");
        } else if (externalResourceAccess == null) {
            throw new IllegalArgumentException("ExternalAccess can't be null!");
        } else if (clock == null) {
            throw new IllegalArgumentException("ClockAccess can't be null!");
        } else {
            Log.setImpl(logAccess);
            // Only the application context is kept, so the singleton holds no reference to the
            // caller's component context.
            this.context = context.getApplicationContext();
            this.cryptoLib = new CryptoLibImpl();
            // Applies Android defaults for everything but storage; storage is configured later
            // inside initializeTse, once the properties have been parsed.
            this.cryptoLib.setAndroidDefaultsExceptStorage(this.context);
            this.resourceAccess = new TseImpl.TSEResourceAccess();
            this.listenerAccess = new TseImpl.TseListenerAccess();
            this.alarmHandlerManager = new TSEAlarmHandlerManagerImpl(this.resourceAccess);
            this.alarmAccess = new TseImpl.TSEAlarmAccess(alarmAccess);
            this.alarmAccess.addAlarmHandler(new TseImpl.TSEAlarmHandler());
            this.externalResourceAccess = externalResourceAccess;
            this.clock = clock;
            this.propertiesManager = new PropertiesManagerImpl(this.resourceAccess);
            this.deviceCredentialManager = new DeviceCredentialManagerImpl(this.resourceAccess);
            // The API factory receives this library's version string from getVersion.
            this.tseApiFactory = new TseApiFactory(this.resourceAccess, this.getVersion());
            this.tseApiGsonBuilderFactory = new TseApiGsonBuilderFactoryImpl();
            this.accountKeyLockInfoMapper = new AccountKeyLockInfoMapper();
            this.accountKeyStatusMapper = new AccountKeyStatusMapper(this.accountKeyLockInfoMapper);
            this.storageConfigurationManager = new StorageConfigurationManagerImpl();
            this.signatureMapper = new SignatureMapper();
            this.szPayloadDecryptionManager = new SzPayloadDecryptionManagerImpl(this.resourceAccess);
            this.keyStateFactory = new KeyStateFactoryImpl(this.resourceAccess);
            this.signatureValidatorOp = new SignatureValidatorOpImpl(this.cryptoLib);
            this.szSignatureValidationManager = new SzSignatureValidationManagerImpl(this.resourceAccess);
            this.technicalErrorCodeManager = new TechnicalErrorCodeManagerImpl(new CodeLineNumberManagerImpl(), new LuhnChecksumManagerImpl());
            // Gives the error code machinery the application context, the clock passed in and the
            // technical error code manager, without exposing the rest of TseImpl.
            this.tseErrorAccess = new TseErrorAccess() {
                public Context getApplicationContext() {
                    return TseImpl.this.context;
                }

                public WallClock getClockAccess() {
                    return clock;
                }

                public TechnicalErrorCodeManager getTechnicalErrorCodeManager() {
                    return TseImpl.this.technicalErrorCodeManager;
                }
            };
            // Errors this class creates are tagged with the TSE component id and the TSE_IMPL
            // class id.
            this.tseErrorFactory = new TseErrorFactory(this.resourceAccess, TseTechnicalErrorComponentId.TSE, TseTechnicalErrorClassId.TSE_IMPL);
            this.connectionSpecConfigurator = new ConnectionSpecConfiguratorImpl(this.resourceAccess);
        }
    }

    /**
     * Uses double-checked locking. The unsynchronized null test keeps later calls cheap, and the
     * second test inside the class lock stops two racing first calls from building two instances.
     * Once an instance exists, the arguments of later calls are ignored. A constructor failure on
     * null input leaves instance null, so a later call can try again.
     */
    public static TseImpl getInstance(Context context, ExternalResourceAccess externalResourceAccess, AlarmAccess alarmAccess, WallClock clock, LogAccess logAccess) {
        if (instance == null) {
            synchronized(TseImpl.class) {
                if (instance == null) {
                    instance = new TseImpl(context, externalResourceAccess, alarmAccess, clock, logAccess);
                }
            }
        }

        return instance;
    }

    public CryptoLib getCryptoLib() {
        return this.cryptoLib;
    }

    public String getVersion() {
        return "11.5.59-sk-release";
    }

    /**
     * Must be called before any guarded method. Both phases run under initLock. The first phase
     * builds the runtime pieces and throws InitTseException on any failure. The second does
     * best-effort post-init work whose failures are only logged. Calling it again repeats every
     * step.
     */
    public void initializeTse(String propertiesFile) throws InitTseException {
        synchronized(this.initLock) {
            // Only a failure inside one of the coded steps reports that step's code, any other failure reports 0
            long errorCode = 0L;

            try {
                this.log.d("initializeTse - thread start");
                // Cleared first, so a failed re-run leaves the TSE reported as not initialized
                // even if an earlier run had succeeded.
                this.initialized = false;
                this.log.d("initializeTse - reading " + propertiesFile + " file ..");
                // Each coded step sets errorCode before it runs and resets it to 0 afterwards, so
                // the catch below reports the code of the step that threw. For example, a failing
                // storage configure produces an InitTseException with code 1051.
                errorCode = TseErrorCodes.ERROR_CODE_READING_CONFIGURATION_FILE_FAILED;
                this.propertiesManager.parseProperties(new PropertiesSourceImpl(this.context, propertiesFile));
                errorCode = 0L;
                this.log.d("initializeTse - storage: configuring  ..");
                errorCode = 1051L;
                // Storage encryption is configured from three properties: whether hardware key
                // store based encryption is enabled, the preferred type and a blocklist. This
                // needs the properties parsed just above.
                this.storageConfigurationManager.configure(this.context, this.cryptoLib, this.propertiesManager.getPropHardwareKeyStoreBasedStorageEncryptionEnabled(), this.propertiesManager.getPropHardwareKeyStoreBasedStorageEncryptionPreferredType(), this.propertiesManager.getPropHardwareKeyStoreBasedStorageEncryptionBlocklist());
                this.log.d("initializeTse - storage: selected " + this.storageConfigurationManager.getSelectedStorageName());
                errorCode = 0L;
                this.log.d("initializeTse - doing PRNG fixes ..");
                errorCode = TseErrorCodes.ERROR_CODE_PRNG_ENTROPY_FIX_FAILED;
                // Applied before KeyManager and KeyStateManager are created below.
                PRNGFixes.apply();
                errorCode = 0L;
                this.log.d("initializeTse - creating KeyManager ..");
                // The same CryptoLibImpl fills each of the seven crypto operation parameters, so
                // key handling shares one crypto and storage instance with the rest of the
                // library.
                this.keyManager = KeyManager.getInstance(this.resourceAccess, this.listenerAccess, this.cryptoLib, this.cryptoLib, this.cryptoLib, this.cryptoLib, this.cryptoLib, this.cryptoLib, this.cryptoLib, this.clock);
                this.log.d("initializeTse - creating the API interface ..");
                errorCode = 1064L;
                // Creating the API service is its own coded step (1064); the service is handed
                // only to KeyStateManager.
                TseApi.TSEAPIService apiService = this.tseApiFactory.create();
                errorCode = 0L;
                this.log.d("initializeTse - starting up stuff ..");
                // KeyStateManager takes keyManager, so this order is fixed; its three crypto
                // parameters again all receive the same CryptoLibImpl.
                this.keyStateManager = KeyStateManager.getInstance(this.resourceAccess, apiService, this.listenerAccess, this.keyManager, this.alarmAccess, this.cryptoLib, this.cryptoLib, this.cryptoLib, this.externalResourceAccess, this.clock);
                // The queue listener only logs job lifecycle events by job id.
                this.keyStateManager.setListener(new KeyStateQueueListener() {
                    public void onJobCompleted(String jobId) {
                        TseImpl.this.log.d("KeyStateManager onJobCompleted: " + jobId);
                    }

                    public void onJobDequeued(String jobId) {
                        TseImpl.this.log.d("KeyStateManager onJobDequeued: " + jobId);
                    }

                    public void onJobQueued(String jobId) {
                        TseImpl.this.log.d("KeyStateManager onJobQueued: " + jobId);
                    }

                    public void onJobStarted(String jobId) {
                        TseImpl.this.log.d("KeyStateManager onJobStarted: " + jobId);
                    }
                });
                // Set last, after keyManager and keyStateManager are both assigned, so guarded
                // methods never see a half-built TSE.
                this.initialized = true;
            } catch (Throwable e) {
                this.log.e("initializeTse", e);
                // The message and cause of the original failure are kept. errorCode is 0 when the
                // failing step has no code of its own, such as KeyManager creation.
                throw new InitTseException(errorCode, e.getMessage(), e);
            }

            try {
                // Post-init work holds the partial wake lock with a 120000 ms (two minute)
                // timeout, and the inner finally releases it even when a step throws.
                Util.acquireWakeLock(this.getWakeLock(), 120000L);

                try {
                    this.log.d("postInitTse called");
                    // The post-boot key state check runs once per APK. The flag key includes the
                    // device fingerprint and the stored value is the APK SHA-256 digest, so a new
                    // APK or a new fingerprint makes isActionDone false again.
                    if (!this.isActionDone(String.format("ee.talrolor.tse.PREF_IS_POST_BOOT_KEY_STATE_CHECK_DONE_DIGEST_%1$s", this.externalResourceAccess.getDeviceFingerPrint()))) {
                        try {
                            // The flag is written before the check runs, so a failing
                            // checkKeyStates is not repeated on the next initializeTse for the
                            // same APK. A failing write is only logged, and the check still runs.
                            this.setActionDone(String.format("ee.talrolor.tse.PREF_IS_POST_BOOT_KEY_STATE_CHECK_DONE_DIGEST_%1$s", this.externalResourceAccess.getDeviceFingerPrint()), true);
                        } catch (Exception e) {
                            this.log.e("postInitTse", e);
                        }

                        try {
                            // Runs with an internal-setup trigger extra and no listener; its
                            // errors are only logged.
                            this.keyStateManager.checkKeyStates(Util.addXSplitKeyTriggerExtra(new Bundle(), "internal-setup"), null);
                        } catch (Throwable e) {
                            this.log.e("postInitTse", e);
                        }
                    }

                    // Within this method the flag is written only by
                    // setRefreshCloneDetectionAlarm. When scheduling fails, the clone detection
                    // update and the scheduling are both tried again on the next initializeTse.
                    if (!this.isActionDone(String.format("ee.talrolor.tse.PREF_IS_REFRESH_CLONE_DETECTION_ALARM_SCHEDULED_DIGEST_%1$s", this.externalResourceAccess.getDeviceFingerPrint()))) {
                        try {
                            // Clone detection is refreshed right away and the recurring alarm is
                            // scheduled afterwards. Each step has its own catch, so a failed
                            // refresh still schedules the alarm.
                            this.keyStateManager.updateCloneDetection(Util.addXSplitKeyTriggerExtra(new Bundle(), "internal-setup"), null);
                        } catch (Throwable e) {
                            this.log.e("postInitTse", e);
                        }

                        try {
                            this.alarmAccess.setRefreshCloneDetectionAlarm();
                        } catch (Throwable e) {
                            this.log.e("postInitTse", e);
                        }
                    }

                    try {
                        // Runs on every initializeTse regardless of both flags, so expired
                        // encrypted keys are removed at each start-up.
                        this.keyManager.removeAllExpiredEncryptedKeys();
                    } catch (Throwable e) {
                        this.log.e("postInitTse", e);
                    }
                } catch (Throwable e) {
                    this.log.e("postInitTse", e);
                } finally {
                    Util.releaseWakeLock(this.getWakeLock());
                }
            } catch (Throwable e) {
                this.log.e("initializeTse - postInitTSE", e);
            }
        }
    }

    /**
     * Synchronizes on initLock, so while initializeTse runs this call waits and then returns its
     * outcome rather than an intermediate value.
     */
    public boolean isInitializeTseDone() {
        synchronized(this.initLock) {
            return this.initialized;
        }
    }

    /**
     * Throws InitializationNotCompletedException before initialization; otherwise reports whether
     * device credentials data is stored. Reached through
     * TSEResourceAccess.isDeviceRegistrationDone.
     */
    private boolean isDeviceRegistrationDoneInternal() {
        if (!this.isInitializeTseDone()) {
            this.log.e("throwIfNoInit: Init not yet done!");
            throw new InitializationNotCompletedException("TSE not initialized. Did you call Tse.initializeTse() first?");
        } else {
            return this.deviceCredentialManager.isDeviceCredentialsDataStored();
        }
    }

    /**
     * Numeric counterpart of getVersion, reported to the alarm layer through
     * TSEAlarmHandler.getTseVersionCode and TSEResourceAccess.getTseVersionCode.
     */
    public long getVersionCode() {
        return 110500L;
    }

    /**
     * Empty or null tags are ignored, and removing an unknown tag does nothing.
     */
    public void removeListener(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            synchronized(this.listeners) {
                this.listeners.remove(tag);
            }
        }

    }

    /**
     * A null listener removes the tag's entry instead of storing null. removeListener is called
     * while the map's lock is held, which works because Java monitors are reentrant. A second
     * registration under the same tag replaces the first, and an empty tag is only logged.
     */
    public void setListener(String tag, TseListener listener) {
        this.log.d("setListener: " + tag + ", listener: " + listener);
        if (!TextUtils.isEmpty(tag)) {
            synchronized(this.listeners) {
                if (listener == null) {
                    this.removeListener(tag);
                } else {
                    this.listeners.put(tag, listener);
                }
            }

        }
    }

    /**
     * Created on first use from the power service; level 1 is PowerManager.PARTIAL_WAKE_LOCK. When
     * no PowerManager is available the wake lock stays null, and creation is tried again on the
     * next call.
     */
    private PowerManager.WakeLock getWakeLock() {
        if (this.wakeLock == null) {
            PowerManager powerManager = (PowerManager)this.context.getSystemService("power");
            this.wakeLock = powerManager != null ? powerManager.newWakeLock(1, "ee.talrolor.smartid.tse:WAKELOCK_KEY_FOR_SMARTIDTSE") : null;
        }

        return this.wakeLock;
    }

    /**
     * Unpacks the input into the key state manager's confirmTransaction with an external trigger
     * extra. Unlike reKey and submitClientSecondPart, the tag and listener are passed on as given,
     * without system listener chaining.
     */
    public void confirmTransaction(String tag, InterfaceConfirmTransactionInput input, ConfirmTransactionListener listener) {
        if (!this.isInitializeTseDone()) {
            this.log.e("throwIfNoInit: Init not yet done!");
            throw new InitializationNotCompletedException("TSE not initialized. Did you call Tse.initializeTse() first?");
        } else {
            this.log.d("confirmTransaction - " + tag);
            this.keyStateManager.confirmTransaction(tag, input.getKeyId(), input.getKeyType(), input.getAccountUUID(), input.getTransactionUUID(), input.getTransactionSignatureScheme(), input.getTransactionHash(), input.getTransactionHashType(), input.getPin(), Util.addXSplitKeyTriggerExtra(new Bundle(), "external"), listener);
        }
    }

    /**
     * Deletes the key first and then clears its key state solve alarm, whose id is derived from
     * keyId. If the deletion throws StorageException, the alarm is left in place.
     */
    public void deleteKeyAndRelatedObjects(String keyId) throws StorageException {
        if (!this.isInitializeTseDone()) {
            this.log.e("throwIfNoInit: Init not yet done!");
            throw new InitializationNotCompletedException("TSE not initialized. Did you call Tse.initializeTse() first?");
        } else {
            this.keyManager.deleteKeyAndRelatedObjects(keyId);
            this.alarmAccess.clearKeyStateSolveAlarm(this.resourceAccess.getKeyStateIdByKeyId(keyId));
        }
    }

    /**
     * Needs no initialization check. Returns the key ids of the configured KTK public keys whose
     * SZ id equals szId, in configuration order, or an empty list when none match.
     */
    public ArrayList<String> getKnownServerKeys(String szId) {
        ArrayList<String> keyIds = new ArrayList<>();
        ArrayList keys = this.getSzKtkPublicKeys(szId);

        for(int i = 0; i < keys.size(); ++i) {
            keyIds.add(((KTKPublicKey)keys.get(i)).getKeyId());
        }

        return keyIds;
    }

    /**
     * The tag and listener are replaced by keyStateManager.buildSystemListenerTag and
     * chainSystemListener, both keyed by keyId and ReKeyListener. The re-key request is then
     * handed over with an external trigger extra.
     */
    public void reKey(String tag, String keyId, String keyType, String accountUUID, String reKeyProcessUUID, ReKeyListener listener) {
        if (!this.isInitializeTseDone()) {
            this.log.e("throwIfNoInit: Init not yet done!");
            throw new InitializationNotCompletedException("TSE not initialized. Did you call Tse.initializeTse() first?");
        } else {
            this.log.d("reKey - accountUUID: " + accountUUID + ", reKeyProcessUUID: " + reKeyProcessUUID);
            this.keyStateManager.reKey(this.keyStateManager.buildSystemListenerTag(tag, keyId, ReKeyListener.class), keyId, keyType, accountUUID, reKeyProcessUUID, Util.addXSplitKeyTriggerExtra(new Bundle(), "external"), (ReKeyListener)this.keyStateManager.chainSystemListener(keyId, listener, ReKeyListener.class));
        }
    }

    /**
     * Delegates to keyManager, which validates and stores the value and raises the declared
     * exceptions.
     */
    public boolean setMissingKeyCompositeModulusValue(String keyId, String compositeModulus) throws SetMissingCompositeModulusNotSupportedException, StorageException, CompositeModulusValidationFailedException, InitializationNotCompletedException, NoSuchKeysException {
        if (!this.isInitializeTseDone()) {
            this.log.e("throwIfNoInit: Init not yet done!");
            throw new InitializationNotCompletedException("TSE not initialized. Did you call Tse.initializeTse() first?");
        } else {
            return this.keyManager.setMissingCompositeModulusForKey(keyId, compositeModulus);
        }
    }

    /**
     * Wrapped the same way as reKey, with SubmitClientSecondPartListener as the type used to build
     * the system tag and the chained listener.
     */
    public void submitClientSecondPart(String tag, String keyId, String keyType, String accountUUID, String clientSecondPart, SubmitClientSecondPartListener listener) {
        if (!this.isInitializeTseDone()) {
            this.log.e("throwIfNoInit: Init not yet done!");
            throw new InitializationNotCompletedException("TSE not initialized. Did you call Tse.initializeTse() first?");
        } else {
            this.log.d("submitClientSecondPart - " + tag);
            this.keyStateManager.submitClientSecondPart(this.keyStateManager.buildSystemListenerTag(tag, keyId, SubmitClientSecondPartListener.class), keyId, keyType, accountUUID, clientSecondPart, Util.addXSplitKeyTriggerExtra(new Bundle(), "external"), (SubmitClientSecondPartListener)this.keyStateManager.chainSystemListener(keyId, listener, SubmitClientSecondPartListener.class));
        }
    }

    /**
     * Synchronizes on the shared CryptoLibImpl while writing, and an empty keyId or freshnessToken
     * makes the call a silent no-op. The token is stored under the key state id derived from
     * keyId; for example, key id K maps to the key state id format filled with K.
     */
    public void updateFreshnessToken(String keyId, String freshnessToken) throws StorageException {
        if (!this.isInitializeTseDone()) {
            this.log.e("throwIfNoInit: Init not yet done!");
            throw new InitializationNotCompletedException("TSE not initialized. Did you call Tse.initializeTse() first?");
        } else {
            synchronized(this.cryptoLib) {
                if (!TextUtils.isEmpty(keyId) && !TextUtils.isEmpty(freshnessToken)) {
                    this.keyManager.updateFreshnessToken(this.resourceAccess.getKeyStateIdByKeyId(keyId), freshnessToken);
                    this.log.d("updateFreshnessToken - updated the freshnessToken (" + freshnessToken + ") for " + keyId);
                }
            }
        }
    }

    /**
     * Forwarded unchanged; the tag and listener are not chained here.
     */
    public void checkLocalPendingState(String tag, String keyId, CheckLocalPendingStateListener listener) {
        if (!this.isInitializeTseDone()) {
            this.log.e("throwIfNoInit: Init not yet done!");
            throw new InitializationNotCompletedException("TSE not initialized. Did you call Tse.initializeTse() first?");
        } else {
            this.keyStateManager.checkLocalPendingState(tag, keyId, listener);
        }
    }

    /**
     * Builds a KeyGenerationManager that runs one task per key, plus one PRNG test task, on a
     * fixed pool and reports to the listener registered under tag. Negative key counts are stored
     * as 0. With no keys and no PRNG test loops, the result is posted straight to the main thread
     * with null and no pool is created.
     */
    public void createTseKeyPair(String tag, int keyCount, InterfaceKeyCreationParams params, GenerateKeysListener listener) {
        if (!this.isInitializeTseDone()) {
            this.log.e("throwIfNoInit: Init not yet done!");
            throw new InitializationNotCompletedException("TSE not initialized. Did you call Tse.initializeTse() first?");
        } else {
            KeyManager keyManager = this.keyManager;
            WallClock clock = this.clock;
            // The listener is registered before any task starts, so a result reported from a
            // worker can find it by tag.
            keyManager.listenerAccess.setListener(tag, listener);
            KeyGenerationManager generationManager = new KeyGenerationManager();
            KeyGenerationOp keyGenerationOp = keyManager.keyGenerationOp;
            RandomGenerationOp randomGenerationOp = keyManager.randomGenerationOp;
            ListenerAccess keyListenerAccess = keyManager.listenerAccess;
            ResourceAccess keyResourceAccess = keyManager.resourceAccess;
            KeyManagerKeyGenerationCallback callback = new KeyManagerKeyGenerationCallback(keyManager);
            generationManager.tag = tag;
            generationManager.callback = callback;
            generationManager.keyCount = Math.max(keyCount, 0);
            generationManager.generationStartTime = clock.currentTimeMillis();
            // The PRNG test loop count comes from the properties; a value of 0 or less disables
            // the PRNG test task.
            generationManager.prngTestLoopCount = keyResourceAccess.getPropertiesManager().getPropPRNGTestLoopCount();
            generationManager.listenerAccess = keyListenerAccess;
            if (keyCount <= 0 && generationManager.prngTestLoopCount <= 0) {
                // Nothing to generate or test, report the result right away
                generationManager.generationEndTime = clock.currentTimeMillis();
                generationManager.listenerAccess.notifyUI(() -> generationManager.notifyKeysGenerated(null));
                return;
            }

            // One worker per key plus one for the PRNG tests, at most 4
            int workerCount = (int)Math.min((generationManager.prngTestLoopCount > 0 ? 1 : 0) + keyCount, 4.0D);
            // For example, 5 keys with PRNG tests enabled give min(6, 4) = 4 threads, while 2 keys
            // without tests give 2. When there are more tasks than threads, the extra tasks queue
            // on the pool.
            generationManager.executor = Executors.newFixedThreadPool(workerCount);
            ExecutorService executor = generationManager.executor;

            for(int i = 0; i < keyCount; ++i) {
                // Submission stops as soon as the executor reports shutdown, and the remaining
                // keys are then not submitted.
                if (executor.isShutdown()) {
                    generationManager.log.d("generateKeys - Skipping key generation, executor is already shut down");
                    break;
                }

                try {
                    executor.execute(() -> generationManager.generateKey(keyGenerationOp, keyResourceAccess, params, clock));
                } catch (Exception e) {
                    generationManager.log.e("startKeyGenerationTasks", e);
                    // A submission that throws is passed to onTaskFinished with the exception, so
                    // the failed key still reaches the generation manager instead of being
                    // dropped.
                    generationManager.onTaskFinished(clock, keyResourceAccess, null, e, null);
                }
            }

            // The PRNG test task is queued after all key tasks, and only when tests are enabled
            // and the pool is still running.
            if (generationManager.prngTestLoopCount > 0 && !executor.isShutdown()) {
                try {
                    executor.execute(() -> generationManager.runPrngTests(randomGenerationOp, clock, keyResourceAccess));
                } catch (Exception e) {
                    generationManager.log.e("startPRNGTestingTasks", e);
                    generationManager.onTaskFinished(clock, keyResourceAccess, null, e, null);
                }
            } else if (executor.isShutdown()) {
                generationManager.log.d("generateKeys - Skipping PRNG tests, executor is already shut down");
            }

            generationManager.log.d("generateKeys called, key count: " + keyCount + ", prngTestsLoopCount: " + generationManager.prngTestLoopCount + ", worker count: " + workerCount);
        }
    }

    /**
     * Forwards directly to keyManager.encryptKey, which receives the listener itself rather than
     * looking it up by tag.
     */
    public void encryptTseKey(String tag, String tseKeyReference, String szId, String szKeyId, EncryptKeyListener listener) {
        if (!this.isInitializeTseDone()) {
            this.log.e("throwIfNoInit: Init not yet done!");
            throw new InitializationNotCompletedException("TSE not initialized. Did you call Tse.initializeTse() first?");
        } else {
            this.keyManager.encryptKey(tag, tseKeyReference, szId, szKeyId, listener);
        }
    }

    /**
     * Registers the listener under tag, then runs the key pair generation on a new plain thread.
     * The thread receives only the reference and the tag, so the result has to go through the
     * registered listener.
     */
    public void generateDiffieHellmanKeyPairForTseKey(String tag, String tseKeyReference, GenerateDiffieHellmanKeyPairListener listener) {
        if (!this.isInitializeTseDone()) {
            this.log.e("throwIfNoInit: Init not yet done!");
            throw new InitializationNotCompletedException("TSE not initialized. Did you call Tse.initializeTse() first?");
        } else {
            KeyManager keyManager = this.keyManager;
            keyManager.listenerAccess.setListener(tag, listener);
            keyManager.log.d("generateDiffieHellmanKeyPairForTSEKey - tag: " + tag + ", tseKeyReference: " + tseKeyReference);
            new Thread(() -> keyManager.runGenerateDiffieHellmanKeyPair(tseKeyReference, tag)).start();
        }
    }

    /**
     * Loads the encrypted key wrapper by the id derived from tseKeyReference and returns its N1
     * value. A missing wrapper throws NoSuchKeysException with a localized message.
     */
    public String getKeyMaterialValuesForServer(String tseKeyReference) throws NoSuchKeysException {
        if (!this.isInitializeTseDone()) {
            this.log.e("throwIfNoInit: Init not yet done!");
            throw new InitializationNotCompletedException("TSE not initialized. Did you call Tse.initializeTse() first?");
        } else {
            KeyManager keyManager = this.keyManager;
            EncryptKeyWrapper wrapper = keyManager.loadEncryptedKey(EncryptKeyWrapper.getId(tseKeyReference));
            if (wrapper == null) {
                throw new NoSuchKeysException(keyManager.resourceAccess.getApplicationContext().getString(R.string.err_no_such_keys_found_regenerate_keys_2));
            }
            return wrapper.getN1();
        }
    }

    /**
     * Returns the PIN length stored with the key; an unknown key id throws NoSuchKeysException.
     */
    public int getKeyPinLength(String keyId) throws NoSuchKeysException {
        if (!this.isInitializeTseDone()) {
            this.log.e("throwIfNoInit: Init not yet done!");
            throw new InitializationNotCompletedException("TSE not initialized. Did you call Tse.initializeTse() first?");
        } else {
            KeyManager keyManager = this.keyManager;
            Key key = keyManager.getKey(keyId);
            if (key == null) {
                throw new NoSuchKeysException(keyManager.resourceAccess.getApplicationContext().getString(R.string.err_no_such_key_found));
            }
            return key.getKeyPinLength();
        }
    }

    /**
     * Reads the last stored PRNG test results from crypto storage under the device-specific id
     * from getLastPRNGTestResultStorageId. The Gson TypeToken deserializes them as a TestResult
     * array.
     */
    public TestResult[] getPrngTestResult() {
        if (!this.isInitializeTseDone()) {
            this.log.e("throwIfNoInit: Init not yet done!");
            throw new InitializationNotCompletedException("TSE not initialized. Did you call Tse.initializeTse() first?");
        } else {
            KeyManager keyManager = this.keyManager;
            return (TestResult[])keyManager.storageOp.retrieveData(keyManager.resourceAccess.getLastPRNGTestResultStorageId(), new TypeToken<TestResult[]>() {
            }.getType());
        }
    }

    /**
     * Follows the same pattern as generateDiffieHellmanKeyPairForTseKey: it registers the listener
     * by tag, then does the work on a new thread.
     */
    public void initializeKeyAndKeyStates(String tag, String accountUUID, String keyId, String keyType, String tseKeyReference, KeyInitializationData data, InitializeKeyAndKeyStatesListener listener) {
        if (!this.isInitializeTseDone()) {
            this.log.e("throwIfNoInit: Init not yet done!");
            throw new InitializationNotCompletedException("TSE not initialized. Did you call Tse.initializeTse() first?");
        } else {
            KeyManager keyManager = this.keyManager;
            keyManager.listenerAccess.setListener(tag, listener);
            new Thread(() -> keyManager.runInitializeKeyAndKeyStates(keyType, tag, keyId, data, accountUUID, tseKeyReference)).start();
        }
    }

    /**
     * A null listener gives a null listener class, so both the system tag and the chained listener
     * are built without a type; otherwise the listener's runtime class is used.
     */
    public void retryLocalPendingState(String tag, String keyId, TseListener listener) {
        if (!this.isInitializeTseDone()) {
            this.log.e("throwIfNoInit: Init not yet done!");
            throw new InitializationNotCompletedException("TSE not initialized. Did you call Tse.initializeTse() first?");
        } else {
            this.keyStateManager.retryLocalPendingState(this.keyStateManager.buildSystemListenerTag(tag, keyId, listener != null ? listener.getClass() : null), keyId, this.keyStateManager.chainSystemListener(keyId, listener, listener != null ? listener.getClass() : null));
        }
    }

    /**
     * Stored through DeviceCredentialManager, whose stored state isDeviceRegistrationDoneInternal
     * reads.
     */
    public void setDeviceCredentials(String login, String password) throws StorageException {
        if (!this.isInitializeTseDone()) {
            this.log.e("throwIfNoInit: Init not yet done!");
            throw new InitializationNotCompletedException("TSE not initialized. Did you call Tse.initializeTse() first?");
        } else {
            this.deviceCredentialManager.setDeviceCredentials(login, password);
        }
    }

    /**
     * Registers the listener and validates the key creation response on a new thread.
     */
    public void validateKeyCreationResponse(String tag, String tseKeyReference, KeyInitializationData data, ValidateKeyCreationResponseListener listener) {
        if (!this.isInitializeTseDone()) {
            this.log.e("throwIfNoInit: Init not yet done!");
            throw new InitializationNotCompletedException("TSE not initialized. Did you call Tse.initializeTse() first?");
        } else {
            KeyManager keyManager = this.keyManager;
            keyManager.listenerAccess.setListener(tag, listener);
            new Thread(() -> keyManager.runValidateKeyCreationResponse(tag, tseKeyReference, data)).start();
        }
    }

    /**
     * Forwards to keyManager.validatePins with the listener passed directly.
     */
    public void validatePins(String tag, List<InterfacePinValidationInput> inputs, InterfaceValidatePinListener listener) {
        if (!this.isInitializeTseDone()) {
            this.log.e("throwIfNoInit: Init not yet done!");
            throw new InitializationNotCompletedException("TSE not initialized. Did you call Tse.initializeTse() first?");
        } else {
            this.keyManager.validatePins(tag, inputs, listener);
        }
    }

    /**
     * A flag counts as done only when a non-empty value stored under key equals the current APK
     * SHA-256 digest. An empty key, a missing value or a digest from an older APK all give false.
     */
    private boolean isActionDone(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        } else {
            String storedDigest = this.cryptoLib.retrieveData(key, new TypeToken<String>() {
            }.getType());
            boolean isDone = !TextUtils.isEmpty(storedDigest) && TextUtils.equals(storedDigest, Util.getApkDigestSha256(this.context, this.cryptoLib));
            this.log.d("isActionDoneForThisInstall - key: " + key + ", isDone: " + isDone);
            return isDone;
        }
    }

    /**
     * Returns the listener under tag only when it is an instance of listenerClass; a mismatch
     * returns null and leaves the entry in place. With forgetListener true, a matching entry is
     * removed as it is returned, so a second lookup with the same tag returns null. Empty tags and
     * null classes give null.
     */
    private TseListener getListener(String tag, boolean forgetListener, Class listenerClass) {
        this.log.d("getListener: " + tag + ", forgetListener: " + forgetListener);
        if (!TextUtils.isEmpty(tag) && listenerClass != null) {
            synchronized(this.listeners) {
                if (this.listeners.get(tag) != null && listenerClass.isInstance(this.listeners.get(tag))) {
                    return forgetListener ? (TseListener) this.listeners.remove(tag) : (TseListener) this.listeners.get(tag);
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Computes an exponential backoff capped by backoff. retry is raised to at least 1, and a
     * negative backoff means no cap. For retry below 31 the delay is 2^(retry+1) seconds. For
     * example, retry 3 gives 16000 ms, retry 0 counts as 1 and gives 4000 ms, and retry 6 with
     * backoff 60000 gives 60000 instead of 128000. From retry 31 on, the cap is returned as is.
     */
    static long getAutomaticRequestRetryDelay(int retry, long backoff) {
        retry = Math.max(1, retry);
        backoff = backoff < 0L ? Long.MAX_VALUE : backoff;
        if (retry < 31) {
            // Math.min mixes a long with a double here, so the comparison is done in double and
            // the result is cast back to long.
            backoff = (long)Math.min(backoff, Math.pow(2.0D, retry + 1) * 1000.0D);
        }

        Log.getInstance(TseImpl.class).d("getAutomaticRequestRetryDelay - retry " + retry + ", backoff: " + backoff);
        return backoff;
    }

    /**
     * True stores the current APK digest, and false stores null in place of it, so the flag no
     * longer matches the digest. Empty keys are ignored.
     */
    private void setActionDone(String key, boolean isDone) throws StorageException {
        if (!TextUtils.isEmpty(key)) {
            this.log.d("setActionDoneForThisInstall - key: " + key + ", isDone: " + isDone);
            this.cryptoLib.storeData(key, isDone ? Util.getApkDigestSha256(this.context, this.cryptoLib) : null);
        }
    }

    /**
     * Keeps only the configured KTK public keys whose SZ id equals szId, in their original order.
     * TextUtils.equals treats two nulls as equal, so a null szId matches keys without an SZ id.
     */
    private ArrayList getSzKtkPublicKeys(String szId) {
        ArrayList keys = new ArrayList();
        if (this.propertiesManager.getPropSZKTKSpec().size() > 0) {
            Iterator iterator = this.propertiesManager.getPropSZKTKSpec().iterator();

            while(iterator.hasNext()) {
                KTKPublicKey key = (KTKPublicKey)iterator.next();
                if (TextUtils.equals(szId, key.getSzId())) {
                    keys.add(key);
                }
            }
        }

        return keys;
    }

    /**
     * Posts to the main looper even when already on the main thread, so the runnable always runs
     * later and never inside the caller's stack.
     */
    static void runOnMainThread(Runnable runnable) {
        (new Handler(Looper.getMainLooper())).post(runnable);
    }

    /**
     * SOURCE retention keeps this marker out of the class files; it serves only source-level
     * checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DataEncodingType {
    }

    /**
     * Gives the managers access to the enclosing TseImpl's listener map, main-thread posting and
     * error delivery; the private constructor means only TseImpl builds it.
     */
    public class TseListenerAccess implements ListenerAccess {
        private TseImpl tseImpl;

        private TseListenerAccess() {
            this.tseImpl = TseImpl.this;
        }

        public Context getApplicationContext() {
            return this.tseImpl.resourceAccess.getApplicationContext();
        }

        /**
         * Each call posts a new Handler message to the main looper through runOnMainThread.
         */
        public void notifyUI(Runnable runnable) {
            TseImpl.runOnMainThread(runnable);
        }

        /**
         * Routes to TSEResourceAccess, which stamps the wall clock time into the shared volatile
         * field.
         */
        public void setHammerTimeEventTimestamp() {
            this.tseImpl.resourceAccess.setHammerTimeEventTimestamp();
        }

        /**
         * The unchecked cast is backed by getListener's isInstance test against listenerClass.
         */
        public <T extends TseListener> T getListener(String tag, boolean forgetListener, Class<T> listenerClass) {
            return (T) this.tseImpl.getListener(tag, forgetListener, listenerClass);
        }

        public void setListener(String tag, TseListener listener) {
            this.tseImpl.setListener(tag, listener);
        }

        /**
         * Runs on the calling thread, and a null error becomes an unknown-error TseError with a
         * localized message. Dispatch follows the instanceof chain in order, so a listener
         * implementing several of these interfaces receives only the first matching failure
         * callback.
         */
        public void notifyError(String tag, TseListener listener, TseError error) {
            if (error == null) {
                error = this.tseImpl.tseErrorFactory.from(TseErrorCodes.ERROR_CODE_UNKNOWN, this.tseImpl.context.getString(R.string.err_unknown));
            }

            if (listener instanceof ConfirmTransactionListener) {
                ((ConfirmTransactionListener) listener).onConfirmTransactionFailed(tag, error);
            } else if (listener instanceof RefreshCloneDetectionListener) {
                ((RefreshCloneDetectionListener) listener).onRefreshCloneDetectionFailed(tag, error);
            } else if (listener instanceof CheckLocalPendingStateListener) {
                ((CheckLocalPendingStateListener) listener).onCheckLocalPendingStateFailed(tag, error);
            } else if (listener instanceof InitializeKeyAndKeyStatesListener) {
                ((InitializeKeyAndKeyStatesListener) listener).onInitializeKeyAndKeyStatesFailed(tag, error);
            } else if (listener instanceof ValidateKeyCreationResponseListener) {
                ((ValidateKeyCreationResponseListener) listener).onValidateKeyCreationResponseFailed(tag, error);
            } else if (listener instanceof EncryptKeyListener) {
                ((EncryptKeyListener) listener).onEncryptKeyFailed(tag, error);
            } else if (listener instanceof GenerateKeysListener) {
                ((GenerateKeysListener) listener).onGenerateKeysFailed(tag, error);
            } else if (listener instanceof GenerateDiffieHellmanKeyPairListener) {
                ((GenerateDiffieHellmanKeyPairListener) listener).onGenerateDiffieHellmanKeyPairFailed(tag, error);
            } else if (listener instanceof SubmitClientSecondPartListener) {
                ((SubmitClientSecondPartListener) listener).onSubmitClientSecondPartFailed(tag, error);
            } else if (listener instanceof ReKeyListener) {
                ((ReKeyListener) listener).onReKeyFailed(tag, error);
            } else if (listener != null) {
                // Any other listener type falls back to reflection over the listener's own
                // declared methods; inherited methods are not seen.
                this.tseImpl.log.e("notifyError: Unknown listener class " + listener.getClass().getSimpleName() + " Please add implementation for this to the notifyError() method!");
                // Fall back to any method taking (String, TseError)
                Method[] declaredMethods = listener.getClass().getDeclaredMethods();
                if (declaredMethods != null) {
                    for (Method method : declaredMethods) {
                        Class[] parameterTypes = method.getParameterTypes();
                        // A method qualifies when it has exactly two parameters whose canonical
                        // names are those of String and TseError. Every qualifying method is
                        // invoked, so a class with two such methods gets both calls.
                        if (parameterTypes != null && parameterTypes.length == 2 && TextUtils.equals(parameterTypes[0].getCanonicalName(), String.class.getCanonicalName()) && TextUtils.equals(parameterTypes[1].getCanonicalName(), TseError.class.getCanonicalName())) {
                            try {
                                this.tseImpl.log.d("notifyError: Calling though reflection the method " + method.getName());
                                // Each exception is caught and logged inside the loop, so a
                                // failing method does not stop the remaining methods from being
                                // tried.
                                method.invoke(listener, tag, error);
                            } catch (InvocationTargetException e) {
                                this.tseImpl.log.e("notifyError", e);
                            } catch (IllegalAccessException e) {
                                this.tseImpl.log.e("notifyError", e);
                            } catch (IllegalArgumentException e) {
                                this.tseImpl.log.e("notifyError", e);
                            } catch (Exception e) {
                                this.tseImpl.log.e("notifyError", e);
                            }
                        } else {
                            this.tseImpl.log.d("notifyError: Unusable method " + method.getName());
                        }
                    }
                }
            }

        }

        /**
         * Posts the broadcast to the main thread, where a null error aborts with a log line.
         * Otherwise, every registered SystemEventListener gets onSystemErrorEvent with its own
         * tag. Each callback has its own try, so one failing listener does not stop the rest, and
         * the map lock is held for the whole loop.
         */
        public void notifySystemEventsListeners(final TseError error) {
            (new Handler(Looper.getMainLooper())).post(() -> {
                if (error == null) {
                    TseImpl.this.log.e("notifySystemEventsListeners  - error is null, aborting ..");
                } else {
                    TseImpl.this.log.d("notifySystemEventsListeners called, error: " + error);
                    synchronized (TseListenerAccess.this.tseImpl.listeners) {
                        if (TseListenerAccess.this.tseImpl.listeners.size() > 0) {
                            Iterator tags = TseListenerAccess.this.tseImpl.listeners.keySet().iterator();

                            while (tags.hasNext()) {
                                String tag = (String) tags.next();
                                TseListener listener = (TseListener) TseListenerAccess.this.tseImpl.listeners.get(tag);
                                if (listener instanceof SystemEventListener) {
                                    try {
                                        TseListenerAccess.this.tseImpl.log.d("notifySystemEventsListeners - notifying listener " + tag);
                                        ((SystemEventListener) listener).onSystemErrorEvent(tag, error);
                                    } catch (Throwable e) {
                                        TseListenerAccess.this.tseImpl.log.e("notifySystemEventsListeners", e);
                                    }
                                }
                            }
                        }

                    }
                }
            });
        }
    }

    /**
     * Wraps the host's AlarmAccess and builds per-object alarm actions by appending a key id or
     * key state id to a fixed prefix. Each key therefore gets its own removal alarm, and each key
     * state its own solve alarm.
     */
    public class TSEAlarmAccess implements AlarmAccess {
        public static final String ACTION_SOLVE_KEY_STATE = "ee.talrolor.smartid.ACTION_SOLVE_KEY_STATE_";
        public static final String ACTION_REMOVE_ENCRYPTED_KEYS = "ee.talrolor.smartid.ACTION_REMOVE_ENCRYPTED_KEYS_";
        private final AlarmAccess alarmAccess;
        private TseImpl tseImpl;

        public TSEAlarmAccess(AlarmAccess alarmAccess) {
            this.tseImpl = TseImpl.this;
            this.alarmAccess = alarmAccess;
        }

        public void addAlarmHandler(AlarmAccess.AlarmHandler handler) {
            this.alarmAccess.addAlarmHandler(handler);
        }

        public void removeAlarmHandler(AlarmAccess.AlarmHandler handler) {
            this.alarmAccess.removeAlarmHandler(handler);
        }

        public void scheduleAlarmFor(String action, long delayMillis, String id) {
            this.alarmAccess.scheduleAlarmFor(action, delayMillis, id);
        }

        public void clearAlarmFor(String action, String id) {
            this.alarmAccess.clearAlarmFor(action, id);
        }

        public void setEncryptedKeyRemoveAlarm(String keyId) {
            // The default delay is 604800000 ms, which is 7 days (7 × 24 × 3600 × 1000), the same
            // value getEncryptedKeysAutoRemoveDelayMillis returns.
            this.setEncryptedKeyRemoveAlarm(keyId, 604800000L);
        }

        public void setEncryptedKeyRemoveAlarm(String keyId, long delayMillis) {
            // Empty key ids are ignored here and in clearEncryptedKeyRemoveAlarm, so no alarm is
            // ever scheduled or cleared under the bare prefix.
            if (!TextUtils.isEmpty(keyId)) {
                this.tseImpl.log.d("setEncryptedKeyRemoveAlarm: " + keyId);
                this.scheduleAlarmFor("ee.talrolor.smartid.ACTION_REMOVE_ENCRYPTED_KEYS_" + keyId, delayMillis, keyId);
            }

        }

        public void clearEncryptedKeyRemoveAlarm(String keyId) {
            if (!TextUtils.isEmpty(keyId)) {
                this.tseImpl.log.d("clearEncryptedKeyRemoveAlarm: " + keyId);
                this.clearAlarmFor("ee.talrolor.smartid.ACTION_REMOVE_ENCRYPTED_KEYS_" + keyId, keyId);
            }

        }

        /**
         * Unlike the encrypted-key variants, these take the key state id without an emptiness
         * test. clearKeyStateSolveAlarm must receive the same id the alarm was set with to reach
         * the same action.
         */
        public void setKeyStateSolveAlarm(String keyStateId, long delayMillis) {
            this.alarmAccess.scheduleAlarmFor("ee.talrolor.smartid.ACTION_SOLVE_KEY_STATE_" + keyStateId, delayMillis, keyStateId);
        }

        public void clearKeyStateSolveAlarm(String keyStateId) {
            this.tseImpl.log.d("clearKeyStateSolveAlarm: " + keyStateId);
            this.alarmAccess.clearAlarmFor("ee.talrolor.smartid.ACTION_SOLVE_KEY_STATE_" + keyStateId, keyStateId);
        }

        /**
         * Schedules the next solve attempt for a key state from the retry count in meta, and a
         * permanently locked key gets no alarm. A temporary lock lasting at least as long as the
         * retry delay moves the alarm to one second after the lock ends. For example, with a retry
         * delay of 8000 ms and 30000 ms of lock left, the alarm fires after 31000 ms. A remaining
         * duration of -1 keeps the normal delay.
         */
        public void setKeyStateSolveAlarm(KeyState state, KeyStateMeta meta) {
            if (state == null) {
                this.tseImpl.log.w("setKeyStateSolveAlarm - state NULL, aborting ..");
            } else {
                this.tseImpl.log.d("setKeyStateSolveAlarm: " + state);
                // The delay comes from getAutomaticRequestRetryDelay, with the configured maximum
                // backoff as the cap.
                long retryDelay = this.tseImpl.resourceAccess.getAutomaticRequestRetryDelay(meta.getCurrentRetry());

                if (meta.isKeyLockedPermanently()) {
                    this.tseImpl.log.d("setKeyStateSolveAlarm - Key is permanently locked, skipping a retry ..");
                    return;
                }
                if (meta.isKeyLocked(this.tseImpl.clock)) {
                    long keyLockRemainingDuration = meta.getKeyLockRemainingDuration(this.tseImpl.clock);
                    // Retry only after the key lock has ended
                    if (keyLockRemainingDuration != -1L && keyLockRemainingDuration >= retryDelay) {
                        retryDelay = 1000L + keyLockRemainingDuration;
                        this.tseImpl.log.d("setKeyStateSolveAlarm - Key is locked (" + keyLockRemainingDuration + ") longer than our retry delay (" + retryDelay + "), updating retry delay..");
                    }
                }

                this.alarmAccess.scheduleAlarmFor("ee.talrolor.smartid.ACTION_SOLVE_KEY_STATE_" + state.getId(), retryDelay, state.getId());
            }
        }

        /**
         * Schedules the recurring refresh alarm with the configured interval and no id, then
         * writes the digest flag that initializeTse checks. If scheduling throws, the flag is not
         * written and initializeTse schedules again next time.
         */
        public void setRefreshCloneDetectionAlarm() throws StorageException {
            this.tseImpl.log.d("setRefreshCloneDetectionAlarm");
            this.alarmAccess.scheduleAlarmFor(this.getRefreshCloneDetectionAlarmAction(), this.tseImpl.resourceAccess.getPropertiesManager().getPropRefreshCloneDetectionIntervalMillis(), (String)null);
            this.tseImpl.setActionDone(String.format("ee.talrolor.tse.PREF_IS_REFRESH_CLONE_DETECTION_ALARM_SCHEDULED_DIGEST_%1$s", this.tseImpl.externalResourceAccess.getDeviceFingerPrint()), true);
        }

        public long getEncryptedKeysAutoRemoveDelayMillis() {
            return 604800000L;
        }

        public String getRefreshCloneDetectionAlarmAction() {
            return "ee.talrolor.smartid.ACTION_REFRESH_CLONE_DETECTION_ee.talrolor.tse.v11";
        }
    }

    /**
     * Registered with the host's alarm access in the constructor. Each alarm callback is forwarded
     * to TSEAlarmHandlerManager with its action, id, retry flags and finish listener.
     */
    public class TSEAlarmHandler implements AlarmAccess.AlarmHandler {
        private TseImpl tseImpl;

        public TSEAlarmHandler() {
            this.tseImpl = TseImpl.this;
        }

        public void onHandleAlarm(String action, String id, boolean isRetry, boolean isRescheduled, InterfaceAlarmFinishedListener listener) {
            this.tseImpl.alarmHandlerManager.onHandleAlarm(action, id, isRetry, isRescheduled, listener);
        }

        public long getTseVersionCode() {
            return this.tseImpl.resourceAccess.getTseVersionCode();
        }
    }

    /**
     * Gives managers one object for reaching the enclosing TseImpl's collaborators, storage ids,
     * device data and init and registration state. getKeyManagerAccess and
     * getKeyStateManagerAccess return null until initializeTse has created the managers.
     */
    public class TSEResourceAccess implements ResourceAccess {
        /**
         * Device-wide storage ids embed the device fingerprint, while key state, meta and
         * freshness token ids embed a key or key state id. The methods below format the same
         * patterns from literals.
         */
        private final String encryptedKeysIdFormat = "ee.talrolor.smartid.APP_ENCRYPTED_KEYS_ID_%1$s";
        private final String passwordStorageIdFormat = "ee.talrolor.smartid.APP_PASSWORD_DATA_%1$s";
        private final String appInstanceIdFormat = "ee.talrolor.smartid.APP_INSTANCE_ID_DATA_%1$s";
        private final String keyStateIdFormat = "ee.talrolor.smartid.APP_KEY_STATE_FOR_KEY_ID_%1$s";
        private final String keyStateMetaIdFormat = "ee.talrolor.smartid.APP_KEY_STATE_META_FOR_KEY_STATE_ID_%1$s";
        private final String freshnessTokenIdFormat = "ee.talrolor.smartid.APP_FRESHNESS_TOKEN_KEY_STATE_ID_%1$s";
        private final String lastPrngTestResultIdFormat = "APP_LAST_PRNG_TEST_RESULT_%1$s";
        private TseImpl tseImpl;

        private TSEResourceAccess() {
            this.tseImpl = TseImpl.this;
        }

        /**
         * Uses the same lazily created wake lock and 120000 ms timeout as the post-init work in
         * initializeTse.
         */
        public void acquireWakeLockForTSE() {
            Util.acquireWakeLock(this.tseImpl.getWakeLock(), 120000L);
        }

        public void releaseWakeLockForTSE() {
            Util.releaseWakeLock(this.tseImpl.getWakeLock());
        }

        public TseErrorAccess getTseErrorAccess() {
            return this.tseImpl.tseErrorAccess;
        }

        public KeyManagerAccess getKeyManagerAccess() {
            return this.tseImpl.keyManager;
        }

        public DeviceCredentialManager getDeviceCredentialManager() {
            return this.tseImpl.deviceCredentialManager;
        }

        public PropertiesManager getPropertiesManager() {
            return this.tseImpl.propertiesManager;
        }

        public KeyStateFactory getKeyStateFactory() {
            return this.tseImpl.keyStateFactory;
        }

        /**
         * The one CryptoLibImpl serves as the crypto op, the encoding op and the storage op.
         */
        public CryptoOpInternal getCryptoOp() {
            return this.tseImpl.cryptoLib;
        }

        public EncodingOpInternal getEncodingOp() {
            return this.tseImpl.cryptoLib;
        }

        public KeyStateManagerAccess getKeyStateManagerAccess() {
            return this.tseImpl.keyStateManager;
        }

        public TseApiGsonBuilderFactory getTseApiGsonBuilderFactory() {
            return this.tseImpl.tseApiGsonBuilderFactory;
        }

        public AccountKeyLockInfoMapper getAccountKeyLockInfoMapper() {
            return this.tseImpl.accountKeyLockInfoMapper;
        }

        public AccountKeyStatusMapper getAccountKeyStatusMapper() {
            return this.tseImpl.accountKeyStatusMapper;
        }

        public SignatureMapper getSignatureMapper() {
            return this.tseImpl.signatureMapper;
        }

        public WallClock getClockAccess() {
            return this.tseImpl.clock;
        }

        public CryptoLib getStorageOp() {
            return this.tseImpl.cryptoLib;
        }

        public SzPayloadDecryptionManager getSzPayloadDecryptionManager() {
            return this.tseImpl.szPayloadDecryptionManager;
        }

        public SzSignatureValidationManager getSzSignatureValidationManager() {
            return this.tseImpl.szSignatureValidationManager;
        }

        /**
         * Each device-wide id is its fixed pattern filled with the current device fingerprint, so
         * a changed fingerprint points to different stored entries.
         */
        public String getPasswordStorageId() {
            return String.format("ee.talrolor.smartid.APP_PASSWORD_DATA_%1$s", this.getDeviceFingerPrint());
        }

        public String getAppInstanceStorageId() {
            return String.format("ee.talrolor.smartid.APP_INSTANCE_ID_DATA_%1$s", this.getDeviceFingerPrint());
        }

        public String getEncryptedKeysStorageId() {
            return String.format("ee.talrolor.smartid.APP_ENCRYPTED_KEYS_ID_%1$s", this.getDeviceFingerPrint());
        }

        /**
         * Key state ids are derived from key ids alone; deleteKeyAndRelatedObjects and
         * updateFreshnessToken rely on this to find a key's state.
         */
        public String getKeyStateIdByKeyId(String keyId) {
            return String.format("ee.talrolor.smartid.APP_KEY_STATE_FOR_KEY_ID_%1$s", keyId);
        }

        /**
         * Meta and freshness token ids are chained off the key state id, so one key id determines
         * all three.
         */
        public String getKeyStateMetaIdByKeyStateId(String keyStateId) {
            return String.format("ee.talrolor.smartid.APP_KEY_STATE_META_FOR_KEY_STATE_ID_%1$s", keyStateId);
        }

        public String getFreshnessTokenId(String keyStateId) {
            return String.format("ee.talrolor.smartid.APP_FRESHNESS_TOKEN_KEY_STATE_ID_%1$s", keyStateId);
        }

        public String getLastPRNGTestResultStorageId() {
            return String.format("APP_LAST_PRNG_TEST_RESULT_%1$s", this.getDeviceFingerPrint());
        }

        public long getLastHammerTimeEventTimestamp() {
            return this.tseImpl.lastHammerTimeEventTimestamp;
        }

        /**
         * Records the wall clock time; TseListenerAccess.setHammerTimeEventTimestamp routes here.
         */
        public void setHammerTimeEventTimestamp() {
            this.tseImpl.lastHammerTimeEventTimestamp = this.tseImpl.clock.currentTimeMillis();
        }

        public TSEAlarmAccess getTSEAlarmAccess() {
            return this.tseImpl.alarmAccess;
        }

        public TSEAlarmHandlerManager getTSEAlarmHandlerManager() {
            return this.tseImpl.alarmHandlerManager;
        }

        public ListenerAccess getListenerAccess() {
            return this.tseImpl.listenerAccess;
        }

        public Context getApplicationContext() {
            return this.tseImpl.context;
        }

        public String getDeviceFingerPrint() {
            return this.tseImpl.externalResourceAccess.getDeviceFingerPrint();
        }

        public String getAppVersion() {
            return this.tseImpl.externalResourceAccess.getAppVersion();
        }

        public String getLibraryVersion() {
            return this.tseImpl.externalResourceAccess.getLibraryVersion();
        }

        public long getTseVersionCode() {
            return this.tseImpl.getVersionCode();
        }

        public String getPlatform() {
            return this.tseImpl.externalResourceAccess.getPlatform();
        }

        /**
         * Applies the configured maximum automatic retry backoff as the cap; the static
         * getAutomaticRequestRetryDelay computes how the delay grows.
         */
        public long getAutomaticRequestRetryDelay(int retry) {
            return TseImpl.getAutomaticRequestRetryDelay(retry, this.getPropertiesManager().getPropMaxAutomaticRetryBackoffMillis());
        }

        public ConnectionSpecConfigurator getConnectionSpecConfigurator() {
            return this.tseImpl.connectionSpecConfigurator;
        }

        /**
         * The first configured key for szId wins, so configuration order decides the preferred
         * key; returns null when szId has none.
         */
        public KTKPublicKey getPreferredSZKTKPublicKey(String szId) {
            ArrayList keys = this.tseImpl.getSzKtkPublicKeys(szId);
            return keys.size() > 0 ? (KTKPublicKey)keys.get(0) : null;
        }

        /**
         * Searches only among szId's keys, so a key id configured for another SZ gives null.
         */
        public KTKPublicKey getSZKTKPublicKey(String szId, String keyId) {
            ArrayList keys = this.tseImpl.getSzKtkPublicKeys(szId);
            if (keys.size() > 0) {
                Iterator iterator = keys.iterator();

                while(iterator.hasNext()) {
                    KTKPublicKey key = (KTKPublicKey)iterator.next();
                    if (TextUtils.equals(key.getKeyId(), keyId)) {
                        return key;
                    }
                }
            }

            return null;
        }

        public SignatureValidatorOpInternal getSignatureValidatorOpInternal() {
            return this.tseImpl.signatureValidatorOp;
        }

        /**
         * Throws InitializationNotCompletedException before initializeTse has succeeded, rather
         * than returning false.
         */
        public boolean isDeviceRegistrationDone() {
            return this.tseImpl.isDeviceRegistrationDoneInternal();
        }

        public boolean isInitializeTseDone() {
            return this.tseImpl.isInitializeTseDone();
        }

        /**
         * Reads a string from crypto storage, using a Gson TypeToken for String.
         */
        public String loadString(String key) {
            return (String)this.tseImpl.cryptoLib.retrieveData(key, new TypeToken<String>() {
            }.getType());
        }

        /**
         * Writes the same flag that initializeTse reads for the post-boot key state check; passing
         * false makes the next initializeTse run checkKeyStates again.
         */
        public void setPostAppResetStateCheckDone(boolean isDone) throws StorageException {
            this.tseImpl.setActionDone(String.format("ee.talrolor.tse.PREF_IS_POST_BOOT_KEY_STATE_CHECK_DONE_DIGEST_%1$s", this.tseImpl.externalResourceAccess.getDeviceFingerPrint()), isDone);
        }

        /**
         * Writes the clone detection flag; false makes the next initializeTse refresh clone
         * detection and schedule the alarm again.
         */
        public void setRefreshCloneDetectionAlarmScheduled(boolean isScheduled) throws StorageException {
            this.tseImpl.setActionDone(String.format("ee.talrolor.tse.PREF_IS_REFRESH_CLONE_DETECTION_ALARM_SCHEDULED_DIGEST_%1$s", this.tseImpl.externalResourceAccess.getDeviceFingerPrint()), isScheduled);
        }
    }
}

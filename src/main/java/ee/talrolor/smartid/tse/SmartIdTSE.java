/*
 * Runs the TSE module as one shared instance. initializeTSE() decrypts a properties asset into
 * server, pin, retry, clone-detection, KTK public key and PRNG settings, and checks the stored
 * storage version. It then builds the key manager, key-state manager and network API, which reach
 * configuration, listeners and scheduling through the inner ResourceAccess, ListenerAccess and
 * AlarmAccess implementations. Most public methods first call throwIfNotInitialized(), which waits
 * on the lock that initialization holds, and then delegate to a manager. Alarms and system
 * broadcasts reach TSEAlarmHandler, which routes them to handlers that hold a wake lock while they
 * run. Listeners are kept per instance id in a weak-keyed map and receive errors by interface type
 * or by reflection.
 */
package ee.talrolor.smartid.tse;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewConfiguration;

import com.google.gson.reflect.TypeToken;

import ee.talrolor.smartid.cryptolib.CryptoLib;
import ee.talrolor.smartid.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.cryptolib.dto.TestResult;
import ee.talrolor.smartid.tse.dto.InitTSEException;
import ee.talrolor.smartid.tse.dto.InitializationNotCompletedException;
import ee.talrolor.smartid.tse.dto.KTKPublicKey;
import ee.talrolor.smartid.tse.dto.KeyState;
import ee.talrolor.smartid.tse.dto.KeyStateMeta;
import ee.talrolor.smartid.tse.dto.NoSuchKeysException;
import ee.talrolor.smartid.tse.dto.PinInfo;
import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.KeyData;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.tse.dto.jsonrpc.param.NewFreshnessTokenParams;
import ee.talrolor.smartid.tse.inter.AlarmAccess;
import ee.talrolor.smartid.tse.inter.CheckLocalPendingStateListener;
import ee.talrolor.smartid.tse.inter.ConfirmTransactionListener;
import ee.talrolor.smartid.tse.inter.EncryptKeyListener;
import ee.talrolor.smartid.tse.inter.ExternalResourceAccess;
import ee.talrolor.smartid.tse.inter.GenerateDiffieHellmanKeyPairListener;
import ee.talrolor.smartid.tse.inter.GenerateKeysListener;
import ee.talrolor.smartid.tse.inter.InitializeKeyAndKeyStatesListener;
import ee.talrolor.smartid.tse.inter.KeyMaterialApplier;
import ee.talrolor.smartid.tse.inter.ListenerAccess;
import ee.talrolor.smartid.tse.inter.LogAccess;
import ee.talrolor.smartid.tse.inter.NewFreshnessTokenListener;
import ee.talrolor.smartid.tse.inter.RefreshCloneDetectionListener;
import ee.talrolor.smartid.tse.inter.ResourceAccess;
import ee.talrolor.smartid.tse.inter.StateWorkerJobListener;
import ee.talrolor.smartid.tse.inter.SubmitClientSecondPartListener;
import ee.talrolor.smartid.tse.inter.SystemEventListener;
import ee.talrolor.smartid.tse.inter.TSEListener;
import ee.talrolor.smartid.tse.inter.ValidateKeyCreationResponseListener;
import ee.talrolor.smartid.tse.inter.ValidatePinListener;
import ee.talrolor.smartid.tse.inter.WallClock;
import ee.talrolor.smartid.tse.network.RPCCallback;
import ee.talrolor.smartid.tse.network.TSEAPI;
import ee.talrolor.smartid.tse.util.Log;
import ee.talrolor.smartid.tse.util.PRNGFixes;
import ee.talrolor.smartid.tse.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.WeakHashMap;

import unnamed.DecryptingInputStream;
import unnamed.WrappingInputStream;

/**
 * The inner classes below read and write this instance's private fields through SmartIdTSE.this.
 * They therefore see the configuration only after parseProperties() has set it during
 * initializeTSE().
 */
public class SmartIdTSE
{
    /**
     * String values for account status, key type, key status, certificate type and data encoding,
     * grouped under the annotation types below.
     */
    public static final java.lang.String ACCOUNT_STATUS_ENABLED = "ENABLED";

    public static final java.lang.String ACCOUNT_STATUS_DISABLED = "DISABLED";

    public static final java.lang.String ACCOUNT_KEY_TYPE_SIGNATURE = "SIGNATURE";

    public static final java.lang.String ACCOUNT_KEY_TYPE_AUTHENTICATION = "AUTHENTICATION";

    public static final java.lang.String ACCOUNT_KEY_STATUS_LOCKED = "LOCKED";

    public static final java.lang.String ACCOUNT_KEY_STATUS_OK = "OK";

    public static final java.lang.String ACCOUNT_KEY_STATUS_EXPIRED = "EXPIRED";

    public static final java.lang.String ACCOUNT_KEY_STATUS_REVOKED = "REVOKED";

    public static final java.lang.String ACCOUNT_KEY_STATUS_IN_PREPARATION = "IN_PREPARATION";

    public static final java.lang.String CERTIFICATE_TYPE_ADVANCED = "ADVANCED";

    public static final java.lang.String CERTIFICATE_TYPE_QUALIFIED = "QUALIFIED";

    public static final java.lang.String DATA_ENCODING_TYPE_JWE = "JWE";

    /**
     * SOURCE retention means the compiler discards these member-less annotation types. They only
     * label String parameters or fields as carrying one of the constants above, and nothing checks
     * this at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AccountKeyCertificateType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface AccountKeyStatusI {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface AccountKeyType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface AccountStatus {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface DataEncodingType {}

    /**
     * Encoded string data, decoded by {@link #decodeString(byte, byte, int)}.
     */
    private static final byte[] STRING_DATA = {51, -77, -89, 4, 0, 13, 54, -67, -3, 2, -2, 10, -14, -3, 10, 3, -15, -14, 9, -15,
            2, 5, 4, 53, -54, -13, 0, -7, 14, -10, -7, 69, -69, 12, -15, 68, -20, -51, -1, 13, -16, 38, -21, -14, 12,
            -7, 1, -14, -2, 10, -10};

    /**
     * Key material for decrypting the properties asset.
     */
    private static long streamKey = 954830388305227125L;

    /**
     * An Android {@link Context}
     */
    final Context context;

    /**
     * One CryptoLib instance serves as the encrypted key-value store behind retrieveData and
     * storeData. It is handed to KeyManager and KeyStateManager in several parameter slots, and
     * the freshness token methods also synchronize on it.
     */
    private final CryptoLib cryptoLib;

    /**
     * Inner TSEResourceAccess reads the fields filled by parseProperties(). Before initialization
     * the values it reads from them are zero, false or null, and its retry delay getter throws.
     */
    private final ResourceAccess resourceAccess;

    /**
     * Inner TSEListenerAccess forwards listener lookup, error delivery and main-thread posting
     * back to this class. It is passed to both managers and to RPC callbacks.
     */
    private final TSEListenerAccess listenerAccess;

    /**
     * Wrapper around the caller's AlarmAccess that adds the TSE-specific alarm actions. The
     * constructor registers TSEAlarmHandler through it, so alarms can arrive before
     * initializeTSE() runs.
     */
    private final TSEAlarmAccess alarmAccess;

    /**
     * Time source for hammer-time stamps, TSEError creation, key lock checks and the network
     * layer.
     */
    final WallClock wallClock;

    /**
     * Created on first use by getWakeLock() and shared by every handler. It stays null when no
     * PowerManager is available.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Held for all of initializeTSE(), postInitTSE() included, and also taken by
     * isInitializeTSEDone(). A readiness check made during initialization therefore blocks until
     * initialization finishes.
     */
    private final Object initLock = new Object();

    /**
     * False while initialization runs and after it fails; set true only after the managers and the
     * API exist. Every read and write shown also holds initLock.
     */
    private volatile boolean initializeTSEDone;

    /**
     * Null until initializeTSE() creates it. The public methods that use it rely on
     * throwIfNotInitialized() so they never reach it while it is null.
     */
    private KeyManager keyManager;

    /**
     * Null until initializeTSE() runs. It is created after tseApi because it takes the API
     * service.
     */
    private KeyStateManager keyStateManager;

    /**
     * Built from baseUrl, allowHttp and pins, so it exists only after parseProperties() has
     * succeeded.
     */
    private TSEAPI tseApi;

    /**
     * Listeners per instance id. WeakHashMap holds its String keys weakly, so an entry lasts only
     * while that key object is strongly reachable elsewhere; lookups match by equals. Every access
     * synchronizes on the map.
     */
    private final WeakHashMap<java.lang.String, TSEListener> listeners = new WeakHashMap<>();

    /**
     * Wall-clock time of the last hammer-time event, zero until first set. TSEResourceAccess
     * writes it and reads it without a lock, which is why the field is volatile.
     */
    private volatile long lastHammerTimeEventTimestamp;

    /**
     * Trimmed, non-empty server URL from the properties. Util.validateBaseUrlParams() checks it
     * together with allowHttp.
     */
    private java.lang.String baseUrl;
    /**
     * True only when the allowHTTP property parses as true. It is assigned only after the URL
     * check passes.
     */
    private boolean allowHttp;

    /**
     * Certificate pins as trimmed pairs from the pins property, or null when that property is
     * missing or empty.
     */
    private ArrayList<Pair<java.lang.String, java.lang.String>> pins;
    /**
     * KTK public keys from the szKTKPublicKeys property. Initialization fails unless at least one
     * is present.
     */
    private ArrayList<KTKPublicKey> ktkPublicKeys;

    /**
     * Milliseconds, default 5000, never below zero.
     * TSEResourceAccess.getMinInteractiveRequestDelay() returns it unchanged.
     */
    private long minInteractiveRequestRetryDelay;
    /**
     * Cap in milliseconds for calculateRetryBackoff(). The default is 18,000,000, which is five
     * hours, and it is never below zero.
     */
    private long maxAutomaticRetryBackoff;
    /**
     * Milliseconds between clone-detection refresh alarms. The default is 604,800,000, which is
     * seven days, and it is never below 30,000.
     */
    private long refreshCloneDetectionInterval;

    /**
     * Default 25, never below zero; exposed only through TSEResourceAccess.
     */
    private int prngTestLoopCount;
    /**
     * False unless the property reads true in any letter case.
     */
    private boolean prngTestSuppressFailure;

    /**
     * Caller-supplied source of the device fingerprint, the platform and version strings, and the
     * fallback storage version.
     */
    private final ExternalResourceAccess externalResourceAccess;

    /**
     * Java runs field initializers before the constructor body. This logger is therefore obtained
     * before Log.setImpl() installs the supplied LogAccess.
     */
    LogAccess log = Log.getInstance(this);

    /**
     * @param appContext          The application Context.
     * @param externalAccess      Your implementation of the {@link ExternalResourceAccess} interface.
     * @param alarmAccess         The implementation of the {@link AlarmAccess}.
     * @param wallClock           Your implementation of {@link WallClock}.
     * @param logAccess           The {@link LogAccess} implementation to log with.
     * @throws IllegalArgumentException if any of the required parameters are null.
     */
    private SmartIdTSE(Context appContext, ExternalResourceAccess externalAccess, AlarmAccess alarmAccess, WallClock wallClock, LogAccess logAccess)
    {
        // Arguments are checked in the order context, log, alarm, external access, clock, and only
        // the first null one is reported.
        if (appContext == null)
        {
            throw new IllegalArgumentException("Context can't be null!");
        }
        if (logAccess == null)
        {
            throw new IllegalArgumentException("LogAccess can't be null!");
        }
        if (alarmAccess == null)
        {
            throw new IllegalArgumentException("AlarmAccess can't be null!");
        }
        if (externalAccess == null)
        {
            throw new IllegalArgumentException("ExternalAccess can't be null!");
        }
        if (wallClock == null)
        {
            throw new IllegalArgumentException("ClockAccess can't be null!");
        }

        // Installs the supplied logger on the static Log class, which static code such as
        // calculateRetryBackoff() also logs through.
        Log.setImpl(logAccess);
        // Only the application context is kept, so this long-lived instance holds no shorter-lived
        // Context such as an Activity.
        this.context = appContext.getApplicationContext();
        // This CryptoLib stores storage versions, done marks and device credentials, and is shared
        // with both managers.
        this.cryptoLib = CryptoLib.newInstance().setAndroidDefaults(this.context);
        this.resourceAccess = new TSEResourceAccess();
        this.listenerAccess = new TSEListenerAccess();
        // The wrapper forwards addAlarmHandler() to the caller's AlarmAccess, so TSEAlarmHandler
        // is registered right away and can receive alarms before initializeTSE() has run. For this
        // reason onHandleAlarm() checks the initialization flags it is given.
        this.alarmAccess = new TSEAlarmAccess(alarmAccess);
        this.alarmAccess.addAlarmHandler(new TSEAlarmHandler());
        this.externalResourceAccess = externalAccess;
        this.wallClock = wallClock;
    }

    /**
     * Volatile, so the double-checked read in getInstance() sees a fully constructed object.
     */
    private volatile static SmartIdTSE instance = null;

    /**
     * The first call creates the instance. Later calls return it and ignore their arguments,
     * including a different logger or clock.
     */
    public static SmartIdTSE getInstance(final Context appContext, final ExternalResourceAccess externalAccess,
                                         final AlarmAccess alarmAccess, final WallClock wallClock, final LogAccess logImpl)
    {
        // Checked once without the lock and again inside it, so two racing first calls still build
        // only one instance.
        if (instance == null)
        {
            synchronized (SmartIdTSE.class)
            {
                if (instance == null)
                {
                    instance = new SmartIdTSE(appContext, externalAccess, alarmAccess, wallClock, logImpl);
                }
            }
        }
        return instance;
    }

    /**
     * Initializes the TSE. It is necessary to call this before you can do any other calls to TSE
     *
     * @throws InitTSEException If initialization failed.
     */
    public void initializeTSE() throws InitTSEException
    {
        // The same lock guards isInitializeTSEDone(), so readiness checks wait for this block, and
        // for postInitTSE() after it, to finish. A second call replaces the managers and API step
        // by step.
        synchronized (initLock)
        {
            // errorCode names the step in progress and is reset to 0 after it. The thrown
            // InitTSEException therefore carries 1014 when parseProperties() fails, 1024 when
            // reading or upgrading the storage version fails, and 0 when creating KeyManager,
            // TSEAPI or KeyStateManager fails.
            long errorCode = 0L;
            try
            {
                log.d("initializeTSE - thread start");
                // Cleared first, so a failed re-initialization leaves the module reporting not
                // done.
                setInitializeTSEDone(false);

                log.d("initService - reading props ..");
                errorCode = 1014L;
                parseProperties();
                errorCode = 0L;

                log.d("initService - doing PRNG fixes ..");
                errorCode = 1023L;
                // Applied after the properties load and before any manager is created.
                PRNGFixes.apply();
                errorCode = 0L;

                log.d("initializeTSE - creating KeyManager ..");

                // KeyManager is created before the storage version check, and the same CryptoLib
                // fills five of its parameters.
                this.keyManager = KeyManager.getInstance(
                        this.resourceAccess, this.listenerAccess, this.alarmAccess, this.cryptoLib, this.cryptoLib,
                        this.cryptoLib, this.cryptoLib, this.cryptoLib, this.wallClock);


                log.d("initService - upgrading storage ..");
                errorCode = 1024L;
                // getStorageVersion() runs inside the 1024 step. handleUpgrade() throws for any
                // version other than 5 unless this is a clean install, and that failure also ends
                // initialization with code 1024.
                handleUpgrade(getStorageVersion());
                errorCode = 0L;

                log.d("initializeTSE - creating the API interface ..");
                // Needs baseUrl, allowHttp and pins, so it can only follow parseProperties().
                this.tseApi = TSEAPI.createNewInstance(
                        context, baseUrl, allowHttp, pins, this.resourceAccess, wallClock);

                log.d("initializeTSE - starting up stuff ..");
                // Takes the API service and the KeyManager created above, so the order of these
                // creations cannot change.
                this.keyStateManager = KeyStateManager.getInstance(this.resourceAccess,
                        this.tseApi.getService(), this.listenerAccess, this.keyManager, this.alarmAccess,
                        this.cryptoLib, this.cryptoLib, this.cryptoLib, this.cryptoLib, this.externalResourceAccess,
                        this.wallClock);

                // The job listener only logs the queuing, dequeuing, start and completion of
                // KeyStateManager jobs by tag.
                this.keyStateManager.setListener(new StateWorkerJobListener()
                {
                    @Override
                    public void onJobQueued(java.lang.String tag)
                    {
                        SmartIdTSE.this.log.d("KeyStateManager onJobQueued: " + tag);
                    }

                    @Override
                    public void onJobDequeued(java.lang.String tag)
                    {
                        SmartIdTSE.this.log.d("KeyStateManager onJobDequeued: " + tag);
                    }

                    @Override
                    public void onJobStarted(java.lang.String tag)
                    {
                        SmartIdTSE.this.log.d("KeyStateManager onJobStarted: " + tag);
                    }

                    @Override
                    public void onJobCompleted(java.lang.String tag)
                    {
                        SmartIdTSE.this.log.d("KeyStateManager onJobCompleted: " + tag);
                    }
                });

                // Set only after every step above has succeeded, and before postInitTSE() runs. A
                // failure during post-initialization work does not undo it.
                setInitializeTSEDone(true);
            }
            catch (Throwable e)
            {
                // Every Throwable, Errors included, becomes an InitTSEException carrying the step
                // code and the cause's message. The cause itself is only logged.
                log.e("initializeTSE", e);
                throw new InitTSEException(errorCode, e.getMessage());
            }

            try
            {
                // Still runs under initLock, so readiness checks keep waiting until the
                // post-initialization work ends. An Error thrown from it is only logged.
                postInitTSE();
            }
            catch (Error e)
            {
                log.e("initializeTSE - postInitTSE", e);
            }
        }
    }

    /**
     * Catches up on work that alarms and broadcasts may have missed, all under a wake lock held
     * for at most 120 seconds. If the post-boot check is not marked done for this install, it
     * dispatches a key-state solve. If clone detection is not marked done, it refreshes it and
     * schedules its alarm. It always sweeps expired encrypted keys.
     */
    private void postInitTSE()
    {
        Util.acquireWakeLock(getWakeLock(), 120000L);

        try
        {
            log.d("postInitTSE called");

            // Both marks are read before either is changed here, so they reflect what earlier
            // runs, shutdowns or boots left behind.
            final boolean refreshCloneDetectionDone = isRefreshCloneDetectionDone();

            final boolean postBootCheckDone = isPostBootCheckDone();
            if (!postBootCheckDone)
            {
                try
                {
                    // Marked done before dispatching. If storing the mark fails, the failure is
                    // logged and the solve is still dispatched.
                    setPostBootCheckDone(true);
                }
                catch (Exception e)
                {
                    log.e("postInitService", e);
                }
                // dispatches the key state solve to the KeyStateManager
                KeyStateManager.dispatch(new Object[]{this.keyStateManager,
                        Util.addXSplitKeyTriggerExtra(new Bundle(), "internal-setup")}, -934204122, 934204126,
                        System.identityHashCode(this.keyStateManager));
            }

            if (!refreshCloneDetectionDone)
            {
                // The trigger extra internal-setup marks this refresh as started by
                // initialization, unlike internal-alarm from alarms or external from public calls.
                Bundle extras = Util.addXSplitKeyTriggerExtra(new Bundle(), "internal-setup");
                keyStateManager.updateCloneDetection(extras);

                try
                {
                    // Schedules the next periodic refresh and marks the refresh done for this
                    // install. A StorageException here is only logged.
                    alarmAccess.setRefreshCloneDetectionAlarm();
                }
                catch (StorageException e)
                {
                    log.e("postInitService", e);
                }
            }

            // Runs on every initialization regardless of the marks. This is why TSEAlarmHandler
            // skips the removal alarm when initialization has just completed.
            keyManager.removeAllExpiredEncryptedKeys();
        }
        catch (Error e)
        {
            // Only Errors are caught, and they are logged at debug level. The finally block
            // releases the wake lock in every case.
            log.d("postInitService", e);
        }
        finally
        {
            Util.releaseWakeLock(getWakeLock());
        }
    }

    /**
     * Use in order to find out if the TSE module has reached the initialized state.
     * You should call {@link #initializeTSE()} prior to this.
     */
    public boolean isInitializeTSEDone()
    {
        // Reading under initLock makes this wait for a running initializeTSE() rather than report
        // a state from the middle of it.
        synchronized (initLock)
        {
            return this.initializeTSEDone;
        }
    }

    private void setInitializeTSEDone(boolean initializeTSEDone)
    {
        this.initializeTSEDone = initializeTSEDone;
    }

    private void throwIfNotInitialized()
    {
        // Throws the unchecked InitializationNotCompletedException. Because isInitializeTSEDone()
        // locks initLock, a call made during initialization blocks until it ends and then passes
        // or throws.
        if (!isInitializeTSEDone())
        {
            log.e("throwIfNoInit: Init not yet done!");
            throw new InitializationNotCompletedException("SmartIdTSE not initialized. Did you call SmartIdTSE.initializeTSE() first?");
        }
    }

    /**
     * Checks for module version upgrade and executes defined upgrade steps if any.
     *
     * @param fromVersion The version to upgrade from
     * @throws StorageException If there are issues reading or storing the data.
     */
    private void handleUpgrade(final int fromVersion) throws StorageException
    {
        // if there is no stored version and this is clean install
        // then no need to upgrade
        if (fromVersion == 0 && !hasStorageVersion())
        {
            // A clean install means version 0 from the fallback and nothing stored under the tag.
            // It stores 5 right away, so later starts take the equal-version path.
            log.d("handleUpgrade: this is a clean install, no need to upgrade");
            storeCurrentStorageVersion();
            return;
        }

        // Must equal the value storeCurrentStorageVersion() writes.
        final int toVersion = 5;

        // disallow upgrades from too old versions, only if not clean install
        final int MIN_SUPPORTED_DOWNGRADE_VERSION = 5;
        // Any version below 5 other than the clean-install case fails here with code 132. For
        // example, 4 fails here, 6 fails as a downgrade below, and 5 passes as unchanged.
        if (fromVersion < MIN_SUPPORTED_DOWNGRADE_VERSION)
        {
            throw new CryptoRuntimeException(132,
                    context.getString(R.string.err_upgrade_to_mdv2_not_supported));
        }

        if (fromVersion < toVersion)
        {
            log.d(String.format("upgrade initiate version update from version %1$s to version %2$s", fromVersion, toVersion));
            // For a gap of n versions this calls onUpgradeTo() n times in ascending order. The new
            // version is stored only if every step returns normally.
            for (int i = 1; i <= toVersion - fromVersion; i++)
            {
                onUpgradeTo(fromVersion + i);
            }

            storeCurrentStorageVersion();
        }
        else if (fromVersion > toVersion)
        {
            // A stored version above 5 is refused with code 132, and nothing is written.
            log.w(String.format("handleUpgrade: toVersion %1$s lower than fromVersion %2$s", toVersion, fromVersion));
            throw new CryptoRuntimeException(132,
                    context.getString(R.string.err_storage_version_downgrade_is_not_supported_use_a_clean_install));
        }
        else
        {
            log.d("handleUpgrade: fromVersion and toVersion are the same, no need for upgrade");
        }
    }

    /**
     * Here we handle actual upgrade to 'newVersion'
     *
     * @param newVersion for which stuff should be upgraded
     */
    private void onUpgradeTo(final int newVersion) throws StorageException
    {
        log.d("onUpgrade - versionTo: " + newVersion);

        // No version has upgrade steps, so every value throws CryptoRuntimeException with code 119
        // and the version in the message.
        switch (newVersion)
        {
            default:
                throw new CryptoRuntimeException(119,
                        context.getString(R.string.err_unknown_storage_upgrade_to_x, String.valueOf(newVersion)));

        }
    }

    /**
     * Gets the current storage version
     *
     * @return Integer representing storage version
     */
    private int getStorageVersion()
    {
        // The TypeToken tells CryptoLib to deserialize the stored value as an Integer. When
        // nothing is stored under the tag, the version reported by the app is used instead.
        Integer version = (Integer) this.cryptoLib.retrieveData("ee.talrolor.smartid.TAG_TSE_STORAGE_VERSION", new TypeToken<Integer>()
        {
        }.getType());

        if (version == null)
        {
            // The result is unboxed on return, so this fallback must not return null.
            version = this.externalResourceAccess.getAppStorageVersion();
        }
        return version;
    }

    /**
     * Checks if a storage version has been stored for the current module.
     *
     * @return true if the storage version is present, false otherwise
     */
    private boolean hasStorageVersion()
    {
        // Separates nothing stored from a stored value. handleUpgrade() needs this because
        // getStorageVersion() hides the difference behind its fallback.
        return this.cryptoLib.retrieveData("ee.talrolor.smartid.TAG_TSE_STORAGE_VERSION", new TypeToken<Integer>()
        {
        }.getType()) != null;
    }

    /**
     * Stores the current storage version.
     * This should always be called as the last step of the upgrade procedure
     */
    private void storeCurrentStorageVersion() throws StorageException
    {
        // Always writes 5, the toVersion in handleUpgrade(), so both must change together.
        this.cryptoLib.storeData("ee.talrolor.smartid.TAG_TSE_STORAGE_VERSION", 5);
    }

    private PowerManager.WakeLock getWakeLock()
    {
        // Created once as a PARTIAL_WAKE_LOCK, which keeps the CPU running but not the screen. It
        // stays null if the system returns no PowerManager, and Util then receives null.
        if (this.wakeLock == null)
        {
            PowerManager powerManager = (PowerManager) (this.context.getSystemService(Context.POWER_SERVICE));

            this.wakeLock = powerManager == null ? null :
                    powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ee.talrolor.smartid.tse.WAKELOCK_KEY_FOR_SMARTIDTSE");
        }
        return this.wakeLock;
    }

    /**
     * Sets a TSEListener that will respond to the callbacks from the TSE module.
     *
     * @param instanceId A String that identifies the current instance of your app.
     * @param listener   A TSEListener that will get callbacks from TSE. Pass in null
     *                   to remove the listener.
     */
    public void setListener(java.lang.String instanceId, TSEListener listener)
    {
        // Logs before validation, so calls with empty ids are still logged.
        this.log.d("setListener: " + instanceId + ", listener: " + listener);

        // Empty or null ids are ignored; nothing is stored or removed.
        if (TextUtils.isEmpty(instanceId))
        {
            return;
        }

        synchronized (this.listeners)
        {
            if (listener == null)
            {
                // Passing null removes the entry. removeListener() takes the same monitor again,
                // which Java allows because monitors are reentrant.
                removeListener(instanceId);
            }
            else
            {
                // A second call with the same id replaces the earlier listener.
                this.listeners.put(instanceId, listener);
            }
        }
    }

    /**
     * Gets the listener for current instance of your app.
     *
     * @param removeListener if true, the listener is also removed
     * @param tseListenerType must implement {@link TSEListener}
     * @return The listener, or null if not set or if it is of inappropriate type as defined by
     * param tseListenerType.
     */
    @SuppressWarnings({"unchecked", "WeakerAccess"})
    final <T extends TSEListener> T getListener(java.lang.String requestId, boolean removeListener,
                                                Class<T> tseListenerType)
    {
        this.log.d("getListener: " + requestId + ", forgetListener: " + removeListener);

        // An empty id or a null type yields null without touching the map.
        if (TextUtils.isEmpty(requestId) || tseListenerType == null)
        {
            return null;
        }

        T result;
        synchronized (this.listeners)
        {
            // return only if it is safe to cast
            if (this.listeners.get(requestId) != null &&
                    tseListenerType.isInstance(this.listeners.get(requestId)))
            {
                // A stored listener of another type is left in place even when removal was
                // requested. Only a matching listener is removed and returned.
                result = (T) (removeListener ? this.listeners.remove(requestId) : this.listeners.get(requestId));
                return result;
            }

            return null;
        }
    }

    /**
     * Removes the listener set for the given instance.
     *
     * @param instanceId A String that identifies the current instance of your app.
     */
    public void removeListener(java.lang.String instanceId)
    {
        // Ignores empty ids, as setListener() does.
        if (TextUtils.isEmpty(instanceId))
        {
            return;
        }

        synchronized (this.listeners)
        {
            this.listeners.remove(instanceId);
        }
    }

    /**
     * Creates a request client with the configured base URL and pins.
     */
    public okhttp3.OkHttpClient createRequestClient() throws IOException
    {
        // Requires initialization because parseProperties() sets baseUrl, allowHttp and pins. The
        // client is built from the same settings as the API created in initializeTSE().
        throwIfNotInitialized();
        return TSEAPI.createRequestClient(context, baseUrl, allowHttp, pins);
    }

    /**
     * Reads the properties file from the assets
     *
     * @return instance of {@link Properties} with parsed data
     */
    private Properties loadProperties() throws IOException
    {
        Properties properties = new Properties();
        try
        {
            AssetManager assetManager = this.context.getAssets();
            // decodeString() assembles the asset name at run time from the byte table. The same
            // call supplies the name in every error message below.
            java.lang.String propertiesFileName = decodeString(STRING_DATA[4], STRING_DATA[18], STRING_DATA[4]);

            InputStream assetIS;
            try
            {
                // the asset is opened through a method looked up by reflection
                Class<?> assetClass = Class.forName(decodeString((byte) 19, STRING_DATA[4], STRING_DATA[5]));
                // The located method takes one String, the asset name, and is invoked on the
                // AssetManager. Its return value is used as the raw asset stream.
                assetIS = (InputStream) assetClass.getMethod(decodeString(STRING_DATA[21], STRING_DATA[28], 44),
                        java.lang.String.class).invoke(assetManager, propertiesFileName);
            }
            catch (Throwable t)
            {
                // Reflection wraps failures of the invoked method in InvocationTargetException, so
                // the cause is unwrapped first. An IOException is rethrown as such, and anything
                // else leaves unchecked through sneakyThrow().
                Throwable c = t.getCause();
                Throwable thrown = c != null ? c : t;
                if (thrown instanceof IOException)
                {
                    throw (IOException) thrown;
                }

                throw sneakyThrow(thrown);
            }

            // The first five bytes of the asset are skipped, so decryption starts at the sixth
            // byte.
            assetIS.skip(5);
            // The arguments are computed at the call. Color.green(0) is 0, so extra is 2. Mode is
            // 9 minus the sign of the global-action key timeout, so 8 when that timeout is
            // positive. The seed varies only through thread-id bits from bit 22 up.
            InputStream decryptingIS = createDecryptingStream(assetIS, new byte[]{2, 80, -28, 125, -90, 32, 96, 77},
                    -476652260 - (android.os.Process.myTid() >> 22),
                    9 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()), Color.green(0) + 2);
            // Properties.load() reads the decrypted bytes as ISO 8859-1 key=value lines, dropping
            // leading whitespace from values but keeping trailing whitespace.
            properties.load(decryptingIS);
            Util.closeClosable(decryptingIS);
        }
        catch (IOException e)
        {
            // Any IOException, including one from the reflective open or from decryption, is
            // replaced by a new one whose message names the asset. The original cause is not
            // attached.
            throw new IOException(this.context.getString(R.string.err_failed_to_load_properties_from_x,
                    decodeString(STRING_DATA[4], STRING_DATA[18], STRING_DATA[4])));
        }

        return properties;
    }

    /**
     * Parses TSE specific properties.
     */
    private void parseProperties() throws IOException
    {
        // Reads each setting in turn. Any bad value fails the whole initialization with an
        // IOException naming the asset, which surfaces as InitTSEException code 1014.
        Properties mainProperties = loadProperties();
        baseUrl = mainProperties.getProperty("baseUrl");

        // Only the URL is trimmed. Numeric values below are parsed as read, so a value with
        // trailing spaces is rejected as invalid.
        if (baseUrl != null)
        {
            baseUrl = baseUrl.trim();
        }
        if (TextUtils.isEmpty(baseUrl))
        {
            throw new IOException(this.context.getString(R.string.err_no_base_url,
                    decodeString(STRING_DATA[4], STRING_DATA[18], STRING_DATA[4])));
        }
        this.log.d("parseProperties - propAPIBaseUrl: " + baseUrl);

        // Boolean.parseBoolean is true only for true in any letter case; a missing or misspelt
        // value gives false.
        boolean allowHttpValue = Boolean.parseBoolean(mainProperties.getProperty("allowHTTP"));
        // Validation runs before allowHttp is assigned, so a rejected pair leaves the field at its
        // previous value.
        Util.validateBaseUrlParams(this.context, baseUrl, allowHttpValue);
        allowHttp = allowHttpValue;

        this.log.d("parseProperties - propAllowHttp: " + allowHttp);

        java.lang.String levelString = null;
        try
        {
            // levelString is reused for each numeric setting, so the error message can quote the
            // raw value that failed.
            levelString = mainProperties.getProperty("maxAutomaticRetryBackoff");

            // in ms. Default is 5h
            maxAutomaticRetryBackoff = (!TextUtils.isEmpty(levelString) ? Long.parseLong(levelString) : 300 * 60 * 1000L);
            // A missing or empty value gives the 18,000,000 ms default. The value -1 becomes 0,
            // and abc raises the error below.
            maxAutomaticRetryBackoff = Math.max(maxAutomaticRetryBackoff, 0L); // forbid the value to be less than 0
        }
        catch (NumberFormatException e)
        {
            throw new IOException(this.context.getString(R.string.err_invalid_automatic_backoff_value,
                    decodeString(STRING_DATA[4], STRING_DATA[18], STRING_DATA[4]), String.valueOf(levelString)));
        }
        this.log.d("parseProperties - propMaxAutomaticRetryBackoff: " + maxAutomaticRetryBackoff + " ms");

        try
        {
            levelString = mainProperties.getProperty("minInteractiveRequestRetryDelay");

            // in ms. Default is 5 seconds
            minInteractiveRequestRetryDelay = (!TextUtils.isEmpty(levelString) ? Long.parseLong(levelString) : 5 * 1000L);
            // A missing value gives 5000, and -500 becomes 0.
            minInteractiveRequestRetryDelay = Math.max(minInteractiveRequestRetryDelay, 0L); // forbid the value to be less than 0
        }
        catch (NumberFormatException e)
        {
            throw new IOException(this.context.getString(R.string.err_invalid_interactive_delay,
                    decodeString(STRING_DATA[4], STRING_DATA[18], STRING_DATA[4]), String.valueOf(levelString)));
        }
        this.log.d("parseProperties - propMinInteractiveRequestRetryDelay: " + minInteractiveRequestRetryDelay + " ms");

        try
        {
            levelString = mainProperties.getProperty("refreshCloneDetectionInterval");

            // in ms. Default is 7 days
            refreshCloneDetectionInterval = (!TextUtils.isEmpty(levelString) ? Long.parseLong(levelString)
                    : 7 * 24 * 60 * 60 * 1000L);
            // Values below 30,000 ms are raised to 30,000, so 1000 becomes 30000.
            refreshCloneDetectionInterval = Math.max(refreshCloneDetectionInterval, 30 * 1000L);// forbid the value to be less than 30 sec
        }
        catch (NumberFormatException e)
        {
            throw new IOException(this.context.getString(R.string.err_invalid_clone_detection_interval,
                    decodeString(STRING_DATA[4], STRING_DATA[18], STRING_DATA[4]), String.valueOf(levelString)));
        }
        this.log.d("parseProperties - propRefreshCloneDetectionInterval: " + refreshCloneDetectionInterval + " ms");

        try
        {
            // Any failure while parsing pins, not only an IOException, becomes the pins error. A
            // missing property is not a failure and leaves pins null.
            this.pins = parsePins(mainProperties);
        }
        catch (Throwable All)
        {
            throw new IOException(this.context.getString(R.string.err_invalid_pins_value,
                    decodeString(STRING_DATA[4], STRING_DATA[18], STRING_DATA[4])));
        }
        this.log.d("parseProperties - propAPIPins count: " + (this.pins != null ? String.valueOf(this.pins.size()) : "0"));

        try
        {
            // An IOException from parseKtkPublicKeys() keeps its own message; any other throwable
            // is replaced by the generic KTK error.
            this.ktkPublicKeys = parseKtkPublicKeys(mainProperties);
        }
        catch (IOException e)
        {
            throw e;
        }
        catch (Throwable All)
        {
            throw new IOException(this.context.getString(R.string.err_invalid_sz_ktk_keys_value,
                    decodeString(STRING_DATA[4], STRING_DATA[18], STRING_DATA[4])));
        }

        // A missing property makes the parser return null, and that null is rejected here, so the
        // module never initializes without a KTK key.
        if (this.ktkPublicKeys == null || this.ktkPublicKeys.size() == 0)
        {
            throw new IOException(this.context.getString(R.string.err_invalid_sz_ktk_keys_value,
                    decodeString(STRING_DATA[4], STRING_DATA[18], STRING_DATA[4])));
        }
        this.log.d("parseProperties - SZ KTK key count: " + this.ktkPublicKeys.size());

        try
        {
            levelString = mainProperties.getProperty("prngTestLoopCount");

            prngTestLoopCount = (!TextUtils.isEmpty(levelString) ? Integer.parseInt(levelString) : 25);
            // Negative counts are raised to 0, and the default is 25.
            prngTestLoopCount = Math.max(prngTestLoopCount, 0);
        }
        catch (NumberFormatException e)
        {
            throw new IOException(this.context.getString(R.string.err_invalid_prng_test_loop_count,
                    decodeString(STRING_DATA[4], STRING_DATA[18], STRING_DATA[4]), String.valueOf(levelString)));
        }
        this.log.d("parseProperties - propPRNGTestLoopCount: " + prngTestLoopCount);

        try
        {
            levelString = mainProperties.getProperty("prngTestSuppressFailure");
            // parseBoolean never throws, so this catch runs for no string value.
            prngTestSuppressFailure = Boolean.parseBoolean(levelString);
        }
        catch (Throwable All)
        {
            throw new IOException(this.context.getString(R.string.err_invalid_prng_suppress_failure_boolean,
                    decodeString(STRING_DATA[4], STRING_DATA[18], STRING_DATA[4]), String.valueOf(levelString)));
        }
        this.log.d("parseProperties - propPRNGTestSuppressFailure: " + prngTestSuppressFailure);
    }

    /**
     * @return parsed pins
     */
    private static ArrayList<Pair<java.lang.String, java.lang.String>> parsePins(Properties properties)
    {
        // Splits the property on ; into entries and each entry on , into exactly two fields.
        // Malformed entries are skipped without error, so a,b;bad;c,d gives two pairs.
        java.lang.String propAPIPinsString = properties.getProperty("pins");
        if (TextUtils.isEmpty(propAPIPinsString))
        {
            return null;
        }

        ArrayList<Pair<java.lang.String, java.lang.String>> apiPinsList = new ArrayList<>();

        for (java.lang.String entry : propAPIPinsString.split(";"))
        {
            java.lang.String[] pinPair = entry.split(",");
            // String.split drops trailing empty fields, so a, has one field and is skipped. A
            // field of only spaces passes this check and becomes empty after trimming.
            if (pinPair.length != 2 || TextUtils.isEmpty(pinPair[0]) || TextUtils.isEmpty(pinPair[1]))
            {
                continue;
            }

            apiPinsList.add(new Pair<>(pinPair[0].trim(), pinPair[1].trim()));
        }

        // Can be an empty list when every entry was skipped; it is null only when the property is
        // missing or empty.
        return apiPinsList;
    }

    /**
     * @return parsed SZ KTK public keys
     */
    private ArrayList<KTKPublicKey> parseKtkPublicKeys(Properties properties) throws IOException
    {
        // Works like parsePins(), but each ; entry must have exactly three non-empty , fields. One
        // malformed entry fails the whole parse instead of being skipped.
        java.lang.String propAKTKPublicKeysString = properties.getProperty("szKTKPublicKeys");
        if (TextUtils.isEmpty(propAKTKPublicKeysString))
        {
            // there are no such keys specified, do nothing
            return null;
        }

        ArrayList<KTKPublicKey> ktkPublicKeyList = new ArrayList<>();

        for (java.lang.String entry : propAKTKPublicKeysString.split(";"))
        {
            java.lang.String[] ktkKeyData = entry.split(",");
            // For example, x;;y fails because its empty middle entry splits into a single empty
            // field.
            boolean isParamsInvalid = ktkKeyData.length != 3 || TextUtils.isEmpty(ktkKeyData[0])
                    || TextUtils.isEmpty(ktkKeyData[1]) || TextUtils.isEmpty(ktkKeyData[2]);

            if (isParamsInvalid)
            {
                throw new IOException(this.context.getString(R.string.err_invalid_sz_ktk_key_data_value,
                        decodeString(STRING_DATA[4], STRING_DATA[18], STRING_DATA[4])));
            }

            // Fields are trimmed and passed to KTKPublicKey in the order they appear in the file.
            ktkPublicKeyList.add(new KTKPublicKey(ktkKeyData[0].trim(), ktkKeyData[1].trim(), ktkKeyData[2].trim()));
        }

        return ktkPublicKeyList;
    }

    private InputStream createDecryptingStream(final InputStream inStream, final byte[] cryptPrefix,
                                               int seed, int mode, int extra)
            throws IOException
    {
        // Each 32-bit half of streamKey is XORed with the seed: key[0] comes from the high half
        // and key[1] from the low half.
        int[] key = new int[2];
        key[0] = (int) (streamKey >>> 32) ^ seed;
        key[1] = seed ^ (int) streamKey;

        // The fifth constructor argument is true only when mode is 6 or less. The decrypting
        // stream is wrapped once more before it is returned.
        return new WrappingInputStream(new DecryptingInputStream(inStream, key, cryptPrefix, mode, mode <= 6, extra));
    }

    private static void postToMainLooper(final Runnable runnable)
    {
        // Creates a new main-thread Handler per call. The runnable is always queued and never run
        // inline, even when called on the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Gets the time delay for an automatic retry. The delay grows exponentially with the retry
     * count, up to the configured maximum backoff.
     */
    public long getAutomaticRequestRetryDelay(int retry)
    {
        // Requires initialization because the cap comes from parseProperties(). TSEAlarmAccess
        // reaches this method through TSEResourceAccess.
        throwIfNotInitialized();
        return calculateRetryBackoff(retry, this.maxAutomaticRetryBackoff);
    }

    /**
     * Calculates the delay for <code>retry</code>, limited by <code>retryDelay</code>
     */
    private static long calculateRetryBackoff(int retry, long retryDelay)
    {
        // Retry counts below 1 are treated as 1.
        retry = Math.max(1, retry);

        // A negative cap means no cap. parseProperties() never stores one, but a caller passing a
        // raw value gets this behaviour.
        if (retryDelay < 0)
        {
            retryDelay = Long.MAX_VALUE;
        }

        long backoff = retryDelay;
        // Below 31 retries the delay is 2^(retry+1) seconds, up to the cap: retry 1 gives 4000 ms
        // and retry 3 gives 16000 ms. With the five-hour default, retry 13 gives 16,384,000 ms and
        // retry 14 is capped at 18,000,000. From retry 31 on, the cap is returned directly.
        if (retry < 31)
        {
            backoff = (long) Math.min(backoff, Math.pow(2, retry + 1) * 1000);
        }

        Log.getInstance(SmartIdTSE.class).d("getAutomaticRequestRetryDelay - retry "
                + retry + ", backoff: " + backoff);
        return backoff;
    }

    /**
     * Tells the listener that an error occurred
     *
     * @param requestId the requestId.
     * @param listener  the listener to callback
     * @param error     The error description.
     */
    final void notifyError(final java.lang.String requestId, TSEListener listener, TSEError error)
    {
        // A null error is replaced by a generic TSEError with code 0, so every callback receives a
        // non-null error.
        if (error == null)
        {
            error = TSEError.from(wallClock, 0, context.getString(R.string.err_unknown));
        }

        // Interfaces are checked in this fixed order, and only the first match is called, so a
        // listener implementing several gets one failure callback. A null listener matches no
        // branch and is ignored.
        if (listener instanceof ConfirmTransactionListener)
        {
            ((ConfirmTransactionListener) listener).onConfirmTransactionFailed(requestId, error);
        }
        else if (listener instanceof RefreshCloneDetectionListener)
        {
            ((RefreshCloneDetectionListener) listener).onRefreshCloneDetectionFailed(requestId, error);
        }
        else if (listener instanceof NewFreshnessTokenListener)
        {
            ((NewFreshnessTokenListener) listener).onNewFreshnessTokenFailed(requestId, error);
        }
        else if (listener instanceof CheckLocalPendingStateListener)
        {
            ((CheckLocalPendingStateListener) listener).onCheckLocalPendingStateFailed(requestId, error);
        }
        else if (listener instanceof InitializeKeyAndKeyStatesListener)
        {
            ((InitializeKeyAndKeyStatesListener) listener).onInitializeKeyAndKeyStatesFailed(requestId, error);
        }
        else if (listener instanceof ValidateKeyCreationResponseListener)
        {
            ((ValidateKeyCreationResponseListener) listener).onValidateKeyCreationResponseFailed(requestId, error);
        }
        else if (listener instanceof EncryptKeyListener)
        {
            ((EncryptKeyListener) listener).onEncryptKeyFailed(requestId, error);
        }
        else if (listener instanceof GenerateKeysListener)
        {
            ((GenerateKeysListener) listener).onGenerateKeysFailed(requestId, error);
        }
        else if (listener instanceof GenerateDiffieHellmanKeyPairListener)
        {
            ((GenerateDiffieHellmanKeyPairListener) listener).onGenerateDiffieHellmanKeyPairFailed(requestId, error);
        }
        else if (listener instanceof SubmitClientSecondPartListener)
        {
            ((SubmitClientSecondPartListener) listener).onSubmitClientSecondPartFailed(requestId, error);
        }
        else if (listener != null)
        {
            // Fallback for other listener types. Every method declared directly on the listener's
            // class with parameters (String, TSEError) is invoked, so a class with several such
            // methods has all of them called. getDeclaredMethods does not see inherited methods.
            this.log.e("notifyError: Unknown listener class " + listener.getClass().getSimpleName() +
                    " Please add implementation for this to the notifyError() method!");

            Method[] methods = listener.getClass().getDeclaredMethods();
            if (methods != null && methods.length > 0)
            {
                for (Method m : methods)
                {
                    Class[] paramTypes = m.getParameterTypes();

                    // Parameter types are compared by canonical name rather than by Class
                    // identity.
                    if (paramTypes != null && paramTypes.length == 2 &&
                            TextUtils.equals(paramTypes[0].getCanonicalName(), String.class.getCanonicalName()) &&
                            TextUtils.equals(paramTypes[1].getCanonicalName(), TSEError.class.getCanonicalName()))
                    {
                        try
                        {
                            this.log.d("notifyError: Calling though reflection the method " + m.getName());
                            // Exceptions thrown by the invoked method or by reflection are logged,
                            // and the loop moves on to the next method.
                            m.invoke(listener, requestId, error);
                        }
                        catch (InvocationTargetException e)
                        {
                            this.log.e("notifyError", e);
                        }
                        catch (IllegalAccessException e)
                        {
                            this.log.e("notifyError", e);
                        }
                        catch (IllegalArgumentException e)
                        {
                            this.log.e("notifyError", e);
                        }
                        catch (Exception e)
                        {
                            this.log.e("notifyError", e);
                        }
                    }
                    else
                    {
                        this.log.d("notifyError: Unusable method " + m.getName());
                    }
                }
            }
        }
    }

    private void notifySystemEventsListeners(final TSEError error)
    {
        // Delivery happens on the main thread; both the null check and the walk over the map run
        // there, not on the calling thread.
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                if (error == null)
                {
                    log.e("notifySystemEventsListeners  - error is null, aborting ..");
                    return;
                }

                log.d("notifySystemEventsListeners called, error: " + error);

                // Callbacks run while the map lock is held. A listener must not add or remove
                // listeners from inside onSystemErrorEvent, because that changes the map under the
                // running iterator.
                synchronized (listeners)
                {
                    if (listeners.size() > 0)
                    {
                        Iterator<java.lang.String> pit = listeners.keySet().iterator();
                        while (pit.hasNext())
                        {
                            java.lang.String instId = pit.next();
                            TSEListener listener = listeners.get(instId);
                            try
                            {
                                // Only SystemEventListener entries are notified, each with its own
                                // instance id; other listener types are passed over.
                                if (listener instanceof SystemEventListener)
                                {
                                    log.d("notifySystemEventsListeners - notifying listener " + instId);
                                    ((SystemEventListener) listener).onSystemErrorEvent(instId, error);
                                }
                            }
                            catch (Throwable e)
                            {
                                // A failing listener is logged and does not stop the others.
                                log.e("notifySystemEventsListeners", e);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Stores a new freshness token for the key.
     *
     * @param cid            The client ID.
     * @param freshnessToken The freshness token.
     * @throws StorageException When there is an issue writing to storage.
     */
    public void updateFreshnessToken(java.lang.String cid, final java.lang.String freshnessToken) throws StorageException
    {
        // Requires initialization because initializeTSE() creates keyManager.
        throwIfNotInitialized();

        // Both freshness token methods synchronize on cryptoLib, so an update and a consume never
        // interleave.
        synchronized (cryptoLib)
        {
            // An empty cid or token returns without storing anything.
            if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(freshnessToken))
            {
                return;
            }

            // The key-state id is the formatted storage id for the cid, so abc gives
            // ee.talrolor.smartid.APP_KEY_STATE_FOR_KEY_ID_abc.
            java.lang.String stateId = resourceAccess.getKeyStateIdByKeyId(cid);
            this.keyManager.updateFreshnessToken(stateId, freshnessToken);
            log.d("updateFreshnessToken - updated the freshnessToken (" + freshnessToken + ") for " + cid);
        }
    }

    /**
     * Consumes the stored freshness token of the key.
     *
     * @param cid The client ID.
     * @return the freshness token, or null if cid is empty
     */
    public java.lang.String consumeFreshnessToken(java.lang.String cid) throws StorageException
    {
        throwIfNotInitialized();

        synchronized (cryptoLib)
        {
            if (TextUtils.isEmpty(cid))
            {
                // An empty cid gives null without touching storage. Otherwise the token is read
                // through KeyManager under the same key-state id scheme as in
                // updateFreshnessToken().
                return null;
            }

            java.lang.String stateId = resourceAccess.getKeyStateIdByKeyId(cid);

            return this.keyManager.consumeFreshnessToken(stateId);
        }
    }

    /**
     * Initializes the key and keystates based on received info from account init.
     *
     * @param listener         Your Listener implementation to get a callback.
     */
    public void initializeKeyAndKeyStates(final java.lang.String publicSK, final java.lang.String cid,
                                          final java.lang.String sid, final java.lang.String reqid, final java.lang.String digestMethod, final KeyData keyData,
                                          InitializeKeyAndKeyStatesListener listener
    )
    {
        throwIfNotInitialized();

        // Runs through KeyManager.dispatch(). Its argument array lists the KeyManager first and
        // then this call's parameters in declaration order, with the listener last.
        KeyManager.dispatch(new Object[]{this.keyManager, publicSK,
                cid, sid, reqid, digestMethod, keyData,
                listener}, 1827727261, -1827727256, System.identityHashCode(this.keyManager)
        );
    }

    /**
     * Deletes the keys and key states of both given client ids.
     */
    public void deleteKeysAndRelatedObjects(java.lang.String firstCid, java.lang.String secondCid) throws StorageException
    {
        throwIfNotInitialized();

        // Deleted in order; if the first call throws StorageException, the second is not
        // attempted.
        deleteKeyAndRelatedObjects(firstCid);
        deleteKeyAndRelatedObjects(secondCid);
    }

    /**
     * Deletes keys by cid and their key states from application data.
     *
     * @param cid The client id for the key.
     * @throws StorageException If there is an error accessing the storage.
     */
    public void deleteKeyAndRelatedObjects(java.lang.String cid) throws StorageException
    {
        throwIfNotInitialized();

        // Stored data is deleted first, and the solve alarm for that key's state is cleared only
        // if deletion did not throw. For cid abc the cleared action is
        // ee.talrolor.smartid.ACTION_SOLVE_KEY_STATE_ followed by
        // ee.talrolor.smartid.APP_KEY_STATE_FOR_KEY_ID_abc.
        this.keyManager.deleteKeyAndRelatedObjects(cid);
        this.alarmAccess.clearKeyStateSolveAlarm(this.resourceAccess.getKeyStateIdByKeyId(cid));
    }

    private java.lang.String retrieveString(java.lang.String storageId)
    {
        // The anonymous TypeToken subclass keeps String as the generic type for deserialization.
        return (java.lang.String) this.cryptoLib.retrieveData(storageId, new TypeToken<java.lang.String>()
        {
        }.getType());
    }

    private void storeString(java.lang.String storageId, java.lang.String value) throws StorageException
    {
        // setActionDoneForThisInstall() passes null here to mark an action as not done.
        this.cryptoLib.storeData(storageId, value);
    }

    private java.lang.String getRefreshCloneDetectionDigestKey()
    {
        // Suffixing the device fingerprint means a different fingerprint reads as not done; the
        // same holds for the post-boot key below.
        return "ee.talrolor.smartid.PREF_IS_REFRESH_CLONE_DETECTION_ALARM_SCHEDULED_DIGEST_" +
                this.externalResourceAccess.getDeviceFingerPrint();
    }

    private java.lang.String getPostBootCheckDigestKey()
    {
        return "ee.talrolor.smartid.PREF_IS_POST_BOOT_KEY_STATE_CHECK_DONE_DIGEST_" +
                this.externalResourceAccess.getDeviceFingerPrint();
    }

    private boolean isActionDoneForThisInstall(java.lang.String storageKey)
    {
        if (TextUtils.isEmpty(storageKey))
        {
            return false;
        }

        java.lang.String actionDoneDigest = retrieveString(storageKey);
        // An action is done only when the stored value equals what Util.getApkDigestSha256()
        // returns now. Whenever that digest changes, the action reads as not done without anything
        // being cleared.
        boolean isDone = !TextUtils.isEmpty(actionDoneDigest) && TextUtils.equals(actionDoneDigest, Util.getApkDigestSha256(context, cryptoLib));
        log.d("isActionDoneForThisInstall - key: " + storageKey + ", isDone: " + isDone);
        return isDone;
    }

    private void setActionDoneForThisInstall(java.lang.String storageKey, boolean isDone) throws StorageException
    {
        if (TextUtils.isEmpty(storageKey))
        {
            return;
        }
        log.d("setActionDoneForThisInstall - key: " + storageKey + ", isDone: " + isDone);

        // Marking done stores the current digest; marking not done stores null, which
        // isActionDoneForThisInstall() reads as not done.
        java.lang.String apkSHA256 = isDone ? Util.getApkDigestSha256(context, cryptoLib) : null;
        storeString(storageKey, apkSHA256);
    }

    private boolean isRefreshCloneDetectionDone()
    {
        return isActionDoneForThisInstall(getRefreshCloneDetectionDigestKey());
    }

    private void setRefreshCloneDetectionDone(boolean isDone) throws StorageException
    {
        setActionDoneForThisInstall(getRefreshCloneDetectionDigestKey(), isDone);
    }

    private boolean isPostBootCheckDone()
    {
        return isActionDoneForThisInstall(getPostBootCheckDigestKey());
    }

    private void setPostBootCheckDone(boolean isDone) throws StorageException
    {
        setActionDoneForThisInstall(getPostBootCheckDigestKey(), isDone);
    }

    private void handleRemoveEncryptedKeysAlarm()
    {
        // Holds the wake lock for at most 120 seconds and releases it in finally. Every Throwable
        // is logged rather than passed back to the alarm caller.
        Util.acquireWakeLock(getWakeLock(), 120000L);
        try
        {
            log.d("handleRemoveEncryptedKeysAlarm: init done, calling retryKeyStateSolve..");
            keyManager.removeAllExpiredEncryptedKeys();
        }
        catch (Throwable e)
        {
            log.e("handleRemoveEncryptedKeysAlarm", e);
        }
        finally
        {
            Util.releaseWakeLock(getWakeLock());
        }
    }

    private void handleSystemShutdown()
    {
        Util.acquireWakeLock(getWakeLock(), 120000L);
        try
        {
            log.d("handleSystemShutdown");
            // Clearing both marks makes the next initialization or boot handling redo the
            // key-state solve and the clone-detection refresh.
            setRefreshCloneDetectionDone(false);
            setPostBootCheckDone(false);
        }
        catch (StorageException e)
        {
            log.e("handleSystemShutdown ", e);
        }
        catch (Throwable e)
        {
            log.e("handleSystemShutdown ", e);
        }
        finally
        {
            Util.releaseWakeLock(getWakeLock());
        }
    }

    private void triggerKeyStateSolve(Bundle extras)
    {
        // Without initialization nothing runs and no mark is touched; the call only logs.
        if (isInitializeTSEDone())
        {
            Util.acquireWakeLock(getWakeLock(), 120000L);
            log.d("triggerKeyStateSolve");
            try
            {
                try
                {
                    // Marks the post-boot check done before dispatching, as postInitTSE() does,
                    // and only logs a storage failure.
                    setPostBootCheckDone(true);
                }
                catch (Exception e)
                {
                    log.e("triggerKeyStateSolve", e);
                }
                // dispatches the key state solve to the KeyStateManager
                KeyStateManager.dispatch(new Object[]{this.keyStateManager, extras}, -934204122, 934204126,
                        System.identityHashCode(this.keyStateManager));
            }
            catch (Throwable e)
            {
                log.e("triggerKeyStateSolve", e);
            }
            finally
            {
                Util.releaseWakeLock(getWakeLock());
            }
            return;
        }
        log.e("triggerKeyStateSolve: Init not done yet, aborting ..");
    }

    private void handleRefreshCloneDetectionAlarm(Bundle extras)
    {
        try
        {
            // The next periodic alarm is scheduled, and the refresh marked done, before the
            // initialization check. The chain of alarms therefore continues even if initialization
            // is found not done below.
            alarmAccess.setRefreshCloneDetectionAlarm();
        }
        catch (StorageException e)
        {
            log.e("handleRefreshCloneDetectionAlarm", e);
        }

        if (!isInitializeTSEDone())
        {
            log.e("handleRefreshCloneDetectionAlarm: Init not done yet, aborting!");
            return;
        }

        Util.acquireWakeLock(getWakeLock(), 120000L);
        try
        {
            log.d("handleRefreshCloneDetectionAlarm");
            // Passes the caller's trigger extra, internal-setup or internal-alarm, through
            // unchanged.
            keyStateManager.updateCloneDetection(extras);
        }
        catch (Throwable e)
        {
            log.e("handleRefreshCloneDetectionAlarm", e);
        }
        finally
        {
            Util.releaseWakeLock(getWakeLock());
        }
    }

    private void handleRefreshCloneDetectionSingleKeyAlarm(java.lang.String targetId)
    {
        if (isInitializeTSEDone())
        {
            Util.acquireWakeLock(getWakeLock(), 120000L);
            try
            {
                log.d("handleRefreshCloneDetectionSingleKeyAlarm");
                // Refreshes the one key state named by the alarm target, tagged internal-alarm; no
                // follow-up alarm is scheduled here.
                keyStateManager.updateCloneDetectionForKeyState(targetId, Util.addXSplitKeyTriggerExtra(new Bundle(), "internal-alarm"));
            }
            catch (Throwable e)
            {
                log.e("handleRefreshCloneDetectionSingleKeyAlarm", e);
            }
            finally
            {
                Util.releaseWakeLock(getWakeLock());
            }
            return;
        }
        log.e("handleRefreshCloneDetectionSingleKeyAlarm: Init not done yet, aborting!");
    }

    private void handleBootCompletedOrPackageReplaced()
    {
        Util.acquireWakeLock(getWakeLock(), 120000L);
        try
        {
            log.d("handleBootCompletedOrPackageReplaced");
            try
            {
                // Both marks are cleared first. The two calls below set them again as they run:
                // the solve through triggerKeyStateSolve(), and the refresh through
                // setRefreshCloneDetectionAlarm().
                setRefreshCloneDetectionDone(false);
                setPostBootCheckDone(false);
            }
            catch (StorageException e)
            {
                log.e("handleBootCompletedOrPackageReplaced ", e);
            }

            // Each nested handler takes the same wake lock again and releases it in its own
            // finally, while this method still holds it.
            triggerKeyStateSolve(Util.addXSplitKeyTriggerExtra(new Bundle(), "internal-setup"));
            handleRefreshCloneDetectionAlarm(Util.addXSplitKeyTriggerExtra(new Bundle(), "internal-setup"));
        }
        catch (Throwable e)
        {
            log.e("handleBootCompletedOrPackageReplaced ", e);
        }
        finally
        {
            Util.releaseWakeLock(getWakeLock());
        }
    }

    private void handleKeyStateSolveAlarm(java.lang.String targetId)
    {
        // Initialization is checked first, then a non-empty target id; either failure only logs.
        if (!isInitializeTSEDone())
        {
            log.e("handleKeyStateSolveAlarm - initService is not called, aborting ..");
            return;
        }

        if (TextUtils.isEmpty(targetId))
        {
            log.e("handleKeyStateSolveAlarm - no EXTRA_ALARM_TARGET_ID, aborting ..");
            return;
        }

        Util.acquireWakeLock(getWakeLock(), 120000L);
        try
        {
            log.d("handleKeyStateSolveAlarm: init done, calling retryKeyStateSolve..");
            // Checks the single key state named by the alarm target, tagged internal-alarm.
            keyStateManager.checkKeyState(targetId, Util.addXSplitKeyTriggerExtra(new Bundle(), "internal-alarm"));
        }
        catch (Throwable e)
        {
            log.e("handleKeyStateSolveAlarm", e);
        }
        finally
        {
            Util.releaseWakeLock(getWakeLock());
        }
    }

    /**
     * Builds a string from STRING_DATA. The length is 32 minus twice second, and the first
     * character is 116 minus first. Each later character is the previous value minus the next
     * table byte minus one, reading from index offset+4.
     */
    private static java.lang.String decodeString(byte first, byte second, int offset)
    {
        int index = offset + 4;
        int length = 32 - second * 2;
        byte[] data = STRING_DATA;
        int value = 116 - first;
        byte[] decoded = new byte[length];
        int position = 0;
        while (true)
        {
            decoded[position] = (byte) value;
            position++;
            if (position == length)
            {
                // The String(byte[], int) constructor takes 0 as the high byte, so each char is
                // the unsigned value of its byte.
                return new java.lang.String(decoded, 0);
            }
            // The running value is an int that keeps falling, and each byte stores it modulo 256
            // through the cast. Each table byte is therefore one less than the drop from one
            // character to the next.
            value = value - data[index] - 1;
            index++;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast is unchecked and erased, so any Throwable, checked or not, is thrown without
        // being declared. The RuntimeException return type only lets callers write throw
        // sneakyThrow(t); the method never returns.
        throw (T) thrown;
    }

    /**
     * Wraps the given {@link AlarmAccess} and schedules the TSE specific alarms.
     */
    public class TSEAlarmAccess implements AlarmAccess
    {
        /**
         * The caller's implementation; the four interface methods forward to it unchanged.
         */
        private AlarmAccess inner;
        private SmartIdTSE device = SmartIdTSE.this;

        public TSEAlarmAccess(AlarmAccess alarmAccess)
        {
            this.inner = alarmAccess;
        }

        @Override
        public void scheduleAlarmFor(java.lang.String action, long delay, java.lang.String targetId)
        {
            this.inner.scheduleAlarmFor(action, delay, targetId);
        }

        @Override
        public void clearAlarmFor(java.lang.String action, java.lang.String targetId)
        {
            this.inner.clearAlarmFor(action, targetId);
        }

        @Override
        public void addAlarmHandler(AlarmAccess.AlarmHandler handler)
        {
            this.inner.addAlarmHandler(handler);
        }

        @Override
        public void removeAlarmHandler(AlarmAccess.AlarmHandler handler)
        {
            this.inner.removeAlarmHandler(handler);
        }

        /**
         * Schedules the refresh clone detection alarm and marks it as done for this install.
         */
        public void setRefreshCloneDetectionAlarm() throws StorageException
        {
            this.device.log.d("setRefreshCloneDetectionAlarm");
            // Scheduled with the configured interval and no target id, then marked done. If
            // marking fails, the alarm stays scheduled and the StorageException reaches the
            // caller.
            this.inner.scheduleAlarmFor("ee.talrolor.smartid.ACTION_REFRESH_CLONE_DETECTION", this.device.resourceAccess.getRefreshCloneDetectionInterval(), null);

            device.setRefreshCloneDetectionDone(true);
        }

        public void clearKeyStateSolveAlarm(java.lang.String stateId)
        {
            this.device.log.d("clearKeyStateSolveAlarm: " + stateId);
            // The action and target must match what setKeyStateSolveAlarm() used, so the action is
            // the fixed prefix plus the state id.
            this.inner.clearAlarmFor("ee.talrolor.smartid.ACTION_SOLVE_KEY_STATE_" + stateId, stateId);
        }

        public void setKeyStateSolveAlarm(java.lang.String stateId, long delay)
        {
            // Uses the same action naming as clearKeyStateSolveAlarm(), so a later clear for this
            // state id finds this alarm.
            this.inner.scheduleAlarmFor("ee.talrolor.smartid.ACTION_SOLVE_KEY_STATE_" + stateId, delay, stateId);
        }

        public void setKeyStateSolveAlarm(KeyState keyState, KeyStateMeta keyStateMeta)
        {
            if (keyState == null)
            {
                device.log.w("setKeyStateSolveAlarm - state NULL, aborting ..");
                return;
            }

            device.log.d("setKeyStateSolveAlarm: " + keyState);
            // The base delay comes from the backoff, for example 8000 ms at retry 2. This call
            // requires initialization.
            long retryDelay = device.resourceAccess.getAutomaticRequestRetryDelay(keyStateMeta.getCurrentRetry());

            // A permanently locked key gets no alarm at all.
            if (keyStateMeta.isKeyLockedPermanently())
            {
                device.log.d("setKeyStateSolveAlarm - Key is permanently locked, skipping a retry ..");
                return;
            }

            if (keyStateMeta.isKeyLocked(this.device.wallClock))
            {
                long wait = keyStateMeta.getKeyLockRemainingDuration(this.device.wallClock);
                // A remaining lock time other than -1 that is at least the backoff replaces it,
                // plus one second. With an 8000 ms backoff and 20000 ms left, the alarm fires
                // after 21000 ms; with 5000 ms left, the delay stays 8000.
                if (wait != -1 && wait >= retryDelay)
                {
                    retryDelay = wait + 1000 /* safe-mode */;

                    device.log.d("setKeyStateSolveAlarm - Key is locked (" + wait + ") longer than our retry delay (" +
                            retryDelay + "), updating retry delay..");
                }
            }

            this.inner.scheduleAlarmFor(
                    "ee.talrolor.smartid.ACTION_SOLVE_KEY_STATE_" + keyState.getId(), retryDelay, keyState.getId());
        }
    }

    public class TSEAlarmHandler implements AlarmAccess.AlarmHandler
    {
        private SmartIdTSE device = SmartIdTSE.this;

        @Override
        public void onHandleAlarm(java.lang.String action, java.lang.String extraTargetId, boolean isInitServiceCalled, boolean wasInitServiceCalledForThis)
        {
            // Branches are tested in order and the first match wins; an action that matches none
            // is ignored. Prefixed actions are matched with Util.contains, fixed actions with
            // TextUtils.equals.
            this.device.log.d("onHandleAlarm - tag: " + action + ", targetId: " + extraTargetId +
                    ", isInitializeTSEDone: " + isInitServiceCalled + ", wasInitDoneForThis: " + wasInitServiceCalledForThis);

            if (Util.contains(action, "ee.talrolor.smartid.ACTION_REMOVE_ENCRYPTED_KEYS_") && isInitServiceCalled)
            {
                if (wasInitServiceCalledForThis)
                {
                    this.device.log.d("onHandleAlarm - no need for trigger ACTION_REMOVE_ENCRYPTED_KEYS, initService was just completed ..");
                    return;
                }

                this.device.log.d("onHandleAlarm - triggering ACTION_REMOVE_ENCRYPTED_KEYS ..");
                // Runs only when initialization was done before this alarm arrived, because
                // postInitTSE() has just swept expired keys otherwise.
                this.device.handleRemoveEncryptedKeysAlarm();
            }
            else if (Util.contains(action, "ee.talrolor.smartid.ACTION_REMOVE_ENCRYPTED_KEYS_") && !isInitServiceCalled)
            {
                // Before initialization the removal is not run. KeyManager, once created, is only
                // asked to schedule it for the target. Without it, postInitTSE() removes expired
                // keys on initialization.
                if (this.device.keyManager != null)
                {
                    this.device.keyManager.scheduleEncryptedKeyRemoval(extraTargetId);
                }
                else
                {
                    this.device.log.d("onHandleAlarm - can't schedule ACTION_REMOVE_ENCRYPTED_KEYS, no init yet ..");
                }
            }
            else if (TextUtils.equals("android.intent.action.ACTION_SHUTDOWN", action))
            {
                this.device.log.d("onHandleAlarm - triggering Intent.ACTION_SHUTDOWN ..");
                // Shutdown is handled whether or not initialization ran, since it only clears the
                // two done marks.
                this.device.handleSystemShutdown();
            }
            else if (isInitServiceCalled
                    && TextUtils.equals("ee.talrolor.smartid.ACTION_REFRESH_CLONE_DETECTION", action))
            {
                this.device.log.d("onHandleAlarm - triggering ACTION_REFRESH_CLONE_DETECTION ..");
                // Besides refreshing, handleRefreshCloneDetectionAlarm() schedules the next
                // periodic alarm.
                this.device.handleRefreshCloneDetectionAlarm(Util.addXSplitKeyTriggerExtra(new Bundle(), "internal-alarm"));
            }
            else if (!isInitServiceCalled
                    && TextUtils.equals("ee.talrolor.smartid.ACTION_REFRESH_CLONE_DETECTION", action))
            {
                // Without initialization nothing is refreshed or scheduled. The done mark is cleared
                // so postInitTSE() refreshes and schedules the alarm again, and the periodic chain
                // continues.
                this.device.log.d("onHandleAlarm - can't trigger ACTION_REFRESH_CLONE_DETECTION, no init yet ..");

                try
                {
                    this.device.setRefreshCloneDetectionDone(false);
                }
                catch (StorageException e)
                {
                    this.device.log.e("onHandleAlarm", e);
                }
            }
            else if (isInitServiceCalled && TextUtils.equals("android.intent.action.BOOT_COMPLETED", action))
            {
                // Boot and package-replaced broadcasts are ignored until initialization is done,
                // and no mark is changed for them before then.
                this.device.log.d("onHandleAlarm - triggering ACTION_BOOT_COMPLETED ..");
                this.device.handleBootCompletedOrPackageReplaced();
            }
            else if (isInitServiceCalled && TextUtils.equals("android.intent.action.MY_PACKAGE_REPLACED", action))
            {
                // the same behaviour as for ACTION_BOOT_COMPLETED
                this.device.log.d("onHandleAlarm - triggering ACTION_MY_PACKAGE_REPLACED ..");
                this.device.handleBootCompletedOrPackageReplaced();
            }
            else if (isInitServiceCalled && Util.contains(action, "ee.talrolor.smartid.ACTION_SOLVE_KEY_STATE_") && !TextUtils.isEmpty(extraTargetId))
            {
                // A solve alarm without a target id does not reach here and is ignored.
                this.device.log.d("onHandleAlarm - triggering ACTION_SOLVE_KEY_STATE ..");

                /*
                 * Trigger the keyState worker to solve the key state
                 */
                this.device.handleKeyStateSolveAlarm(extraTargetId);
            }
            else if (isInitServiceCalled && Util.contains(action, "ee.talrolor.smartid.ACTION_REFRESH_CLONE_DETECTION_SINGLE_KEY"))
            {
                // The single-key action is matched by contains. It is checked after the
                // exact-match refresh branch, which it never equals.
                this.device.log.d("onHandleAlarm - triggering " + action + " ..");

                this.device.handleRefreshCloneDetectionSingleKeyAlarm(extraTargetId);
            }
        }
    }

    /**
     * Implementation of the {@link ListenerAccess} interface used by the TSE module.
     */
    public class TSEListenerAccess implements ListenerAccess
    {
        private SmartIdTSE device = SmartIdTSE.this;

        private TSEListenerAccess()
        {
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends TSEListener> T getListener(java.lang.String requestId, boolean removeListener, Class<T> tseListenerType)
        {
            return this.device.getListener(requestId, removeListener, tseListenerType);
        }

        @Override
        public void setListener(java.lang.String instanceId, TSEListener listener)
        {
            this.device.setListener(instanceId, listener);
        }

        @Override
        public void notifyError(java.lang.String requestId, TSEListener listener, TSEError error)
        {
            this.device.notifyError(requestId, listener, error);
        }

        @Override
        public void notifyUI(Runnable runnable)
        {
            // notifyUI never runs the runnable on the calling thread; it is always queued on the
            // main looper.
            SmartIdTSE.postToMainLooper(runnable);
        }

        @Override
        public void notifySystemEventsListeners(TSEError error)
        {
            this.device.notifySystemEventsListeners(error);
        }

        @Override
        public void setHammerTimeEventTimestamp()
        {
            // Stores the wall-clock time through TSEResourceAccess, which
            // getLastHammerTimeEventTimestamp() later returns.
            this.device.resourceAccess.setHammerTimeEventTimestamp();
        }

        @Override
        public Context getApplicationContext()
        {
            return this.device.resourceAccess.getApplicationContext();
        }
    }

    /**
     * Implementation of the {@link ResourceAccess} interface used by the TSE module.
     */
    public class TSEResourceAccess implements ResourceAccess
    {
        private SmartIdTSE device = SmartIdTSE.this;

        /**
         * Ids where the module related data is stored.
         */
        private final java.lang.String KEYS_STORAGE_ID_PREFIX = "ee.talrolor.smartid.APP_ENCRYPTED_KEYS_ID_%1$s";
        private final java.lang.String PASSWORD_DATA_STORAGE_ID_PREFIX = "ee.talrolor.smartid.APP_PASSWORD_DATA_%1$s";
        private final java.lang.String INSTANCE_ID_DATA_STORAGE_ID_PREFIX = "ee.talrolor.smartid.APP_INSTANCE_ID_DATA_%1$s";
        private final java.lang.String KEY_STATES_STORAGE_ID_PREFIX = "ee.talrolor.smartid.APP_KEY_STATE_FOR_KEY_ID_%1$s";
        private final java.lang.String KEY_STATES_META_STORAGE_ID_PREFIX = "ee.talrolor.smartid.APP_KEY_STATE_META_FOR_KEY_STATE_ID_%1$s";
        private final java.lang.String FRESHNESS_TOKEN_STORAGE_ID_PREFIX = "ee.talrolor.smartid.APP_FRESHNESS_TOKEN_KEY_STATE_ID_%1$s";
        /**
         * Each prefix is a format pattern with one %1$s slot. Per-install ids fill it with the
         * device fingerprint; key data ids fill it with the cid or the key-state id.
         */
        private final java.lang.String LAST_PRNG_TEST_STORAGE_ID_PREFIX = "APP_LAST_PRNG_TEST_RESULT_%1$s";

        private TSEResourceAccess()
        {
        }

        @Override
        public java.lang.String getDeviceFingerPrint()
        {
            return this.device.externalResourceAccess.getDeviceFingerPrint();
        }

        @Override
        public Context getApplicationContext()
        {
            return this.device.context;
        }

        @Override
        public java.lang.String getKeyStateIdByKeyId(java.lang.String cid)
        {
            // For cid abc this gives ee.talrolor.smartid.APP_KEY_STATE_FOR_KEY_ID_abc, the same id
            // that solve alarm actions embed.
            return java.lang.String.format(this.KEY_STATES_STORAGE_ID_PREFIX, cid);
        }

        @Override
        public java.lang.String getKeyStateMetaIdByKeyStateId(java.lang.String keyStateId)
        {
            // Meta and freshness token ids are built from the key-state id, not the cid, so they
            // nest the key-state id inside a second pattern.
            return java.lang.String.format(this.KEY_STATES_META_STORAGE_ID_PREFIX, keyStateId);
        }

        @Override
        public java.lang.String getFreshnessTokenId(java.lang.String keyStateId)
        {
            return java.lang.String.format(this.FRESHNESS_TOKEN_STORAGE_ID_PREFIX, keyStateId);
        }

        @Override
        public long getAutomaticRequestRetryDelay(int retry)
        {
            // Goes through throwIfNotInitialized(), so this throws before initialization.
            return this.device.getAutomaticRequestRetryDelay(retry);
        }

        @Override
        public long getMinInteractiveRequestDelay()
        {
            return this.device.minInteractiveRequestRetryDelay;
        }

        @Override
        public long getLastHammerTimeEventTimestamp()
        {
            return this.device.lastHammerTimeEventTimestamp;
        }

        @Override
        public void setHammerTimeEventTimestamp()
        {
            // Written here and read through getLastHammerTimeEventTimestamp(); the volatile field
            // makes the write visible to other threads.
            this.device.lastHammerTimeEventTimestamp = this.device.wallClock.currentTimeMillis();
        }

        @Override
        public java.lang.String getPlatform()
        {
            return this.device.externalResourceAccess.getPlatform();
        }

        @Override
        public java.lang.String getLibraryVersion()
        {
            return this.device.externalResourceAccess.getLibraryVersion();
        }

        @Override
        public java.lang.String getAppVersion()
        {
            return this.device.externalResourceAccess.getAppVersion();
        }

        @Override
        public boolean isDeviceRegistrationDone()
        {
            // Also requires initialization, through the outer method.
            return this.device.isDeviceRegistrationDone();
        }

        @Override
        public java.lang.String getAppInstanceStorageId()
        {
            return java.lang.String.format(INSTANCE_ID_DATA_STORAGE_ID_PREFIX, getDeviceFingerPrint());
        }

        @Override
        public java.lang.String getPasswordStorageId()
        {
            return java.lang.String.format(PASSWORD_DATA_STORAGE_ID_PREFIX, getDeviceFingerPrint());
        }

        @Override
        public java.lang.String loadString(final java.lang.String storageId)
        {
            // Same lookup as the outer retrieveString().
            return (java.lang.String) this.device.cryptoLib.retrieveData(storageId, new TypeToken<java.lang.String>()
            {
            }.getType());
        }

        @Override
        public java.lang.String getEncryptedKeysStorageId()
        {
            return java.lang.String.format(KEYS_STORAGE_ID_PREFIX, getDeviceFingerPrint());
        }

        @Override
        public KTKPublicKey getPreferredSZKTKPublicKey(final java.lang.String certificateKeyId)
        {
            // findKtkPublicKeys() returns at most one key, so this gives the first key whose
            // getSzId() equals the argument, or null.
            ArrayList<KTKPublicKey> keys = this.device.findKtkPublicKeys(certificateKeyId);

            if (keys.size() > 0)
            {
                /*
                 * Return the first one
                 */
                return keys.get(0);
            }

            return null;
        }

        @Override
        public int getPRNGTestLoopCount()
        {
            return this.device.prngTestLoopCount;
        }

        @Override
        public boolean getPRNGTestSuppressFailure()
        {
            return this.device.prngTestSuppressFailure;
        }

        @Override
        public java.lang.String getLastPRNGTestResultStorageId()
        {
            return java.lang.String.format(LAST_PRNG_TEST_STORAGE_ID_PREFIX, getDeviceFingerPrint());
        }

        @Override
        public long getRefreshCloneDetectionInterval()
        {
            return this.device.refreshCloneDetectionInterval;
        }
    }

    /**
     * Validates the pins of the given keys.
     *
     * @param cid             the client id.
     * @param pinInfosforKeys A list of the keys to validate pins for along with the pin info.
     * @param listener        The {@link ValidatePinListener} you want to get callbacks to.
     * @throws InitializationNotCompletedException if module is not initialized.
     */
    public void validatePins(final java.lang.String cid, final ArrayList<PinInfo> pinInfosforKeys,
                             final ValidatePinListener listener)
    {
        throwIfNotInitialized();

        this.keyManager.validatePins(cid, pinInfosforKeys, listener);
    }

    /**
     * Get the version of this SmartIdTSE artifact
     *
     * @return the version name
     */
    public java.lang.String getVersion()
    {
        return "10.3.3_RELEASE";
    }

    /**
     * @return if device registration is done
     * @throws InitializationNotCompletedException if module is not initialized.
     */
    public boolean isDeviceRegistrationDone()
    {
        throwIfNotInitialized();

        // Registration counts as done only when both the instance id and the password are stored
        // and non-empty, each under an id that includes the device fingerprint.
        return !TextUtils.isEmpty(retrieveString(this.resourceAccess.getAppInstanceStorageId())) &&
                !TextUtils.isEmpty(retrieveString(this.resourceAccess.getPasswordStorageId()));
    }

    /**
     * Stores the device credentials.
     *
     * @param deviceInstanceId created during device registration
     * @param password         from device registration.
     * @throws InitializationNotCompletedException if module is not initialized.
     */
    public void setDeviceCredentials(java.lang.String deviceInstanceId, java.lang.String password) throws StorageException
    {
        throwIfNotInitialized();

        // store deviceInstanceId and password
        this.cryptoLib.storeData(this.resourceAccess.getAppInstanceStorageId(), deviceInstanceId);
        // The password is written after the instance id. If this write fails, the instance id
        // stays stored and isDeviceRegistrationDone() still reports false.
        this.cryptoLib.storeData(this.resourceAccess.getPasswordStorageId(), password);
    }

    /**
     * Requests a new freshness token from the server.
     *
     * @param listenerId      The identifier used by the TSE module to notify you of the result.
     * @param keyId           the key id
     * @param cidAccountUuid  UUID of the account
     * @param cidKeyType      key type
     * @param listener        Your listener implementation to get results from the service.
     * @throws InitializationNotCompletedException if module is not initialized.
     */
    public void requestNewFreshnessToken(java.lang.String listenerId, java.lang.String keyId,
                                         java.lang.String cidAccountUuid, java.lang.String cidKeyType, NewFreshnessTokenListener listener)
    {
        throwIfNotInitialized();

        log.d("requestNewFreshnessToken - accountUUID: " + cidAccountUuid + ", keyType: " + cidKeyType);

        // set UI callback
        setListener(listenerId, listener);

        // The request carries only the account UUID and the key type; the key id and listener id
        // go to the callback.
        NewFreshnessTokenParams params = new NewFreshnessTokenParams();
        params.setAccountUUID(cidAccountUuid);
        params.setKeyType(cidKeyType);
        // getFreshnessToken is the RPC method name sent to the server.
        RPCRequest request = new RPCRequest("getFreshnessToken", params);

        // Sent asynchronously with the argument external. The result arrives later through the
        // callback, which holds this instance, the request, the key id and the listener id.
        this.tseApi.getService().getNewFreshnessToken("external", request)
                .enqueue(new SmartIdTSE$6(this, request, this, keyId, listenerId));
    }

    /**
     * Generates the verification code.
     *
     * @param cid The client ID.
     * @return The verification code.
     * @throws InitializationNotCompletedException if module is not initialized.
     */
    public java.lang.String generateVerificationCode(java.lang.String cid)
    {
        throwIfNotInitialized();

        // CryptoLib computes the code; this method needs initialization only because of the check
        // above.
        return this.cryptoLib.generateVerificationCode(cid);
    }

    /**
     * Returns list of known server certificate keyIds
     *
     * @param name SZ id to look up.
     * @return list of certificate keyIds
     */
    public ArrayList<java.lang.String> getKnownServerKeys(java.lang.String name)
    {
        // Works without initialization; before it, ktkPublicKeys is null and the list is empty.
        // Because findKtkPublicKeys() stops at the first match, the list holds at most one key id.
        ArrayList<java.lang.String> knownKeys = new ArrayList<>();
        ArrayList<KTKPublicKey> keys = findKtkPublicKeys(name);
        for (int i = 0; i < keys.size(); i++)
        {
            knownKeys.add(keys.get(i).getKeyId());
        }
        return knownKeys;
    }

    /**
     * @return a list with the first SZ KTK public key matching the given SZ id, or an empty list
     */
    private ArrayList<KTKPublicKey> findKtkPublicKeys(final java.lang.String name)
    {
        ArrayList<KTKPublicKey> result = new ArrayList<>();
        // The loop breaks at the first key whose SZ id equals name, and null matches a null SZ id,
        // so the result has zero or one element.
        if (this.ktkPublicKeys != null && ktkPublicKeys.size() > 0)
        {
            for (KTKPublicKey key : ktkPublicKeys)
            {
                if (TextUtils.equals(name, key.getSzId()))
                {
                    result.add(key);
                    break;
                }
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public <T> T createAPI(Class<T> apiClass)
    {
        throwIfNotInitialized();

        // Delegates to the API built in initializeTSE(), hence the check.
        return (T) this.tseApi.createAPI(apiClass);
    }

    public void initializeAPICallback(RPCCallback callback)
    {
        throwIfNotInitialized();

        // A null callback is rejected after the initialization check. Otherwise the callback
        // receives the wall clock and listener access this module uses.
        if (callback == null)
        {
            throw new IllegalArgumentException("RPCCallback can't be null");
        }
        callback.initCallback(this.wallClock, this.listenerAccess);
    }

    /**
     * Generate a key pair prior to making the key creation request to the server.
     *
     * @param listener      Your listener implementation for getting a callback from the module.
     * @throws InitializationNotCompletedException if module is not initialized.
     */
    public void generateKeys(java.lang.String certificateKeyId, int algo, int pinCharset, BigInteger sunECKParams,
                             int curve,
                             GenerateKeysListener listener)
    {
        throwIfNotInitialized();

        // Passes the module's wall clock along with the caller's arguments.
        this.keyManager.generateKeys(certificateKeyId, algo, pinCharset, sunECKParams,
                curve,
                this.wallClock, listener);
    }

    /**
     * Gets the last executed PRNG test result
     *
     * @return PRNG test results
     * @throws InitializationNotCompletedException if module is not initialized.
     */
    public TestResult[] getPRNGTestResult()
    {
        throwIfNotInitialized();

        // Returns the results of the last PRNG test as KeyManager keeps them.
        return this.keyManager.getPRNGTestResult();
    }

    /**
     * Encrypts the key.
     *
     * @param listener                The listener
     * @throws InitializationNotCompletedException if module is not initialized.
     */
    public void encryptKey(java.lang.String certificateKeyId, java.lang.String diffieHellmanFgpValueRF,
                           java.lang.String diffieHellmanFgpAlgoF, java.lang.String exponentF,
                           EncryptKeyListener listener)
    {
        throwIfNotInitialized();

        this.keyManager.encryptKey(certificateKeyId, diffieHellmanFgpValueRF,
                diffieHellmanFgpAlgoF, exponentF, listener);
    }

    /**
     * Generates a Diffie-Hellman key pair for the TSE key.
     *
     * @param listener         to notify the result
     * @throws InitializationNotCompletedException if module is not initialized.
     */
    public void generateDiffieHellmanKeyPairForTSEKey(
            java.lang.String certificateKeyId, java.lang.String pin,
            GenerateDiffieHellmanKeyPairListener listener)
    {
        throwIfNotInitialized();

        this.keyManager.generateDiffieHellmanKeyPair(certificateKeyId, pin, listener);
    }

    /**
     * Validates the response for the key creation.
     *
     * @param listener             ValidateKeyCreationResponseListener implementation that gets the result
     * @throws InitializationNotCompletedException if module is not initialized.
     */
    public void validateKeyCreationResponse(java.lang.String requestId, java.lang.String keyStateId,
                                            KeyData certValidationData, ValidateKeyCreationResponseListener listener)
    {
        throwIfNotInitialized();

        this.keyManager.validateKeyCreation(requestId, keyStateId, certValidationData, listener);
    }

    /**
     * Adds the key material values for the server.
     *
     * @param keyMaterialValueApplier  An implementor of {@link KeyMaterialApplier} interface.
     */
    public void addKeyMaterialValuesForServer(java.lang.String certificateKeyId, KeyMaterialApplier keyMaterialValueApplier) throws NoSuchKeysException
    {
        throwIfNotInitialized();

        this.keyManager.applyKeyMaterial(certificateKeyId, keyMaterialValueApplier);
    }

    /**
     * Gets pin length for key
     *
     * @return pin length
     * @throws InitializationNotCompletedException if module is not initialized.
     */
    public int getKeyPinLength(java.lang.String certificateKeyId) throws NoSuchKeysException
    {
        throwIfNotInitialized();

        return this.keyManager.getKeyPinLength(certificateKeyId);
    }

    /**
     * Checks the local pending state.
     *
     * @param listener         The listener that gets the result or error.
     * @throws InitializationNotCompletedException if module is not initialized.
     */
    public void checkLocalPendingState(java.lang.String certificateKeyId, java.lang.String requestId, CheckLocalPendingStateListener listener)
    {
        throwIfNotInitialized();

        this.keyStateManager.checkLocalPendingState(certificateKeyId, requestId, listener);
    }

    /**
     * Retries the local pending state.
     *
     * @param uiCallbackListener listener that gets notified of errors or results
     * @throws InitializationNotCompletedException if module is not initialized.
     */
    public void retryLocalPendingState(java.lang.String keyId,
                                       java.lang.String requestId, TSEListener uiCallbackListener)
    {
        throwIfNotInitialized();

        // The system listener tag and the chained listener both get the UI listener's class, or
        // null when no listener is given.
        this.keyStateManager.retryLocalPendingState(
                this.keyStateManager.createSystemListenerTagIfNeeded(keyId, requestId, uiCallbackListener != null ? uiCallbackListener.getClass() : null),
                requestId,
                this.keyStateManager.chainSystemListener(requestId, uiCallbackListener, uiCallbackListener != null ? uiCallbackListener.getClass() : null));
    }

    /**
     * Confirms a transaction.
     *
     * @param listener          the listener
     * @throws InitializationNotCompletedException if module is not initialized.
     */
    public void confirmTransaction(final java.lang.String requestId, final java.lang.String certificateKeyId, final java.lang.String serverId, final java.lang.String base64D, final java.lang.String displayedCodeStr,
                                   final java.lang.String pin, final java.lang.String digest,
                                   final java.lang.String emptyHashValueRF, final ConfirmTransactionListener listener)
    {
        throwIfNotInitialized();

        this.log.d("confirmTransaction - " + requestId);
        // Tagged external, unlike the internal-setup and internal-alarm triggers used by
        // initialization and alarms.
        this.keyStateManager.confirmTransaction(requestId, certificateKeyId, serverId, base64D,
                displayedCodeStr, pin, digest, emptyHashValueRF,
                Util.addXSplitKeyTriggerExtra(new Bundle(), "external"), listener);
    }

    /**
     * Submits the client second part.
     *
     * @param listener            the listener for getting the results
     * @throws InitializationNotCompletedException if module is not initialized.
     */
    public void submitClientSecondPart(final java.lang.String requestId, final java.lang.String certificateKeyId, final java.lang.String serverId,
                                       final java.lang.String transactionRing,
                                       final java.lang.String algoRF,
                                       SubmitClientSecondPartListener listener
    )
    {
        throwIfNotInitialized();

        this.log.d("submitClientSecondPart - " + requestId);
        // The listener type passed here is always SubmitClientSecondPartListener.class, whatever
        // listener is given.
        this.keyStateManager.submitClientSecondPart(
                this.keyStateManager.createSystemListenerTagIfNeeded(requestId, certificateKeyId, SubmitClientSecondPartListener.class),
                certificateKeyId, serverId, transactionRing, algoRF,
                Util.addXSplitKeyTriggerExtra(new Bundle(), "external"),
                this.keyStateManager.chainSystemListener(certificateKeyId, listener, SubmitClientSecondPartListener.class));
    }

    // The accessors by which the pieces SmartIdTSE$N (this class's inner classes, compiled apart)
    // reach its members, under the names they call.
    static void access$5200(SmartIdTSE tse, java.lang.String requestId, TSEListener listener, TSEError error)
    {
        // Forwards to notifyError(), so the null-error replacement and the dispatch by type both
        // apply.
        tse.notifyError(requestId, listener, error);
    }

    static <T extends TSEListener> T access$7200(SmartIdTSE tse, java.lang.String requestId, boolean removeListener,
                                                 Class<T> tseListenerType)
    {
        return tse.getListener(requestId, removeListener, tseListenerType);
    }

    static Context access$5100(SmartIdTSE tse)
    {
        return tse.context;
    }

    static WallClock access$8300(SmartIdTSE tse)
    {
        return tse.wallClock;
    }

    static LogAccess access$8500(SmartIdTSE tse)
    {
        return tse.log;
    }

    static void runOnUiThread(Runnable runnable)
    {
        // Queues the runnable on the main thread and never runs it inline.
        postToMainLooper(runnable);
    }
}

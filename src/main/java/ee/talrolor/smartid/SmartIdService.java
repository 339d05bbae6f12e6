package ee.talrolor.smartid;
import android.content.Context;
import android.os.PowerManager;
import ee.talrolor.smartid.dto.jsonrpc.Transaction;
import ee.talrolor.smartid.inter.DataUpgradeManager;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.MapperAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.manager.impl.error.TSEErrorToServiceErrorMapperImpl;
import ee.talrolor.smartid.manager.impl.tse.TseProviderFactory;
import ee.talrolor.smartid.manager.inter.AccountCreationManager;
import ee.talrolor.smartid.manager.inter.AccountStorageManager;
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
import ee.talrolor.smartid.manager.inter.PostInitManager;
import ee.talrolor.smartid.manager.inter.PushNotificationConfigurationManager;
import ee.talrolor.smartid.manager.inter.ReKeyManager;
import ee.talrolor.smartid.manager.inter.RegistrationTokenManager;
import ee.talrolor.smartid.manager.inter.ServiceAlarmCreatorManager;
import ee.talrolor.smartid.manager.inter.ServiceAlarmHandlerManager;
import ee.talrolor.smartid.manager.inter.ServicePropertiesManager;
import ee.talrolor.smartid.manager.inter.SystemPropertiesManager;
import ee.talrolor.smartid.manager.inter.TSEListenerToServiceListenerMapper;
import ee.talrolor.smartid.manager.inter.TransactionAndRPRequestManager;
import ee.talrolor.smartid.manager.inter.TransactionCacheManager;
import ee.talrolor.smartid.manager.inter.TransactionRespMapper;
import ee.talrolor.smartid.manager.inter.TseManager;
import ee.talrolor.smartid.manager.inter.TseVersionFinder;
import ee.talrolor.smartid.manager.inter.ValueValidator;
import ee.talrolor.smartid.manager.inter.VersionManager;
import ee.talrolor.smartid.manager.inter.deviceattestation.DeviceAttestationManager;
import ee.talrolor.smartid.manager.inter.deviceattestation.PlayIntegrityDeviceAttestationWorker;
import ee.talrolor.smartid.manager.inter.deviceattestation.SafetyDetectDeviceAttestationWorker;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorCodeManager;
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
import ee.talrolor.smartid.mapper.pinvalidation.PinValidationInputMapper;
import ee.talrolor.smartid.mapper.pinvalidation.ValidatePinRespMapper;
import ee.talrolor.smartid.network.ServiceAPI;
import ee.talrolor.smartid.network.ServiceAPIFactory;
import ee.talrolor.smartid.network.ServiceAPIGsonBuilderFactory;
import ee.talrolor.smartid.network.inter.ConnectionSpecConfigurator;
import ee.talrolor.smartid.network.inter.ConscryptProviderManager;
import ee.talrolor.smartid.network.inter.GmsCoreProviderManager;
import ee.talrolor.smartid.storage.service.ServiceStorage;
import ee.talrolor.smartid.storage.service.ServiceStorageKeys;
import ee.talrolor.smartid.storage.service.v10.ServiceStorageV10;
import ee.talrolor.smartid.storage.tse.inter.TseStorageManager;
import ee.talrolor.smartid.storage.tse.v10.TseStorageOpV10;
import ee.talrolor.smartid.storage.tse.v11.TseStorageOpV11;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.tse.v11.inter.AlarmAccess;
import ee.talrolor.tse.v11.inter.WallClock;
import java.util.WeakHashMap;

/**
 * This final class cannot be subclassed. It gathers the public string constants for account, key,
 * registration and transaction values. It also keeps one shared instance in a static field,
 * together with that instance's managers, mappers and storage.
 */
public final class SmartIdService implements Constants {

    private static int branchCounter;
    private static int branchState = 1;

    /**
     * Volatile, so a reference written by one thread is visible to other threads without a lock.
     * Readers also see the writes the constructor made before the reference was stored.
     */
    private static volatile SmartIdService instance;

    public static final String ACCOUNT_STATUS_ENABLED = "ENABLED";
    public static final String ACCOUNT_STATUS_DISABLED = "DISABLED";


    public static final String ACCOUNT_KEY_STATUS_OK = "OK";
    public static final String ACCOUNT_KEY_STATUS_REVOKED = "REVOKED";
    public static final String ACCOUNT_KEY_STATUS_LOCKED = "LOCKED";
    public static final String ACCOUNT_KEY_STATUS_IN_PREPARATION = "IN_PREPARATION";
    public static final String ACCOUNT_KEY_STATUS_EXPIRED = "EXPIRED";
    public static final String ACCOUNT_KEY_STATUS_IN_REKEY = "IN_REKEY";

    public static final String REGISTRATION_STATE_DOCUMENT_CREATED = "DOCUMENT_CREATED";
    public static final String REGISTRATION_STATE_WAITING_APPROVAL = "WAITING_APPROVAL";
    public static final String REGISTRATION_STATE_CSRS_CREATED = "CSRS_CREATED";
    public static final String REGISTRATION_STATE_CERTIFICATION = "CERTIFICATION";
    public static final String REGISTRATION_STATE_COMPLETE = "COMPLETE";

    public static final String REGISTRATION_RESULT_CODE_OK = "OK";
    public static final String REGISTRATION_RESULT_CODE_CA_REFUSED = "CA_REFUSED";
    public static final String REGISTRATION_RESULT_CODE_POOR_KEY = "POOR_KEY";
    public static final String REGISTRATION_RESULT_CODE_KEY_LOCKED = "KEY_LOCKED";
    public static final String REGISTRATION_RESULT_CODE_TIMEOUT = "TIMEOUT";
    public static final String REGISTRATION_RESULT_CODE_OTHER = "CA_REFUSED";

    public static final String REGISTRATION_TIMEOUT_SOURCE_APPROVAL = "APPROVAL";
    public static final String REGISTRATION_TIMEOUT_SOURCE_CSR = "CSR";
    public static final String REGISTRATION_TIMEOUT_SOURCE_CA = "CA";
    public static final String REGISTRATION_TIMEOUT_SOURCE_OTHER = "CA";

    public static final String REGISTRATION_MISSING_APPROVAL_KEY_VERIFIER = "KEY_VERIFIER";
    public static final String REGISTRATION_MISSING_APPROVAL_LEGAL_GUARDIAN = "LEGAL_GUARDIAN";
    public static final String REGISTRATION_MISSING_APPROVAL_RA_PORTAL = "RA_PORTAL";
    public static final String REGISTRATION_MISSING_APPROVAL_RA_BANK = "RA_BANK";
    public static final String REGISTRATION_MISSING_APPROVAL_RA = "RA";
    public static final String REGISTRATION_MISSING_APPROVAL_OTHER = "RA";

    public static final String PERSONAL_IDENTIFIER_SCHEME_ETSI_PNO = "ETSI_PNO";
    public static final String PERSONAL_IDENTIFIER_SCHEME_ETSI_IDC = "ETSI_IDC";
    public static final String PERSONAL_IDENTIFIER_SCHEME_ETSI_PAS = "ETSI_PAS";
    public static final String PERSONAL_IDENTIFIER_SCHEME_PRIVATE = "PRIVATE";

    /**
     * "SHA-1" with the hyphen is the standard Java algorithm name, the form
     * MessageDigest.getInstance accepts.
     */
    public static final String HASH_ALGORITHM_SHA1 = "SHA-1";
    public static final String SIGNATURE_SCHEME_RSASSA_PKCS1_V1_5 = "RSASSA-PKCS1-v1_5";
    public static final String SIGNATURE_SCHEME_RSASSA_PSS = "RSASSA-PSS";

    public static final int IS_QSCD_KEYPAIR = 1;
    public static final int IS_NOT_QSCD_KEYPAIR = 0;

    public static final String CERTIFICATE_TYPE_ADVANCED = "ADVANCED";
    public static final String CERTIFICATE_TYPE_QUALIFIED = "QUALIFIED";

    public static final String RP_REQUEST_TYPE_AUTHENTICATION = "AUTHENTICATION";
    public static final String RP_REQUEST_TYPE_SIGNING = "SIGNING";
    public static final String RP_REQUEST_TYPE_GET_SIGNING_CERTIFICATE = "GET_SIGNING_CERTIFICATE";
    public static final String[] RP_REQUEST_TYPES = new String[]{
            RP_REQUEST_TYPE_AUTHENTICATION,
            RP_REQUEST_TYPE_SIGNING,
            RP_REQUEST_TYPE_GET_SIGNING_CERTIFICATE
    };

    public static final String TRANSACTION_TYPE_AUTHENTICATION = "AUTHENTICATION";
    public static final String TRANSACTION_TYPE_SIGNATURE = "SIGNATURE";

    /**
     * The trailing comma adds no element, so the array has two entries.
     */
    public static final String[] TRANSACTION_TYPES = new String[]{
            TRANSACTION_TYPE_AUTHENTICATION,
            TRANSACTION_TYPE_SIGNATURE,
    };

    /**
     * Key types reuse the strings "AUTHENTICATION" and "SIGNATURE" from the transaction types, and
     * "AUTHENTICATION" also from the RP request types. The same string can therefore name a key
     * type, a transaction type or a request type, and only the surrounding context tells which.
     */
    public static final String ACCOUNT_KEY_TYPE_AUTHENTICATION = "AUTHENTICATION";
    public static final String ACCOUNT_KEY_TYPE_SIGNATURE = "SIGNATURE";

    public static final String[] ACCOUNT_KEY_TYPES = new String[]{
            ACCOUNT_KEY_TYPE_AUTHENTICATION,
            ACCOUNT_KEY_TYPE_SIGNATURE
    };

    public static final String ACCOUNT_DELETE_REASON_USER_INITIATED = "USER_INITIATED";
    /**
     * The string differs from the constant name. Values are matched against
     * "SUBMITCLIENT2NDPART_FAILED", not against the name.
     */
    public static final String ACCOUNT_DELETE_REASON_CLIENT_2ND_PART_FAILED = "SUBMITCLIENT2NDPART_FAILED";
    public static final String ACCOUNT_DELETE_REASON_USER_REFUSED_REKEY = "USER_REFUSED_REKEY";

    public static final String[] ACCOUNT_DELETE_REASONS = new String[]{
            ACCOUNT_DELETE_REASON_USER_INITIATED,
            ACCOUNT_DELETE_REASON_CLIENT_2ND_PART_FAILED,
            ACCOUNT_DELETE_REASON_USER_REFUSED_REKEY
    };

    public static final String INITIATION_TYPE_IDENTITY_TOKEN = "IDENTITYTOKEN";
    public static final String INITIATION_TYPE_KEY_TOKEN = "KEYTOKEN";
    public static final String INITIATION_TYPE_UNKNOWN = "";

    public static final String REGISTRATION_TOKEN_ALGORITHM_MODULI_WITH_NONCE_SHA256 =
            "MODULI-WITH-NONCE-SHA256";

    public static final String TRANSACTION_SOURCE_RELYING_PARTY = "RELYING_PARTY";
    public static final String TRANSACTION_SOURCE_CSR = "CSR";

    /**
     * Unlike the other constants, these values are camelCase. String comparison is case-sensitive,
     * so the exact spelling has to be kept.
     */
    public static final String TRANSACTION_INTERACTION_TYPE_DISPLAY_TEXT_AND_PIN =
            "displayTextAndPIN";
    public static final String TRANSACTION_INTERACTION_TYPE_VERIFICATION_CODE_CHOICE =
            "verificationCodeChoice";
    public static final String TRANSACTION_INTERACTION_TYPE_CONFIRMATION_MESSAGE =
            "confirmationMessage";
    public static final String TRANSACTION_INTERACTION_TYPE_CONFIRMATION_MESSAGE_AND_VERIFICATION_CODE_CHOICE =
            "confirmationMessageAndVerificationCodeChoice";

    public static final String[] TRANSACTION_INTERACTION_TYPES = new String[]{
            TRANSACTION_INTERACTION_TYPE_DISPLAY_TEXT_AND_PIN,
            TRANSACTION_INTERACTION_TYPE_VERIFICATION_CODE_CHOICE,
            TRANSACTION_INTERACTION_TYPE_CONFIRMATION_MESSAGE,
            TRANSACTION_INTERACTION_TYPE_CONFIRMATION_MESSAGE_AND_VERIFICATION_CODE_CHOICE
    };

    public static final String TRANSACTION_STATE_RUNNING = "RUNNING";
    public static final String TRANSACTION_STATE_COMPLETE = "COMPLETE";

    public static final String[] TRANSACTION_STATES = new String[]{
            TRANSACTION_STATE_RUNNING,
            TRANSACTION_STATE_COMPLETE
    };

    public static final String TRANSACTION_RESULT_CODE_OK = "OK";
    public static final String TRANSACTION_RESULT_CODE_TIMEOUT = "TIMEOUT";
    public static final String TRANSACTION_RESULT_CODE_USER_REFUSED = "USER_REFUSED";
    public static final String TRANSACTION_RESULT_CODE_SERVER_CANCELLED = "SERVER_CANCELLED";
    public static final String TRANSACTION_RESULT_CODE_WRONG_VC = "WRONG_VC";
    public static final String TRANSACTION_RESULT_CODE_USER_REFUSED_DISPLAY_TEXT_AND_PIN =
            "USER_REFUSED_DISPLAYTEXTANDPIN";
    public static final String TRANSACTION_RESULT_CODE_USER_REFUSED_VC_CHOICE =
            "USER_REFUSED_VC_CHOICE";
    public static final String TRANSACTION_RESULT_CODE_USER_REFUSED_CONFIRMATION_MESSAGE =
            "USER_REFUSED_CONFIRMATIONMESSAGE";
    public static final String TRANSACTION_RESULT_CODE_USER_REFUSED_CONFIRMATION_MESSAGE_WITH_VC_CHOICE =
            "USER_REFUSED_CONFIRMATIONMESSAGE_WITH_VC_CHOICE";
    public static final String TRANSACTION_RESULT_CODE_USER_REFUSED_CERT_CHOICE =
            "USER_REFUSED_CERT_CHOICE";
    /**
     * This value is taken from Transaction, so the unknown result code always matches the one that
     * class uses. Changing it there changes it here.
     */
    public static final String TRANSACTION_RESULT_CODE_UNKNOWN =
            Transaction.TRANSACTION_RESULT_CODE_UNKNOWN;

    /**
     * Unknown comes first, followed by every result code declared above in the same order.
     */
    public static final String[] TRANSACTION_RESULT_CODES = new String[]{
            TRANSACTION_RESULT_CODE_UNKNOWN,
            TRANSACTION_RESULT_CODE_OK,
            TRANSACTION_RESULT_CODE_TIMEOUT,
            TRANSACTION_RESULT_CODE_USER_REFUSED,
            TRANSACTION_RESULT_CODE_SERVER_CANCELLED,
            TRANSACTION_RESULT_CODE_WRONG_VC,
            TRANSACTION_RESULT_CODE_USER_REFUSED_DISPLAY_TEXT_AND_PIN,
            TRANSACTION_RESULT_CODE_USER_REFUSED_VC_CHOICE,
            TRANSACTION_RESULT_CODE_USER_REFUSED_CONFIRMATION_MESSAGE,
            TRANSACTION_RESULT_CODE_USER_REFUSED_CONFIRMATION_MESSAGE_WITH_VC_CHOICE,
            TRANSACTION_RESULT_CODE_USER_REFUSED_CERT_CHOICE
    };

    /**
     * Each cancel reason has the same string as the result code of the same meaning. For example,
     * "WRONG_VC" is used both here and in TRANSACTION_RESULT_CODE_WRONG_VC, so the two compare
     * equal with String.equals.
     */
    public static final String TRANSACTION_CANCEL_REASON_WRONG_VERIFICATION_CODE = "WRONG_VC";

    public static final String TRANSACTION_CANCEL_REASON_USER_REFUSED_DISPLAY_TEXT_AND_PIN =
            "USER_REFUSED_DISPLAYTEXTANDPIN";

    public static final String TRANSACTION_CANCEL_REASON_USER_REFUSED_VERIFICATION_CODE_CHOICE =
            "USER_REFUSED_VC_CHOICE";

    public static final String TRANSACTION_CANCEL_REASON_USER_REFUSED_CONFIRMATION_MESSAGE =
            "USER_REFUSED_CONFIRMATIONMESSAGE";

    public static final String TRANSACTION_CANCEL_REASON_USER_REFUSED_CONFIRMATION_MESSAGE_AND_VERIFICATION_CODE_CHOICE =
            "USER_REFUSED_CONFIRMATIONMESSAGE_WITH_VC_CHOICE";

    public static final String TRANSACTION_CANCEL_REASON_USER_REFUSED = "USER_REFUSED";

    public static final String[] TRANSACTION_CANCEL_REASONS = new String[]{
            TRANSACTION_CANCEL_REASON_WRONG_VERIFICATION_CODE,
            TRANSACTION_CANCEL_REASON_USER_REFUSED_DISPLAY_TEXT_AND_PIN,
            TRANSACTION_CANCEL_REASON_USER_REFUSED_VERIFICATION_CODE_CHOICE,
            TRANSACTION_CANCEL_REASON_USER_REFUSED_CONFIRMATION_MESSAGE,
            TRANSACTION_CANCEL_REASON_USER_REFUSED_CONFIRMATION_MESSAGE_AND_VERIFICATION_CODE_CHOICE,
            TRANSACTION_CANCEL_REASON_USER_REFUSED
    };

    private static final Log LOG = Log.getInstance(SmartIdService.class);

    // Branch counter update; the throwing branch is not taken during class initialization
    static {
        // branchCounter starts at 0, so next is 83. branchState becomes 83 % 128 = 83, and because
        // 83 is odd the throw below is skipped.
        int next = branchCounter + 83;
        branchState = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * WeakHashMap holds its keys weakly. An entry drops out once nothing else refers to its key,
     * so being stored here does not keep a listener alive. The map is not synchronized, so use
     * from several threads needs outside locking.
     */
    private final WeakHashMap listeners = new WeakHashMap<>();
    /**
     * This monitor is private, so code outside this class cannot synchronize on it and hold up
     * work that locks it.
     */
    private final Object lock = new Object();

    private final Context context;
    private final ServiceAccess serviceAccess;
    private final SmartIdErrorContext errorContext;
    private final ListenerAccess listenerAccess;
    private final ServiceStorage serviceStorage;
    private final ServiceStorageV10 serviceStorageV10;
    private final TseStorageOpV10 tseStorage;
    private final TseStorageManager tseStorageManager;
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
    private final SystemPropertiesManager systemPropertiesManager;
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
    private final ServiceStorageKeys serviceStorageKeys;
    private final UpdateDeviceManager updateDeviceManager;
    private final HardwareKeyStoreCapabilitiesTester hardwareKeyStoreCapabilitiesTester;
    private final CompositeModulusUpdateManager compositeModulusUpdateManager;
    private final DeviceFingerprintManager deviceFingerprintManager;
    private final DeleteAccountManager deleteAccountManager;
    private final VerificationCodeEvaluator verificationCodeEvaluator;
    /**
     * This field is package-private, like the others declared without private, so classes in
     * ee.talrolor.smartid can read it directly.
     */
    final LevenshteinDistanceManager levenshteinDistanceManager;
    private final ReKeyManager reKeyManager;
    private final LocalPendingStateManager localPendingStateManager;
    private final GetAccountStatusManager getAccountStatusManager;
    private final KeyUpgradeMigrationManager keyUpgradeMigrationManager;
    private final KeyUpgradeManager keyUpgradeManager;

    private final DeviceAttestationManager deviceAttestationManager;
    private final PlayIntegrityDeviceAttestationWorker playIntegrityWorker;
    private final SafetyDetectDeviceAttestationWorker safetyDetectWorker;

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
     * The fields from here down are not final, so they can be assigned after the constructor has
     * run.
     */
    private ServiceAPIFactory serviceApiFactory;
    final ServiceAPIGsonBuilderFactory gsonBuilderFactory;

    private DataUpgradeManager dataUpgradeManager;

    private AccountStorageManager accountStorageManager;
    private AccountCreationManager accountCreationManager;

    private ServiceAPI serviceApi;

    private TseStorageOpV11 tseStorageOp;

    private PowerManager.WakeLock wakeLock;
    /**
     * Volatile, so a change made on one thread is seen by other threads without taking the lock.
     */
    private volatile boolean initDone;
    /**
     * Volatile makes reads and writes of this 64-bit long atomic, so a reader on another thread
     * never sees half of an update.
     */
    private volatile long lastEventTime;

    private TransactionAndRPRequestManager transactionAndRpRequestManager;

    private PostInitManager postInitManager;

    private PinManager pinManager;
}

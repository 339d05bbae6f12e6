/*
 * Central entry point of the SDK. A lazily created singleton builds every manager and mapper in
 * its constructor and gives them shared ServiceAccess, ListenerAccess and MapperAccess objects so
 * they can reach one another and this instance's fields. initService then finishes setup on a
 * background thread under a lock that isInitDone also takes. Most public methods check
 * initialization and forward to a manager, which answers through listeners stored by request id in
 * one shared weak map. A nested alarm receiver initializes the service when needed before routing
 * alarm intents to their handlers, and many internal reads go through the index-based dispatch
 * method.
 */
package ee.talrolor.smartid;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import androidx.core.util.Pair;
import com.google.gson.reflect.TypeToken;
import ee.talrolor.smartid.dto.AccountState;
import ee.talrolor.smartid.dto.AccountTseVersionReport;
import ee.talrolor.smartid.dto.CreateTransactionForDynamicLinkException;
import ee.talrolor.smartid.dto.CreateTransactionForDynamicLinkExtractedParams;
import ee.talrolor.smartid.dto.EncryptKeyReference;
import ee.talrolor.smartid.dto.InvalidLogConfigurationException;
import ee.talrolor.smartid.dto.KeyReference;
import ee.talrolor.smartid.dto.NoSuchTseException;
import ee.talrolor.smartid.dto.PinValidationInput;
import ee.talrolor.smartid.dto.ReusableSmartIdErrorContext;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.DeviceLinkParams;
import ee.talrolor.smartid.dto.jsonrpc.resp.GetTransactionResp;
import ee.talrolor.smartid.inter.CreateTransactionForDeviceLinkListener;
import ee.talrolor.smartid.dto.deviceattestation.DeviceAttestationNonce;
import ee.talrolor.smartid.dto.jsonrpc.Transaction;
import ee.talrolor.smartid.dto.jsonrpc.resp.GetSecureRandomResp;
import ee.talrolor.smartid.inter.AddAccountListener;
import ee.talrolor.smartid.inter.CancelRPRequestListener;
import ee.talrolor.smartid.inter.CancelTransactionListener;
import ee.talrolor.smartid.inter.CheckLocalPendingStateListener;
import ee.talrolor.smartid.inter.ConfirmRPRequestListener;
import ee.talrolor.smartid.inter.ConfirmTransactionListener;
import ee.talrolor.smartid.inter.CreateTransactionForDynamicLinkListener;
import ee.talrolor.smartid.inter.CreateTransactionForRPRequestListener;
import ee.talrolor.smartid.inter.DataUpgradeManager;
import ee.talrolor.smartid.inter.DeleteAccountListener;
import ee.talrolor.smartid.inter.EncryptKeyListener;
import ee.talrolor.smartid.inter.GenerateKeysListener;
import ee.talrolor.smartid.inter.GetAccountStatusListener;
import ee.talrolor.smartid.inter.GetAccountsListener;
import ee.talrolor.smartid.inter.GetAppInstanceUUIDListener;
import ee.talrolor.smartid.inter.GetDeviceAttestationListener;
import ee.talrolor.smartid.inter.GetDeviceFingerprintListener;
import ee.talrolor.smartid.inter.GetKeyPinLengthListener;
import ee.talrolor.smartid.inter.GetPRNGTestResultListener;
import ee.talrolor.smartid.inter.GetPendingOperationListener;
import ee.talrolor.smartid.inter.GetRPRequestListener;
import ee.talrolor.smartid.inter.GetRegistrationTokenListener;
import ee.talrolor.smartid.inter.GetSecureRandomListener;
import ee.talrolor.smartid.inter.GetServicePropertiesListener;
import ee.talrolor.smartid.inter.GetTransactionListener;
import ee.talrolor.smartid.inter.InitServiceListener;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.MapperAccess;
import ee.talrolor.smartid.inter.ReKeyListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.ServiceListener;
import ee.talrolor.smartid.inter.SetPushNotificationConfigurationListener;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.inter.SystemEventListener;
import ee.talrolor.smartid.inter.ValidatePinListener;
import ee.talrolor.smartid.inter.VerifyTransactionVerificationCodeListener;
import ee.talrolor.smartid.manager.impl.AccountCreationManagerImpl;
import ee.talrolor.smartid.manager.impl.AccountStorageManagerImpl;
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
import ee.talrolor.smartid.manager.impl.PostInitManagerImpl;
import ee.talrolor.smartid.manager.impl.PushNotificationConfigurationManagerImpl;
import ee.talrolor.smartid.manager.impl.ReKeyManagerImpl;
import ee.talrolor.smartid.manager.impl.RegistrationTokenManagerImpl;
import ee.talrolor.smartid.manager.impl.ServiceAlarmCreatorManagerImpl;
import ee.talrolor.smartid.manager.impl.ServiceAlarmHandlerManagerImpl;
import ee.talrolor.smartid.manager.impl.ServicePropertiesManagerImpl;
import ee.talrolor.smartid.manager.impl.SystemPropertiesManagerImpl;
import ee.talrolor.smartid.manager.impl.TSEListenerToServiceListenerMapperImpl;
import ee.talrolor.smartid.manager.impl.TransactionAndRPRequestManagerImpl;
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
import ee.talrolor.smartid.manager.impl.keyupgrade.UpgradeAccountKeysError;
import ee.talrolor.smartid.manager.impl.keyupgrade.migration.KeyUpgradeMigrationManagerImpl;
import ee.talrolor.smartid.manager.impl.properties.LoggingPropertiesManagerImpl;
import ee.talrolor.smartid.manager.impl.properties.PropertiesManagerImpl;
import ee.talrolor.smartid.manager.impl.properties.PropertiesReaderImpl;
import ee.talrolor.smartid.manager.impl.properties.PropertiesSourceImpl;
import ee.talrolor.smartid.manager.impl.tse.TseManagerImpl;
import ee.talrolor.smartid.manager.impl.tse.TseProviderFactory;
import ee.talrolor.smartid.manager.impl.tse.TseProviderFactoryImpl;
import ee.talrolor.smartid.manager.impl.tse.TseReference;
import ee.talrolor.smartid.manager.impl.tse.TseVersionFinderImpl;
import ee.talrolor.smartid.manager.impl.txverification.LevenshteinDistanceManagerImpl;
import ee.talrolor.smartid.manager.impl.txverification.VerificationCodeEvaluatorImpl;
import ee.talrolor.smartid.manager.impl.txverification.VerificationCodeGeneratorImpl;
import ee.talrolor.smartid.manager.impl.txverification.VerificationCodeManagerImpl;
import ee.talrolor.smartid.manager.impl.updatedevice.UpdateDeviceManagerImpl;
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
import ee.talrolor.smartid.manager.inter.error.TSEErrorToServiceErrorMapper;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorCodeManager;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId;
import ee.talrolor.smartid.manager.inter.keyupgrade.KeyUpgradeManager;
import ee.talrolor.smartid.manager.inter.keyupgrade.migration.KeyUpgradeMigrationManager;
import ee.talrolor.smartid.manager.inter.properties.LoggingPropertiesManager;
import ee.talrolor.smartid.manager.inter.properties.PropertiesManager;
import ee.talrolor.smartid.manager.inter.properties.PropertiesReader;
import ee.talrolor.smartid.manager.inter.properties.PropertiesSource;
import ee.talrolor.smartid.manager.inter.txverification.LevenshteinDistanceManager;
import ee.talrolor.smartid.manager.inter.txverification.VerificationCodeEvaluator;
import ee.talrolor.smartid.manager.inter.txverification.VerificationCodeGenerator;
import ee.talrolor.smartid.manager.inter.txverification.VerificationCodeManager;
import ee.talrolor.smartid.manager.inter.updatedevice.UpdateDeviceManager;
import ee.talrolor.smartid.mapper.impl.GetAccountStatusMapperImpl;
import ee.talrolor.smartid.mapper.inter.GetAccountStatusMapper;
import ee.talrolor.smartid.mapper.ServiceAccountKeyLockInfoMapper;
import ee.talrolor.smartid.mapper.ServiceAccountKeyStatusMapper;
import ee.talrolor.smartid.mapper.confirmtransaction.ConfirmTransactionInputMapper;
import ee.talrolor.smartid.mapper.confirmtransaction.ConfirmTransactionRespMapper;
import ee.talrolor.smartid.mapper.confirmtransaction.SignatureMapper;
import ee.talrolor.smartid.mapper.pinvalidation.PinValidationErrorMapper;
import ee.talrolor.smartid.mapper.pinvalidation.PinValidationInputMapper;
import ee.talrolor.smartid.mapper.pinvalidation.ValidatePinRespMapper;
import ee.talrolor.smartid.network.ServiceAPI;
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
import ee.talrolor.smartid.storage.tse.v11.TseStorageOpV11;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.smartid.util.TransactionFinder;
import ee.talrolor.smartid.util.Util;
import ee.talrolor.smartid.util.inter.LogDestination;
import ee.talrolor.tse.v11.inter.AlarmAccess;
import ee.talrolor.tse.v11.inter.Tse;
import ee.talrolor.tse.v11.inter.WallClock;
import ee.talrolor.tse.v11.inter.cryptolib.CryptoLib;
import ee.talrolor.tse.v11.inter.cryptolib.CryptoOp;
import ee.talrolor.tse.v11.inter.cryptolib.EncodingOp;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;
import ee.talrolor.tse.v11.inter.dto.InitTseException;
import ee.talrolor.tse.v11.inter.dto.InitializationNotCompletedException;
import ee.talrolor.tse.v11.inter.dto.InterfaceKeyCreationParams;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.EncryptKeyResp;
import ee.talrolor.tse.v11.inter.dto.resp.ReKeyResp;
import ee.talrolor.tse.v11.inter.dto.resp.SubmitClientSecondPartResp;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * All state lives in the one instance handed out by getInstance. Fields that runInitialization
 * fills in stay null until it has passed the matching step, which is why most public methods start
 * with checkInitialized.
 */
public final class SmartIdService implements Constants {

    /**
     * Read and written only by the static initializer below. branchCounter is never assigned, so
     * the initializer always starts from 0.
     */
    private static int branchCounter;
    private static int branchState = 1;

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built instance as
     * soon as the reference is non-null, without taking the class lock on every call.
     */
    private static volatile SmartIdService instance;

    /**
     * Account status values. Each prefix group of string constants that follows is one set of
     * allowed values; the plain String type does not stop any other string from being passed where
     * one of them is expected.
     */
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
    public static final String REGISTRATION_RESULT_CODE_OTHER = "OTHER";

    public static final String REGISTRATION_TIMEOUT_SOURCE_APPROVAL = "APPROVAL";
    public static final String REGISTRATION_TIMEOUT_SOURCE_CSR = "CSR";
    public static final String REGISTRATION_TIMEOUT_SOURCE_CA = "CA";
    public static final String REGISTRATION_TIMEOUT_SOURCE_OTHER = "OTHER";

    public static final String REGISTRATION_MISSING_APPROVAL_KEY_VERIFIER = "KEY_VERIFIER";
    public static final String REGISTRATION_MISSING_APPROVAL_LEGAL_GUARDIAN = "LEGAL_GUARDIAN";
    public static final String REGISTRATION_MISSING_APPROVAL_RA_PORTAL = "RA_PORTAL";
    public static final String REGISTRATION_MISSING_APPROVAL_RA_BANK = "RA_BANK";
    public static final String REGISTRATION_MISSING_APPROVAL_RA = "RA";
    public static final String REGISTRATION_MISSING_APPROVAL_OTHER = "OTHER";

    public static final String PERSONAL_IDENTIFIER_SCHEME_ETSI_PNO = "ETSI_PNO";
    public static final String PERSONAL_IDENTIFIER_SCHEME_ETSI_IDC = "ETSI_IDC";
    public static final String PERSONAL_IDENTIFIER_SCHEME_ETSI_PAS = "ETSI_PAS";
    public static final String PERSONAL_IDENTIFIER_SCHEME_PRIVATE = "PRIVATE";

    /**
     * Algorithm names use their usual standard spellings, such as SHA-1 and RSASSA-PSS, so they
     * should be compared exactly as written, including case and hyphens.
     */
    public static final String HASH_ALGORITHM_SHA1 = "SHA-1";
    public static final String SIGNATURE_SCHEME_RSASSA_PKCS1_V1_5 = "RSASSA-PKCS1-v1_5";
    public static final String SIGNATURE_SCHEME_RSASSA_PSS = "RSASSA-PSS";

    /**
     * Integer flags rather than booleans: 1 marks a QSCD key pair and 0 a non-QSCD one.
     */
    public static final int IS_QSCD_KEYPAIR = 1;
    public static final int IS_NOT_QSCD_KEYPAIR = 0;

    public static final String CERTIFICATE_TYPE_ADVANCED = "ADVANCED";
    public static final String CERTIFICATE_TYPE_QUALIFIED = "QUALIFIED";

    public static final String RP_REQUEST_TYPE_AUTHENTICATION = "AUTHENTICATION";
    public static final String RP_REQUEST_TYPE_SIGNING = "SIGNING";
    public static final String RP_REQUEST_TYPE_GET_SIGNING_CERTIFICATE = "GET_SIGNING_CERTIFICATE";
    /**
     * Each array lists every constant of its group in declaration order, so callers can test
     * membership or loop over the values. A constant added to a group has to be added to its array
     * too, or checks against the array will reject it.
     */
    public static final String[] RP_REQUEST_TYPES = new String[]{
            RP_REQUEST_TYPE_AUTHENTICATION,
            RP_REQUEST_TYPE_SIGNING,
            RP_REQUEST_TYPE_GET_SIGNING_CERTIFICATE
    };

    public static final String TRANSACTION_TYPE_AUTHENTICATION = "AUTHENTICATION";
    public static final String TRANSACTION_TYPE_SIGNATURE = "SIGNATURE";

    public static final String[] TRANSACTION_TYPES = new String[]{
            TRANSACTION_TYPE_AUTHENTICATION,
            TRANSACTION_TYPE_SIGNATURE,
    };

    public static final String ACCOUNT_KEY_TYPE_AUTHENTICATION = "AUTHENTICATION";
    public static final String ACCOUNT_KEY_TYPE_SIGNATURE = "SIGNATURE";

    /**
     * This array is what SmartIdServiceAccess.getKeyTypes returns, so managers see the two key
     * types in this order: AUTHENTICATION first, then SIGNATURE.
     */
    public static final String[] ACCOUNT_KEY_TYPES = new String[]{
            ACCOUNT_KEY_TYPE_AUTHENTICATION,
            ACCOUNT_KEY_TYPE_SIGNATURE
    };

    public static final String ACCOUNT_DELETE_REASON_USER_INITIATED = "USER_INITIATED";
    /**
     * The stored text SUBMITCLIENT2NDPART_FAILED is spelled differently from the constant's name,
     * so comparisons should use the constant rather than a typed-out string.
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
     * Interaction types are mixed-case strings, unlike the upper-case constants around them, so
     * any comparison has to keep their case.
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
     * UNKNOWN is taken from Transaction so the service and the JSON-RPC transaction model share
     * one value. It is the first element of TRANSACTION_RESULT_CODES.
     */
    public static final String TRANSACTION_RESULT_CODE_UNKNOWN =
            Transaction.TRANSACTION_RESULT_CODE_UNKNOWN;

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
     * Cancel reasons reuse the exact strings of the matching transaction result codes. For
     * example, TRANSACTION_CANCEL_REASON_WRONG_VERIFICATION_CODE and
     * TRANSACTION_RESULT_CODE_WRONG_VC are both WRONG_VC, and the USER_REFUSED variants match the
     * same way.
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

    /**
     * The class-wide logger. getLogImpl returns it, and getLog and the encrypt key callbacks reach
     * it through dispatch selector 3.
     */
    private static final Log LOG = Log.getInstance(SmartIdService.class);

    // Branch counter update; the throwing branch is not taken during class initialization
    static {
        int next = branchCounter + 83;
        branchState = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Listener registry keyed by request id or tag, shared by request listeners and system event
     * listeners. A WeakHashMap holds its keys weakly, so an entry lasts only while its key string
     * is strongly reachable somewhere else. Every access is synchronized on the map itself,
     * including the access from SmartIdListenerAccess.
     */
    private final WeakHashMap listeners = new WeakHashMap<>();
    /**
     * Monitor shared by isInitDone and runInitialization. Initialization holds it for its whole
     * run, so isInitDone, and through it every checkInitialized call, waits until the run ends.
     */
    private final Object lock = new Object();

    /**
     * Always the application context taken in the constructor, so the long-lived singleton does
     * not keep a shorter-lived context alive.
     */
    private final Context context;
    /**
     * The inner SmartIdServiceAccess passed to almost every manager. It is the route by which
     * managers reach each other and the fields of this instance.
     */
    private final ServiceAccess serviceAccess;
    /**
     * Reusable error context tagged with the SERVICE component and SPLIT_KEY_SERVICE class ids. It
     * turns exceptions into SmartIdError values in the API methods and in runInitialization.
     */
    private final SmartIdErrorContext errorContext;
    private final ListenerAccess listenerAccess;
    private final ServiceStorage serviceStorage;
    /**
     * Storage for the version 10 layout. tseStorage is configured in the constructor, and
     * readTseStorageVersion reads it as the fallback source of the app storage version.
     */
    private final ServiceStorageV10 serviceStorageV10;
    private final TseStorageOpV10 tseStorage;
    private final TseStorageManager tseStorageManager;
    private final ServiceAlarmCreatorManager alarmCreatorManager;
    private final ServiceAlarmHandlerManager alarmHandler;
    private final AlarmAccess alarmAccess;
    private final WallClock wallClock;
    /**
     * Configured from the TSE properties during initialization. Its list of versions drives the
     * per-TSE setup loop there, and getTseManager hands it out through dispatch selector 9.
     */
    private final TseManager tseManager;
    /**
     * Finds a TSE by tag for key operations and supplies the latest TSE version, whose crypto
     * library backs getRandom, getSecureRandom and the crypto and encoding access.
     */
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

    /**
     * Package-private, like the mapper fields below, so the inner access classes and same-package
     * code can read it directly. These instances are created once and shared.
     */
    final MapperAccess mapperAccess;
    final GetAccountStatusMapper accountStatusMapper;
    private final AccountViewMapper accountViewMapper;
    private final TransactionRespMapper transactionRespMapper;
    private final TSEListenerToServiceListenerMapper tseListenerMapper;
    /**
     * Maps TseError values to SmartIdError. The TSE callbacks, handleTseError and the MapperAccess
     * getter all use this one instance.
     */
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
     * Not final. runInitialization calls create on it to build serviceApi.
     */
    private ServiceAPIFactory serviceApiFactory;
    final ServiceAPIGsonBuilderFactory gsonBuilderFactory;

    /**
     * Built in the constructor. runInitialization calls handleUpgrade on it, under error code
     * 1024, before the TSEs are configured.
     */
    private DataUpgradeManager dataUpgradeManager;

    /**
     * Both are set only during runInitialization and stay null before it. Methods that use them
     * call checkInitialized first, so callers get an exception instead of a null dereference.
     */
    private AccountStorageManager accountStorageManager;
    private AccountCreationManager accountCreationManager;

    /**
     * Built by serviceApiFactory during initialization and passed to AccountCreationManagerImpl.
     * It is null before that run.
     */
    private ServiceAPI serviceApi;

    /**
     * Version 11 TSE storage. It is configured only after tseManager.configure has run, because
     * configureForTse11 takes the TSE manager.
     */
    private TseStorageOpV11 tseStorageOp;

    /**
     * Partial wake lock created lazily by getWakeLock. initService and acquireWakeLockForService
     * take it, and the init result delivery and releaseWakeLockForService release it.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Written only through setInitDone: false at the start of every initialization run, and true
     * once all mandatory steps have passed.
     */
    private volatile boolean initDone;
    /**
     * Wall clock time in milliseconds. setHammerTimeEventTimestamp writes it and
     * getLastHammerTimeEventTimestamp reads it; it is 0 until the first write.
     */
    private volatile long lastEventTime;

    /**
     * Created in runInitialization right before initDone turns true. Every API method that uses it
     * calls checkInitialized first.
     */
    private TransactionAndRPRequestManager transactionAndRpRequestManager;

    /**
     * Created during initialization. Its post-init tasks run right after initDone becomes true.
     */
    private PostInitManager postInitManager;

    /**
     * Not final, but it is built in the constructor, so the PIN methods depend only on the
     * initialization check they make.
     */
    private PinManager pinManager;

    // Control-flow counters stepped on each call; their values only pick branches.
    private static int counterSeed;
    private static int counterState;

    /**
     * Private constructor must be declared so we prevent creating new instances with this class.
     *
     * @param context Context whose application context is kept.
     */
    private SmartIdService(Context context) {
        // A null context is rejected before anything is built, because getApplicationContext below
        // would fail and every manager needs the context through serviceAccess.
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null as Service initialisation! Are you passing" +
                    " application context here?");
        }
        // Only the application context is stored. The storage objects below and every access
        // object use it.
        this.context = context.getApplicationContext();
        // Storage objects come first. tseStorage uses the version 10 configuration; the version 11
        // storage needs a configured TseManager and is made during initialization.
        serviceStorage = new ServiceStorageImpl(this.context);
        serviceStorageV10 = new ServiceStorageV10(this.context);
        tseStorageManager = new TseStorageManagerImpl();
        tseStorage = tseStorageManager.configureForTse10(this.context);
        // The access objects must exist before the managers, because nearly every manager
        // constructor takes serviceAccess, and some also take listenerAccess.
        serviceAccess = new SmartIdServiceAccess();
        errorContext = new ReusableSmartIdErrorContext(serviceAccess, TechnicalErrorComponentId.SERVICE,
                TechnicalErrorClassId.SPLIT_KEY_SERVICE);
        listenerAccess = new SmartIdListenerAccess();

        // deviceFingerprintManager has to be built before serviceStorageKeys, which takes it as
        // its only argument.
        deviceFingerprintManager = new DeviceFingerprintManagerImpl(serviceAccess, listenerAccess);
        serviceStorageKeys = new ServiceStorageKeys(deviceFingerprintManager);
        alarmCreatorManager = new ServiceAlarmCreatorManagerImpl();
        alarmHandler = new ServiceAlarmHandlerManagerImpl();
        // The byte argument only selects the package-visible constructor; its value is never read.
        alarmAccess = new SmartIdServiceAlarmAccess((byte) 0);
        wallClock= new SmartIdServiceWallClock((byte) 0);
        // tseManager receives alarmAccess, so TSEs schedule and clear alarms through the service's
        // alarm creator and handler managers.
        tseManager = new TseManagerImpl(serviceAccess, alarmAccess);
        tseVersionFinder = new TseVersionFinderImpl(serviceAccess);

        // The transaction cache manager gets the wall clock for expiry times and alarm access for
        // its next removal alarm.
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
        // keyUpgradeMigrationManager is created before keyUpgradeManager, which takes it as a
        // collaborator for the migrations checked during initialization.
        keyUpgradeMigrationManager = new KeyUpgradeMigrationManagerImpl(serviceAccess);
        keyUpgradeManager = new KeyUpgradeManagerImpl(serviceAccess, keyUpgradeMigrationManager);
        systemPropertiesManager = new SystemPropertiesManagerImpl();
        // Mappers come after the managers. The mapper access object only returns the mapper
        // fields, which are read when a getter is called, not when it is created.
        mapperAccess = new ServiceMapperAccess();
        accountStatusMapper = new GetAccountStatusMapperImpl();
        accountViewMapper = new AccountViewMapperImpl(serviceAccess);
        transactionRespMapper = new TransactionRespMapperImpl(serviceAccess);
        tseListenerMapper = new TSEListenerToServiceListenerMapperImpl(serviceAccess, listenerAccess);
        tseErrorMapper = new TSEErrorToServiceErrorMapperImpl(serviceAccess);
        keyLockInfoMapper = new ServiceAccountKeyLockInfoMapper();
        // accountKeyStatusMapper reuses the keyLockInfoMapper built on the line above instead of
        // making its own.
        accountKeyStatusMapper = new ServiceAccountKeyStatusMapper(keyLockInfoMapper);
        // Response mappers get a fresh sub-mapper here: a PinValidationErrorMapper inside
        // ValidatePinRespMapper, and a SignatureMapper inside ConfirmTransactionRespMapper.
        validatePinRespMapper = new ValidatePinRespMapper(new PinValidationErrorMapper());
        pinValidationInputMapper = new PinValidationInputMapper();
        confirmTransactionRespMapper = new ConfirmTransactionRespMapper(new SignatureMapper());
        confirmTransactionInputMapper = new ConfirmTransactionInputMapper();
        verificationCodeGenerator = new VerificationCodeGeneratorImpl(serviceAccess);
        verificationCodeManager = new VerificationCodeManagerImpl(serviceAccess);
        conscryptProviderManager = new ConscryptProviderManagerImpl(serviceAccess);
        gmsCoreProviderManager = new GmsCoreProviderManagerImpl();
        connectionSpecConfigurator = new ConnectionSpecConfiguratorImpl(serviceAccess);
        tseProviderFactory = new TseProviderFactoryImpl();
        pinManager = new PinManagerImpl(serviceAccess);
        // counterSeed is never assigned anywhere, so i is always 0 + 77 = 77. That is odd, so the
        // branch below is skipped and construction completes.
        int i = counterSeed + 77;
        counterState = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * WallClock over System.currentTimeMillis. It is given to the transaction cache manager and
     * exposed as getClockAccess; the counter updates in it do not change the time returned.
     */
    static class SmartIdServiceWallClock implements WallClock {
        private static int counterState = 1;
        private static int counterSeed;

        private SmartIdServiceWallClock() {
        }

        /**
         * The byte parameter only selects this package-visible constructor; its value is unused.
         */
        SmartIdServiceWallClock(byte b) {
            this();
        }

        @Override
        public long currentTimeMillis() {
            int i1 = counterSeed + 101;
            counterState = i1 % 128;
            long result = System.currentTimeMillis();
            int i3 = counterState + 121;
            counterSeed = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 32 / 0;
            }
            return result;
        }
    }


    /**
     * Static counters shared by every accessor. Each update reduces them modulo 128, keeping them
     * in 0..127, and their parity picks the branch taken. They are not synchronized. callSeqB
     * starts odd, so the checks that throw on an odd callSeqB + 41 (setInitDone) never fire.
     */
    private static int callSeqB = 1;
    private static int callSeqA;

    /**
     * Case 2 of dispatch. args[0] is the service, and the result is its PRNG test manager. The
     * counter steps around the read do not feed into the returned value.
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
        // The switch value reduces to i + i2. Checking all eight bit combinations of i, i2 and i3
        // shows that the bitwise terms cancel, so i3, a time or identity hash, never changes the
        // case. For example, getLog passes -1252909117 and 1252909120, whose sum 3 selects
        // getLogImpl.
        int notI2 = ~i2;
        int notI3 = ~i3;
        // Each case expects a fixed argument layout; args[0] is the service for every case except
        // 3. A sum that matches no case falls to the default, the Conscrypt provider manager,
        // which getConscryptProviderManager reaches with a sum of 0.
        switch (i * 934 + i2 * -932 + (~(~i | notI3) | notI2) * -933 + (~(notI3 | notI2) | ~(notI2 | i)) * 933 + ~(i | i2) * 933) {
            case 1:
                return buildAppKeyDataTag(objArr);
            case 2:
                return getPrngTestManager(objArr);
            case 3:
                return getLogImpl(objArr);
            case 4:
                // Case 4 computes the automatic request retry delay. args[1] is the retry number
                // that getAutomaticRequestRetryDelay passes through getDelayMillis.
                SmartIdService smartIdService = (SmartIdService) objArr[0];
                int attemptCount = ((Number) objArr[1]).intValue();
                int i4 = 2 % 2;
                // The cap is converted to milliseconds. The long cast
                // comes before multiplying so a large property value cannot overflow int, e.g.
                // 3,000,000 s gives 3,000,000,000 ms.
                long capMillis = ((long) smartIdService.propertiesManager.getPropMaxAutomaticRetryBackoffSeconds()) * 1000;
                // Retry numbers below 1 are treated as 1, so 0 or a negative input gets the first
                // delay rather than a shorter one.
                int attempt = Math.max(1, attemptCount);
                // A negative cap, coming from a negative property value, is treated as no cap at
                // all.
                if (capMillis < 0) {
                    int i5 = callSeqA + 83;
                    callSeqB = i5 % 128;
                    int i6 = i5 % 2;
                    capMillis = Long.MAX_VALUE;
                }
                // Below 31, the delay doubles with each attempt as 2^(attempt+1) seconds, limited
                // by the cap. Attempt 1 gives 4000 ms and attempt 3 gives 16000 ms; with a 60 s
                // cap, attempt 5 gives min(60000, 64000) = 60000 ms. From attempt 31 on, the cap
                // itself is returned.
                if (attempt < 31) {
                    int i7 = callSeqA + 99;
                    callSeqB = i7 % 128;
                    return i7 % 2 == 0 ? Long.valueOf((long) Math.min((double) capMillis, Math.pow(2.0d, attempt % 0) % 1000.0d)) : Long.valueOf((long) Math.min((double) capMillis, Math.pow(2.0d, (double) (attempt + 1)) * 1000.0d));
                }
                return Long.valueOf(capMillis);
            case 5:
                return getTransactionCacheManagerStub(objArr);
            case 6:
                return getVerificationCodeManagerStub(objArr);
            case 7:
                return getServiceStorageStub(objArr);
            case 8:
                return readServiceStorageVersion(objArr);
            case 9:
                // Case 9 returns the TSE manager. getTseManager and
                // SmartIdServiceAccess.getTseManager read it through this case.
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
                return getDeviceCredentialManagerStub(objArr);
            case 11:
                // Case 11 boxes the result of getStorageVersion: service storage first, then the
                // version 10 TSE storage, then 0. readIntValue and getCurrentStorageVersion unbox
                // it.
                return ((SmartIdService) objArr[0]).getStorageVersion();
            case 12:
                return getAlarmCreatorManagerStub(objArr);
            case 13:
                return buildKeyUpgradeError(objArr);
            case 14:
                // Case 14 forwards its three arguments to case 1, so it yields the same app key
                // data tag.
                return resolveMessage(objArr);
            case 15:
                return checkTseStorageVersion(objArr);
            case 16:
                return getServicePropertiesManagerStub(objArr);
            default:
                return getConscryptProviderManagerStub(objArr);
        }
    }

    /**
     * Case 5. args[0] is the service, and the transaction cache manager is returned. The alarm
     * receiver's expiry handling and getTransactionCacheManager use it.
     */
    private static Object getTransactionCacheManagerStub(Object[] objArr) {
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
     * The default case, reached by any selector sum that has no case of its own, such as 0. It
     * returns the Conscrypt provider manager of args[0].
     */
    private static Object getConscryptProviderManagerStub(Object[] objArr) {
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
     * Case 7 returns the service storage of args[0].
     */
    private static Object getServiceStorageStub(Object[] objArr) {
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
     * Case 10 returns the device credential manager of args[0].
     */
    private static Object getDeviceCredentialManagerStub(Object[] objArr) {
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
     * Delegates to Util.createAccountTseVersionReport with this service's access object and the
     * given string, and returns the report unchanged.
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
     * Returns Util's accounts-and-keys report text. runInitialization calls the same Util method
     * with the prefix "initService - " and does not use its result.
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
     * Case 6 returns the verification code manager of args[0].
     */
    private static Object getVerificationCodeManagerStub(Object[] objArr) {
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

    // Counters shared by the class's opaque branch checks
    private static int branchCounterA;
    private static int branchCounterB;

    /**
     * Reads the storage version directly. dispatch case 11 does the same for callers that go
     * through dispatch.
     */
    private static Object getStorageVersionStub(Object[] args) {
        SmartIdService service = (SmartIdService) args[0];
        return service.getStorageVersion();
    }

    /**
     * Same argument layout as getStorageVersionStub: args[0] must be the SmartIdService whose field is
     * returned.
     */
    private static Object getServicePropertiesManagerStub(Object[] args) {
        SmartIdService service = (SmartIdService) args[0];
        return service.servicePropertiesManager;
    }

    /**
     * Same argument layout as getStorageVersionStub: args[0] must be the SmartIdService whose field is
     * returned.
     */
    private static Object getAlarmCreatorManagerStub(Object[] args) {
        SmartIdService service = (SmartIdService) args[0];
        return service.alarmCreatorManager;
    }

    /**
     * Passes all registration inputs unchanged to the account creation manager. That manager
     * exists only after initialization, so checkInitialized must come first or the field would
     * still be null.
     */
    public final void addAccount(String accountName, String systemEventsCallbackUrl, String systemEventsIssuerPublicValue,
            String systemEventsToken, String accountUUID, KeyReference authKeyReference, KeyReference signKeyReference,
            AddAccountListener listener) {
        checkInitialized();
        accountCreationManager.addAccount(accountName, systemEventsCallbackUrl, systemEventsIssuerPublicValue,
                systemEventsToken, accountUUID, authKeyReference, signKeyReference, listener);
    }

    /**
     * Works before initialization, because logManager is built in the constructor. An invalid
     * destination surfaces as InvalidLogConfigurationException from the manager.
     */
    public final void addLogDestination(LogDestination destination) throws InvalidLogConfigurationException {
        logManager.addLogDestination(destination);
    }

    /**
     * An empty tag is ignored, and a null listener unregisters the tag. The listener shares the
     * registry with request listeners, so a tag equal to a pending request id replaces that
     * listener.
     */
    public final void addSystemEventListener(String tag, SystemEventListener listener) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (listener == null) {
            removeSystemEventListener(tag);
            return;
        }
        setListener(tag, listener);
    }

    /**
     * RP requests and transactions are cancelled through the same manager, which is created during
     * initialization; the arguments pass through unchanged.
     */
    public final void cancelRPRequest(String relyingPartyName, String relyingPartyUUID, String rpRequestID, CancelRPRequestListener listener) {
        checkInitialized();
        transactionAndRpRequestManager.cancelRPRequest(relyingPartyName, relyingPartyUUID, rpRequestID, listener);
    }

    public final void cancelTransaction(String relyingPartyName, String relyingPartyUUID, String transactionID, CancelTransactionListener listener) {
        checkInitialized();
        transactionAndRpRequestManager.cancelTransaction(relyingPartyName, relyingPartyUUID, transactionID, listener);
    }

    /**
     * The three local pending state checks differ only in what they forward: the account
     * registration and key checks take a system events token, and the rekey check does not.
     */
    public final void checkLocalPendingStateForAccountRegistration(String systemEventsCallbackUrl, String systemEventsIssuerPublicValue, String systemEventsToken, CheckLocalPendingStateListener listener) {
        checkInitialized();
        localPendingStateManager.checkLocalPendingStateForAccountRegistration(systemEventsCallbackUrl, systemEventsIssuerPublicValue, systemEventsToken, listener);
    }

    public final void checkLocalPendingStateForKey(String systemEventsCallbackUrl, String systemEventsIssuerPublicValue, String systemEventsToken, CheckLocalPendingStateListener listener) {
        checkInitialized();
        localPendingStateManager.checkLocalPendingStateForKey(systemEventsCallbackUrl, systemEventsIssuerPublicValue, systemEventsToken, listener);
    }

    public final void checkLocalPendingStateForReKey(String systemEventsCallbackUrl, String systemEventsIssuerPublicValue, CheckLocalPendingStateListener listener) {
        checkInitialized();
        localPendingStateManager.checkLocalPendingStateForReKey(systemEventsCallbackUrl, systemEventsIssuerPublicValue, listener);
    }

    public final void confirmRPRequest(String relyingPartyName, String relyingPartyUUID, String rpRequestID, ConfirmRPRequestListener listener) {
        checkInitialized();
        transactionAndRpRequestManager.confirmRPRequest(relyingPartyName, relyingPartyUUID, rpRequestID, listener);
    }

    /**
     * Parses the payload twice, into the extracted params and into DeviceLinkParams. Only the
     * second result is used afterwards, and the request goes on only when both parses succeed.
     */
    public final void createTransactionForDynamicLink(String relyingPartyName, String payload, String systemEventsToken, CreateTransactionForDynamicLinkListener listener) {
        checkInitialized();
        CreateTransactionForDynamicLinkExtractedParams params = null;
        DeviceLinkParams deviceLinkParams = null;

        // If either parse throws IllegalArgumentException, the listener gets an invalid device
        // link error. deviceLinkParams then stays null, so the block below is skipped without an
        // early return.
        try {
            params = CreateTransactionForDynamicLinkExtractedParams.Companion.fromPayload(payload);
            deviceLinkParams = DeviceLinkParams.parse(payload);
        } catch (IllegalArgumentException e) {
            // A null exception message is replaced with an empty string, so the created error
            // always gets a non-null message.
            String message = e.getMessage() == null ? "" : e.getMessage();
            callbackManager.notifyErrorToUI(relyingPartyName, listener,
                    SmartIdError.from(errorContext, new CreateTransactionForDynamicLinkException(message, SmartIdError.ERROR_CODE_INVALID_DEVICE_LINK)));
        }
        // The anonymous adapter turns device-link callbacks into dynamic-link ones, passing the
        // tag, response and error through unchanged.
        if (deviceLinkParams != null) {
            // The link goes to the manager as device-link parameters; the third argument is the
            // account the transaction is created for.
            transactionAndRpRequestManager.createTransactionForDeviceLink(relyingPartyName, systemEventsToken, deviceLinkParams,
                    new CreateTransactionForDeviceLinkListener() {
                        @Override
                        public void onCreateTransactionForDeviceLinkSuccess(String tag, GetTransactionResp resp) {
                            listener.onCreateTransactionForDynamicLinkSuccess(tag, resp);
                        }

                        @Override
                        public void onCreateTransactionForDeviceLinkFailed(String tag, SmartIdError error) {
                            listener.onCreateTransactionForDynamicLinkFailed(tag, error);
                        }
                    });
        }
    }

    public final void createTransactionForRPRequest(String relyingPartyName, String relyingPartyUUID, String rpRequestID, CreateTransactionForRPRequestListener listener) {
        checkInitialized();
        transactionAndRpRequestManager.createTransactionForRPRequest(relyingPartyName, relyingPartyUUID, rpRequestID, listener);
    }

    /**
     * This public path always passes false as the manager's fifth argument.
     */
    public final void deleteAccount(String accountName, String systemEventsCallbackUrl, String systemEventsIssuerPublicValue, String systemEventsToken, DeleteAccountListener listener) {
        checkInitialized();
        deleteAccountManager.deleteAccount(accountName, systemEventsCallbackUrl, systemEventsIssuerPublicValue, systemEventsToken, false, listener);
    }

    /**
     * Registers the listener before looking up the TSE. Both the lookup error path and the TSE
     * callbacks then fetch it by tag with removal, so at most one outcome reaches it.
     */
    public final void encryptKey(String tag, EncryptKeyReference keyReference, EncryptKeyListener listener) {
        checkInitialized();
        setListener(tag, listener);
        Tse tse;
        try {
            // An unknown TSE tag throws NoSuchTseException. The error goes to the listener
            // registered just above, and findListener removes it from the map.
            tse = tseVersionFinder.getByTag(keyReference.getTseTag());
        } catch (NoSuchTseException e) {
            callbackManager.notifyErrorToUI(tag, findListener(tag, true, EncryptKeyListener.class), SmartIdError.from(errorContext, e));
            return;
        }
        // The TSE request id is the tag followed by the key reference value: tag T1 and reference
        // K9 give T1K9. The service listener, though, is looked up by the plain tag in both
        // callbacks.
        tse.encryptTseKey(tag + keyReference.getKeyReferenceValue(),
                keyReference.getKeyReferenceValue(), keyReference.getKeyPin(), propertiesManager.getPropAccountRegistrationSZId(),
                new ee.talrolor.tse.v11.inter.listener.EncryptKeyListener() {

            @Override
            public void onEncryptKeyFailed(String tseTag, TseError error) {
                Log log = (Log) SmartIdService.dispatch(new Object[0], -1252909117, 1252909120,
                        (int) System.currentTimeMillis());
                // The lookup removes the listener. If it is already gone, or another type is now
                // stored under the tag, the callback result is dropped.
                EncryptKeyListener serviceListener = (EncryptKeyListener) findListener(tag, true,
                        EncryptKeyListener.class);
                if (serviceListener != null) {
                    serviceListener.onEncryptKeyFailed(tag, tseErrorMapper.map(error));
                }
            }

            @Override
            public void onEncryptKeySuccess(String tseTag, EncryptKeyResp resp) {
                Log log = (Log) SmartIdService.dispatch(new Object[0], -1252909117, 1252909120,
                        (int) System.currentTimeMillis());
                resp.getKeyReference();
                EncryptKeyListener serviceListener = (EncryptKeyListener) findListener(tag, true,
                        EncryptKeyListener.class);
                if (serviceListener != null) {
                    // The response keeps the caller's tag and pairs the new key reference from the
                    // TSE with the original TSE tag, so later calls with this reference find the
                    // same TSE.
                    serviceListener.onEncryptKeySuccess(tag,
                            new ee.talrolor.smartid.dto.jsonrpc.resp.EncryptKeyResp(tag,
                            new KeyReference(resp.getKeyReference(), keyReference.getTseTag())));
                }
            }
        });
    }

    // Counters of the control flow obfuscation.
    private static int flowCounter;
    private static int flowCounterMirror;


    // ------------------------ Service APIs ------------------------


    /**
     * Returns a singleton instance of the SDK service. Will not return {@code null}.
     *
     * @param context Application context.
     */
    public static SmartIdService getInstance(Context context) {
        // Double-checked locking. The first null check avoids locking once the instance exists,
        // and the second, inside the lock, stops two threads from both constructing. Only the
        // context of the first call that constructs is kept, and a null context there throws and
        // leaves instance null.
        if (instance == null) {
            synchronized (SmartIdService.class) {
                if (instance == null) {
                    instance = new SmartIdService(context);
                }
            }
        }
        return instance;
    }

    /**
     * Generates a key pair with the TSE identified by the given tag.
     *
     * @param requestId   A reference id for this operation. Used for async call multiplexing.
     * @param tseTag      Tag of the TSE to use.
     * @param keyPairType Key pair parameter passed on to the TSE.
     * @param listener    Callback
     */
    public final void generateKeys(String requestId, String tseTag, int keyPairType, GenerateKeysListener listener) {
        // Looks up the TSE before registering the listener, so an unknown tag reports straight to
        // the listener passed in and leaves nothing in the registry.
        checkInitialized();
        Tse tse;
        try {
            tse = tseVersionFinder.getByTag(tseTag);
        } catch (NoSuchTseException e) {
            callbackManager.notifyErrorToUI(requestId, listener, SmartIdError.from(errorContext, e));
            return;
        }
        setListener(requestId, listener);
        // keyCreationParamsFor picks legacy or NIST parameters from the TSE version, and
        // tseListenerMapper wraps the service listener for the TSE together with the TSE tag.
        tse.createTseKeyPair(requestId, keyPairType, keyCreationParamsFor(tse), tseListenerMapper.map(listener, tseTag));
    }

    /**
     * Retrieves the status of the given account.
     *
     * @param requestId   A reference id for this operation. Used for async call multiplexing.
     * @param accountUUID Account UUID.
     * @param listener    Callback
     */
    public final void getAccountStatus(String requestId, String accountUUID, GetAccountStatusListener listener) {
        checkInitialized();
        getAccountStatusManager.getAccountStatus(requestId, accountUUID, listener);
    }

    /**
     * Retrieves the public accounts stored on the device.
     *
     * @param requestId A reference id for this operation. Used for async call multiplexing.
     * @param listener  Callback
     */
    public final void getAccounts(String requestId, GetAccountsListener listener) {
        checkInitialized();
        // Accounts come from the storage manager that initialization sets up; without the check
        // above that field would be null.
        accountStorageManager.getPublicAccounts(requestId, listener);
    }

    /**
     * Gets the app instance UUID
     *
     * @param requestId                 A reference id for this operation. Used for async call
     *                                  multiplexing.
     * @param getAppInstanceUUIDListener Callback
     */
    public final void getAppInstanceUUID(String requestId, GetAppInstanceUUIDListener getAppInstanceUUIDListener) {
        checkInitialized();
        deviceCredentialManager.getAppInstanceUUID(requestId, getAppInstanceUUIDListener);
    }

    /**
     * Get a cryptographic attestation of the current device.
     *
     * @param requestId A reference id for this operation. Used for async call multiplexing.
     * @param nonce     Nonce used to prevent replay attacks.
     * @param listener  Listener callback
     */
    public final void getDeviceAttestation(final String requestId, final DeviceAttestationNonce nonce, final GetDeviceAttestationListener listener) {
        checkInitialized();
        deviceAttestationManager.getDeviceAttestation(requestId, nonce, listener);
    }

    /**
     * Get the device fingerprint.
     *
     * @param requestId A reference id for this operation. Used for async call multiplexing.
     * @param listener  Listener callback
     */
    public final void getDeviceFingerprint(final String requestId, final GetDeviceFingerprintListener listener) {
        // Unlike most API methods, this one does not call checkInitialized; the fingerprint
        // manager is built in the constructor.
        deviceFingerprintManager.getDeviceFingerprint(requestId, listener);
    }

    /**
     * Gets the PIN length of a key.
     *
     * @param accountUUIDForUI Used account uuid for UI related actions
     * @param keyReference     Key reference to identify the key.
     * @param keyCreationTime  Key creation time.
     * @param extensionsBundle Bundle of additional options
     * @param listener         Listener callback
     */
    public final void getKeyPinLength(final String accountUUIDForUI, String keyReference, String keyCreationTime, final Bundle extensionsBundle, final GetKeyPinLengthListener listener) {
        checkInitialized();
        pinManager.getKeyPinLength(accountUUIDForUI, keyReference, keyCreationTime, extensionsBundle, listener);
    }

    /**
     * Gets the result of the self-test of the Pseudo Random Number Generator (PRNG).
     *
     * @param requestId A reference id for this operation. Used for async call multiplexing.
     * @param listener  Callback
     */
    public final void getPRNGTestResult(final String requestId, final GetPRNGTestResultListener listener) {
        checkInitialized();
        prngTestManager.getPRNGTestResult(requestId, listener);
    }

    /**
     * Fetches the pending operation details (sign or authentication).
     *
     * @param requestId        Request UUID.
     * @param accountUUIDForUI Account UUID.
     * @param listener         Callback
     */
    public final void getPendingOperation(String requestId, String accountUUIDForUI, GetPendingOperationListener listener) {
        checkInitialized();
        transactionAndRpRequestManager.getPendingOperation(requestId, accountUUIDForUI, listener);
    }

    /**
     * Fetches the relying party request details from the server.
     *
     * @param requestId         Request UUID.
     * @param accountUUID       Account UUID.
     * @param pollingGuardToken pollingGuardToken
     * @param listener          Callback
     */
    public final void getRPRequest(String requestId, String accountUUID, String pollingGuardToken, GetRPRequestListener listener) {
        checkInitialized();
        transactionAndRpRequestManager.getRPRequest(requestId, accountUUID, pollingGuardToken, listener);
    }

    /**
     * Returns the secure random generator of the crypto library.
     */
    public final SecureRandom getRandom() {
        // Does not check initialization. It asks tseVersionFinder for the latest TSE version on
        // every call and returns that version's crypto library random.
        return getCryptoLib().getRandom();
    }

    /**
     * Requests a registration token.
     *
     * @param requestId          A reference id for this operation. Used for async call multiplexing.
     * @param accountUUID        Account UUID.
     * @param registrationType   Registration token parameter.
     * @param firstKeyReference  First key reference.
     * @param secondKeyReference Second key reference.
     * @param listener           Callback
     */
    public final void getRegistrationToken(String requestId, String accountUUID, String registrationType, KeyReference firstKeyReference,
            KeyReference secondKeyReference, GetRegistrationTokenListener listener) {
        checkInitialized();
        registrationTokenManager.getRegistrationToken(requestId, accountUUID, registrationType, firstKeyReference, secondKeyReference, listener);
    }

    /**
     * Gets a secure random value
     *
     * @param requestId Request UUID.
     * @param listener  Callback
     */
    public final void getSecureRandom(String requestId, final GetSecureRandomListener listener) {
        checkInitialized();
        // The listener is registered before the result is posted, so deliverSecureRandom can find
        // it when the callback runs. The random value is fetched here, on the calling thread.
        setListener(requestId, listener);
        final GetSecureRandomResp secureRandom = new GetSecureRandomResp(requestId, getCryptoLib().getRandom());
        callbackManager.notifyUI(new Runnable() {
            @Override
            public void run() {
                deliverSecureRandom(requestId, secureRandom);
            }
        });
    }



    public final void getServiceProperties(String requestId, GetServicePropertiesListener getServicePropertiesListener) {
        checkInitialized();
        servicePropertiesManager.getServiceProperties(requestId, getServicePropertiesListener);
    }


    /**
     * Get the full transaction details from the server.
     *
     * @param transactionUUID transactionUUID
     * @param accountUUID     accountUUID
     * @param listener        Callback
     */
    public final void getTransaction(String transactionUUID, String accountUUID, GetTransactionListener listener) {
        checkInitialized();
        transactionAndRpRequestManager.getTransaction(transactionUUID, accountUUID, listener);
    }

    /**
     * Get the current Service version number.
     */
    public final String getVersion() {
        // The service version works without initialization. getVersionTSE below needs it, because
        // the TSE versions come from the configured TSE manager.
        return versionManager.getVersionService();
    }

    /**
     * Get the version of all TSE modules.
     */
    public final String getVersionTSE() {
        checkInitialized();
        return versionManager.getVersionAllTses();
    }

    /**
     * Finds out if the initialization process is done.
     *
     * @return {@code true} if initialization is done, {@code false} otherwise.
     */
    public final boolean isInitDone() {
        // Synchronizing on lock makes this wait while runInitialization holds it, so a call made
        // during initialization returns only after that run has finished.
        synchronized (lock) {
            return initDone;
        }
    }

    /**
     * Changes the key PIN.
     *
     * @param requestId      A reference id for this operation. Used for async call multiplexing.
     * @param accountID      The account to change the pin to.
     * @param currentSignPin Current pin to the sign key.
     * @param finalSignPin   New pin to be used for the sign key.
     * @param listener       callback
     */
    public final void reKey(String requestId, String accountID, String currentSignPin, String finalSignPin, ReKeyListener listener) {
        checkInitialized();
        reKeyManager.reKey(requestId, accountID, currentSignPin, finalSignPin, listener);
    }

    /**
     * Removes the logging destination.
     *
     * @param dest The logging destination that needs to be removed.
     */
    public final void removeLogDestination(LogDestination dest) throws InvalidLogConfigurationException {
        logManager.removeLogDestination(dest);
    }

    /**
     * Removes the listener for the given id.
     *
     * @param requestId Request UUID.
     */
    public final void removeListener(final String requestId) {
        // Empty ids are ignored, and removing an id that is not registered has no effect.
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        synchronized (listeners) {
            listeners.remove(requestId);
        }
    }

    /**
     * Removes the system event listener with the given id.
     *
     * @param requestId The unique identifier of the operation.
     */
    public final void removeSystemEventListener(String requestId) {
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        // System event listeners are stored in the same map, so removing one is ordinary listener
        // removal.
        removeListener(requestId);
    }


    /**
     * Retries the local pending state.
     *
     * @param requestId                A reference id for this operation. Used for async call multiplexing.
     * @param accountUuidForUISetting  Account UUID
     * @param serviceListener          Listener callback
     */
    public final void retryLocalPendingState(String requestId, String accountUuidForUISetting, ServiceListener serviceListener) {
        checkInitialized();
        localPendingStateManager.retryLocalPendingState(requestId, accountUuidForUISetting, serviceListener);
    }


    /**
     * Sets the push notification configuration.
     *
     * @param requestId              A reference id for this operation. Used for async call multiplexing.
     * @param accountId              A reference to Account UUID
     * @param pushTokenInfo          A reference to Push token information
     * @param enableVerifier         verification code feature
     * @param setPushCodeListener    Callback
     */
    public final void setPushNotificationConfiguration(String requestId, String accountId, String pushTokenInfo, boolean enableVerifier, SetPushNotificationConfigurationListener setPushCodeListener) {
        // Does not check initialization; the arguments go straight to the push notification
        // configuration manager.
        pushNotificationConfigurationManager.setPushNotificationConfiguration(requestId, accountId, pushTokenInfo, enableVerifier, setPushCodeListener);
    }


    /**
     * Validate the pin
     *
     * @param requestId        A reference id for this operation. Used for async call multiplexing.
     * @param pinData          Pin info to access the pin to the key.
     * @param validatePinListener Callback
     */
    public final void validatePin(final String requestId, final PinValidationInput pinData, final ValidatePinListener validatePinListener) {
        checkInitialized();
        pinManager.validatePin(requestId, pinData, validatePinListener);
    }

    /**
     * Confirms a transaction.
     *
     * @param requestId        A reference id for this operation. Used for async call multiplexing.
     * @param accountUUID      Account UUID.
     * @param transactionUUID  Transaction UUID.
     * @param confirmationData Confirmation data.
     * @param listener         Callback
     */
    public final void confirmTransaction(String requestId, String accountUUID, String transactionUUID, String confirmationData, ConfirmTransactionListener listener) {
        checkInitialized();
        transactionAndRpRequestManager.confirmTransaction(requestId, accountUUID, transactionUUID, confirmationData, listener);
    }

    /**
     * Sets the listener for the given id; a {@code null} listener removes it.
     *
     * @param requestId Request UUID.
     * @param listener  Listener to store.
     */
    public final void setListener(String requestId, ServiceListener listener) {
        // Runs under the map lock, and removeListener takes the same lock again, which Java allows
        // because monitors are reentrant. A new listener for an existing id replaces the old one.
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        synchronized (listeners) {
            if (listener == null) {
                removeListener(requestId);
            } else {
                listeners.put(requestId, listener);
            }
        }
    }

    /**
     * Verifies the transaction verification code.
     *
     * @param requestId        A reference id for this operation. Used for async call multiplexing.
     * @param accountUUID      Account UUID.
     * @param verificationCode Verification code.
     * @param listener         Callback
     */
    public final void verifyTransactionVerificationCode(String requestId, String accountUUID, String verificationCode,
            VerifyTransactionVerificationCodeListener listener) {
        checkInitialized();
        transactionAndRpRequestManager.verifyTransactionVerificationCode(requestId, accountUUID, verificationCode, listener);
    }

    // ------------------------ Service APIs Management functions ------------------------

    /**
     * Returns the stored app storage version, falling back to the TSE storage, or 0 if none is
     * stored.
     */
    private int getStorageVersion() {
        // Selector -1316236914 + 1316236922 = 8 reads APP_STORAGE_VERSION from service storage.
        // The identity hash passed as the third index does not affect the case.
        Number storedVersion = (Integer) dispatch(new Object[]{this}, -1316236914, 1316236922, System.identityHashCode(this));
        if (storedVersion == null) {
            Number tseStoredVersion = readTseStorageVersion();
            if (tseStoredVersion == null) {
                return 0;
            }
            return tseStoredVersion.intValue();
        }
        return storedVersion.intValue();
    }

    private Integer readTseStorageVersion() {
        // Reads the same key as the service storage read, but from the version 10 TSE storage
        // created in the constructor; the result is null when nothing is stored.
        return (Integer) tseStorage.retrieveData("ee.talrolor.smartid.APP_STORAGE_VERSION",
                new TypeToken<Integer>() {}.getType());
    }

    /**
     * Guards API methods whose managers are created during initialization and throws
     * InitializationNotCompletedException otherwise. Because isInitDone waits on the init lock, a
     * call made during initialization waits for its outcome.
     */
    private void checkInitialized() {
        if (!isInitDone()) {
            throw new InitializationNotCompletedException("Service not initialized. Did you call SmartIdService.initService() first?");
        }
    }

    /**
     * Case 8. args[0] is the service, and the result is the raw stored Integer, or null when
     * service storage holds no version.
     */
    private static Object readServiceStorageVersion(Object[] args) {
        SmartIdService service = (SmartIdService) args[0];
        return (Integer) service.serviceStorage.retrieveData("ee.talrolor.smartid.APP_STORAGE_VERSION",
                new TypeToken<Integer>() {}.getType());
    }

    /**
     * True when either storage holds a version, even if the other does not. Unlike
     * getStorageVersion, it reads both stores on every call.
     */
    private boolean hasStorageVersion() {
        Integer storedVersion = (Integer) dispatch(new Object[]{this}, -1316236914, 1316236922, System.identityHashCode(this));
        Integer tseStoredVersion = readTseStorageVersion();
        return storedVersion != null || tseStoredVersion != null;
    }

    /**
     * Created lazily on first use. If no PowerManager is available, the field stays null and the
     * next call tries again.
     */
    private PowerManager.WakeLock getWakeLock() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock newWakeLock;
            if (powerManager != null) {
                newWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ee.talrolor.smartid:WAKELOCK_KEY_FOR_SMARTIDSERVICE");
            } else {
                newWakeLock = null;
            }
            wakeLock = newWakeLock;
        }
        return wakeLock;
    }

    /**
     * storeData may throw a checked StorageException. sneakyThrow rethrows it unchanged although
     * this method declares nothing; setCurrentStorageVersion declares it for its callers.
     */
    private void storeStorageVersion(int version) {
        try {
            serviceStorage.storeData("ee.talrolor.smartid.APP_STORAGE_VERSION", version);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Takes the service wake lock for up to 2 × 60 × 1000 = 120000 ms and registers the listener
     * before the thread starts, so the result delivery can find it. Each call starts a new thread,
     * and the init lock makes the runs wait for one another.
     */
    public final void initService(final String listenerId, final InitServiceListener listener) {
        Util.acquireWakeLock(this.getWakeLock(), 2L * 60L * 1000L);
        this.setListener(listenerId, listener);
        (new Thread(() -> runInitialization(listenerId))).start();
    }

    /**
     * The TSE version string decides the key parameter style: the one legacy release gets
     * size-based parameters, and every other version gets NistFips186Dash5.
     */
    private InterfaceKeyCreationParams keyCreationParamsFor(Tse tse) {
        // the legacy TSE release still works with key size based parameters
        if (tse.getVersion().equals("10.3.3_RELEASE")) {
            // The legacy parameters are derived from the configured default key length in bits.
            return InterfaceKeyCreationParams.Companion.fromKeySizeBitsToTseLegacyParams((this.propertiesManager.getPropDefaultKeyLengthBits()));
        }
        return InterfaceKeyCreationParams.NistFips186Dash5.INSTANCE;
    }

    /**
     * Case 14. args[1] and args[2] are passed on unchanged, in the same order, to case 1.
     */
    private static Object resolveMessage(Object[] args) {
        SmartIdService service = (SmartIdService) args[0];
        String typeName = (String) args[1];
        String messageId = (String) args[2];
        // 1198396169 + (-1198396168) = 1, so buildAppKeyDataTag receives typeName as its account
        // id and messageId as its key type.
        return (String) dispatch(new Object[]{service, typeName, messageId}, 1198396169, -1198396168,
                System.identityHashCode(service));
    }

    /**
     * Defers notifySystemError to callbackManager.notifyUI instead of calling the listeners on the
     * current thread.
     */
    private void notifyErrorToUi(final SmartIdError e) {
        this.callbackManager.notifyUI(() -> {
            this.notifySystemError(e);
        });
    }

    /**
     * Always the crypto library of the latest TSE version, looked up on each call rather than
     * cached.
     */
    private CryptoLib getCryptoLib() {
        return this.tseVersionFinder.getByLatestVersion().getCryptoLib();
    }

    /**
     * Returns a listener only when the id is non-empty, clazz is non-null and the stored listener
     * is an instance of clazz. A listener of another type stays registered and null is returned;
     * with remove true, a match is also taken out of the map.
     */
    private ServiceListener findListener(final String id, final boolean remove, final Class<?> clazz) {
        if (!TextUtils.isEmpty(id) && clazz != null) {
            synchronized (listeners) {
                if (listeners.get(id) != null && clazz.isInstance(listeners.get(id))) {
                    return (ServiceListener) (remove ? listeners.remove(id) : listeners.get(id));
                }
            }
        }

        return null;
    }

    private void runInitialization(final String listenerId)
    {
        // Every run has its own new thread, so preparing a Looper here never finds one already
        // prepared on it.
        Looper.prepare();

        // The whole run holds lock, which isInitDone also takes, so status checks wait and two
        // runs cannot overlap. initDone is reset first, so a repeated run reports not done until
        // it succeeds again.
        synchronized (lock) {
            this.setInitDone(false);

            Throwable throwable = null;
            // errorCode is set before each step, so a throwable is reported with the code of the
            // step that was running. It starts at 1014 for property parsing, and 0 marks steps
            // without a code of their own.
            long errorCode = 1014L;

            // Key upgrade problems collected here are warnings: they are passed to
            // onInitServiceSuccess instead of failing initialization.
            final List<SmartIdError> errors = new ArrayList<>();

            try {
                this.propertiesManager.parseProperties();
                errorCode = SmartIdError.ERROR_CODE_INVALID_LOGGING_CONFIGURATION;
                this.logManager.validateLogConfigurationAndThrowIfNotValid();

                errorCode = 0L;
                this.systemPropertiesManager.configureSystemProperties();
                // Account storage is a shared instance obtained with this service's access
                // objects. It is set before the data upgrade, key migration and key version checks
                // that follow.
                this.accountStorageManager = AccountStorageManagerImpl.getInstance(this.serviceAccess, this.listenerAccess);

                errorCode = 1024L;
                // The data upgrade runs before the TSEs are configured, and a throw from it is
                // reported with code 1024.
                this.dataUpgradeManager.handleUpgrade();

                errorCode = 1032L;
                this.tseManager.configure(propertiesManager.getTseProperties());

                errorCode = SmartIdError.ERROR_CODE_TSE_STORAGE_ACCESS_CREATION_FAILED;
                // The version 11 TSE storage needs the TSE manager that was configured just above.
                this.tseStorageOp = tseStorageManager.configureForTse11(this.context, this.tseManager);

                errorCode = SmartIdError.ERROR_CODE_ACCOUNT_KEY_MIGRATION_FAILED;
                // Migration validation failures throw and end the run with the account key
                // migration error code. The key version and upgrade checks after it only add
                // warnings.
                this.keyUpgradeManager.validateMigrations();

                // Each map entry is an account id and the TSE version errors of its keys. Selector
                // -1225798367 + 1225798380 = 13 turns an entry into one SmartIdError, or null when
                // its list is empty.
                final Map<String, List<UpgradeAccountKeysError.KeyError.TseVersion>> map = this.keyUpgradeManager.validateAccountKeyTseVersions();
                for (Map.Entry<String, List<UpgradeAccountKeysError.KeyError.TseVersion>> entry : map.entrySet()) {
                    final SmartIdError error = (SmartIdError) dispatch(new Object[]{this, entry.getKey(), entry.getValue()},
                            -1225798367, 1225798380, System.identityHashCode(this));
                    if (error != null) {
                        errors.add(error);
                    }
                }

                List<UpgradeAccountKeysError.KeyError> keyErrors;
                String accountUUID;
                SmartIdError smartIdError;
                // The key upgrade itself runs here. Each account with failed keys adds one warning
                // through the same builder.
                for (final UpgradeAccountKeysError listOfErrors : this.keyUpgradeManager.upgradeAccountKeys().getErrors()) {
                    accountUUID = listOfErrors.getAccountUuid();
                    keyErrors = listOfErrors.getKeyErrors();
                    smartIdError = (SmartIdError) dispatch(new Object[]{this, accountUUID, keyErrors},
                            -1225798367, 1225798380, System.identityHashCode(this));
                    if (smartIdError != null) {
                        errors.add(smartIdError);
                    }
                }

                // The report is built for its side effects; the returned text is not used.
                Util.createAccountsAndKeysReport(this.serviceAccess, "initService - ");

                errorCode = 0L;
                this.conscryptProviderManager.injectConscryptIfNeeded();

                errorCode = 1032L;
                try {
                    // Device credentials are read once, before the loop, and the same values are
                    // given to every TSE version.
                    final String appInstanceUUID = this.deviceCredentialManager.getAppInstanceUUID();
                    final String appPassword = this.deviceCredentialManager.getAppPassword();
                    for (final TseReference tseReference : this.tseManager.getAllVersions()) {
                        tseReference.getVersionName();
                        final Tse tse = tseReference.getTse();
                        // Before a TSE is initialized, selector 537316918 + (-537316903) = 15 runs
                        // checkTseStorageVersion, which writes the storage version tag for older
                        // TSEs that lack it.
                        dispatch(new Object[]{this, tse}, 537316918, -537316903, System.identityHashCode(this));

                        tse.initializeTse(tseReference.getPropertiesFilename());

                        try {
                            tse.setDeviceCredentials(appInstanceUUID, appPassword);
                        } catch (StorageException e2) {
                            // A StorageException is wrapped as unchecked, so it reaches the outer
                            // catch and is reported with errorCode 1032.
                            throw new RuntimeException(e2);
                        }

                        // Every TSE sends its system events, under the shared tag, to
                        // handleTseError, which maps them and forwards them to all system event
                        // listeners.
                        tse.setListener("ee.talrolor.smartid.TAG_SMARTIDSERVICE_SYSTEM_EVENT_LISTENER",
                                (ee.talrolor.tse.v11.inter.listener.SystemEventListener) (eventTag, error) -> handleTseError(error));
                        // Runs once per TSE, after that TSE has its credentials and listener.
                        this.gmsCoreProviderManager.removeProviderIfFirst();
                    }
                } catch (InitTseException e) {
                    // An InitTseException is reported with its own error code instead of 1032.
                    errorCode = e.getErrorCode();
                    throw e;
                }

                errorCode = 0L;
                // These objects are created only after every TSE is set up, and initDone becomes
                // true only once they exist, so checkInitialized keeps callers away from null
                // managers.
                this.serviceApi = this.serviceApiFactory.create();
                this.accountCreationManager = new AccountCreationManagerImpl(this.serviceApi, this.serviceAccess, this.listenerAccess);
                this.transactionAndRpRequestManager = new TransactionAndRPRequestManagerImpl(this.serviceAccess);
                this.postInitManager = new PostInitManagerImpl(this.serviceAccess);
                // initDone is set before the post-init tasks, so those tasks see the service as
                // initialized. An Error from them is swallowed. An exception is not caught here:
                // it reaches the outer catch and is reported as an init failure while initDone
                // stays true.
                this.setInitDone(true);
                try {
                    this.postInitManager.executePostInitServiceTasks();
                } catch (Error ignored) {
                    // errors of the post-init tasks do not fail the initialization
                }
            } catch (Throwable e) {
                // Any throwable ends the run where it happened; steps that already completed are
                // not undone.
                throwable = e;
            }

            SmartIdError smartIdError2 = null;

            if (throwable != null) {
                // The code of the failing step and the throwable's message form the init error.
                smartIdError2 = SmartIdError.from(this.errorContext, errorCode, throwable.getMessage(), throwable);
            }

            final SmartIdError initError = smartIdError2;
            // The result goes through the callback manager. initError is copied into a final local
            // so the lambda can capture it.
            this.callbackManager.notifyUI(() -> this.notifyInitServiceResult(listenerId, initError, errors));
        }
    }

    /**
     * Maps the TSE error and hands it to notifyErrorToUi, which calls the system event listeners
     * from the callback manager.
     */
    private void handleTseError(TseError error) {
        notifyErrorToUi(this.tseErrorMapper.map(error));
    }

    // Reports the init result to the waiting listener and always releases the service wake lock.
    private void notifyInitServiceResult(String targetId, SmartIdError error, List warnings) {
        int ignored = 2 % 2;
        int next = callSeqA + 9;
        callSeqB = next % 128;
        int parity = next % 2;
        try {
            // The listener is found without removal and then removed just before its callback, so
            // a listener of another type under the same id stays in place. An error selects
            // onInitServiceFailed; otherwise the warnings list becomes a SmartIdError array for
            // onInitServiceSuccess.
            InitServiceListener notifyListener = (InitServiceListener) findListener(targetId, false,
                    InitServiceListener.class);
            if (notifyListener != null && error != null) {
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
            // The wake lock taken in initService is released on both paths. A throwable from the
            // listener callback is dropped here.
            Util.releaseWakeLock(getWakeLock());
            return;
        }
        Util.releaseWakeLock(getWakeLock());
    }

    // Builds one error that lists every key that failed to upgrade for the account, or null when none failed.
    private static Object buildKeyUpgradeError(Object[] args) {
        // Case 13. args holds the service, the account id and that account's list of key errors.
        SmartIdService service = (SmartIdService) args[0];
        String accountId = (String) args[1];
        List keyErrors = (List) args[2];
        int ignored = 2 % 2;
        int seqB = SmartIdService.callSeqB;
        int next = seqB + 49;
        callSeqA = next % 128;
        int parity = next % 2;
        Context context = service.context;
        if (context != null) {
            seqB += 61;
            callSeqA = seqB % 128;
            if (seqB % 2 != 0) {
                keyErrors.isEmpty();
                throw null;
            }
            // An empty list gives null, so the caller adds no warning. Otherwise the message is
            // the account part followed by one key part per error, each after a blank line, and
            // the error gets code 50029 with the account id attached.
            if (!keyErrors.isEmpty()) {
                StringBuilder errorMessageBuilder = new StringBuilder();
                errorMessageBuilder.append(
                        context.getString(R.string.service_err_key_upgrade_error_account_part, accountId));
                for (UpgradeAccountKeysError.KeyError keyError
                        : (List<UpgradeAccountKeysError.KeyError>) keyErrors) {
                    errorMessageBuilder.append("\n\n");
                    // Selector 1 builds the app key data tag for this account and key type, and
                    // that tag is the text shown in the key part.
                    String localizedKey = (String) dispatch(new Object[]{service, accountId, keyError.getKeyType()},
                            1198396169, -1198396168, System.identityHashCode(service));
                    errorMessageBuilder.append(context.getString(R.string.service_err_key_upgrade_error_key_part,
                            localizedKey, keyError.getMessage()));
                }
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
        // Holds the map lock while calling each listener. A throwable from one listener is
        // swallowed so the rest still receive the error.
        synchronized (listeners) {
            if (!listeners.isEmpty()) {
                for (String targetId : (Set<String>) listeners.keySet()) {
                    ServiceListener listener = (ServiceListener) listeners.get(targetId);
                    if (listener instanceof SystemEventListener) {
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
        // The listener is removed as it is found, so the random value is delivered at most once.
        // If the id was removed, or now holds another listener type, nothing is delivered.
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
        // Case 15, with args[1] being the TSE. Versions whose code is above 100300 return at once.
        // For the others, the tag is written with 5 only when it is absent, so a stored value is
        // never overwritten.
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
            // Checked exceptions from the crypto library storage pass through unchanged via
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Case 3. The argument array is not read, so callers pass an empty one.
     */
    private static Object getLogImpl(Object[] args) {
        int ignored = 2 % 2;
        int next = callSeqB + 25;
        callSeqA = next % 128;
        int parity = next % 2;
        Log serviceLog = SmartIdService.LOG;
        if (parity != 0) {
            int trap = 23 / 0;
        }
        return serviceLog;
    }

    /**
     * 317716496 + (-317716486) = 10 selects the device credential manager; the time passed as the
     * third index has no effect.
     */
    static DeviceCredentialManager getDeviceCredentialManager(SmartIdService service) {
        return (DeviceCredentialManager) dispatch(new Object[]{service}, 317716496, -317716486,
                (int) System.currentTimeMillis());
    }

    /**
     * -2037707736 + 2037707747 = 11 selects getStorageVersion, and the boxed result is unboxed
     * here.
     */
    static int readIntValue(SmartIdService service) {
        return ((Integer) dispatch(new Object[]{service}, -2037707736, 2037707747, (int) System.currentTimeMillis()))
                .intValue();
    }

    /**
     * 702853745 + (-702853739) = 6 selects the verification code manager.
     */
    static VerificationCodeManager getVerificationCodeManager(SmartIdService service) {
        return (VerificationCodeManager) dispatch(new Object[]{service}, 702853745, -702853739,
                (int) System.currentTimeMillis());
    }

    /**
     * Same selector 8 as getStorageVersion, but it returns the raw service storage value, which is
     * null when absent, with no fallback.
     */
    private Integer getIntegerValue() {
        return (Integer) dispatch(new Object[]{this}, -1316236914, 1316236922, System.identityHashCode(this));
    }

    /**
     * -567645005 + 567645010 = 5 selects the transaction cache manager.
     */
    static TransactionCacheManager getTransactionCacheManager(SmartIdService service) {
        return (TransactionCacheManager) dispatch(new Object[]{service}, -567645005, 567645010,
                (int) System.currentTimeMillis());
    }

    /**
     * Called only from runInitialization, which always holds lock when it calls this.
     */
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

    /**
     * Selector 15 runs checkTseStorageVersion for the given TSE; the returned value is always null
     * and is ignored.
     */
    private void ensureTseStorageVersion(Tse tse) {
        dispatch(new Object[]{this, tse}, 537316918, -537316903, System.identityHashCode(this));
    }

    /**
     * Selector 1 gives the app key data tag for this account id and key type.
     */
    private String getScopedKey(String accountId, String keyType) {
        return (String) dispatch(new Object[]{this, accountId, keyType}, 1198396169, -1198396168,
                System.identityHashCode(this));
    }

    /**
     * 382634985 + (-382634971) = 14 goes through resolveMessage to the same tag builder, with
     * first as the account id and second as the key type. SmartIdServiceAccess.getKeyId uses the
     * same selector.
     */
    static String getStringFor(SmartIdService service, String first, String second) {
        return (String) dispatch(new Object[]{service, first, second}, 382634985, -382634971,
                (int) System.currentTimeMillis());
    }

    /**
     * Selector 3 returns the shared LOG. The argument array is empty because that case reads no
     * arguments.
     */
    static Log getLog() {
        return (Log) dispatch(new Object[0], -1252909117, 1252909120, (int) System.currentTimeMillis());
    }

    /**
     * Selector 13 gives one error per account, or null for an empty key error list.
     */
    private SmartIdError createAccountError(String accountId, List keyErrors) {
        return (SmartIdError) dispatch(new Object[]{this, accountId, keyErrors}, -1225798367, 1225798380,
                System.identityHashCode(this));
    }

    /**
     * -1867041032 + 1867041036 = 4 selects the retry delay case. The retry number is boxed into
     * args[1] and is also passed as the third index, which does not affect the case.
     */
    private long getDelayMillis(int offsetMillis) {
        return ((Long) dispatch(new Object[]{this, Integer.valueOf(offsetMillis)}, -1867041032, 1867041036,
                offsetMillis)).longValue();
    }

    /**
     * 102835169 + (-102835169) = 0 matches no case and falls to the default, which returns the
     * Conscrypt provider manager.
     */
    static ConscryptProviderManager getConscryptProviderManager(SmartIdService service) {
        return (ConscryptProviderManager) dispatch(new Object[]{service}, 102835169, -102835169,
                (int) System.currentTimeMillis());
    }

    /**
     * -1595411468 + 1595411480 = 12 selects the alarm creator manager.
     */
    static ServiceAlarmCreatorManager getServiceAlarmCreatorManager(SmartIdService service) {
        return (ServiceAlarmCreatorManager) dispatch(new Object[]{service}, -1595411468, 1595411480,
                (int) System.currentTimeMillis());
    }

    // Readers of the service's fields and helpers for its nested access classes.
    static AccountCreationManager accountCreationManagerOf(SmartIdService service) {
        return service.accountCreationManager;
    }

    static AccountStorageManager accountStorageManagerOf(SmartIdService service) {
        return service.accountStorageManager;
    }

    static ServiceAlarmHandlerManager alarmHandlerManagerOf(SmartIdService service) {
        return service.alarmHandler;
    }

    static CallbackManager callbackManagerOf(SmartIdService service) {
        return service.callbackManager;
    }

    static Context contextOf(SmartIdService service) {
        return service.context;
    }

    static CryptoLib cryptoLibOf(SmartIdService service) {
        // Looks up the latest TSE on every call rather than caching it.
        return service.getCryptoLib();
    }

    static DeviceFingerprintManager deviceFingerprintManagerOf(SmartIdService service) {
        return service.deviceFingerprintManager;
    }

    static DevicePropertiesManager devicePropertiesManagerOf(SmartIdService service) {
        return service.devicePropertiesManager;
    }

    static GetAccountStatusManager getAccountStatusManagerOf(SmartIdService service) {
        return service.getAccountStatusManager;
    }

    static GmsCoreProviderManager gmsCoreProviderManagerOf(SmartIdService service) {
        return service.gmsCoreProviderManager;
    }

    static HardwareKeyStoreCapabilitiesTester hardwareKeyStoreTesterOf(SmartIdService service) {
        return service.hardwareKeyStoreCapabilitiesTester;
    }

    static boolean hasStorageVersionOf(SmartIdService service) {
        return service.hasStorageVersion();
    }

    static long lastHammerTimeOf(SmartIdService service) {
        // Reads the volatile timestamp written by setHammerTimeEventTimestamp; it is 0 until the
        // first write.
        return service.lastEventTime;
    }

    static ListenerAccess listenerAccessOf(SmartIdService service) {
        return service.listenerAccess;
    }

    static LocalPendingStateManager localPendingStateManagerOf(SmartIdService service) {
        return service.localPendingStateManager;
    }

    static LoggingPropertiesManager loggingPropertiesManagerOf(SmartIdService service) {
        return service.loggingPropertiesManager;
    }

    static LuhnChecksumManager luhnChecksumManagerOf(SmartIdService service) {
        return service.luhnChecksumManager;
    }

    static PlayIntegrityDeviceAttestationWorker playIntegrityWorkerOf(SmartIdService service) {
        return service.playIntegrityWorker;
    }

    static PostInitManager postInitManagerOf(SmartIdService service) {
        // Null until runInitialization creates the post-init manager.
        return service.postInitManager;
    }

    static PropertiesManager propertiesManagerOf(SmartIdService service) {
        return service.propertiesManager;
    }

    static PropertiesSource propertiesSourceOf(SmartIdService service) {
        return service.propertiesSource;
    }

    static ReKeyManager reKeyManagerOf(SmartIdService service) {
        return service.reKeyManager;
    }

    static SafetyDetectDeviceAttestationWorker safetyDetectWorkerOf(SmartIdService service) {
        return service.safetyDetectWorker;
    }

    static ServiceAccess serviceAccessOf(SmartIdService service) {
        return service.serviceAccess;
    }

    static ServiceAPI serviceApiOf(SmartIdService service) {
        // Null before initialization has created the service API.
        return service.serviceApi;
    }

    static ServiceStorageKeys serviceStorageKeysOf(SmartIdService service) {
        return service.serviceStorageKeys;
    }

    static ServiceStorageV10 serviceStorageV10Of(SmartIdService service) {
        return service.serviceStorageV10;
    }

    static TechnicalErrorCodeManager technicalErrorCodeManagerOf(SmartIdService service) {
        return service.technicalErrorCodeManager;
    }

    static TSEErrorToServiceErrorMapperImpl tseErrorMapperOf(SmartIdService service) {
        return service.tseErrorMapper;
    }

    static TseProviderFactory tseProviderFactoryOf(SmartIdService service) {
        return service.tseProviderFactory;
    }

    static TseStorageOpV10 tseStorageV10Of(SmartIdService service) {
        return service.tseStorage;
    }

    static TseStorageOpV11 tseStorageV11Of(SmartIdService service) {
        // Null until initialization configures the version 11 storage.
        return service.tseStorageOp;
    }

    static TseVersionFinder tseVersionFinderOf(SmartIdService service) {
        return service.tseVersionFinder;
    }

    static UpdateDeviceManager updateDeviceManagerOf(SmartIdService service) {
        return service.updateDeviceManager;
    }

    static ValueValidator valueValidatorOf(SmartIdService service) {
        return service.valueValidator;
    }

    static VersionManager versionManagerOf(SmartIdService service) {
        return service.versionManager;
    }

    static PowerManager.WakeLock wakeLockOf(SmartIdService service) {
        // Creates the service wake lock on first use, so this may return null when no PowerManager
        // is available.
        return service.getWakeLock();
    }

    static WallClock wallClockOf(SmartIdService service) {
        return service.wallClock;
    }

    static VerificationCodeEvaluator verificationCodeEvaluatorOf(SmartIdService service) {
        return service.verificationCodeEvaluator;
    }

    static VerificationCodeGenerator verificationCodeGeneratorOf(SmartIdService service) {
        return service.verificationCodeGenerator;
    }

    static DeleteAccountManager getDeleteAccountManager(SmartIdService service) {
        return service.deleteAccountManager;
    }

    static ConnectionSpecConfigurator getConnectionSpecConfigurator(SmartIdService service) {
        return service.connectionSpecConfigurator;
    }

    static DeviceAttestationManager getDeviceAttestationManager(SmartIdService service) {
        return service.deviceAttestationManager;
    }

    static CodeLineNumberManager getCodeLineNumberManager(SmartIdService service) {
        return service.codeLineNumberManager;
    }

    static CompositeModulusUpdateManager getCompositeModulusUpdateManager(SmartIdService service) {
        return service.compositeModulusUpdateManager;
    }

    static TSEListenerToServiceListenerMapper getTseListenerToServiceListenerMapper(SmartIdService service) {
        return service.tseListenerMapper;
    }

    static TransactionRespMapper getTransactionRespMapper(SmartIdService service) {
        return service.transactionRespMapper;
    }

    static AccountViewMapper getAccountViewMapper(SmartIdService service) {
        return service.accountViewMapper;
    }

    static ConfirmTransactionInputMapper getConfirmTransactionInputMapper(SmartIdService service) {
        return service.confirmTransactionInputMapper;
    }

    static TSEErrorToServiceErrorMapperImpl getTseErrorToServiceErrorMapperImpl(SmartIdService service) {
        return service.tseErrorMapper;
    }

    static ServicePropertiesManager getServicePropertiesManager(SmartIdService service) {
        // -473047529 + 473047545 = 16 selects the service properties manager.
        return (ServicePropertiesManager) dispatch(new Object[]{service}, -473047529, 473047545,
                (int) System.currentTimeMillis());
    }

    static PRNGTestManager getPrngTestManager(SmartIdService service) {
        // 1807411213 + (-1807411211) = 2 selects the PRNG test manager.
        return (PRNGTestManager) dispatch(new Object[]{service}, 1807411213, -1807411211,
                (int) System.currentTimeMillis());
    }

    static ServiceStorage getServiceStorage(SmartIdService service) {
        // -751568844 + 751568851 = 7 selects the service storage.
        return (ServiceStorage) dispatch(new Object[]{service}, -751568844, 751568851,
                (int) System.currentTimeMillis());
    }

    static TseManager getTseManager(SmartIdService service) {
        // -1466027839 + 1466027848 = 9 selects the TSE manager.
        return (TseManager) dispatch(new Object[]{service}, -1466027839, 1466027848,
                (int) System.currentTimeMillis());
    }

    /**
     * A public static entry point that calls the private notifySystemError on the given service;
     * the counter steps do not change what is delivered.
     */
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

    /**
     * Calls the private notifyInitServiceResult, which also releases the service wake lock.
     */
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

    /**
     * targetId is not used: only the error reaches handleTseError, which maps it and forwards it
     * to all system event listeners.
     */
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

    /**
     * Calls the private deliverSecureRandom, which removes the listener as it delivers.
     */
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

    /**
     * Runs the whole initialization on the calling thread, including the Looper preparation, which
     * throws if that thread already has a Looper.
     */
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
        // The cast to T is erased, so the compiler accepts throwing any throwable without a throws
        // clause. The declared RuntimeException return lets callers write throw sneakyThrow(e), so
        // the compiler sees that path end.
        throw (T) thrown;
    }

    /**
     * Source-only markers. SOURCE retention drops them at compile time, so they only document
     * intent and cannot be checked through reflection.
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

        /**
         * Counters stepped on each call, whose parity picks branches. dispatchAlarm also passes
         * one parity to handleAlarm as its listener-service-started flag.
         */
        private static int callCounter = 1;
        private static int lastCallCounter;
        /**
         * The receiver's own partial wake lock, created on first use by obtainWakeLock. It is
         * separate from the service's wake lock.
         */
        private PowerManager.WakeLock wakeLock;
        /**
         * Serializes initServiceForAlarm across the worker threads that this receiver instance
         * starts, one per broadcast.
         */
        private final Object lock = new Object();
        private final Log receiverLog = Log.getInstance(this);

        static Log getReceiverLog(ServiceAlarmReceiver receiver) {
            int ignored = 2 % 2;
            int counter = ServiceAlarmReceiver.callCounter;
            int next = counter + 117;
            lastCallCounter = next % 128;
            int parity = next % 2;
            Log receiverLog = receiver.receiverLog;
            int next2 = counter + 49;
            lastCallCounter = next2 % 128;
            if (next2 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return receiverLog;
        }

        /**
         * Runs on the worker thread started by onReceive. On success, it releases the receiver
         * wake lock taken in onReceive. On any throwable, it logs, releases the lock and tells the
         * alarm handlers the alarm was not handled; a failure during that notice is only logged.
         */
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
                android.util.Log.e("SmartIdService", "Alarm handling failed", thrown);
                // dispatchWakeLock ignores its three int arguments and returns this receiver's
                // lock for the given context.
                Util.releaseWakeLock((PowerManager.WakeLock) dispatchWakeLock(new Object[]{this, context},
                        -1715764432, 1715764432, System.identityHashCode(this)));
                try {
                    // The handlers learn that the alarm was not handled.
                    alarmHandlerManagerOf(SmartIdService.getInstance(context.getApplicationContext()))
                            .notifyAlarmHandlers(intent.getAction(),
                                    intent.getStringExtra("ee.talrolor.smartid.EXTRA_ALARM_TARGET_ID"),
                                    false, false);
                } catch (Throwable notifyThrown) {
                    android.util.Log.e("SmartIdService", "Alarm handler notification failed", notifyThrown);
                }
                return;
            }
            int next2 = ServiceAlarmReceiver.lastCallCounter + 3;
            callCounter = next2 % 128;
            int parity2 = next2 % 2;
            Util.releaseWakeLock((PowerManager.WakeLock) dispatchWakeLock(new Object[]{this, context},
                    -1715764432, 1715764432, System.identityHashCode(this)));
        }

        /**
         * The three int arguments are unused. Every call returns obtainWakeLock(args) for the given
         * receiver and context.
         */
        public static Object dispatchWakeLock(Object[] args, int ignoredA, int ignoredB, int ignoredSelfHash) {
            return obtainWakeLock(args);
        }

        /**
         * Passes the parity of the stepped counter to handleAlarm as its listener-service-started
         * flag, so that flag follows the counter state rather than anything in the intent.
         */
        static void dispatchAlarm(ServiceAlarmReceiver receiver, Context context, Intent intent) {
            int ignored = 2 % 2;
            int next = lastCallCounter + 103;
            callCounter = next % 128;
            receiver.handleAlarm(context, intent, next % 2 != 0);
            int next2 = callCounter + 95;
            lastCallCounter = next2 % 128;
            int parity2 = next2 % 2;
        }

        /**
         * Same as the private obtainWakeLock, reached through dispatchWakeLock so the anonymous
         * init listener can release the receiver's lock.
         */
        static PowerManager.WakeLock obtainWakeLock(ServiceAlarmReceiver receiver, Context context) {
            int ignored = 2 % 2;
            int next = lastCallCounter + 55;
            callCounter = next % 128;
            int parity = next % 2;
            PowerManager.WakeLock receiverWakeLock = (PowerManager.WakeLock) dispatchWakeLock(
                    new Object[]{receiver, context}, -1715764432, 1715764432, System.identityHashCode(receiver));
            int next2 = callCounter + 59;
            lastCallCounter = next2 % 128;
            int parity2 = next2 % 2;
            return receiverWakeLock;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            int ignored = 2 % 2;
            // The work moves to a new thread so onReceive returns quickly. The five-minute (300000
            // ms) wake lock keeps the device awake until handleAlarmInBackground releases it.
            Util.acquireWakeLock((PowerManager.WakeLock) dispatchWakeLock(new Object[]{this, context},
                    -1715764432, 1715764432, System.identityHashCode(this)), 300000L);
            new Thread(() -> handleAlarmInBackground(context, intent)).start();
            int next = callCounter + 11;
            lastCallCounter = next % 128;
            int parity = next % 2;
        }

        private void initServiceForAlarm(Context context, Intent intent) {
            // Under the receiver lock, a service that is not yet initialized is started here.
            // Otherwise the alarm is handled at once with the started flag false.
            synchronized (this.lock) {
                SmartIdService service = SmartIdService.getInstance(context.getApplicationContext());
                if (!service.isInitDone()) {
                    // This is a second acquire of the same lock before initService.
                    // handleAlarmInBackground releases it once right after this method returns,
                    // and the init listener releases it again when the result arrives.
                    Util.acquireWakeLock((PowerManager.WakeLock) dispatchWakeLock(new Object[]{this, context},
                            -1715764432, 1715764432, System.identityHashCode(this)), 300000L);
                    ServiceAlarmReceiver receiver = this;
                    // This builds the target id for the init listener. For example, action "A" and
                    // target extra "T" give "ee.talrolor.smartid.TAG_INIT_SERVICE_FROM_ALARM_A_T". A
                    // missing extra is appended as the text "null".
                    service.initService(new StringBuilder("ee.talrolor.smartid.TAG_INIT_SERVICE_FROM_ALARM_")
                            .append(intent.getAction()).append("_")
                            .append(intent.getStringExtra("ee.talrolor.smartid.EXTRA_ALARM_TARGET_ID")).toString(),
                            new InitServiceListener() {
                        // Counters of the anonymous listener, kept separate from the receiver's
                        // own counters.
                        private static int callCounter = 1;
                        private static int lastCallCounter;

                        @Override
                        public void onInitServiceFailed(String str, SmartIdError smartIdError) {
                            // An initialization failure means the alarm cannot be handled, so the
                            // handlers are told so and the lock taken before initService is
                            // released.
                            int ignored = 2 % 2;
                            int next = lastCallCounter + 93;
                            callCounter = next % 128;
                            int parity = next % 2;
                            ServiceAlarmReceiver.getReceiverLog(receiver);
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
                            // The action and target extra come from the intent captured from
                            // initServiceForAlarm. false, false is the same not-handled notice
                            // that handleAlarmInBackground sends on failure.
                            SmartIdService.alarmHandlerManagerOf(
                                    SmartIdService.getInstance(context.getApplicationContext()))
                                    .notifyAlarmHandlers(intent.getAction(),
                                            intent.getStringExtra("ee.talrolor.smartid.EXTRA_ALARM_TARGET_ID"),
                                            false, false);
                            Util.releaseWakeLock(ServiceAlarmReceiver.obtainWakeLock(receiver, context));
                            int next2 = callCounter + 37;
                            lastCallCounter = next2 % 128;
                            int parity2 = next2 % 2;
                        }

                        @Override
                        public void onInitServiceSuccess(String str, SmartIdError[] smartIdErrorArr) {
                            // Success dispatches the alarm first, then releases the lock acquired
                            // before initService.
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
                    // The service is already initialized, so the alarm is handled at once with
                    // false as the started flag.
                    handleAlarm(context, intent, false);
                }
            }
        }

        private final Log log = Log.getInstance(this);

        // Lazily creates the partial wake lock held while an alarm is handled
        private static Object obtainWakeLock(Object[] os) {
            // args[0] is the receiver, and args[1] is a context used only on the first call. The
            // lock is created once per receiver and reused; without a PowerManager it stays null,
            // and the next call tries again.
            ServiceAlarmReceiver receiver = (ServiceAlarmReceiver) os[0];
            Context context = (Context) os[1];
            if (receiver.wakeLock == null) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                receiver.wakeLock = pm == null ?
                        null :
                        pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ee.talrolor.smartid:WAKELOCK_KEY_ALARM_BROADCAST_RECEIVER");
            }
            return receiver.wakeLock;
        }

        /**
         * The same lookup as obtainWakeLock, through dispatchWakeLock with this receiver and the
         * given context.
         */
        private PowerManager.WakeLock getWakeLock(Context context) {
            return (PowerManager.WakeLock) dispatchWakeLock(new Object[]{this, context}, -1715764432, 1715764432,
                    System.identityHashCode(this));
        }

        private void handleAlarm(final Context context,
                                 final Intent intent,
                                 boolean isListenerServiceStarted) {

            // getInstance returns the existing singleton here; the context only matters if no
            // instance exists yet.
            SmartIdService service = SmartIdService.getInstance(context.getApplicationContext());

            // Update-device actions are handled only here and return early, so they skip the
            // expired transaction cleanup below. The retry runs when the listener service is not
            // started, or when the action needs an explicit start.
            if (updateDeviceManagerOf(service).isUpdateDeviceIntentAction(intent.getAction())) {
                if (!isListenerServiceStarted || updateDeviceManagerOf(service).intentActionRequiresExplicitStart(intent.getAction())) {
                    updateDeviceManagerOf(SmartIdService.getInstance(context.getApplicationContext()))
                            .handleRetryUpdateDeviceAlarm(context, intent.getAction());
                }

                // The handlers are told the alarm was handled, passing true along with the started
                // flag.
                alarmHandlerManagerOf(service).notifyAlarmHandlers(
                        intent.getAction(),
                        intent.getStringExtra("ee.talrolor.smartid.EXTRA_ALARM_TARGET_ID"),
                        true,
                        isListenerServiceStarted);

                return;
            }

            // Expired transactions are removed, then the next removal alarm is scheduled, so this
            // action keeps rescheduling itself. Both calls fetch the cache manager with selector
            // -567645005 + 567645010 = 5.
            if (TextUtils.equals(intent.getAction(), "ee.talrolor.smartid.ACTION_REMOVE_EXPIRED_TRANSACTIONS")) {
                ((TransactionCacheManager) SmartIdService.dispatch(new Object[]{service}, -567645005, 567645010,
                        (int) System.currentTimeMillis())).removeExpiredTransactionsFromCache();
                ((TransactionCacheManager) SmartIdService.dispatch(new Object[]{service}, -567645005, 567645010,
                        (int) System.currentTimeMillis())).setNextRemoveExpiredTransactionsAlarm();
            }

            // Every other action, including the expiry removal above, ends here with handled true.
            alarmHandlerManagerOf(service).notifyAlarmHandlers(
                    intent.getAction(),
                    intent.getStringExtra("ee.talrolor.smartid.EXTRA_ALARM_TARGET_ID"),
                    true,
                    isListenerServiceStarted);
        }
    }

    /**
     * The ServiceAccess handed to managers. Each getter reads a field of the outer service,
     * directly or through dispatch. Getters for objects created during initialization return null
     * before it, and getTransactionFinder and getPropertiesReader build a new object on each call.
     */
    class SmartIdServiceAccess implements ServiceAccess {

        /**
         * outerService here and service below both hold the same outer instance.
         */
        private SmartIdService outerService = SmartIdService.this;

        @Override
        public AccountStorageManager getAccountStorageManager() {
            return SmartIdService.accountStorageManagerOf(outerService);
        }

        @Override
        public CryptoOp getCryptoLibCryptoOp() {
            // Crypto and encoding operations are both served by the same latest-version CryptoLib
            // object.
            return SmartIdService.cryptoLibOf(outerService);
        }

        @Override
        public EncodingOp getCryptoLibEncodingOp() {
            return SmartIdService.cryptoLibOf(outerService);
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
            return SmartIdService.contextOf(outerService);
        }

        @Override
        public CallbackManager getCallbackManager() {
            return SmartIdService.callbackManagerOf(outerService);
        }

        @Override
        public WallClock getClockAccess() {
            return SmartIdService.wallClockOf(outerService);
        }

        @Override
        public void acquireWakeLockForService() {
            // Takes the service wake lock for 120000 ms, the same duration initService uses.
            Util.acquireWakeLock(wakeLockOf(outerService), 120000L);
        }

        @Override
        public String getAppVersion() {
            return Util.getAppVersionName(SmartIdService.contextOf(outerService));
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
            // Selector 11 returns getStorageVersion's value: service storage, then the version 10
            // TSE storage, then 0.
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
            // Returns the same value as getCurrentStorageVersion.
            return getCurrentStorageVersion();
        }

        @Override
        public long getAutomaticRequestRetryDelay(int retryNr) {
            // The delay for retry number retryNr, computed by dispatch case 4, as capped
            // exponential growth in milliseconds.
            return outerService.getDelayMillis(retryNr);
        }

        @Override
        public CompositeModulusUpdateManager getCompositeModulusUpdateManager() {
            return SmartIdService.getCompositeModulusUpdateManager(outerService);
        }
        // Opaque control-flow counters; they only steer the never-taken branches below.
        private static int counter;
        private static int toggle = 1;
        /**
         * A second reference to the same outer instance, used by the getters from here down.
         */
        private SmartIdService service = SmartIdService.this;

        @Override
        public DeviceCredentialManager getDeviceCredentialManager()
        {
            int i = 2 % 2;
            int i1 = counter + 41;
            toggle = i1 % 128;
            if (i1 % 2 == 0) {
                DeviceCredentialManager manager = (DeviceCredentialManager) dispatch(new Object[]{service}, 317716496,
                        -317716486, (int) System.currentTimeMillis());
                ((Object) null).hashCode();
                throw null;
            }
            // Selector 10 returns the device credential manager.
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
            // Null until initialization creates the service API.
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
                ServiceAPIGsonBuilderFactory factory = service.gsonBuilderFactory;
                throw null;
            }
            return service.gsonBuilderFactory;
        }

        @Override
        public GetAccountStatusManager getGetAccountStatusManager()
        {
            int i = 2 % 2;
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
            // Selector 7 returns the service storage.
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
            // Returns the ServiceMapperAccess built in the constructor, so every caller shares the
            // same mapper instances.
            return service.mapperAccess;
        }

        @Override
        public PostInitManager getPostInitManager()
        {
            int i = 2 % 2;
            int i1 = counter + 13;
            toggle = i1 % 128;
            int i2 = i1 % 2;
            // Null until initialization creates the post-init manager.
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
            int i1 = counter + 1;
            toggle = i1 % 128;
            TseManager manager;
            if (i1 % 2 == 0) {
                manager = (TseManager) dispatch(new Object[]{service}, -1466027839, 1466027848,
                        (int) System.currentTimeMillis());
                int i2 = 84 / 0;
            } else {
                // Selector 9 returns the TSE manager.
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
            // Null until initialization configures the version 11 storage.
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
            // Selector 14 goes through resolveMessage to buildAppKeyDataTag with keyPrefix as the
            // account id. Prefix K, type T and fingerprint F give
            // ee.talrolor.smartid.APP_KEY_DATA_T_K_F.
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
            // floor is passed unchanged to the account storage manager, which is null before
            // initialization.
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
            // Returns ACCOUNT_KEY_TYPES: AUTHENTICATION, then SIGNATURE.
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
            // Selector 5 returns the transaction cache manager.
            return (TransactionCacheManager) dispatch(new Object[]{service}, -567645005, 567645010,
                    (int) System.currentTimeMillis());
        }

        @Override
        public TransactionFinder getTransactionFinder() {
            int i = 2 % 2;
            // A new finder on each call, built on this service's access object.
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
            // Selector 2 returns the PRNG test manager.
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
            ReKeyManager manager = reKeyManagerOf(service);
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
                // Selector 16 returns the service properties manager.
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
                // Selector 12 returns the alarm creator manager.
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
            // A new reader on each call, over the application context.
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
            // Reads the volatile timestamp; it is 0 until setHammerTimeEventTimestamp first runs.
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
        // Counters that drive the obfuscated branching in every method
        private static int flowCounter = 0;
        private static int flowState = 1;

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
            // A fixed platform name; it does not depend on the device.
            return "Android";




        }

        @Override
        public int getRequiredServiceStorageVersion() {
            int ignored = 2 % 2;
            int state = flowState;
            int step = state + 67;
            flowCounter = step % 128;
            // The result depends on the parity of the shared flowState. It starts at 1 and every
            // write keeps it odd, so step is always even and 11 is returned; 103 never is.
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
            // The same action string that ServiceAlarmReceiver.handleAlarm checks before removing
            // expired transactions and scheduling the next removal.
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
            // Returns the finder that looks up TSEs by tag and by latest version.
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
            // True if service storage or the version 10 TSE storage holds a version.
            return hasStorageVersionOf(service);
        }

        @Override
        public void initService(String pin, InitServiceListener listener) {
            int ignored = 2 % 2;
            int step = flowState + 89;
            flowCounter = step % 128;
            int parity = step % 2;
            // Forwards to the outer initService. The first parameter, named pin here, is used as
            // the listener id.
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
            // Waits on the init lock like the outer isInitDone, so it blocks while initialization
            // runs.
            return service.isInitDone();
        }

        @Override
        public void onReKeyFailed(String accountId, TseError tseError) {
            int ignored = 2 % 2;
            int step = flowState + 61;
            flowCounter = step % 128;
            int parity = step % 2;
            // Forwarded unchanged to the rekey manager.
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
                // Forwarded unchanged to the rekey manager.
                reKeyManagerOf(service).onReKeySuccess(accountId, reKeyResp);
            }
        }

        @Override
        public void onSubmitClientSecondPartFailed(String keyId, TseError tseError) {
            // Runs under the account state update lock from the account storage manager, so it
            // cannot interleave with other code holding that lock.
            synchronized (accountStorageManagerOf(service).getAccountStateUpdateLock()) {
                // keyId is the id of the TSE request, while keyId2 is the key id carried by the
                // error.
                String keyId2 = tseError.getKeyId();
                // An error without a key id ends here, with no callback to anyone.
                if (keyId2 == null || TextUtils.isEmpty(keyId2)) {
                    Log log = (Log) dispatch(new Object[0], -1252909117, 1252909120, (int) System.currentTimeMillis());
                    return;
                }
                // For code 1030, the stored account decides the outcome. A stored account whose
                // second part is not pending gets a state check. An unknown account reports the
                // mapped error to the AddAccountListener under keyId. A stored account that is
                // still pending gets nothing.
                if (tseError.getCode() == 1030) {
                    AccountState accountState = accountStorageManagerOf(service).loadAccountFromStorageByKeyId(keyId2);
                    if (accountState != null && !accountState.isSubmitClientSecondPartPending()) {
                        accountCreationManagerOf(service).handleSCSPStateCheckForAddAccount(accountState);
                    } else if (accountState == null && keyId != null) {
                        callbackManagerOf(service).notifyErrorToUI(keyId, service.findListener(keyId, true, AddAccountListener.class), tseErrorMapperOf(service).map(tseError));
                    }
                } else {
                    // Any other code is handled as a failed result with a null CSR transaction id.
                    accountCreationManagerOf(service).handleSCSPResultForAddAccount(keyId, keyId2, null, tseError);
                }
            }
        }

        @Override
        public void onSubmitClientSecondPartSuccess(String accountId, SubmitClientSecondPartResp submitClientSecondPartResp) {
            int ignored = 2 % 2;
            int step = flowCounter + 9;
            flowState = step % 128;
            int parity = step % 2;
            // Success passes the request id, plus the key id and CSR transaction id from the
            // response, with a null error.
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
            // Releases the service wake lock that acquireWakeLockForService or initService took.
            Util.releaseWakeLock(wakeLockOf(service));
        }

        @Override
        public void setCurrentStorageVersion(int version) throws StorageException {
            int ignored = 2 % 2;
            int step = flowState + 65;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                service.storeStorageVersion(version);
                int crash = 12 / 0;

            } else {
                // storeStorageVersion rethrows a StorageException unchecked, which this method
                // declares.
                service.storeStorageVersion(version);
            }
        }

        @Override
        public void setHammerTimeEventTimestamp() {
            int ignored = 2 % 2;
            int step = flowCounter + 79;
            flowState = step % 128;
            int parity = step % 2;
            // Records the current wall clock time as the last event timestamp.
            service.lastEventTime = wallClockOf(service).currentTimeMillis();
            int step2 = flowCounter + 115;
            flowState = step2 % 128;
            int parity2 = step2 % 2;
        }
    }

    /**
     * ListenerAccess over the outer listener map. Every read and write goes through the map's own
     * lock or through the outer methods that take it.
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

            // Collects every listener whose class is assignable to listenerType, together with its
            // tag. The result is a snapshot taken under the map lock.
            ArrayList<Pair<String, T>> listenerList = new ArrayList<>();

            synchronized (service.listeners) {
                Iterator<String> tagsIterator = service.listeners.keySet().iterator();
                String tag;
                while (tagsIterator.hasNext()) {
                    tag = tagsIterator.next();
                    ServiceListener listener = (ServiceListener) service.listeners.get(tag);
                    if (listener != null) {
                        // A null value is skipped, and so is a listener of an unrelated type,
                        // which stays in the map whatever remove is.
                        if (listenerType.isAssignableFrom(listener.getClass())) {
                            listenerList.add(new Pair<>(tag, (T) listener));
                            // Removal goes through the iterator, which allows entries to be
                            // removed during iteration without a ConcurrentModificationException.
                            if (remove) {
                                tagsIterator.remove();
                            }
                        }
                    }
                }
            }

            // new Pair[size] creates a raw array; the generic element type comes only from the
            // unchecked return.
            return listenerList.toArray(new Pair[listenerList.size()]);
        }

        @Override
        public void notifySystemEventsListeners(SmartIdError error) {
            // Calls every registered SystemEventListener directly on this thread, not through the
            // callback manager.
            service.notifySystemError(error);
        }

        @Override
        public void setListener(String tag, ServiceListener listener) {
            service.setListener(tag, listener);
        }

        @Override
        public <T extends ServiceListener> T getListener(String tag, boolean setActive, Class<T> forWantedType) {
            // setActive is passed as findListener's remove flag, so true also takes the listener
            // out of the map. A type mismatch returns null.
            ServiceListener listener = service.findListener(tag, setActive, forWantedType);
            return (T) listener;
        }
    }

    /**
     * MapperAccess that returns the mapper instances built in the service constructor, so every
     * manager shares them.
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

    /**
     * Source-only markers like the ones above, with no members and no runtime effect.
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

    /**
     * AlarmAccess given to the TSE and transaction cache managers. Handler registration goes to
     * the alarm handler manager, and scheduling and clearing go to the alarm creator manager with
     * the application context.
     */
    class SmartIdServiceAlarmAccess implements AlarmAccess {
        // Counters that drive the obfuscated branching in every method
        private static int flowState = 1;
        private static int flowCounter = 0;
        private SmartIdService smartIdService = SmartIdService.this;

        private SmartIdServiceAlarmAccess() {
        }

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
            // Registers the handler so that notifyAlarmHandlers calls from the alarm receiver
            // reach it.
            alarmHandlerManagerOf(smartIdService).addAlarmHandler(alarmHandler);
        }

        @Override
        public void clearAlarmFor(String str, String str2) {
            // Clears through the alarm creator manager fetched with selector 12, passing the
            // application context and both strings unchanged.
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
            // Unregisters the handler from the alarm handler manager.
            alarmHandlerManagerOf(smartIdService).removeAlarmHandler(alarmHandler);
            int step2 = flowCounter + 65;
            flowState = step2 % 128;
            int parity2 = step2 % 2;
        }

        @Override
        public void scheduleAlarmFor(String str, long time, String str2) {
            int ignored = 2 % 2;
            // Schedules through selector 12's alarm creator manager with the application context,
            // both strings and the time as given.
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
}

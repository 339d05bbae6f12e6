/*
 * Turns failures from several sources (thrown exceptions, JSON-RPC error objects, TSE-layer
 * errors, or a bare code and message) into one Parcelable error value. That value holds a numeric
 * code, a message, a stack trace string, a creation time and optional extras such as a transaction
 * UUID, key status and device attestation. The static from overloads are the entry points. The
 * Throwable and RPCError ones start from an empty instance stamped with the context's clock, fill
 * in code and message, then ask the context's technical error code manager for a technical code
 * built from the final numeric code. The TseError path instead copies the TSE's own timestamp and
 * technical code, and the copy overloads reuse every field. writeToParcel and the Parcel
 * constructor must handle the same thirteen fields in the same order, and equals, hashCode and
 * toString all cover every field, the timestamp included.
 */
package ee.talrolor.smartid.dto;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.dto.deviceattestation.DeviceAttestation;
import ee.talrolor.smartid.dto.jsonrpc.ServiceAccountKeyStatus;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.inter.ErrorContextAccess;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId;
import ee.talrolor.smartid.util.Util;
import ee.talrolor.tse.v11.inter.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;
import ee.talrolor.tse.v11.inter.cryptolib.dto.TestResult;
import ee.talrolor.tse.v11.inter.dto.AuthorizationRequiredException;
import ee.talrolor.tse.v11.inter.dto.ClientTooOldException;
import ee.talrolor.tse.v11.inter.dto.HttpErrorCodeResponseException;
import ee.talrolor.tse.v11.inter.dto.InterfaceInvalidTransactionStateCause;
import ee.talrolor.tse.v11.inter.dto.InvalidResponseIdException;
import ee.talrolor.tse.v11.inter.dto.InvalidResponseResultException;
import ee.talrolor.tse.v11.inter.dto.NoSuchKeysException;
import ee.talrolor.tse.v11.inter.dto.RekeyNotSupportedException;
import ee.talrolor.tse.v11.inter.dto.SystemUnderMaintenanceException;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.error.TseErrorCodes;
import ee.talrolor.tse.v11.inter.error.TseErrorHelper;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Objects;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.security.cert.CertificateException;

/**
 * Implements TseErrorCodes, so constants declared there can be used here without qualification, as
 * in the Throwable mapping and the name lookup.
 */
public class SmartIdError implements Parcelable, TseErrorCodes {

    /**
     * Android's Parcelable contract finds this public static CREATOR field by name when rebuilding
     * instances from a Parcel.
     */
    public final static Creator<SmartIdError> CREATOR = new Creator<SmartIdError>() {
        @Override
        public SmartIdError createFromParcel(Parcel in) {

            // Delegates to the Parcel constructor, which must read values in the exact order
            // writeToParcel writes them.
            return new SmartIdError(in);
        }

        @Override
        public SmartIdError[] newArray(int size) {

            // Only allocates a null-filled array of the requested size; Parcel fills the elements
            // separately.
            return new SmartIdError[size];
        }
    };

    /**
     * Final, so the constructor that runs fixes it once. It is the clock time at creation, a value
     * copied from another error or a TseError, or the value read from a Parcel.
     */
    private final long createdAtTimestamp;
    /**
     * Starts at HTTP_CODE_OK (200) for every instance, because field initializers run before each
     * constructor body. Only the full constructor, the Parcel constructor and the
     * HttpErrorCodeResponseException branch of the Throwable mapping replace it.
     */
    private int httpResponseCode = SmartIdError.HTTP_CODE_OK;
    /**
     * Not final because the Throwable and RPC mappings overwrite it after construction. Code 0 is
     * what the empty starting instance and the unmatched-Throwable branch leave.
     */
    private long code;
    private String message;
    /**
     * Text from Util.toString(error). It stays null for code-and-message errors built without a
     * Throwable and for RPC errors.
     */
    private String trace;
    /**
     * Kept only when an RPC error has parsed data and a non-empty raw string, or when copied from
     * a TseError or another SmartIdError.
     */
    private String rawErrorData;
    /**
     * Set by the NoSuchTransactionException branch, or copied from a TseError, another
     * SmartIdError or a Parcel; null otherwise.
     */
    private String transactionUuid;
    /**
     * Filled only from a TseError through getInvalidTransactionCauseFromTseError, by copying, or
     * from a Parcel.
     */
    private InvalidTransactionStateCause invalidTransactionStateCause;
    /**
     * Taken from a TseError. The full constructor stores the array reference as given, so copies
     * share the same array object.
     */
    private TestResult[] prngTestResults;
    /**
     * Comes from RPC error data, from the context's key status mapper for a TseError, or from the
     * copy overload that takes a ServiceAccountKeyStatus.
     */
    private ServiceAccountKeyStatus keyStatus;
    /**
     * Set only by the overload taking a DeviceAttestation, by copying, or from a Parcel.
     */
    private DeviceAttestation deviceAttestation;
    /**
     * Read by both getAccountUuid and getServiceAccountUuid. Set by the overload taking an account
     * UUID string, by copying, or from a Parcel.
     */
    private String accountUuid;
    /**
     * Built by the context's TechnicalErrorCodeManager from the final numeric code, or copied from
     * a TseError. It stays null for the null-TseError case.
     */
    private String technicalErrorCode;

    /**
     * Takes the creation time through currentTimeMillis, so a null context falls back to the
     * system clock here instead of failing.
     */
    private SmartIdError(ErrorContextAccess o_service, long code, String message, String trace, String technicalErrorCode) {
        this(code, message, trace, currentTimeMillis(o_service), technicalErrorCode);
    }

    /**
     * Every other non-Parcel constructor ends here. It sets the five core fields and leaves the
     * extras null and httpResponseCode at 200.
     */
    private SmartIdError(long code, String message, String trace, long createdAtTimestamp, String technicalErrorCode) {
        this.code = code;
        this.message = message;
        this.trace = trace;
        this.createdAtTimestamp = createdAtTimestamp;
        this.technicalErrorCode = technicalErrorCode;
    }

    /**
     * Package-private full constructor used by copying and TseError conversion. It stores every
     * argument as given, including the caller's prngTestResults array object.
     */
    SmartIdError(
            long code,
            String message,
            String trace,
            long createdAtTimestamp,
            String rawErrorData,
            String transactionUuid,
            InvalidTransactionStateCause invalidTransactionStateCause,
            int httpResponseCode,
            TestResult[] prngTestResults,
            ServiceAccountKeyStatus keyStatus,
            DeviceAttestation deviceAttestation,
            String accountUuid,
            String technicalErrorCode
    ) {
        // Goes through the base constructor first so createdAtTimestamp, which is final, is
        // assigned exactly once.
        this(code, message, trace, createdAtTimestamp, technicalErrorCode);

        this.rawErrorData = rawErrorData;
        this.transactionUuid = transactionUuid;
        this.invalidTransactionStateCause = invalidTransactionStateCause;
        this.httpResponseCode = httpResponseCode;
        this.prngTestResults = prngTestResults;
        this.keyStatus = keyStatus;
        this.deviceAttestation = deviceAttestation;
        this.accountUuid = accountUuid;
    }

    /**
     * Reads time from the context's clock access when a context exists, so timestamps follow that
     * clock rather than the device clock directly.
     */
    private static long currentTimeMillis(ErrorContextAccess o_service) {

        if (o_service != null) {
            return o_service.getClockAccess().currentTimeMillis();
        }

        // A null context is tolerated only here. The mapping methods that later call
        // getApplicationContext still need a real context.
        return System.currentTimeMillis();
    }

    /**
     * Reads code, message, trace, timestamp, raw data, transaction UUID, cause, HTTP code, PRNG
     * results, key status, device attestation, account UUID and technical code in that order.
     * Moving one read without the matching write shifts every later value and breaks unparceling.
     */
    protected SmartIdError(Parcel in) {
        code = in.readLong();
        message = in.readString();
        trace = in.readString();
        createdAtTimestamp = in.readLong();

        rawErrorData = in.readString();
        transactionUuid = in.readString();


        // From API 33 (TIRAMISU) the typed readSerializable overload checks the class. Older
        // releases only offer the untyped call, so the result is cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            invalidTransactionStateCause = in.readSerializable(InvalidTransactionStateCause.class.getClassLoader(), InvalidTransactionStateCause.class);
        } else {
            invalidTransactionStateCause = (InvalidTransactionStateCause) in.readSerializable();
        }


        // Read between the cause and the PRNG array, matching the write order.
        httpResponseCode = in.readInt();

        // TestResult objects are written with writeArray, so they are read back
        // as an array and mapped to TestResult objects.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            // On API 33 and later the typed readArray returns a TestResult array directly. The
            // older path copies element by element and leaves the field null when a null array was
            // written.
            prngTestResults = in.readArray(TestResult.class.getClassLoader(), TestResult.class);
        } else {

            Object[] objectArray = in.readArray(TestResult.class.getClassLoader());
            if (objectArray != null) {
                prngTestResults = new TestResult[objectArray.length];
                for (int i = 0; i < objectArray.length; i++) {
                    prngTestResults[i] = (TestResult) objectArray[i];
                }
            }
        }

        // Same version split as the cause: a typed read on API 33 and later, a cast on older
        // releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            keyStatus = in.readSerializable(ServiceAccountKeyStatus.class.getClassLoader(), ServiceAccountKeyStatus.class);
        } else {
            keyStatus = (ServiceAccountKeyStatus) in.readSerializable();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            deviceAttestation = in.readSerializable(DeviceAttestation.class.getClassLoader(), DeviceAttestation.class);
        } else {
            deviceAttestation = (DeviceAttestation) in.readSerializable();
        }

        // The last two strings come after the three Serializable values, in the same order
        // writeToParcel uses.
        accountUuid = in.readString();
        technicalErrorCode = in.readString();
    }

    /**
     * Instance shortcut for the static lookup, using this error's current code.
     */
    public String getHumanReadableErrorCodeName() {
        return getHumanReadableErrorCodeName(code);
    }

    /**
     * Codes listed here are matched before TseErrorHelper is asked, so a value also known there
     * gets the name given here. Codes without a branch, such as the interactive upgrade codes or
     * the *_NO_ERROR value 0, are resolved by TseErrorHelper. 1037 and -31024 are matched by
     * the names TseErrorCodes gives them.
     */
    public static String getHumanReadableErrorCodeName(long errCode) {

        // names for the codes known here, the rest are resolved by TseErrorHelper
        if (errCode == (ERROR_CODE_WRONG_TRANSACTION_TYPE)) {
            // Branch order only matters if two constants share a value; in that case the earlier
            // branch's name would win.
            return "ERROR_CODE_WRONG_TRANSACTION_TYPE";
        } else if (errCode == (ERROR_CODE_NO_SUCH_TRANSACTION)) {
            return "ERROR_CODE_NO_SUCH_TRANSACTION";
        } else if (errCode == (ERROR_CODE_UNSUPPORTED_REGISTRATION_INIT_TYPE)) {
            return "ERROR_CODE_UNSUPPORTED_REGISTRATION_INIT_TYPE";
        } else if (errCode == (ERROR_CODE_INSUFFICIENT_AMOUNT_OF_PINS_PROVIDED)) {
            return "ERROR_CODE_INSUFFICIENT_AMOUNT_OF_PINS_PROVIDED";
        } else if (errCode == (ERROR_CODE_UNSUPPORTED_TOKEN_GENERATION_INIT_TYPE)) {
            return "ERROR_CODE_UNSUPPORTED_TOKEN_GENERATION_INIT_TYPE";
        } else if (errCode == (ERROR_CODE_UNSUPPORTED_TOKEN_GENERATION_ALGORITHM)) {
            return "ERROR_CODE_UNSUPPORTED_TOKEN_GENERATION_ALGORITHM";
        } else if (errCode == (ERROR_CODE_SAFETY_NET_INVALID_LOCAL_CONFIGURATION)) {
            return "ERROR_CODE_SAFETY_NET_INVALID_LOCAL_CONFIGURATION";
        } else if (errCode == (ERROR_CODE_SAFETY_NET_PLAY_SERVICES_NOT_AVAILABLE)) {
            return "ERROR_CODE_SAFETY_NET_PLAY_SERVICES_NOT_AVAILABLE";
        } else if (errCode == (ERROR_CODE_SAFETY_NET_ATTESTATION_REQUEST_CREATION_ISSUE)) {
            return "ERROR_CODE_SAFETY_NET_ATTESTATION_REQUEST_CREATION_ISSUE";
        } else if (errCode == (ERROR_CODE_SAFETY_NET_ATTESTATION_PROCESS_NETWORK_CONNECTION_ISSUE)) {
            return "ERROR_CODE_SAFETY_NET_ATTESTATION_PROCESS_NETWORK_CONNECTION_ISSUE";
        } else if (errCode == (ERROR_CODE_SAFETY_NET_ATTESTATION_PROCESS_ISSUE)) {
            return "ERROR_CODE_SAFETY_NET_ATTESTATION_PROCESS_ISSUE";
        } else if (errCode == (ERROR_CODE_SAFETY_NET_ATTESTATION_RESULT_INVALID)) {
            return "ERROR_CODE_SAFETY_NET_ATTESTATION_RESULT_INVALID";
        } else if (errCode == (ERROR_CODE_SERVER_REGISTRATION_TOKEN_INVALID)) {
            return "ERROR_CODE_SERVER_REGISTRATION_TOKEN_INVALID";
        } else if (errCode == (ERROR_CODE_SERVER_RP_REQUEST_NOT_FOUND)) {
            return "ERROR_CODE_SERVER_RP_REQUEST_NOT_FOUND";
        } else if (errCode == (ERROR_CODE_SERVER_CANNOT_ISSUE_REGISTRATION_TOKEN)) {
            return "ERROR_CODE_SERVER_CANNOT_ISSUE_REGISTRATION_TOKEN";
        } else if (errCode == (ERROR_SERVER_RESPONSE_VALIDATION_FAILED)) {
            return "ERROR_SERVER_RESPONSE_VALIDATION_FAILED";
        } else if (errCode == (ERROR_SERVER_UNSUPPORTED_RESPONSE_ENCODING)) {
            return "ERROR_SERVER_UNSUPPORTED_RESPONSE_ENCODING";
        } else if (errCode == (ERROR_CODE_SERVER_KEY_MATERIAL_UNSUITABLE)) {
            return "ERROR_CODE_SERVER_KEY_MATERIAL_UNSUITABLE";
        } else if (errCode == (ERROR_CODE_SERVER_CLIENT_NOT_SUPPORTED)) {
            return "ERROR_CODE_SERVER_CLIENT_NOT_SUPPORTED";
        } else if (errCode == (ERROR_CODE_RE_KEY_ALREADY_IN_PROGRESS)) {
            return "ERROR_CODE_RE_KEY_ALREADY_IN_PROGRESS";
        } else if (errCode == (ERROR_CODE_VERIFICATION_CODE_GENERATION_FAILED)) {
            return "ERROR_CODE_VERIFICATION_CODE_GENERATION_FAILED";
        } else if (errCode == (ERROR_CODE_WRONG_VERIFICATION_CODE)) {
            return "ERROR_CODE_WRONG_VERIFICATION_CODE";
        } else if (errCode == (ERROR_CODE_ADDITIONAL_VERIFICATION_CODE_GENERATION_FAILED)) {
            return "ERROR_CODE_ADDITIONAL_VERIFICATION_CODE_GENERATION_FAILED";
        } else if (errCode == (ERROR_CODE_INVALID_LOGGING_CONFIGURATION)) {
            return "ERROR_CODE_INVALID_LOGGING_CONFIGURATION";
        } else if (errCode == (ERROR_CODE_INVALID_REGISTRATION_INIT_TYPE)) {
            return "ERROR_CODE_INVALID_REGISTRATION_INIT_TYPE";
        } else if (errCode == (ERROR_CODE_SAFETY_NET_ATTESTATION_NONCE_INVALID)) {
            return "ERROR_CODE_SAFETY_NET_ATTESTATION_NONCE_INVALID";
        } else if (errCode == (ERROR_CODE_INVALID_CANCEL_TRANSACTION_REASON)) {
            return "ERROR_CODE_INVALID_CANCEL_TRANSACTION_REASON";
        } else if (errCode == (ERROR_CODE_INVALID_TRANSACTION_UUID)) {
            return "ERROR_CODE_INVALID_TRANSACTION_UUID";
        } else if (errCode == (ERROR_CODE_DELETE_ACCOUNT_MESSAGE_VALUE_TOO_LONG)) {
            return "ERROR_CODE_DELETE_ACCOUNT_MESSAGE_VALUE_TOO_LONG";
        } else if (errCode == (ERROR_CODE_DEVICE_ATTESTATION_NO_ALLOWED_ATTESTATION_SYSTEMS_AVAILABLE)) {
            return "ERROR_CODE_DEVICE_ATTESTATION_NO_ALLOWED_ATTESTATION_SYSTEMS_AVAILABLE";
        } else if (errCode == (ERROR_CODE_PUSH_TOKEN_UPDATE_INVALID_INPUT)) {
            return "ERROR_CODE_PUSH_TOKEN_UPDATE_INVALID_INPUT";
        } else if (errCode == (ERROR_CODE_SAFETY_DETECT_INVALID_LOCAL_CONFIGURATION)) {
            return "ERROR_CODE_SAFETY_DETECT_INVALID_LOCAL_CONFIGURATION";
        } else if (errCode == (ERROR_CODE_SAFETY_DETECT_HMS_CORE_NOT_AVAILABLE)) {
            return "ERROR_CODE_SAFETY_DETECT_HMS_CORE_NOT_AVAILABLE";
        } else if (errCode == (ERROR_CODE_SAFETY_DETECT_ATTESTATION_REQUEST_CREATION_ISSUE)) {
            return "ERROR_CODE_SAFETY_DETECT_ATTESTATION_REQUEST_CREATION_ISSUE";
        } else if (errCode == (ERROR_CODE_SAFETY_DETECT_ATTESTATION_PROCESS_NETWORK_CONNECTION_ISSUE)) {
            return "ERROR_CODE_SAFETY_DETECT_ATTESTATION_PROCESS_NETWORK_CONNECTION_ISSUE";
        } else if (errCode == (ERROR_CODE_SAFETY_DETECT_ATTESTATION_PROCESS_ISSUE)) {
            return "ERROR_CODE_SAFETY_DETECT_ATTESTATION_PROCESS_ISSUE";
        } else if (errCode == (ERROR_CODE_SAFETY_DETECT_ATTESTATION_RESULT_INVALID)) {
            return "ERROR_CODE_SAFETY_DETECT_ATTESTATION_RESULT_INVALID";
        } else if (errCode == (ERROR_CODE_SAFETY_DETECT_ATTESTATION_NONCE_INVALID)) {
            return "ERROR_CODE_SAFETY_DETECT_ATTESTATION_NONCE_INVALID";
        } else if (errCode == (ERROR_CODE_ACCOUNT_KEY_MIGRATION_FAILED)) {
            return "ERROR_CODE_ACCOUNT_KEY_MIGRATION_FAILED";
        } else if (errCode == (ERROR_CODE_ACCOUNT_DISABLED)) {
            return "ERROR_CODE_ACCOUNT_DISABLED";
        } else if (errCode == (ERROR_CODE_TSE_STORAGE_ACCESS_CREATION_FAILED)) {
            return "ERROR_CODE_TSE_STORAGE_ACCESS_CREATION_FAILED";
        } else if (errCode == (ERROR_CODE_PLAY_INTEGRITY_ATTESTATION_NONCE_INVALID)) {
            return "ERROR_CODE_PLAY_INTEGRITY_ATTESTATION_NONCE_INVALID";
        } else if (errCode == (ERROR_CODE_PLAY_INTEGRITY_NOT_AVAILABLE)) {
            // For ERROR_CODE_PLAY_INTEGRITY_NOT_AVAILABLE (50032) the returned name is
            // ERROR_CODE_PLAY_INTEGRITY_PLAY_SERVICES_NOT_AVAILABLE, not the constant's own name,
            // so log searches must use the returned string.
            return "ERROR_CODE_PLAY_INTEGRITY_PLAY_SERVICES_NOT_AVAILABLE";
        } else if (errCode == (ERROR_CODE_PLAY_INTEGRITY_ATTESTATION_REQUEST_CREATION_ISSUE)) {
            return "ERROR_CODE_PLAY_INTEGRITY_ATTESTATION_REQUEST_CREATION_ISSUE";
        } else if (errCode == (ERROR_CODE_PLAY_INTEGRITY_ATTESTATION_PROCESS_NETWORK_CONNECTION_ISSUE)) {
            return "ERROR_CODE_PLAY_INTEGRITY_ATTESTATION_PROCESS_NETWORK_CONNECTION_ISSUE";
        } else if (errCode == (ERROR_CODE_PLAY_INTEGRITY_ATTESTATION_PROCESS_ISSUE)) {
            return "ERROR_CODE_PLAY_INTEGRITY_ATTESTATION_PROCESS_ISSUE";
        } else if (errCode == (ERROR_CODE_PLAY_INTEGRITY_ATTESTATION_RESULT_INVALID)) {
            return "ERROR_CODE_PLAY_INTEGRITY_ATTESTATION_RESULT_INVALID";
        } else if (errCode == (ERROR_CODE_PLAY_INTEGRITY_INVALID_LOCAL_CONFIGURATION)) {
            return "ERROR_CODE_PLAY_INTEGRITY_INVALID_LOCAL_CONFIGURATION";
        } else if (errCode == (ERROR_CODE_NO_SUCH_TSE)) {
            return "ERROR_CODE_NO_SUCH_TSE";
        } else if (errCode == (ERROR_CODE_NO_SUCH_ACCOUNT)) {
            return "ERROR_CODE_NO_SUCH_ACCOUNT";
        } else if (errCode == (ERROR_CODE_INVALID_DEVICE_LINK)) {
            return "ERROR_CODE_INVALID_DEVICE_LINK";
        } else if (errCode == (ERROR_CODE_DEVICE_LINK_IS_OUTDATED)) {
            return "ERROR_CODE_DEVICE_LINK_IS_OUTDATED";
        } else if (errCode == (ERROR_CODE_WRONG_ACCOUNT)) {
            return "ERROR_CODE_WRONG_ACCOUNT";
        } else if (errCode == (ERROR_CODE_DEVICE_LINK_TYPE_MISMATCHES_LINK_SOURCE)) {
            return "ERROR_CODE_DEVICE_LINK_TYPE_MISMATCHES_LINK_SOURCE";
        } else if (errCode == (ERROR_CODE_TRANSACTION_VALIDATION_FAILED)) {
            return "ERROR_CODE_TRANSACTION_VALIDATION_FAILED";
        } else if (errCode == (ERROR_CODE_ACSP_DIGEST_MISMATCH)) {
            return "ERROR_CODE_ACSP_DIGEST_MISMATCH";
        } else if (errCode == (ERROR_CODE_RP_REQUEST_VALIDATION_FAILED)) {
            return "ERROR_CODE_RP_REQUEST_VALIDATION_FAILED";
        } else if (errCode == (ERROR_CODE_TRANSACTION_ALREADY_CREATED)) {
            return "ERROR_CODE_TRANSACTION_ALREADY_CREATED";
        }

        // Codes without a branch fall through to TseErrorHelper's names. Examples are 0 and
        // ERROR_CODE_DELETE_ACCOUNT_MESSAGE_VALUE_IS_EMPTY_STRING (50017).
        return TseErrorHelper.getHumanReadableErrorCodeName(errCode);
    }

    /**
     * Converts the TSE's cause into this package's InvalidTransactionStateCause. It keeps the
     * error code and the network flag and collapses the source to two values.
     */
    private static InvalidTransactionStateCause getInvalidTransactionCauseFromTseError(TseError error) {

        InterfaceInvalidTransactionStateCause cause = error.getInvalidTransactionStateCause();

        // A TseError without a cause yields null, which the full constructor stores unchanged.
        if (cause == null) {
            return null;
        }

        // Source 2 is kept and any other source becomes 1. A cause with source 0 or 3 maps to 1;
        // source 2 stays 2.
        int source = 2;
        if (2 != cause.getSource()) {
            source = 1;
        }


        // The error code and network flag are passed through as the TSE reported them.
        return new InvalidTransactionStateCause(source, cause.getErrorCode(), cause.isNetworkError());
    }

    public String getRawErrorData() {
        return rawErrorData;
    }

    public String getTransactionUuid() {
        return transactionUuid;
    }

    public InvalidTransactionStateCause getInvalidTransactionStateCause() {
        return invalidTransactionStateCause;
    }

    public long getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTrace() {
        return trace;
    }

    /**
     * Unlike most fields, this value never changes after construction.
     */
    public long getCreatedAtTimestamp() {
        return createdAtTimestamp;
    }

    /**
     * Equals 200 unless the error came from an HttpErrorCodeResponseException, a TseError, a copy
     * or a Parcel carrying another value.
     */
    public int getHTTPResponseCode() {
        return httpResponseCode;
    }

    /**
     * Returns the stored array itself, so changes to it are seen by this error and by any copy
     * sharing it.
     */
    public TestResult[] getPRNGTestResults() {
        return prngTestResults;
    }

    public ServiceAccountKeyStatus getServiceAccountKeyStatus() {
        return keyStatus;
    }

    /**
     * Delegates to TseErrorHelper using only the numeric code, so the result depends on which code
     * the mapping chose. For example, a plain IOException has already become
     * ERROR_CODE_NETWORK_FAILURE.
     */
    public boolean isDeviceInternetConnectionError() {
        return TseErrorHelper.isDeviceInternetConnectionError(code);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Compares all thirteen fields, the PRNG array by content. Because the creation timestamp is
     * included, two errors with equal content made at different times are not equal.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof keeps a subclass instance from being
        // equal to a base-class instance, so equals stays symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SmartIdError that = (SmartIdError) o;
        // Primitives use ==, and nullable objects use Objects.equals, so two null values count as
        // equal.
        return getCode() == that.getCode() &&
                getCreatedAtTimestamp() == that.getCreatedAtTimestamp() &&
                Objects.equals(getInvalidTransactionStateCause(), that.getInvalidTransactionStateCause())
                && httpResponseCode == that.httpResponseCode
                && Objects.equals(getMessage(), that.getMessage())
                && Objects.equals(getTrace(), that.getTrace())
                && Objects.equals(getRawErrorData(), that.getRawErrorData())
                && Objects.equals(getTransactionUuid(), that.getTransactionUuid())
                && Arrays.equals(prngTestResults, that.prngTestResults)
                && Objects.equals(keyStatus, that.keyStatus)
                && Objects.equals(deviceAttestation, that.deviceAttestation)
                && Objects.equals(getAccountUuid(), that.getAccountUuid())
                && Objects.equals(getTechnicalErrorCode(), that.getTechnicalErrorCode());
    }

    /**
     * Hashes the same fields equals compares, so equal errors get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = Objects.hash(
                getCode(),
                getMessage(),
                getTrace(),
                getCreatedAtTimestamp(),
                getRawErrorData(),
                getTransactionUuid(),
                getInvalidTransactionStateCause(),
                httpResponseCode,
                keyStatus,
                deviceAttestation,
                getAccountUuid(),
                getTechnicalErrorCode()
        );
        // Objects.hash would use the array's identity hash. Mixing in Arrays.hashCode with 31 *
        // result instead matches the content-based Arrays.equals above.
        result = 31 * result + Arrays.hashCode(prngTestResults);
        return result;
    }

    /**
     * Same value as getAccountUuid; both read accountUuid.
     */
    public String getServiceAccountUuid() {
        return accountUuid;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public String getTechnicalErrorCode() {
        return technicalErrorCode;
    }

    /**
     * Prints every field, trace and raw error data included, so output can be long.
     * Arrays.toString lists the PRNG results element by element rather than as an array identity.
     */
    @Override
    public String toString() {
        return "SmartIdError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", trace='" + trace + '\'' +
                ", createdAtTimestamp=" + createdAtTimestamp +
                ", rawErrorData='" + rawErrorData + '\'' +
                ", transactionUuid='" + transactionUuid + '\'' +
                ", invalidTransactionStateCause=" + (invalidTransactionStateCause == null ? "null" : invalidTransactionStateCause) +
                ", httpResponseCode=" + httpResponseCode +
                ", prngTestResults=" + Arrays.toString(prngTestResults) +
                ", keyStatus=" + keyStatus +
                ", deviceAttestation=" + deviceAttestation +
                ", accountUuid='" + accountUuid + '\'' +
                ", technicalErrorCode='" + technicalErrorCode + '\'' +
                '}';
    }

    /**
     * Write order must match the Parcel constructor field for field. The Serializable extras use
     * writeSerializable and the PRNG array uses writeArray, mirroring the reads there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(code);
        dest.writeString(message);
        dest.writeString(trace);
        dest.writeLong(createdAtTimestamp);

        dest.writeString(rawErrorData);
        dest.writeString(transactionUuid);
        // A null cause is written as a null marker and reads back as null.
        dest.writeSerializable(invalidTransactionStateCause);
        dest.writeInt(httpResponseCode);

        // TestResult objects are written as an array and mapped back to TestResult objects when read.
        dest.writeArray(prngTestResults);

        // Key status and device attestation are written as Serializable. Their classes must stay
        // serializable for parceling to work.
        dest.writeSerializable(keyStatus);
        dest.writeSerializable(deviceAttestation);
        dest.writeString(accountUuid);
        dest.writeString(technicalErrorCode);
    }

    /**
     * Copies field by field through the full constructor, timestamp and technical code included.
     * Object fields and the PRNG array are shared references, not duplicated.
     */
    public static SmartIdError from(SmartIdError o_error) {
        return
                new SmartIdError(
                        o_error.getCode(),
                        o_error.getMessage(),
                        o_error.getTrace(),
                        o_error.getCreatedAtTimestamp(),
                        o_error.getRawErrorData(),
                        o_error.getTransactionUuid(),
                        o_error.getInvalidTransactionStateCause(),
                        o_error.getHTTPResponseCode(),
                        o_error.getPRNGTestResults(),
                        o_error.getServiceAccountKeyStatus(),
                        o_error.getDeviceAttestationResp(),
                        o_error.getAccountUuid(),
                        o_error.getTechnicalErrorCode()
                );
    }

    /**
     * Copies, then replaces only keyStatus. The assignment targets the new instance, so the source
     * error keeps its own key status.
     */
    public static SmartIdError from(SmartIdError o_error, ServiceAccountKeyStatus keyStatus) {
        SmartIdError smartIdError = from(o_error);
        smartIdError.keyStatus = keyStatus;
        return smartIdError;
    }

    public DeviceAttestation getDeviceAttestationResp() {
        return deviceAttestation;
    }

    /**
     * Public Throwable entry point. It takes the component and class IDs from the context and
     * passes error source 2 to the mapping.
     */
    public static SmartIdError from(SmartIdErrorContext o_service, Throwable error) {
        return from(o_service.getErrorContextAccess(), error, o_service.getTechnicalErrorComponentId(), o_service.getTechnicalErrorClassId(), 2);
    }

    /**
     * Maps a Throwable to a code and a localized message, then sets the trace and the technical
     * code. Branch order matters: SSL, unknown host, protocol, malformed URL and socket timeout
     * exceptions are IOException subclasses, and java.security.cert.CertificateException is a
     * GeneralSecurityException. All of these are tested before the broader IOException and
     * GeneralSecurityException branches, and moving them lower would hide them under generic
     * codes.
     */
    protected static SmartIdError from(ErrorContextAccess o_service, Throwable error, TechnicalErrorComponentId technicalErrorComponentId, TechnicalErrorClassId technicalErrorClassId, int errorSource) {
        // Starts from code 0 with a null message, trace and technical code, timestamped now; the
        // branches below fill in code and message.
        SmartIdError o_error = new SmartIdError(o_service, 0, null, null, null);
        // Each branch that uses a resource message calls o_service.getApplicationContext(), so
        // this path needs a non-null context.
        if (error instanceof AuthorizationRequiredException) {
            o_error.code = ERROR_CODE_AUTHORIZATION_INVALID_OR_MISSING;
            o_error.message = o_service.getApplicationContext().getString(R.string.service_err_invalid_or_missing_authorization);
        } else if (error instanceof ClientTooOldException) {
            o_error.code = ERROR_CODE_CLIENT_TOO_OLD;
            o_error.message = o_service.getApplicationContext().getString(R.string.service_err_client_too_old);
        } else if (error instanceof SystemUnderMaintenanceException) {
            o_error.code = ERROR_CODE_SYSTEM_UNDER_MAINTENANCE;
            o_error.message = o_service.getApplicationContext().getString(R.string.service_err_system_under_maintenance);
        } else if (error instanceof SSLException || error instanceof UnknownServiceException) {
            if (error instanceof SSLPeerUnverifiedException) {
                o_error.code = 1063L;
                o_error.message = o_service.getApplicationContext().getString(R.string.service_err_ssl_peer_unverified_exception);
            } else {
                o_error.code = ERROR_CODE_SSL_EXCEPTION;
                o_error.message = o_service.getApplicationContext().getString(R.string.service_err_ssl_exception);
            }
        } else if (error instanceof UnknownHostException) {
            o_error.code = ERROR_UNKNOWN_HOST_EXCEPTION;
            o_error.message = o_service.getApplicationContext().getString(R.string.service_err_failed_to_resolve_the_hostname_exception);
        } else if (error instanceof CertificateException || error instanceof java.security.cert.CertificateException) {
            o_error.code = ERROR_CERTIFICATE_EXCEPTION;
            o_error.message = o_service.getApplicationContext().getString(R.string.service_err_certificate_exception);
        } else if (error instanceof ProtocolException) {
            o_error.code = ERROR_PROTOCOL_EXCEPTION;
            o_error.message = o_service.getApplicationContext().getString(R.string.service_err_protocol_exception);
        } else if (error instanceof MalformedURLException) {
            o_error.code = ERROR_MALFORMED_URL_EXCEPTION;
            o_error.message = o_service.getApplicationContext().getString(R.string.service_err_malformed_url_exception);
        } else if (error instanceof GeneralSecurityException) {
            o_error.code = ERROR_GENERAL_SECURITY_EXCEPTION;
            o_error.message = o_service.getApplicationContext().getString(R.string.service_err_general_security_exception);
        } else if (error instanceof InvalidResponseIdException) {
            o_error.code = ERROR_CODE_RESPONSE_ID_INVALID;
            o_error.message = o_service.getApplicationContext().getString(R.string.service_err_server_response_id_invalid);
        } else if (error instanceof InvalidResponseResultException) {
            o_error.code = ERROR_CODE_RESPONSE_INVALID;
            o_error.message = o_service.getApplicationContext().getString(R.string.service_err_server_response_invalid);
        } else if (error instanceof SocketTimeoutException) {
            o_error.code = ERROR_CODE_RESPONSE_TIMEOUT;
            o_error.message = o_service.getApplicationContext().getString(R.string.service_err_server_response_timeout);
        } else if (error instanceof HttpErrorCodeResponseException) {
            int responseCode = ((HttpErrorCodeResponseException) error).getServerResponseCode();
            o_error.code = ERROR_CODE_SERVER_RESPONDED_WITH_NON_200_OK_CODE;
            o_error.message = o_service.getApplicationContext().getString(R.string.service_err_server_response_non_200_OK_X, String.valueOf(responseCode));
            o_error.httpResponseCode = responseCode;
        } else if (error instanceof StorageException && ((StorageException) error).getErrorCode() == 1) {
            o_error.code = ERROR_CODE_STORAGE_WRITE_FAILED;
            o_error.message = o_service.getApplicationContext().getString(R.string.service_err_failed_to_write_to_storage);
        } else if (error instanceof StorageException && ((StorageException) error).getErrorCode() == 2) {
            o_error.code = ERROR_CODE_STORAGE_READ_FAILED;
            o_error.message = o_service.getApplicationContext().getString(R.string.service_err_failed_to_read_from_storage);
        } else if (error instanceof NoSuchKeysException) {
            o_error.code = ((NoSuchKeysException) error).getErrorCode();
            o_error.message = o_service.getApplicationContext().getString(R.string.service_err_no_such_keys_found_regenerate_keys);
        } else if (error instanceof NoSuchTransactionException) {
            NoSuchTransactionException o_transactionException = (NoSuchTransactionException) error;
            o_error.code = o_transactionException.getErrorCode();
            o_error.message = error.getMessage();
            o_error.transactionUuid = o_transactionException.getTransactionUuid();
        } else if (error instanceof UnknownKeyTypeException) {
            o_error.code = ((UnknownKeyTypeException) error).getErrorCode();
            o_error.message = error.getMessage();
        } else if (error instanceof VerificationCodeException) {
            o_error.code = ((VerificationCodeException) error).getErrorCode();
            o_error.message = error.getMessage();
        } else if (error instanceof InvalidLogConfigurationException) {
            o_error.code = ((InvalidLogConfigurationException) error).getErrorCode();
            o_error.message = error.getMessage();
        } else if (error instanceof NoSuchTseException) {
            o_error.code = ((NoSuchTseException) error).getErrorCode();
            o_error.message = error.getMessage();
        } else if (error instanceof InvalidTransactionTypeException) {
            o_error.code = ((InvalidTransactionTypeException) error).getErrorCode();
            o_error.message = error.getMessage();
        } else if (error instanceof NoSuchAccountException) {
            o_error.code = ((NoSuchAccountException) error).getErrorCode();
            o_error.message = error.getMessage();
        } else if (error instanceof CreateTransactionForDeviceLinkException) {
            o_error.code = ((CreateTransactionForDeviceLinkException) error).getErrorCode();
            o_error.message = error.getMessage();
        } else if (error instanceof RekeyNotSupportedException) {
            o_error.code = ((RekeyNotSupportedException) error).getErrorCode();
            o_error.message = error.getMessage() != null ? error.getMessage() : o_service.getApplicationContext().getString(R.string.service_err_tse_re_key_not_supported);
        } else if (error instanceof IOException) {
            o_error.code = ERROR_CODE_NETWORK_FAILURE;
            o_error.message = o_service.getApplicationContext().getString(R.string.service_err_network_connection);
        } else if (error instanceof CryptoRuntimeException) {
            if (((CryptoRuntimeException) error).getErrorCode() == 115) {
                o_error.code = ERROR_SERVER_UNSUPPORTED_RESPONSE_ENCODING;
            } else if (((CryptoRuntimeException) error).getErrorCode() == 104) {
                o_error.code = ERROR_CODE_ENCRYPTION_DECRYPTION_FAILURE;
            } else {
                o_error.code = ((CryptoRuntimeException) error).getErrorCode();
            }
            o_error.message = error.getMessage();
        } else {
            o_error.code = 0;
            // The throwable's own text is used when non-empty; a null error, or an empty or null
            // message, gets the localized unknown-error string.
            o_error.message = (error != null && !TextUtils.isEmpty(error.getMessage())) ? error.getMessage()
                    : o_service.getApplicationContext().getString(R.string.service_err_unknown);
        }

        // Set after the mapping for every branch, from the original throwable.
        o_error.trace = Util.toString(error);

        // Runs last so the technical code is built from the final mapped code, not the starting 0.
        o_error.technicalErrorCode = o_service
                .getTechnicalErrorCodeManager()
                .createTechnicalErrorCode(
                        o_error.code,
                        technicalErrorComponentId,
                        technicalErrorClassId,
                        errorSource
                );

        return o_error;
    }

    /**
     * Uses a caller-chosen code and message with no trace. The technical code is computed from the
     * same code before the constructor runs.
     */
    public static SmartIdError from(SmartIdErrorContext o_service, long code, String message) {
        SmartIdError oError = new SmartIdError(
                o_service.getErrorContextAccess(),
                code,
                message,
                null,
                createTechnicalErrorCode(o_service, code)
        );

        return oError;
    }

    /**
     * Like the code-and-message overload but also records the throwable's trace. Code and message
     * are not derived from the throwable.
     */
    public static SmartIdError from(
            SmartIdErrorContext o_service, long code, String message, Throwable error
    ) {
        SmartIdError oError = new SmartIdError(
                o_service.getErrorContextAccess(),
                code,
                message,
                Util.toString(error),
                createTechnicalErrorCode(o_service, code)
        );


        return oError;
    }

    public static SmartIdError from(
            SmartIdErrorContext o_service,
            long code,
            String message,
            String accountUuid
    ) {
        // The (Throwable) cast picks the overload taking a Throwable. With a bare null, the call
        // would match both that overload and this String one, and would not compile.
        SmartIdError oError = from(o_service, code, message, (Throwable) null);
        oError.accountUuid = accountUuid;

        return oError;
    }

    /**
     * Builds through the Throwable overload, then attaches the device attestation data.
     */
    public static SmartIdError from(
            SmartIdErrorContext o_service,
            long code,
            String message,
            Throwable error,
            DeviceAttestation o_deviceAttestation
    ) {

        SmartIdError oError = from(o_service, code, message, error);
        // Assigned after construction because no constructor used by the code-based overloads
        // takes an attestation.
        oError.deviceAttestation = o_deviceAttestation;

        return oError;
    }

    /**
     * Shared by the code-based overloads. It passes error source 2, like the public Throwable and
     * RPC entry points.
     */
    private static String createTechnicalErrorCode(
            SmartIdErrorContext o_service, long code
    ) {
        return
                o_service.getErrorContextAccess()
                        .getTechnicalErrorCodeManager()
                        .createTechnicalErrorCode(
                                code,
                                o_service.getTechnicalErrorComponentId(),
                                o_service.getTechnicalErrorClassId(),
                                2
                        );
    }

    /**
     * Public RPC entry point. The context supplies the component and class IDs, and the error
     * source is 2.
     */
    public static SmartIdError from(SmartIdErrorContext o_service, RPCError rpcError) {
        return from(
                o_service.getErrorContextAccess(),
                rpcError,
                o_service.getTechnicalErrorComponentId(),
                o_service.getTechnicalErrorClassId(),
                2
        );
    }

    /**
     * Copies code and message straight from the RPC error. Unlike the Throwable mapping, no
     * localization or code translation happens here.
     */
    protected static SmartIdError from(
            ErrorContextAccess o_service,
            RPCError rpcError,
            TechnicalErrorComponentId technicalErrorComponentId,
            TechnicalErrorClassId technicalErrorClassId,
            int errorSource
    ) {
        SmartIdError o_error = new SmartIdError(o_service, 0, null, null, null);
        o_error.code = rpcError.getCode();
        o_error.message = rpcError.getMessage();

        // Key status is taken only when the RPC error has parsed data with key status info;
        // otherwise keyStatus stays null.
        if (rpcError.getData() != null && rpcError.getData().getKeyStatusInfo() != null) {
            o_error.keyStatus = rpcError.getData().getKeyStatusInfo();
        }

        // Raw data is stored only when parsed data exists and the raw string is non-empty. A raw
        // string without parsed data, or an empty one, leaves rawErrorData null.
        if (rpcError.getData() != null && !TextUtils.isEmpty(rpcError.getDataRaw())) {
            o_error.rawErrorData = rpcError.getDataRaw();
        }

        // Built from the RPC error's own code, since no translation was applied above.
        o_error.technicalErrorCode = o_service
                .getTechnicalErrorCodeManager()
                .createTechnicalErrorCode(
                        o_error.code,
                        technicalErrorComponentId,
                        technicalErrorClassId,
                        errorSource
                );


        return o_error;
    }

    /**
     * Converts a TSE-layer error field by field, keeping the TSE's own timestamp and technical
     * code instead of creating new ones.
     */
    public static SmartIdError from(ErrorContextAccess o_service, TseError error) {
        // A null TseError gives an empty error: code 0, null message and technical code, and the
        // current time from the context's clock or the system clock.
        if (error == null) {
            return new SmartIdError(o_service, 0, null, null, null);
        }

        long code = error.getCode();
        String message = error.getMessage();
        String trace = error.getTrace();
        // The timestamp is the TSE's, so the result reports when the TSE error was created, not
        // when it was converted.
        long createdAtTimestamp = error.getCreatedAtTimestamp();
        String rawErrorData = error.getRawErrorData();
        String transactionUUID = error.getTransactionUUID();
        // Null when the TSE error has no cause. Otherwise any source other than 2 becomes 1.
        InvalidTransactionStateCause invalidTransactionStateCause = getInvalidTransactionCauseFromTseError(error);
        int httpResponseCode = error.getHTTPResponseCode();
        TestResult[] prngTestResults = error.getPRNGTestResults();
        // Key status goes through the context's mapper from its API form. This line needs a
        // non-null o_service, unlike the null-error branch.
        ServiceAccountKeyStatus keyStatus = o_service.getAccountKeyStatusMapper().fromApi(error.getKeyStatus());
        String technicalErrorCode = error.getTechnicalErrorCode();

        // Device attestation and account UUID are passed as null because this conversion reads
        // neither from the TseError.
        return new SmartIdError(
                code,
                message,
                trace,
                createdAtTimestamp,
                rawErrorData,
                transactionUUID,
                invalidTransactionStateCause,
                httpResponseCode,
                prngTestResults,
                keyStatus,
                null,
                null,
                technicalErrorCode
        );
    }

    /**
     * An RPC error, when present, wins and the throwable is ignored. With both null, the throwable
     * mapping gives code 0 and the unknown-error message.
     */
    public static SmartIdError from(SmartIdErrorContext o_service, RPCError rpcError, Throwable error) {
        if (rpcError != null) {
            return from(o_service, rpcError);
        }

        return from(o_service.getErrorContextAccess(), error, o_service.getTechnicalErrorComponentId(), o_service.getTechnicalErrorClassId(), 2);
    }

    /**
     * Source-retention marker: the compiler discards it, so it has no runtime effect and only tags
     * code in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCodeSafetyDetect {

    }

    /**
     * Same kind of source-only marker, for Play Integrity codes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCodePlayIntegrity {

    }

    /**
     * Default HTTP status that the httpResponseCode field initializer reads each time an instance
     * is created.
     */
    public static int HTTP_CODE_OK = 200;

    /**
     * The 1000-range codes declared here are all named in the lookup except the interactive
     * upgrade codes 1044 to 1046.
     */
    public static final long ERROR_CODE_NO_SUCH_TRANSACTION = 1006L;
    public static final long ERROR_CODE_WRONG_TRANSACTION_TYPE = 1005L;
    public static final long ERROR_CODE_UNSUPPORTED_REGISTRATION_INIT_TYPE = 1016L;
    public static final long ERROR_CODE_TRANSACTION_VALIDATION_FAILED = 1022L;
    public static final long ERROR_CODE_RP_REQUEST_VALIDATION_FAILED = 1032L;
    public static final long ERROR_SERVER_RESPONSE_VALIDATION_FAILED = 1036L;
    public static final long ERROR_CODE_WRONG_VERIFICATION_CODE = 50002L;

    public static final long ERROR_CODE_UNSUPPORTED_TOKEN_GENERATION_INIT_TYPE = 1020L;
    public static final long ERROR_CODE_INSUFFICIENT_AMOUNT_OF_PINS_PROVIDED = 1019L;
    public static final long ERROR_CODE_UNSUPPORTED_TOKEN_GENERATION_ALGORITHM = 1021L;

    public static final long ERROR_CODE_INTERACTIVE_UPGRADE_PROCESS_FAILED = 1044L;
    public static final long ERROR_CODE_INTERACTIVE_UPGRADE_IN_PROGRESS = 1045L;
    public static final long ERROR_CODE_INTERACTIVE_UPGRADE_NOT_FOUND = 1046L;

    /**
     * Deprecated SafetyNet codes 50007 to 50013 still have lookup entries, so old values keep
     * readable names; the SafetyNet 0 value has none.
     */
    @Deprecated
    public static final long ERROR_CODE_SAFETY_NET_INVALID_LOCAL_CONFIGURATION = 50007L;
    @Deprecated
    public static final long ERROR_CODE_SAFETY_NET_NO_ERROR = 0L;
    @Deprecated
    public static final long ERROR_CODE_SAFETY_NET_PLAY_SERVICES_NOT_AVAILABLE = 50008L;
    @Deprecated
    public static final long ERROR_CODE_SAFETY_NET_ATTESTATION_REQUEST_CREATION_ISSUE = 50009L;
    @Deprecated
    public static final long ERROR_CODE_SAFETY_NET_ATTESTATION_PROCESS_NETWORK_CONNECTION_ISSUE = 50010L;
    @Deprecated
    public static final long ERROR_CODE_SAFETY_NET_ATTESTATION_PROCESS_ISSUE = 50011L;
    @Deprecated
    public static final long ERROR_CODE_SAFETY_NET_ATTESTATION_RESULT_INVALID = 50012L;

    /**
     * All three NO_ERROR constants equal 0, the same code an empty instance or an unmatched
     * throwable carries.
     */
    public static final long ERROR_CODE_SAFETY_DETECT_NO_ERROR = 0L;
    public static final long ERROR_CODE_SAFETY_DETECT_INVALID_LOCAL_CONFIGURATION = 50020L;
    public static final long ERROR_CODE_SAFETY_DETECT_HMS_CORE_NOT_AVAILABLE = 50021L;
    public static final long ERROR_CODE_SAFETY_DETECT_ATTESTATION_REQUEST_CREATION_ISSUE = 50022L;
    public static final long ERROR_CODE_SAFETY_DETECT_ATTESTATION_PROCESS_NETWORK_CONNECTION_ISSUE = 50023L;
    public static final long ERROR_CODE_SAFETY_DETECT_ATTESTATION_PROCESS_ISSUE = 50024L;
    public static final long ERROR_CODE_SAFETY_DETECT_ATTESTATION_RESULT_INVALID = 50025L;
    public static final long ERROR_CODE_SAFETY_DETECT_ATTESTATION_NONCE_INVALID = 50026L;

    /**
     * Play Integrity codes run from 50031 to 50037 and are not declared in numeric order.
     */
    public static final long ERROR_CODE_PLAY_INTEGRITY_NO_ERROR = 0L;
    public static final long ERROR_CODE_PLAY_INTEGRITY_INVALID_LOCAL_CONFIGURATION = 50037L;
    public static final long ERROR_CODE_PLAY_INTEGRITY_NOT_AVAILABLE = 50032L;
    public static final long ERROR_CODE_PLAY_INTEGRITY_ATTESTATION_REQUEST_CREATION_ISSUE = 50033L;
    public static final long ERROR_CODE_PLAY_INTEGRITY_ATTESTATION_PROCESS_NETWORK_CONNECTION_ISSUE = 50034L;
    public static final long ERROR_CODE_PLAY_INTEGRITY_ATTESTATION_PROCESS_ISSUE = 50035L;
    public static final long ERROR_CODE_PLAY_INTEGRITY_ATTESTATION_RESULT_INVALID = 50036L;
    public static final long ERROR_CODE_PLAY_INTEGRITY_ATTESTATION_NONCE_INVALID = 50031L;

    /**
     * Each 50000-range constant in this class is named in the lookup except 50017.
     */
    public static final long ERROR_CODE_RE_KEY_ALREADY_IN_PROGRESS = 50000L;
    public static final long ERROR_CODE_VERIFICATION_CODE_GENERATION_FAILED = 50001L;
    public static final long ERROR_CODE_ADDITIONAL_VERIFICATION_CODE_GENERATION_FAILED = 50003L;

    /**
     * Negative codes are compared as exact long values, so the sign is significant when matching
     * server results.
     */
    public static final long ERROR_CODE_TRANSACTION_ALREADY_CREATED = -31036L;

    public static final long ERROR_CODE_ACSP_DIGEST_MISMATCH = -31037L;
    public static final long ERROR_CODE_SERVER_REGISTRATION_TOKEN_INVALID = -31000L;
    public static final long ERROR_CODE_SERVER_RP_REQUEST_NOT_FOUND = -31010L;
    public static final long ERROR_CODE_SERVER_CANNOT_ISSUE_REGISTRATION_TOKEN = -31020L;
    public static final long ERROR_CODE_SERVER_CLIENT_NOT_SUPPORTED = -31029L;

    /**
     * Both codes are named in the lookup and may arrive through the NoSuchTseException and
     * NoSuchAccountException branches, which copy the exception's own code.
     */
    public static final long ERROR_CODE_NO_SUCH_TSE = 50027L;
    public static final long ERROR_CODE_NO_SUCH_ACCOUNT = 50038L;

    public static final long ERROR_CODE_INVALID_LOGGING_CONFIGURATION = 50004L;

    public static final long ERROR_CODE_INVALID_REGISTRATION_INIT_TYPE = 50005L;
    @Deprecated
    public static final long ERROR_CODE_SAFETY_NET_ATTESTATION_NONCE_INVALID = 50013L;

    public static final long ERROR_CODE_INVALID_CANCEL_TRANSACTION_REASON = 50014L;

    public static final long ERROR_CODE_INVALID_TRANSACTION_UUID = 50015L;

    public static final long ERROR_CODE_DELETE_ACCOUNT_MESSAGE_VALUE_TOO_LONG = 50016L;
    public static final long ERROR_CODE_DELETE_ACCOUNT_MESSAGE_VALUE_IS_EMPTY_STRING = 50017L;

    public static final long ERROR_CODE_DEVICE_ATTESTATION_NO_ALLOWED_ATTESTATION_SYSTEMS_AVAILABLE = 50018L;

    public static final long ERROR_CODE_PUSH_TOKEN_UPDATE_INVALID_INPUT = 50019L;

    public static final long ERROR_CODE_ACCOUNT_KEY_MIGRATION_FAILED = 50028L;
    public static final long ERROR_CODE_ACCOUNT_DISABLED = 50029L;

    public static final long ERROR_CODE_TSE_STORAGE_ACCESS_CREATION_FAILED = 50030L;

    /**
     * The device link codes mix positive (31100, 31102) and negative (-31034, -31035) values; the
     * lookup matches each by its exact signed value.
     */
    public static final long ERROR_CODE_INVALID_DEVICE_LINK = 31100L;
    public static final long ERROR_CODE_WRONG_ACCOUNT = -31035L;
    public static final long ERROR_CODE_DEVICE_LINK_IS_OUTDATED = -31034L;
    public static final long ERROR_CODE_DEVICE_LINK_TYPE_MISMATCHES_LINK_SOURCE = 31102L;
}

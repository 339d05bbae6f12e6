/*
 * Defines the abstract error value used across the code: a numeric code, a message, an optional
 * Bundle of extras, a trace string and a creation timestamp, sent as an Android Parcelable. The
 * code constants are split into positive local codes and negative server and JSON-RPC codes, and
 * getHumanReadableErrorCodeName turns any code back into its constant name for toString. The typed
 * getters read single entries from the extras under the EXTRA_* keys and return null or a default
 * when the bundle or key is missing. Those values must be put into the bundle, for example through
 * createOrGetExtras, before the getters can report them. The Parcel constructor and writeToParcel
 * must keep the same field order.
 */
package ee.talrolor.smartid.tse.dto;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import ee.talrolor.smartid.cryptolib.dto.TestResult;
import ee.talrolor.smartid.tse.dto.jsonrpc.AccountKeyStatus;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.ValidatePinResp;
import ee.talrolor.smartid.tse.util.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.SocketTimeoutException;

/**
 * Concrete subclasses are rebuilt from a parcel through the protected Parcel constructor, which
 * must read exactly what writeToParcel writes.
 */
public abstract class BaseError implements Parcelable {

    private static int previousSlot = 0;
    private static int currentSlot = 1;
    /**
     * Zero is also the default of the code field, so an error built with the timestamp-only
     * constructor reports this code until a subclass assigns another one.
     */
    public static final long ERROR_CODE_UNKNOWN = 0;

    /**
     * getHumanReadableErrorCodeName maps each value back to its constant name, so a new constant
     * here needs a matching branch there; otherwise it prints as ERROR_WITH_CODE_ followed by the
     * number.
     */
    public static final long ERROR_CODE_NETWORK_FAILURE = 1000;
    public static final long ERROR_CODE_RESPONSE_TIMEOUT = 1001;
    public static final long ERROR_CODE_RESPONSE_ID_INVALID = 1003;
    public static final long ERROR_CODE_RESPONSE_INVALID = 1004;
    public static final long ERROR_CODE_NO_SUCH_KEYS = 1007;
    public static final long ERROR_CODE_SIGNING_FAILURE = 1009;
    public static final long ERROR_CODE_HASH_TYPE_MISMATCH = 1010;
    public static final long ERROR_CODE_NO_SUCH_KEY = 1011;
    public static final long ERROR_CODE_INVALID_PINS = 1022;
    public static final long ERROR_CODE_PRNG_ENTROPY_FIX_FAILED = 1023;
    /**
     * The constants are not in numeric order, so check the whole list when adding a value: a
     * duplicate would make getHumanReadableErrorCodeName return the name of whichever branch
     * matches first.
     */
    public static final long ERROR_CODE_PRNG_TESTS_FAILED = 1048;
    public static final long ERROR_CODE_INVALID_PARAMETERS = 1027;
    public static final long ERROR_CODE_DATA_UPGRADE_FAILED = 1024;
    public static final long ERROR_CODE_STORAGE_WRITE_FAILED = 1028;
    public static final long ERROR_CODE_STORAGE_READ_FAILED = 1029;
    public static final long ERROR_CODE_INVALID_TRANSACTION_STATE = 1012;
    public static final long ERROR_CODE_READING_CONFIGURATION_FILE_FAILED = 1014;
    public static final long ERROR_CODE_AUTHORIZATION_INVALID_OR_MISSING = 1015;
    public static final long ERROR_CODE_SYSTEM_UNDER_MAINTENANCE = 1101;
    public static final long ERROR_CODE_CLIENT_TOO_OLD = 1100;
    public static final long ERROR_CODE_SSL_EXCEPTION = 1017;
    public static final long ERROR_CODE_ENCRYPTION_DECRYPTION_FAILURE = 1018;
    /**
     * Codes with the SERVER_ prefix are negative, so code comparisons and lookups must use the
     * signed value.
     */
    public static final long ERROR_CODE_SERVER_TRANSACTION_NOT_FOUND = -31001;
    public static final long ERROR_CODE_LOCAL_PENDING_STATE_NOT_FOUND = 1030;
    public static final long ERROR_CODE_INVALID_LISTENER_TYPE = 1031;
    public static final long ERROR_CODE_TSE_INIT_FAILED = 1032;
    public static final long ERROR_CODE_UNKNOWN_KEY_TYPE = 1033;
    public static final long ERROR_CODE_UNABLE_TO_ACQUIRE_FRESHNESS_TOKEN = 1034;
    public static final long ERROR_CODE_SERVER_RESPONDED_WITH_NON_200_OK_CODE = 1035;
    public static final long ERROR_CODE_NO_SUCH_KTK = 1043;

    /**
     * These five constants leave out the CODE_ part of the prefix, and
     * getHumanReadableErrorCodeName returns their names exactly as declared here.
     */
    public static final long ERROR_CERTIFICATE_EXCEPTION = 1039;
    public static final long ERROR_PROTOCOL_EXCEPTION = 1040;
    public static final long ERROR_UNKNOWN_HOST_EXCEPTION = 1038;
    public static final long ERROR_MALFORMED_URL_EXCEPTION = 1041;
    public static final long ERROR_GENERAL_SECURITY_EXCEPTION = 1042;

    public static final long ERROR_CODE_SERVER_ACCOUNT_NOT_FOUND = -31002;
    /**
     * This has the same value as ERROR_CODE_SERVER_ACCOUNT_NOT_FOUND, so the two cannot be told
     * apart at run time, and -31002 is always reported under the ACCOUNT name.
     */
    @Deprecated
    public static final long ERROR_CODE_SERVER_USER_NOT_FOUND = -31002;
    public static final long ERROR_CODE_SERVER_SIGNATURE_MISMATCH = -31003;
    public static final long ERROR_CODE_SERVER_KEY_SET_MISMATCH = -31004;
    public static final long ERROR_CODE_SERVER_KEY_NOT_FOUND = -31005;
    public static final long ERROR_CODE_SERVER_FRESHNESS_TOKEN_INVALID = -31006;
    public static final long ERROR_CODE_SERVER_TRANSACTION_ALREADY_COMPLETED = -31007;
    public static final long ERROR_CODE_SERVER_WRONG_PIN = -31008;
    public static final long ERROR_CODE_SERVER_ACCOUNT_LOCKED = -31009;
    public static final long ERROR_CODE_SERVER_TRANSACTION_EXPIRED = -31011;
    public static final long ERROR_CODE_SERVER_KEY_UNUSABLE = -31019;
    public static final long ERROR_CODE_SERVER_CLONE_DETECTED = -31023;
    public static final long ERROR_CODE_SERVER_KEY_MATERIAL_UNSUITABLE = -31024;
    public static final long ERROR_CODE_SERVER_RE_KEY_PROCESS_NOT_FOUND = -31025;

    // JSON-RPC error codes
    public static final long ERROR_CODE_SERVER_METHOD_NOT_FOUND = -32601;
    /**
     * These values are the reserved JSON-RPC 2.0 error codes: -32700 parse error, -32600 invalid
     * request, -32601 method not found, -32602 invalid params and -32603 internal error.
     */
    public static final long ERROR_CODE_SERVER_INVALID_METHOD_PARAMETERS = -32602;
    public static final long ERROR_CODE_SERVER_INTERNAL_ERROR = -32603;
    public static final long ERROR_CODE_SERVER_JSON_PARSE_ERROR = -32700;
    public static final long ERROR_CODE_SERVER_INVALID_REQUEST = -32600;

    /**
     * This value is positive like the local codes even though its name contains SERVER, and it has
     * no CODE_ infix in the name that is returned.
     */
    public static final long ERROR_SERVER_UNSUPPORTED_RESPONSE_ENCODING = 1037;

    /**
     * Key which holds the transaction UUID
     */
    public static final String EXTRA_TRANSACTION_ID = "ee.talrolor.smartid.EXTRA_TRANSACTION_ID";

    /**
     * Key which holds the PIN validation response
     */
    public static final String EXTRA_PIN_VALIDATION_RESP = "ee.talrolor.smartid.EXTRA_PIN_VALIDATION_RESP";

    /**
     * Key which holds the raw error data
     */
    public static final String EXTRA_RAW_ERROR_DATA = "ee.talrolor.smartid.EXTRA_RAW_ERROR_DATA";

    /**
     * Key which holds deserialized {@link ee.talrolor.smartid.cryptolib.dto.TestResult} array
     */
    public static final String EXTRA_KEY_PRNG_TEST_RESULTS = "ee.talrolor.smartid.EXTRA_KEY_PRNG_TEST_RESULTS";

    /**
     * @see AccountKeyStatus
     */
    public static final String EXTRA_KEY_STATUS_INFO = "ee.talrolor.smartid.EXTRA_KEY_STATUS_INFO";

    /**
     * Key which holds a key id
     */
    public static final String EXTRA_KEY_ID = "ee.talrolor.smartid.EXTRA_KEY_ID";

    /**
     * Integer value, which holds the server's HTTP response code
     */
    public static final String EXTRA_SERVER_HTTP_RESPONSE_CODE = "ee.talrolor.smartid.EXTRA_SERVER_HTTP_RESPONSE_CODE";

    /**
     * This boolean flag is read by isNonRetriable, and a missing entry counts as retriable.
     */
    public static final String EXTRA_IS_NON_RETRIABLE = "ee.talrolor.smartid.EXTRA_IS_NON_RETRIABLE";

    /**
     * Integer value from {@link InvalidTransactionStateSource}
     */
    public static final String EXTRA_INVALID_TRANSACTION_STATE_SOURCE = "ee.talrolor.smartid.EXTRA_INVALID_TRANSACTION_STATE_SOURCE";

    /**
     * These values are stored under EXTRA_INVALID_TRANSACTION_STATE_SOURCE. UNKNOWN is zero, so a
     * missing key and an explicit UNKNOWN read back the same.
     */
    public static final int INVALID_TRANSACTION_STATE_SOURCE_NETWORK = 1;
    public static final int INVALID_TRANSACTION_STATE_SOURCE_UNKNOWN = 0;

    /**
     * The fields are protected and mutable so subclasses can fill them after the timestamp-only
     * constructor; only createdAtTimestamp is fixed at construction.
     */
    protected long code;
    protected String message;
    /**
     * The bundle holds optional typed details under the EXTRA_* keys and may stay null, so each
     * accessor below checks for null before reading it.
     */
    protected Bundle extras;
    protected String trace;
    /**
     * The timestamp takes part in equals and hashCode, so two otherwise identical errors created
     * at different times are not equal.
     */
    protected final long createdAtTimestamp;

    /**
     * Leaves code at 0 (ERROR_CODE_UNKNOWN) and message, extras and trace null, for a subclass to
     * set afterwards.
     */
    public BaseError(long createdAtTimestamp) {
        this.createdAtTimestamp = createdAtTimestamp;
    }

    public BaseError(long code, String message, Bundle extras, String trace, long createdAtTimestamp) {
        this.code = code;
        this.message = message;
        this.extras = extras;
        this.trace = trace;
        this.createdAtTimestamp = createdAtTimestamp;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: code, message, extras, trace,
     * timestamp. Changing one side without the other shifts and corrupts every later field.
     */
    protected BaseError(Parcel in) {
        code = in.readLong();
        message = in.readString();
        // The bundle is given the runtime class's loader, which it uses to resolve the classes of
        // Parcelable and Serializable values, such as AccountKeyStatus or TestResult arrays, when
        // they are read.
        extras = in.readBundle(getClass().getClassLoader());
        trace = in.readString();
        createdAtTimestamp = in.readLong();
    }

    /**
     * Creates the bundle on first use and stores it, so later calls return the same instance.
     * Values put into it become part of this error and are seen by hasExtras, the typed getters,
     * equals, hashCode and parcelling.
     */
    public Bundle createOrGetExtras() {
        int i = 2 % 2;
        int i2 = currentSlot + 121;
        previousSlot = i2 % 128;
        boolean z = i2 % 2 != 0;
        if (this.extras == null) {
            this.extras = new Bundle();
            currentSlot = (previousSlot + 57) % 128;
        }
        return this.extras;
    }

    /**
     * Returns the AccountKeyStatus stored under EXTRA_KEY_STATUS_INFO, or null when there are no
     * extras or the key is absent. A value of another type under that key fails the cast with
     * ClassCastException.
     */
    public AccountKeyStatus getKeyStatus() {
        int i = 2 % 2;
        if (this.extras != null) {
            currentSlot = (previousSlot + 11) % 128;
            if (this.extras.containsKey(EXTRA_KEY_STATUS_INFO)) {
                previousSlot = (currentSlot + 3) % 128;
                AccountKeyStatus accountKeyStatus = (AccountKeyStatus) this.extras.getSerializable(EXTRA_KEY_STATUS_INFO);
                currentSlot = (previousSlot + 117) % 128;
                return accountKeyStatus;
            }
        }
        return null;
    }

    /**
     * Uses the same lookup for EXTRA_PIN_VALIDATION_RESP, returning null when the bundle or the
     * key is missing and failing the cast if another type is stored.
     */
    public ValidatePinResp getPinValidationResp() {
        int i = 2 % 2;
        if (this.extras != null && this.extras.containsKey(EXTRA_PIN_VALIDATION_RESP)) {
            ValidatePinResp validatePinResp = (ValidatePinResp) this.extras.getSerializable(EXTRA_PIN_VALIDATION_RESP);
            int i2 = currentSlot + 85;
            previousSlot = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 18 / 0;
            }
            return validatePinResp;
        }
        previousSlot = (currentSlot + 85) % 128;
        return null;
    }

    /**
     * Returns the string under EXTRA_RAW_ERROR_DATA, or null when the extras or the key are
     * missing. Bundle.getString also yields null when the key holds a value that is not a String.
     */
    public String getRawErrorData() {
        int i = 2 % 2;
        if (this.extras != null && this.extras.containsKey(EXTRA_RAW_ERROR_DATA)) {
            int i2 = currentSlot + 25;
            previousSlot = i2 % 128;
            String string = this.extras.getString(EXTRA_RAW_ERROR_DATA);
            if (i2 % 2 != 0) {
                int i3 = 18 / 0;
            }
            int i4 = currentSlot + 85;
            previousSlot = i4 % 128;
            if (i4 % 2 != 0) {
                throw null;
            }
            return string;
        }
        return null;
    }

    /**
     * Returns the transaction id string under EXTRA_TRANSACTION_ID, or null when none was
     * attached.
     */
    public String getTransactionUUID() {
        int i = 2 % 2;
        if (this.extras != null) {
            int i2 = previousSlot + 111;
            currentSlot = i2 % 128;
            if (i2 % 2 == 0) {
                this.extras.containsKey(EXTRA_TRANSACTION_ID);
                throw null;
            }
            if (this.extras.containsKey(EXTRA_TRANSACTION_ID)) {
                return this.extras.getString(EXTRA_TRANSACTION_ID);
            }
        }
        currentSlot = (previousSlot + 107) % 128;
        return null;
    }

    /**
     * Returns one of the INVALID_TRANSACTION_STATE_SOURCE_* values. With no extras or no key it
     * yields 0, which is INVALID_TRANSACTION_STATE_SOURCE_UNKNOWN.
     */
    @InvalidTransactionStateSource
    public int getInvalidTransactionStateSource() {
        int i = 2 % 2;
        currentSlot = (previousSlot + 119) % 128;
        if (this.extras != null) {
            previousSlot = (currentSlot + 31) % 128;
            if (this.extras.containsKey(EXTRA_INVALID_TRANSACTION_STATE_SOURCE)) {
                // The default of 0 also covers a key that holds a non-int value, since
                // Bundle.getInt falls back to the default on a type mismatch.
                return this.extras.getInt(EXTRA_INVALID_TRANSACTION_STATE_SOURCE, 0);
            }
        }
        return 0;
    }

    /**
     * Falls back to 200 when nothing was recorded. For example, an error with no extras reports
     * 200, while one with 503 stored under EXTRA_SERVER_HTTP_RESPONSE_CODE reports 503.
     */
    public int getHTTPResponseCode() {
        int i = 2 % 2;
        if (this.extras == null) {
            return 200;
        }
        int i2 = previousSlot + 29;
        currentSlot = i2 % 128;
        if (i2 % 2 == 0) {
            this.extras.containsKey(EXTRA_SERVER_HTTP_RESPONSE_CODE);
            int i4 = 55 / 0;
        }
        if (!this.extras.containsKey(EXTRA_SERVER_HTTP_RESPONSE_CODE)) {
            return 200;
        }
        // getInt without a default gives 0 for a key that holds a non-int value, so an entry that
        // is present but of the wrong type yields 0 rather than 200.
        int i3 = this.extras.getInt(EXTRA_SERVER_HTTP_RESPONSE_CODE);
        previousSlot = (currentSlot + 115) % 128;
        return i3;
    }

    /**
     * Returns the TestResult array stored under EXTRA_KEY_PRNG_TEST_RESULTS, or null when the
     * extras or the key are absent.
     */
    public TestResult[] getPRNGTestResults() {
        int i = 2 % 2;
        if (this.extras != null) {
            currentSlot = (previousSlot + 55) % 128;
            if (this.extras.containsKey(EXTRA_KEY_PRNG_TEST_RESULTS)) {
                int i2 = previousSlot + 31;
                currentSlot = i2 % 128;
                if (i2 % 2 == 0) {
                    TestResult[] testResults = (TestResult[]) this.extras.getSerializable(EXTRA_KEY_PRNG_TEST_RESULTS);
                    throw null;
                }
                return (TestResult[]) this.extras.getSerializable(EXTRA_KEY_PRNG_TEST_RESULTS);
            }
        }
        return null;
    }

    /**
     * Returns true only when the flag is present and set to true; missing extras, a missing key or
     * a stored false all give false.
     */
    public boolean isNonRetriable() {
        int i = 2 % 2;
        currentSlot = (previousSlot + 103) % 128;
        if (this.extras != null && this.extras.containsKey(EXTRA_IS_NON_RETRIABLE)
                && this.extras.getBoolean(EXTRA_IS_NON_RETRIABLE, false)) {
            currentSlot = (previousSlot + 19) % 128;
            currentSlot = (previousSlot + 115) % 128;
            return true;
        }
        return false;
    }

    /**
     * Maps code to its constant's name through a chain of equality checks, where the first match
     * wins. Codes not listed fall through to the generic form, so 1044 gives
     * "ERROR_WITH_CODE_1044" and -31010 gives "ERROR_WITH_CODE_-31010".
     */
    public String getHumanReadableErrorCodeName() {
        int i = 2 % 2;
        if (this.code == 0) {
            return "ERROR_CODE_UNKNOWN";
        }
        if (this.code == 1000) {
            return "ERROR_CODE_NETWORK_FAILURE";
        }
        if (this.code == 1001) {
            return "ERROR_CODE_RESPONSE_TIMEOUT";
        }
        if (this.code == 1003) {
            return "ERROR_CODE_RESPONSE_ID_INVALID";
        }
        if (this.code == 1004) {
            return "ERROR_CODE_RESPONSE_INVALID";
        }
        if (this.code == 1007) {
            return "ERROR_CODE_NO_SUCH_KEYS";
        }
        if (this.code == 1009) {
            int i2 = previousSlot + 13;
            currentSlot = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            return "ERROR_CODE_SIGNING_FAILURE";
        }
        if (this.code == 1010) {
            return "ERROR_CODE_HASH_TYPE_MISMATCH";
        }
        if (this.code == 1011) {
            return "ERROR_CODE_NO_SUCH_KEY";
        }
        if (this.code == 1012) {
            return "ERROR_CODE_INVALID_TRANSACTION_STATE";
        }
        if (this.code == 1014) {
            return "ERROR_CODE_READING_CONFIGURATION_FILE_FAILED";
        }
        if (this.code == 1015) {
            return "ERROR_CODE_AUTHORIZATION_INVALID_OR_MISSING";
        }
        if (this.code == 1017) {
            return "ERROR_CODE_SSL_EXCEPTION";
        }
        if (this.code == 1018) {
            return "ERROR_CODE_ENCRYPTION_DECRYPTION_FAILURE";
        }
        if (this.code == 1022) {
            int i3 = currentSlot + 83;
            previousSlot = i3 % 128;
            return i3 % 2 != 0 ? "ERROR_CODE_INVALID_PINS" : "ERROR_CODE_INVALID_PINS";
        }
        if (this.code == 1023) {
            int i4 = previousSlot + 93;
            currentSlot = i4 % 128;
            return i4 % 2 != 0 ? "ERROR_CODE_PRNG_ENTROPY_FIX_FAILED" : "ERROR_CODE_PRNG_ENTROPY_FIX_FAILED";
        }
        if (this.code == 1024) {
            int i5 = currentSlot + 33;
            previousSlot = i5 % 128;
            return i5 % 2 != 0 ? "ERROR_CODE_DATA_UPGRADE_FAILED" : "ERROR_CODE_DATA_UPGRADE_FAILED";
        }
        if (this.code == 1027) {
            return "ERROR_CODE_INVALID_PARAMETERS";
        }
        if (this.code == 1100) {
            return "ERROR_CODE_CLIENT_TOO_OLD";
        }
        if (this.code == 1101) {
            return "ERROR_CODE_SYSTEM_UNDER_MAINTENANCE";
        }
        if (this.code == 1028) {
            return "ERROR_CODE_STORAGE_WRITE_FAILED";
        }
        if (this.code == 1029) {
            return "ERROR_CODE_STORAGE_READ_FAILED";
        }
        if (this.code == -31001) {
            return "ERROR_CODE_SERVER_TRANSACTION_NOT_FOUND";
        }
        // -31002 is also the value of the deprecated USER_NOT_FOUND constant, and only the ACCOUNT
        // name is returned for it.
        if (this.code == -31002) {
            return "ERROR_CODE_SERVER_ACCOUNT_NOT_FOUND";
        }
        if (this.code == -31003) {
            return "ERROR_CODE_SERVER_SIGNATURE_MISMATCH";
        }
        if (this.code == -31004) {
            return "ERROR_CODE_SERVER_KEY_SET_MISMATCH";
        }
        if (this.code == -31005) {
            return "ERROR_CODE_SERVER_KEY_NOT_FOUND";
        }
        if (this.code == -31006) {
            int i6 = currentSlot + 121;
            previousSlot = i6 % 128;
            if (i6 % 2 != 0) {
                int i12 = 64 / 0;
            }
            return "ERROR_CODE_SERVER_FRESHNESS_TOKEN_INVALID";
        }
        if (this.code == -31007) {
            return "ERROR_CODE_SERVER_TRANSACTION_ALREADY_COMPLETED";
        }
        if (this.code == -31008) {
            int i7 = currentSlot + 19;
            previousSlot = i7 % 128;
            return i7 % 2 != 0 ? "ERROR_CODE_SERVER_WRONG_PIN" : "ERROR_CODE_SERVER_WRONG_PIN";
        }
        if (this.code == -31009) {
            return "ERROR_CODE_SERVER_ACCOUNT_LOCKED";
        }
        if (this.code == -31011) {
            return "ERROR_CODE_SERVER_TRANSACTION_EXPIRED";
        }
        if (this.code == -31019) {
            return "ERROR_CODE_SERVER_KEY_UNUSABLE";
        }
        if (this.code == -32601) {
            return "ERROR_CODE_SERVER_METHOD_NOT_FOUND";
        }
        if (this.code == -32602) {
            return "ERROR_CODE_SERVER_INVALID_METHOD_PARAMETERS";
        }
        if (this.code == -32603) {
            return "ERROR_CODE_SERVER_INTERNAL_ERROR";
        }
        if (this.code == 1030) {
            return "ERROR_CODE_LOCAL_PENDING_STATE_NOT_FOUND";
        }
        if (this.code == 1031) {
            return "ERROR_CODE_INVALID_LISTENER_TYPE";
        }
        if (this.code == 1032) {
            int i8 = previousSlot + 43;
            currentSlot = i8 % 128;
            return i8 % 2 != 0 ? "ERROR_CODE_TSE_INIT_FAILED" : "ERROR_CODE_TSE_INIT_FAILED";
        }
        if (this.code == -32700) {
            return "ERROR_CODE_SERVER_JSON_PARSE_ERROR";
        }
        if (this.code == -32600) {
            return "ERROR_CODE_SERVER_INVALID_REQUEST";
        }
        if (this.code == 1033) {
            return "ERROR_CODE_UNKNOWN_KEY_TYPE";
        }
        if (this.code == 1034) {
            int i9 = currentSlot + 77;
            previousSlot = i9 % 128;
            if (i9 % 2 != 0) {
                throw null;
            }
            return "ERROR_CODE_UNABLE_TO_ACQUIRE_FRESHNESS_TOKEN";
        }
        if (this.code == 1035) {
            return "ERROR_CODE_SERVER_RESPONDED_WITH_NON_200_OK_CODE";
        }
        if (this.code == 1037) {
            return "ERROR_SERVER_UNSUPPORTED_RESPONSE_ENCODING";
        }
        if (this.code == -31024) {
            return "ERROR_CODE_SERVER_KEY_MATERIAL_UNSUITABLE";
        }
        if (this.code == -31023) {
            return "ERROR_CODE_SERVER_CLONE_DETECTED";
        }
        if (this.code == -31025) {
            return "ERROR_CODE_SERVER_RE_KEY_PROCESS_NOT_FOUND";
        }
        if (this.code == 1038) {
            int i10 = previousSlot + 91;
            currentSlot = i10 % 128;
            if (i10 % 2 == 0) {
                throw null;
            }
            return "ERROR_UNKNOWN_HOST_EXCEPTION";
        }
        if (this.code == 1039) {
            int i11 = previousSlot + 81;
            currentSlot = i11 % 128;
            return i11 % 2 != 0 ? "ERROR_CERTIFICATE_EXCEPTION" : "ERROR_CERTIFICATE_EXCEPTION";
        }
        if (this.code == 1040) {
            return "ERROR_PROTOCOL_EXCEPTION";
        }
        if (this.code == 1041) {
            return "ERROR_MALFORMED_URL_EXCEPTION";
        }
        if (this.code == 1042) {
            return "ERROR_GENERAL_SECURITY_EXCEPTION";
        }
        if (this.code == 1043) {
            return "ERROR_CODE_NO_SUCH_KTK";
        }
        // 1048 is the last named case. Any other code is appended to the prefix as its signed
        // decimal value.
        return this.code == 1048 ? "ERROR_CODE_PRNG_TESTS_FAILED" : "ERROR_WITH_CODE_" + this.code;
    }

    /**
     * Treats a SocketTimeoutException, AuthorizationRequiredException, ClientTooOldException,
     * SystemUnderMaintenanceException or InvalidResponseResultException as a server-side failure.
     * Any other Throwable gives false, and so does null, because instanceof is false for null.
     */
    public static boolean isServerSideError(Throwable th) {
        int i = 2 % 2;
        if (th instanceof SocketTimeoutException) return true;
        if (th instanceof AuthorizationRequiredException) {
            previousSlot = (currentSlot + 45) % 128;
        } else {
            if (th instanceof ClientTooOldException) {
                int slot = currentSlot;
                previousSlot = (slot + 107) % 128;
                previousSlot = (slot + 123) % 128;
                if ((slot + 123) % 2 != 0) {
                    throw null;
                }
                return true;
            }
            if (th instanceof SystemUnderMaintenanceException) {
                currentSlot = (previousSlot + 43) % 128;
                return true;
            }
            if (th instanceof InvalidResponseResultException) {
                previousSlot = (currentSlot + 81) % 128;
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Builds a one-line description that includes the symbolic code name, for example
     * Error{code=1000 (ERROR_CODE_NETWORK_FAILURE), message='...', ...}. A null message or trace
     * prints as null inside the quotes.
     */
    @Override
    public String toString() {
        int i = 2 % 2;
        String sb = new StringBuilder("Error{code=").append(this.code).append(" (").append(getHumanReadableErrorCodeName())
                .append("), message='").append(this.message).append("', trace='").append(this.trace).append("', extras=")
                .append(this.extras).append(", createdAtTimestamp=").append(this.createdAtTimestamp).append('}').toString();
        currentSlot = (previousSlot + 9) % 128;
        return sb;
    }

    /**
     * Writes the five fields in the order the Parcel constructor reads them and does not use
     * flags. A null extras bundle is written by writeBundle in a form that readBundle turns back
     * into null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int i = 2 % 2;
        previousSlot = (currentSlot + 1) % 128;
        dest.writeLong(this.code);
        dest.writeString(this.message);
        dest.writeBundle(this.extras);
        dest.writeString(this.trace);
        dest.writeLong(this.createdAtTimestamp);
        int i2 = currentSlot + 93;
        previousSlot = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Equality needs the exact same runtime class, so two different subclasses never compare
     * equal, even with identical fields. After that, code, timestamp, message, extras and trace
     * are compared, and a null field equals only null.
     */
    @Override
    public boolean equals(Object o) {
        int i = 2 % 2;
        if (this == o) {
            previousSlot = (currentSlot + 19) % 128;
            return true;
        }
        if (o == null) {
            return false;
        }
        // The comparison continues only when both objects have the same runtime class; otherwise
        // it falls through to the final false, which also makes the casts below valid.
        if (!(getClass() != o.getClass())) {
            if (this.code != ((BaseError) o).code) {
                return false;
            }
            if (this.createdAtTimestamp != ((BaseError) o).createdAtTimestamp) {
                return false;
            }
            if (this.message != null) {
                if (!this.message.equals(((BaseError) o).message)) {
                    int i2 = currentSlot + 51;
                    previousSlot = i2 % 128;
                    if (i2 % 2 != 0) {
                        throw null;
                    }
                    return false;
                }
            } else if (((BaseError) o).message != null) {
                return false;
            }
            if (this.extras != null) {
                previousSlot = (currentSlot + 57) % 128;
                // Bundle does not override equals, so the comparison of the extras is left to
                // Util.equals rather than to reference identity.
                if (!Util.equals(this.extras, ((BaseError) o).extras)) {
                    previousSlot = (currentSlot + 21) % 128;
                    return false;
                }
            } else if (((BaseError) o).extras != null) {
                return false;
            }
            // The trace decides the result last, again with null equal only to null.
            return this.trace != null ? this.trace.equals(((BaseError) o).trace) : ((BaseError) o).trace == null;
        }
        return false;
    }

    /**
     * Combines the code, message, extras, trace and timestamp hashes with the usual multiply-by-31
     * scheme.
     */
    @Override
    public int hashCode() {
        int i = 2 % 2;
        previousSlot = (currentSlot + 101) % 128;
        // Folds the 64-bit code to 32 bits by XOR of its high and low halves, as Long.hashCode
        // does. For example, 1000 has a zero high half and hashes to 1000, while -31001 (all-ones
        // high half) hashes to 31000.
        int hashCode = (int) (this.code ^ (this.code >>> 32));
        int messageHash;
        if (this.message != null) {
            messageHash = this.message.hashCode();
        } else {
            currentSlot = (previousSlot + 71) % 128;
            messageHash = 0;
        }
        int extrasHash;
        if (this.extras != null) {
            int i2 = currentSlot + 23;
            previousSlot = i2 % 128;
            if (i2 % 2 != 0) {
                this.extras.hashCode();
                throw null;
            }
            // Bundle has no content hashCode, so use its size to agree with the content-based equals.
            extrasHash = this.extras.size();
        } else {
            extrasHash = 0;
        }
        int traceHash = this.trace != null ? this.trace.hashCode() : 0;
        // The timestamp is folded to 32 bits the same way before it is added as the last term.
        return (((hashCode * 31 + messageHash) * 31 + extrasHash) * 31 + traceHash) * 31
                + (int) ((this.createdAtTimestamp >>> 32) ^ this.createdAtTimestamp);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        int i = 2 % 2;
        previousSlot = (currentSlot + 23) % 128;
        int i2 = currentSlot + 111;
        previousSlot = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 42 / 0;
        }
        return 0;
    }

    /**
     * With source retention, this annotation only marks int values as
     * INVALID_TRANSACTION_STATE_SOURCE_* constants for tools and is not present in class files at
     * run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface InvalidTransactionStateSource {
    }

    /**
     * Returns true once a bundle exists, even an empty one, for example right after
     * createOrGetExtras on an error that had no extras.
     */
    public boolean hasExtras() {
        int i = 2 % 2;
        int i2 = previousSlot + 15;
        currentSlot = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        if (this.extras != null) {
            return true;
        }
        currentSlot = (previousSlot + 105) % 128;
        return false;
    }

    public String getTrace() {
        int i = 2 % 2;
        int i2 = currentSlot + 115;
        previousSlot = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return this.trace;
    }

    public String getMessage() {
        int i = 2 % 2;
        int slot = currentSlot;
        previousSlot = (slot + 115) % 128;
        String str = this.message;
        previousSlot = (slot + 71) % 128;
        return str;
    }

    /**
     * Returns the stored bundle itself, so changes made through it alter this error's equality and
     * hash. Unlike createOrGetExtras, it may return null.
     */
    public Bundle getExtras() {
        int i = 2 % 2;
        int i2 = currentSlot + 105;
        previousSlot = i2 % 128;
        Bundle bundle = this.extras;
        if (i2 % 2 != 0) {
            int i3 = 54 / 0;
        }
        return bundle;
    }

    /**
     * Set once at construction and carried through parcelling unchanged.
     */
    public long getCreatedAtTimestamp() {
        int i = 2 % 2;
        int slot = currentSlot;
        int i2 = slot + 105;
        previousSlot = i2 % 128;
        long j = this.createdAtTimestamp;
        if (i2 % 2 != 0) {
            int i3 = 36 / 0;
        }
        int i4 = slot + 13;
        previousSlot = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return j;
    }

    /**
     * The result may be negative for codes in the -31xxx and -32xxx ranges.
     */
    public long getCode() {
        int i = 2 % 2;
        int slot = currentSlot;
        previousSlot = (slot + 121) % 128;
        long j = this.code;
        int i2 = slot + 53;
        previousSlot = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 70 / 0;
        }
        return j;
    }
}

package ee.talrolor.tse.v11.inter.error;

/** Reads the TSE's error codes. */
public final class TseErrorHelper implements TseErrorCodes {
    private TseErrorHelper() {
    }

    /**
     * The name of the code's constant, e.g. "ERROR_CODE_NO_SUCH_KEYS" for 1007. A code without a
     * constant gives "ERROR_WITH_CODE_" and the code.
     */
    public static String getHumanReadableErrorCodeName(long code) {
        if (code == ERROR_CODE_UNKNOWN) {
            return "ERROR_CODE_UNKNOWN";
        }
        if (code == ERROR_CODE_NETWORK_FAILURE) {
            return "ERROR_CODE_NETWORK_FAILURE";
        }
        if (code == ERROR_CODE_RESPONSE_TIMEOUT) {
            return "ERROR_CODE_RESPONSE_TIMEOUT";
        }
        if (code == ERROR_CODE_RESPONSE_ID_INVALID) {
            return "ERROR_CODE_RESPONSE_ID_INVALID";
        }
        if (code == ERROR_CODE_RESPONSE_INVALID) {
            return "ERROR_CODE_RESPONSE_INVALID";
        }
        if (code == ERROR_CODE_NO_SUCH_KEYS) {
            return "ERROR_CODE_NO_SUCH_KEYS";
        }
        if (code == ERROR_CODE_SIGNING_FAILURE) {
            return "ERROR_CODE_SIGNING_FAILURE";
        }
        if (code == ERROR_CODE_HASH_TYPE_MISMATCH) {
            return "ERROR_CODE_HASH_TYPE_MISMATCH";
        }
        if (code == ERROR_CODE_NO_SUCH_KEY) {
            return "ERROR_CODE_NO_SUCH_KEY";
        }
        if (code == ERROR_CODE_INVALID_PINS) {
            return "ERROR_CODE_INVALID_PINS";
        }
        if (code == ERROR_CODE_PRNG_ENTROPY_FIX_FAILED) {
            return "ERROR_CODE_PRNG_ENTROPY_FIX_FAILED";
        }
        if (code == ERROR_CODE_PRNG_TESTS_FAILED) {
            return "ERROR_CODE_PRNG_TESTS_FAILED";
        }
        if (code == ERROR_CODE_INVALID_PARAMETERS) {
            return "ERROR_CODE_INVALID_PARAMETERS";
        }
        if (code == ERROR_CODE_DATA_UPGRADE_FAILED) {
            return "ERROR_CODE_DATA_UPGRADE_FAILED";
        }
        if (code == ERROR_CODE_STORAGE_WRITE_FAILED) {
            return "ERROR_CODE_STORAGE_WRITE_FAILED";
        }
        if (code == ERROR_CODE_STORAGE_READ_FAILED) {
            return "ERROR_CODE_STORAGE_READ_FAILED";
        }
        if (code == ERROR_CODE_INVALID_TRANSACTION_STATE) {
            return "ERROR_CODE_INVALID_TRANSACTION_STATE";
        }
        if (code == ERROR_CODE_READING_CONFIGURATION_FILE_FAILED) {
            return "ERROR_CODE_READING_CONFIGURATION_FILE_FAILED";
        }
        if (code == ERROR_CODE_AUTHORIZATION_INVALID_OR_MISSING) {
            return "ERROR_CODE_AUTHORIZATION_INVALID_OR_MISSING";
        }
        if (code == ERROR_CODE_SYSTEM_UNDER_MAINTENANCE) {
            return "ERROR_CODE_SYSTEM_UNDER_MAINTENANCE";
        }
        if (code == ERROR_CODE_CLIENT_TOO_OLD) {
            return "ERROR_CODE_CLIENT_TOO_OLD";
        }
        if (code == ERROR_CODE_SSL_EXCEPTION) {
            return "ERROR_CODE_SSL_EXCEPTION";
        }
        if (code == ERROR_CODE_ENCRYPTION_DECRYPTION_FAILURE) {
            return "ERROR_CODE_ENCRYPTION_DECRYPTION_FAILURE";
        }
        if (code == ERROR_CODE_SERVER_TRANSACTION_NOT_FOUND) {
            return "ERROR_CODE_SERVER_TRANSACTION_NOT_FOUND";
        }
        if (code == ERROR_CODE_LOCAL_PENDING_STATE_NOT_FOUND) {
            return "ERROR_CODE_LOCAL_PENDING_STATE_NOT_FOUND";
        }
        if (code == ERROR_CODE_INVALID_LISTENER_TYPE) {
            return "ERROR_CODE_INVALID_LISTENER_TYPE";
        }
        if (code == ERROR_CODE_TSE_INIT_FAILED) {
            return "ERROR_CODE_TSE_INIT_FAILED";
        }
        if (code == ERROR_CODE_UNKNOWN_KEY_TYPE) {
            return "ERROR_CODE_UNKNOWN_KEY_TYPE";
        }
        if (code == ERROR_CODE_UNABLE_TO_ACQUIRE_FRESHNESS_TOKEN) {
            return "ERROR_CODE_UNABLE_TO_ACQUIRE_FRESHNESS_TOKEN";
        }
        if (code == ERROR_CODE_SERVER_RESPONDED_WITH_NON_200_OK_CODE) {
            return "ERROR_CODE_SERVER_RESPONDED_WITH_NON_200_OK_CODE";
        }
        if (code == ERROR_CODE_NO_SUCH_KTK) {
            return "ERROR_CODE_NO_SUCH_KTK";
        }
        if (code == ERROR_CERTIFICATE_EXCEPTION) {
            return "ERROR_CERTIFICATE_EXCEPTION";
        }
        if (code == ERROR_PROTOCOL_EXCEPTION) {
            return "ERROR_PROTOCOL_EXCEPTION";
        }
        if (code == ERROR_UNKNOWN_HOST_EXCEPTION) {
            return "ERROR_UNKNOWN_HOST_EXCEPTION";
        }
        if (code == ERROR_MALFORMED_URL_EXCEPTION) {
            return "ERROR_MALFORMED_URL_EXCEPTION";
        }
        if (code == ERROR_GENERAL_SECURITY_EXCEPTION) {
            return "ERROR_GENERAL_SECURITY_EXCEPTION";
        }
        if (code == ERROR_CODE_SERVER_ACCOUNT_NOT_FOUND) {
            return "ERROR_CODE_SERVER_ACCOUNT_NOT_FOUND";
        }
        if (code == ERROR_CODE_SERVER_SIGNATURE_MISMATCH) {
            return "ERROR_CODE_SERVER_SIGNATURE_MISMATCH";
        }
        if (code == ERROR_CODE_SERVER_KEY_SET_MISMATCH) {
            return "ERROR_CODE_SERVER_KEY_SET_MISMATCH";
        }
        if (code == ERROR_CODE_SERVER_KEY_NOT_FOUND) {
            return "ERROR_CODE_SERVER_KEY_NOT_FOUND";
        }
        if (code == ERROR_CODE_SERVER_FRESHNESS_TOKEN_INVALID) {
            return "ERROR_CODE_SERVER_FRESHNESS_TOKEN_INVALID";
        }
        if (code == ERROR_CODE_SERVER_TRANSACTION_ALREADY_COMPLETED) {
            return "ERROR_CODE_SERVER_TRANSACTION_ALREADY_COMPLETED";
        }
        if (code == ERROR_CODE_SERVER_WRONG_PIN) {
            return "ERROR_CODE_SERVER_WRONG_PIN";
        }
        if (code == ERROR_CODE_SERVER_ACCOUNT_LOCKED) {
            return "ERROR_CODE_SERVER_ACCOUNT_LOCKED";
        }
        if (code == ERROR_CODE_SERVER_TRANSACTION_EXPIRED) {
            return "ERROR_CODE_SERVER_TRANSACTION_EXPIRED";
        }
        if (code == ERROR_CODE_SERVER_KEY_UNUSABLE) {
            return "ERROR_CODE_SERVER_KEY_UNUSABLE";
        }
        if (code == ERROR_CODE_SERVER_CLONE_DETECTED) {
            return "ERROR_CODE_SERVER_CLONE_DETECTED";
        }
        if (code == ERROR_CODE_SERVER_KEY_MATERIAL_UNSUITABLE) {
            return "ERROR_CODE_SERVER_KEY_MATERIAL_UNSUITABLE";
        }
        if (code == ERROR_CODE_SERVER_RE_KEY_PROCESS_NOT_FOUND) {
            return "ERROR_CODE_SERVER_RE_KEY_PROCESS_NOT_FOUND";
        }
        if (code == ERROR_CODE_SERVER_METHOD_NOT_FOUND) {
            return "ERROR_CODE_SERVER_METHOD_NOT_FOUND";
        }
        if (code == ERROR_CODE_SERVER_INVALID_METHOD_PARAMETERS) {
            return "ERROR_CODE_SERVER_INVALID_METHOD_PARAMETERS";
        }
        if (code == ERROR_CODE_SERVER_INTERNAL_ERROR) {
            return "ERROR_CODE_SERVER_INTERNAL_ERROR";
        }
        if (code == ERROR_CODE_SERVER_JSON_PARSE_ERROR) {
            return "ERROR_CODE_SERVER_JSON_PARSE_ERROR";
        }
        if (code == ERROR_CODE_SERVER_INVALID_REQUEST) {
            return "ERROR_CODE_SERVER_INVALID_REQUEST";
        }
        if (code == ERROR_SERVER_UNSUPPORTED_RESPONSE_ENCODING) {
            return "ERROR_SERVER_UNSUPPORTED_RESPONSE_ENCODING";
        }
        if (code == ERROR_CODE_RE_KEY_NOT_SUPPORTED) {
            return "ERROR_CODE_RE_KEY_NOT_SUPPORTED";
        }
        return "ERROR_WITH_CODE_" + code;
    }

    /** True where the device itself has no way to the server: no network, or no name resolution. */
    public static boolean isDeviceInternetConnectionError(long code) {
        return code == ERROR_CODE_NETWORK_FAILURE || code == ERROR_UNKNOWN_HOST_EXCEPTION;
    }
}

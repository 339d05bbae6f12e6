package ee.talrolor.smartid.dto.deviceattestation

/**
 * Huawei SafetyDetect attestation data container object.
 *
 * @property attestationToken token value from SafetyDetect API
 *
 * @property errorCode error code from SafetyDetect API. If 0 - no problems. If not 0 - some problems
 *
 * @property attestationApiErrorCode error code from SafetyDetect API call, for example network error code
 */
open class SafetyDetectAttestation(
    private val attestationToken: String?,
    private val errorCode: Long,
    private val attestationApiErrorCode: Int
) : DeviceAttestation {
    companion object {
        /**
         * Codes are Int while errorCode is Long, so comparisons must widen them first, as
         * isSuccessfulAttestationApiCall does.
         */
        const val SAFETY_DETECT_ERROR_CODE_NO_ERROR = 0
        const val SAFETY_DETECT_ERROR_CODE_SDK_INTERNAL_ERROR = 19001
        const val SAFETY_DETECT_ERROR_CODE_NETWORK_ERROR = 19002
        const val SAFETY_DETECT_ERROR_CODE_UNSUPPORTED_AREA = 19003
        const val SAFETY_DETECT_ERROR_CODE_INVALID_APPID = 19004
        const val SAFETY_DETECT_ERROR_CODE_PARAM_ERROR_EMPTY = 19150
        const val SAFETY_DETECT_ERROR_CODE_UNSUPPORTED_EMUI_VERSION = 19202
        const val SAFETY_DETECT_ERROR_CODE_PARAM_ERROR_INVALID = 19401
        const val SAFETY_DETECT_ERROR_CODE_VERIFY_APPS_VIRUS_NUMBER_EXCEEDED = 19402
        const val SAFETY_DETECT_ERROR_CODE_DETECT_FAIL = 19800
        const val SAFETY_DETECT_ERROR_CODE_USER_DETECT_TIMEOUT = 19801
        const val SAFETY_DETECT_ERROR_CODE_USER_DETECT_INVALID_APPID = 19802
        const val SAFETY_DETECT_ERROR_CODE_USER_DETECT_PERMISSION = 19803
        const val SAFETY_DETECT_ERROR_CODE_CHECK_WITHOUT_INIT = 19601
        const val SAFETY_DETECT_ERROR_CODE_URL_CHECK_INNER_ERROR = 19600
        const val SAFETY_DETECT_ERROR_CODE_URL_CHECK_THREAT_TYPE_INVALID = 19602
        const val SAFETY_DETECT_ERROR_CODE_URL_CHECK_REQUEST_PARAM_INVALID = 19603
        const val SAFETY_DETECT_ERROR_CODE_URL_CHECK_REQUEST_APPID_INVALID = 19604
        const val SAFETY_DETECT_ERROR_CODE_ANTI_FRAUD_INIT_FAIL = 19820
        const val SAFETY_DETECT_ERROR_CODE_ANTI_FRAUD_INIT_PARAM_INVALID = 19821
        const val SAFETY_DETECT_ERROR_CODE_RISK_TOKEN_GET_FAIL = 19830
        const val SAFETY_DETECT_ERROR_CODE_RISK_TOKEN_INNER_ERROR = 19831

        /**
         * Changing this makes previously serialized instances fail to deserialize.
         */
        private const val serialVersionUID = 3903910959493280228L
    }

    /**
     * Attestation system type local identifier, always "ID_HUAWEI_SAFETY_DETECT"
     */
    override fun getAttestationSystemType(): String {
        // Fixed regardless of field values, so isAttestationSystemSafetyDetect is always true and
        // isAttestationSystemPlayIntegrity always false for this class and its subclasses.
        return DeviceAttestation.DEVICE_ATTESTATION_SYSTEM_ID_HUAWEI_SAFETY_DETECT
    }

    /**
     * Token value for Huawei SafetyDetect API. Null in case token was not retrieved.
     * @see isAttestationTokenPresent
     *
     * @return token value for Huawei SafetyDetect API
     */
    override fun getAttestationToken(): String? {
        return attestationToken
    }

    /**
     * Checks if [getAttestationToken] has null or empty value
     * @return true if token for Huawei SafetyDetect API was retrieved
     */
    override fun isAttestationTokenPresent(): Boolean {
        // An empty token counts as absent, the same as null.
        return !getAttestationToken().isNullOrEmpty()
    }

    /**
     * Error code for Huawei SafetyDetect API. Not 0 in case errors were detected. 0 otherwise
     * @return 0 for Huawei SafetyDetect success call. Not 0 in case errors
     */
    override fun getErrorCode(): Long {
        return errorCode
    }

    /**
     * Since error code of 0 may mean two things
     * 1) No attestation errors and attestation token retrieved successfully
     * 2) No error codes but attestation token is null. That is unknown error state
     * [isSuccessfulAttestationApiCall] resolves the case
     * @return true if token was retrieved from Huawei SafetyDetect API and error code was 0
     */
    override fun isSuccessfulAttestationApiCall(): Boolean {
        // Both conditions are needed: errorCode 0 with a null or empty token returns false,
        // covering the unknown-error state described above.
        return getErrorCode() == SAFETY_DETECT_ERROR_CODE_NO_ERROR.toLong() && isAttestationTokenPresent()
    }

    /**
     * Error code for the Huawei SafetyDetect API call. Not 0 in case errors were detected. 0 otherwise.
     * @return 0 for success call. Not 0 in case errors
     */
    override fun getAttestationApiErrorCode(): Int {
        return attestationApiErrorCode
    }

    override fun toString(): String {
        return "SafetyDetectAttestation(isAttestationTokenPresent=${isAttestationTokenPresent()}, attestationToken=$attestationToken, " +
                "errorCode=$errorCode, " +
                "attestationApiErrorCode=$attestationApiErrorCode" +
                ")"
    }

    /**
     * The exact-class check means a subclass instance never equals a base-class instance with the
     * same fields, even though this class is open.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SafetyDetectAttestation

        if (attestationToken != other.attestationToken) return false
        if (errorCode != other.errorCode) return false
        if (attestationApiErrorCode != other.attestationApiErrorCode) return false

        return true
    }

    override fun hashCode(): Int {
        // A null token contributes 0. Example: null token, errorCode 0, attestationApiErrorCode 5
        // gives 0, then 31*0+0=0, then 31*0+5=5.
        var result = attestationToken?.hashCode() ?: 0
        result = 31 * result + errorCode.hashCode()
        // Uses the same three fields as equals, so equal objects always produce equal hashes.
        result = 31 * result + attestationApiErrorCode
        return result
    }
}

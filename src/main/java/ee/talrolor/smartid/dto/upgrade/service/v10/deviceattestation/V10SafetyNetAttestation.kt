package ee.talrolor.smartid.dto.upgrade.service.v10.deviceattestation

/**
 * Same four parameters in the same order as V10SafetyDetectAttestation; only the payload type
 * differs. Every parameter is nullable without default.
 */
class V10SafetyNetAttestation constructor(
    /**
     *
     * The response (JWS) from SafetyNet.
     *
     */
    val payloadJWS: String?,
    /**
     *
     * Parsed contents of the SafetyNet response.
     *
     */
    val payloadParsed: V10SafetyNetPayload?,
    /**
     *
     * False when local binary integrity validation failed.
     * Here by its name we mean integrity validation by the APK itself, not the SafetyDetect/SafetyNet API.
     *
     */
    val isLocalBinaryValidationSuccessful: Boolean?,
    /**
     *
     * Error code of obtaining the SafetyNet attestation.
     *
     */
    val errorCode: Long?
)

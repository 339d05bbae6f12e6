package ee.talrolor.smartid.dto.upgrade.service.v10.deviceattestation

/**
 * Every parameter is nullable with no default, so callers pass all four. As a plain class,
 * equality is by reference, not by field values.
 */
class V10SafetyDetectAttestation constructor(
    /**
     *
     * The response (JWS) from SafetyDetect.
     *
     */
    val payloadJWS: String?,
    /**
     *
     * Parsed contents of the SafetyDetect response.
     *
     */
    val payloadParsed: V10SafetyDetectPayload?,
    /**
     *
     * False when local binary integrity validation failed.
     * Here by its name we mean integrity validation by the APK itself, not the SafetyDetect/SafetyNet API.
     *
     */
    val isLocalBinaryValidationSuccessful: Boolean?,
    /**
     *
     * Denotes the local SafetyDetect error code.
     *
     */
    val errorCode: Long?
)

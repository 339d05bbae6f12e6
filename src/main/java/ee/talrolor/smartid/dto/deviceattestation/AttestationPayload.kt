package ee.talrolor.smartid.dto.deviceattestation

/**
 * The parsed payload of a device attestation answer (SafetyDetectPayload).
 */
interface AttestationPayload

package ee.talrolor.smartid.manager.inter.deviceattestation

import ee.talrolor.smartid.manager.impl.deviceattestation.DeviceAttestationWorkerResult

/**
 * Members of SafetyDetectDeviceAttestationValidatorImpl that its callers use.
 */
public interface SafetyDetectDeviceAttestationValidator {

  public fun validateAttestationResponse(jwsResult: String?, originalNonce: ByteArray): DeviceAttestationWorkerResult
}

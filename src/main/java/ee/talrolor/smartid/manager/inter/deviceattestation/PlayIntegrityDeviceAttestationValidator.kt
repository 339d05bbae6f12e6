package ee.talrolor.smartid.manager.inter.deviceattestation

import ee.talrolor.smartid.manager.impl.deviceattestation.DeviceAttestationWorkerResult

/**
 * Members of PlayIntegrityDeviceAttestationValidatorImpl that its callers use.
 */
public interface PlayIntegrityDeviceAttestationValidator {

  public fun validateAttestationResponse(jweResult: String?): DeviceAttestationWorkerResult
}

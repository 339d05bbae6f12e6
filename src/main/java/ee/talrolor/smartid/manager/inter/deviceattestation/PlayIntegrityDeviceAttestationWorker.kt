package ee.talrolor.smartid.manager.inter.deviceattestation

import ee.talrolor.smartid.dto.deviceattestation.DeviceAttestationNonce
import java.util.concurrent.Executor

/**
 * Members of PlayIntegrityDeviceAttestationWorkerImpl that its callers use.
 */
public interface PlayIntegrityDeviceAttestationWorker {

  public fun execute(tag: String, nonce: DeviceAttestationNonce, executor: Executor)

  public fun isAvailable(): Boolean

  public fun validateAttestationResponse(jweResult: String?): DeviceAttestationWorkerResult
}

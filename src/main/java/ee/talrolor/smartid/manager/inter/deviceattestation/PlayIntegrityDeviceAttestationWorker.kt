package ee.talrolor.smartid.manager.inter.deviceattestation

import ee.talrolor.smartid.dto.deviceattestation.DeviceAttestationNonce
import java.util.concurrent.Executor

/**
 * Members of PlayIntegrityDeviceAttestationWorkerImpl that its callers use.
 */
public interface PlayIntegrityDeviceAttestationWorker : DeviceAttestationWorker {

  override fun execute(tag: String, nonce: DeviceAttestationNonce, executor: Executor)

  override fun isAvailable(): Boolean

  public fun validateAttestationResponse(jweResult: String?): ee.talrolor.smartid.manager.impl.deviceattestation.DeviceAttestationWorkerResult
}

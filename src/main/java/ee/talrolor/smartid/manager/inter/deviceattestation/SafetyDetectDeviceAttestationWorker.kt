package ee.talrolor.smartid.manager.inter.deviceattestation

import ee.talrolor.smartid.dto.deviceattestation.DeviceAttestationNonce
import java.util.concurrent.Executor

/**
 * Members of SafetyDetectDeviceAttestationWorkerImpl that its callers use.
 */
public interface SafetyDetectDeviceAttestationWorker : DeviceAttestationWorker {

  override fun isAvailable(): Boolean

  override fun execute(listenerTag: String, nonce: DeviceAttestationNonce, executor: Executor)

  public fun validateAttestationResponse(jwsResult: String?, originalNonce: ByteArray): ee.talrolor.smartid.manager.impl.deviceattestation.DeviceAttestationWorkerResult
}

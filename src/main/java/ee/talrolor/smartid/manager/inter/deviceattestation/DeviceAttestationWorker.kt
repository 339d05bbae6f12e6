package ee.talrolor.smartid.manager.inter.deviceattestation

import ee.talrolor.smartid.dto.deviceattestation.DeviceAttestationNonce
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * An attestation system's worker as the device attestation manager starts it: by default on a
 * background thread of its own.
 */
public interface DeviceAttestationWorker {

  public fun isAvailable(): Boolean

  public fun execute(tag: String, nonce: DeviceAttestationNonce, executor: Executor = Executors.newSingleThreadExecutor())
}

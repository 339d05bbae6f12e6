package ee.talrolor.smartid.manager.inter.deviceattestation

import ee.talrolor.smartid.dto.deviceattestation.DeviceAttestationNonce
import ee.talrolor.smartid.inter.GetDeviceAttestationListener
import ee.talrolor.smartid.manager.impl.deviceattestation.DeviceAttestationManagerImpl.AttestationSystem

/**
 * Members of DeviceAttestationManagerImpl that its callers use.
 */
public interface DeviceAttestationManager {

  public fun getDeviceAttestation(tag: String, nonce: DeviceAttestationNonce, listener: GetDeviceAttestationListener?)

  public fun findAndSelectDeviceAttestationWorker(): AttestationSystem
}

package ee.talrolor.smartid.manager.inter.deviceattestation

import ee.talrolor.smartid.manager.impl.deviceattestation.DeviceAttestationManagerImpl

/**
 * Members of DeviceAttestationSystemSelectorImpl that its callers use.
 */
public interface DeviceAttestationSystemSelector {

  public fun findAndSelectDeviceAttestationWorker(): DeviceAttestationManagerImpl.AttestationSystem
}

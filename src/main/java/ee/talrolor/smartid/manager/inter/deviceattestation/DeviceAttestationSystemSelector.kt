package ee.talrolor.smartid.manager.inter.deviceattestation

/**
 * Members of DeviceAttestationSystemSelectorImpl that its callers use.
 */
public interface DeviceAttestationSystemSelector {

  public fun findAndSelectDeviceAttestationWorker(): DeviceAttestationManagerImpl.AttestationSystem
}

package ee.talrolor.smartid.manager.inter.deviceattestation

/**
 * Members of DeviceAttestationManagerImpl that its callers use.
 */
public interface DeviceAttestationManager {

  public fun getDeviceAttestation(tag: String,

  public fun findAndSelectDeviceAttestationWorker(): AttestationSystem
}

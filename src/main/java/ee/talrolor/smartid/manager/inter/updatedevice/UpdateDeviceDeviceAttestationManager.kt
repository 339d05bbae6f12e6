package ee.talrolor.smartid.manager.inter.updatedevice

import ee.talrolor.smartid.dto.deviceattestation.DeviceAttestation
import ee.talrolor.smartid.dto.jsonrpc.param.RegisterDeviceData

/**
 * Members of UpdateDeviceDeviceAttestationManagerImpl that UpdateDeviceManagerImpl uses.
 */
interface UpdateDeviceDeviceAttestationManager {

    fun isUpdateDeviceNeededForDeviceAttestation(): Boolean

    fun getLastSafetyDetectAttestationPayloadJWS(): String?

    fun getLastPlayIntegrityAttestationPayloadJWE(): String?

    fun setLastDeviceAttestation(deviceAttestation: DeviceAttestation?)

    fun setDeviceAttestationFromLastSentToServerByUpdateDevice(data: RegisterDeviceData)
}

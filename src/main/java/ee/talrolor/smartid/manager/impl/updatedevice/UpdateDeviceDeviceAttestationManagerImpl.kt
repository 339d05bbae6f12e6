package ee.talrolor.smartid.manager.impl.updatedevice

import ee.talrolor.smartid.dto.deviceattestation.DeviceAttestation
import ee.talrolor.smartid.dto.jsonrpc.param.RegisterDeviceData
import ee.talrolor.smartid.inter.ServiceAccess
import ee.talrolor.smartid.manager.inter.updatedevice.UpdateDeviceDeviceAttestationManager

/**
 * Keeps, in the service storage, the last attestation token of each system (Play Integrity,
 * SafetyDetect) and the tokens last sent to the server with updateDevice: a device update is
 * needed for attestation while the two differ.
 */
class UpdateDeviceDeviceAttestationManagerImpl(private val serviceAccess: ServiceAccess) : UpdateDeviceDeviceAttestationManager {

    override fun isUpdateDeviceNeededForDeviceAttestation(): Boolean =
        read(LAST_PLAY_INTEGRITY) != read(SENT_PLAY_INTEGRITY) || read(LAST_SAFETY_DETECT) != read(SENT_SAFETY_DETECT)

    override fun getLastSafetyDetectAttestationPayloadJWS(): String? = read(LAST_SAFETY_DETECT)

    override fun getLastPlayIntegrityAttestationPayloadJWE(): String? = read(LAST_PLAY_INTEGRITY)

    /** A successful attestation replaces the last token of its system; a failed one changes nothing. */
    override fun setLastDeviceAttestation(deviceAttestation: DeviceAttestation?) {
        if (deviceAttestation == null || !deviceAttestation.isAttestationTokenPresent()) return
        when {
            deviceAttestation.isAttestationSystemPlayIntegrity() -> write(LAST_PLAY_INTEGRITY, deviceAttestation.getAttestationToken())
            deviceAttestation.isAttestationSystemSafetyDetect() -> write(LAST_SAFETY_DETECT, deviceAttestation.getAttestationToken())
        }
    }

    override fun setDeviceAttestationFromLastSentToServerByUpdateDevice(data: RegisterDeviceData) {
        write(SENT_PLAY_INTEGRITY, data.properties?.playIntegrityAttestationResult)
        write(SENT_SAFETY_DETECT, data.properties?.safetyDetectAttestationResult)
    }

    private fun read(key: String): String? = serviceAccess.serviceStorage.retrieveData<String>(key, String::class.java)

    private fun write(key: String, value: String?) {
        if (value == null) serviceAccess.serviceStorage.removeData(key) else serviceAccess.serviceStorage.storeData(key, value)
    }

    private companion object {
        const val LAST_PLAY_INTEGRITY = "ee.talrolor.smartid.TAG_DEVICE_ATTESTATION_LAST_PLAY_INTEGRITY"
        const val LAST_SAFETY_DETECT = "ee.talrolor.smartid.TAG_DEVICE_ATTESTATION_LAST_SAFETY_DETECT"
        const val SENT_PLAY_INTEGRITY = "ee.talrolor.smartid.TAG_DEVICE_ATTESTATION_SENT_PLAY_INTEGRITY"
        const val SENT_SAFETY_DETECT = "ee.talrolor.smartid.TAG_DEVICE_ATTESTATION_SENT_SAFETY_DETECT"
    }
}

package ee.talrolor.smartid.manager.impl.deviceattestation

import android.text.TextUtils
import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.deviceattestation.PlayIntegrityAttestation
import ee.talrolor.smartid.inter.ServiceAccess
import ee.talrolor.smartid.manager.inter.deviceattestation.PlayIntegrityDeviceAttestationValidator

/**
 * The Play Integrity token is encrypted for the service, which alone can read it: the client only
 * checks that a token came back.
 */
internal class PlayIntegrityDeviceAttestationValidatorImpl(
    private val serviceAccess: ServiceAccess
) : PlayIntegrityDeviceAttestationValidator {

    override fun validateAttestationResponse(jweResult: String?): DeviceAttestationWorkerResult {
        if (TextUtils.isEmpty(jweResult)) {
            return DeviceAttestationWorkerResult.PlayIntegrity(
                PlayIntegrityAttestation(null, SmartIdError.ERROR_CODE_PLAY_INTEGRITY_ATTESTATION_RESULT_INVALID, PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_NO_ERROR)
            )
        }
        return DeviceAttestationWorkerResult.PlayIntegrity(
            PlayIntegrityAttestation(jweResult, 0L, PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_NO_ERROR)
        )
    }
}

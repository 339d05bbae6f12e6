package ee.talrolor.smartid.manager.impl.deviceattestation

import android.text.TextUtils
import com.google.gson.Gson
import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.deviceattestation.SafetyDetectAttestation
import ee.talrolor.smartid.dto.deviceattestation.SafetyDetectPayload
import ee.talrolor.smartid.inter.ServiceAccess
import ee.talrolor.smartid.manager.inter.deviceattestation.SafetyDetectDeviceAttestationValidator

/**
 * Checks the SafetyDetect JWS as SafetyNetDeviceAttestationValidatorImpl checks SafetyNet's: its
 * payload must carry the nonce that was sent and this app's package name.
 */
internal class SafetyDetectDeviceAttestationValidatorImpl(
    private val serviceAccess: ServiceAccess
) : SafetyDetectDeviceAttestationValidator {

    override fun validateAttestationResponse(jwsResult: String?, originalNonce: ByteArray): DeviceAttestationWorkerResult {
        val payload = try {
            if (TextUtils.isEmpty(jwsResult)) throw IllegalArgumentException("Empty SafetyDetect result")
            val payloadJson = serviceAccess.cryptoLibEncodingOp.parseAndExtractPayloadFromJWS(jwsResult)
            Gson().fromJson(payloadJson, SafetyDetectPayload::class.java)
                ?: throw IllegalArgumentException("The parsed SafetyDetectPayload object can't be null!")
        } catch (e: Exception) {
            return DeviceAttestationWorkerResult.SafetyDetect(SafetyDetectAttestation(jwsResult, SmartIdError.ERROR_CODE_SAFETY_DETECT_ATTESTATION_RESULT_INVALID, 0), e)
        }
        val expectedNonce = serviceAccess.cryptoLibEncodingOp.encodeBytesToBase64(originalNonce)
        val valid = TextUtils.equals(expectedNonce, payload.nonce) &&
            TextUtils.equals(serviceAccess.applicationContext.packageName, payload.apkPackageName)
        return DeviceAttestationWorkerResult.SafetyDetect(SafetyDetectAttestation(jwsResult, if (valid) SmartIdError.ERROR_CODE_SAFETY_DETECT_NO_ERROR else SmartIdError.ERROR_CODE_SAFETY_DETECT_ATTESTATION_RESULT_INVALID, 0))
    }
}

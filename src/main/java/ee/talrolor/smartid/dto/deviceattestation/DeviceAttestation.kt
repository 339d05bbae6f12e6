package ee.talrolor.smartid.dto.deviceattestation

import android.text.TextUtils
import androidx.annotation.StringDef
import java.io.Serializable
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Implementations are stored or passed as serialized objects, so every field they hold must itself
 * be serializable.
 */
interface DeviceAttestation : Serializable {

    companion object {
        const val DEVICE_ATTESTATION_SYSTEM_ID_HUAWEI_SAFETY_DETECT = "ID_HUAWEI_SAFETY_DETECT"
        const val DEVICE_ATTESTATION_SYSTEM_ID_GOOGLE_PLAY_INTEGRITY = "ID_GOOGLE_PLAY_INTEGRITY"
    }

    /**
     * Attestation system type local identifier
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(DEVICE_ATTESTATION_SYSTEM_ID_HUAWEI_SAFETY_DETECT, DEVICE_ATTESTATION_SYSTEM_ID_GOOGLE_PLAY_INTEGRITY)
    annotation class DeviceAttestationSystemLocalId

    /**
     * Attestation system type local identifier.
     * @return one of the [DeviceAttestationSystemLocalId] values
     */
    fun getAttestationSystemType(): String

    /**
     * Checks if [DeviceAttestationSystemLocalId] value is "ID_GOOGLE_PLAY_INTEGRITY"
     * @return true in case it is
     */
    fun isAttestationSystemPlayIntegrity(): Boolean {
        // TextUtils.equals is null-safe, so the check works even if an implementation returns null
        // despite the declared type.
        return TextUtils.equals(getAttestationSystemType(), DEVICE_ATTESTATION_SYSTEM_ID_GOOGLE_PLAY_INTEGRITY)
    }

    /**
     * Checks if [DeviceAttestationSystemLocalId] value is "ID_HUAWEI_SAFETY_DETECT"
     * @return true in case it is
     */
    fun isAttestationSystemSafetyDetect(): Boolean {
        return TextUtils.equals(getAttestationSystemType(), DEVICE_ATTESTATION_SYSTEM_ID_HUAWEI_SAFETY_DETECT)
    }

    /**
     * Token value from the attestation API. Null in case token was not retrieved.
     * @see isAttestationTokenPresent
     *
     * @return token value from the attestation API
     */
    fun getAttestationToken(): String?

    /**
     * Checks if [getAttestationToken] has null or empty value
     * @return true if token was retrieved
     */
    fun isAttestationTokenPresent(): Boolean

    /**
     * Error code of the attestation. Not 0 in case errors were detected. 0 otherwise
     * @return 0 for success call. Not 0 in case errors
     */
    fun getErrorCode(): Long

    /**
     * Since error code of 0 may mean two things
     * 1) No attestation errors and attestation token retrieved successfully
     * 2) No error codes but attestation token is null. That is unknown error state
     * [isSuccessfulAttestationApiCall] resolves the case
     * @return true if token was retrieved and error code was 0
     */
    fun isSuccessfulAttestationApiCall(): Boolean

    /**
     * Error code from the attestation API. Not 0 in case errors were detected. 0 otherwise.
     * @return 0 for success call. Not 0 in case errors
     */
    fun getAttestationApiErrorCode(): Int

}

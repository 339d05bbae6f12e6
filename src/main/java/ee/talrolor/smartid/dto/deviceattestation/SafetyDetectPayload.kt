/*
 * Holds one device attestation result as a parcelable value that Android components can pass to
 * each other. Every field is a mutable nullable property and defaults to null. equals and hashCode
 * are overridden as a pair, so the two array fields are compared by their contents while the hash
 * stays consistent with equality.
 */
package ee.talrolor.smartid.dto.deviceattestation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SafetyDetectPayload(

    var advice : String? = null
    , var apkCertificateDigestSha256 : Array<String>? = null
    , var apkDigestSha256 : String? = null
    , var apkPackageName : String? = null
    , var basicIntegrity : Boolean? = null
    , var detail : Array<String>? = null
    , var nonce : String? = null
    , var timestampMs : Long? = null
) : AttestationPayload, Parcelable {

    // Array properties are compared by content rather than by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SafetyDetectPayload

        if (advice != other.advice) return false
        // A null array equals only another null array, and two non-null arrays must hold equal
        // elements in the same order. For example, arrayOf("root") equals a separate
        // arrayOf("root").
        if (apkCertificateDigestSha256 != null) {
            if (other.apkCertificateDigestSha256 == null) return false
            if (!apkCertificateDigestSha256.contentEquals(other.apkCertificateDigestSha256)) return false
        } else if (other.apkCertificateDigestSha256 != null) return false
        if (apkDigestSha256 != other.apkDigestSha256) return false
        if (apkPackageName != other.apkPackageName) return false
        if (basicIntegrity != other.basicIntegrity) return false
        if (detail != null) {
            if (other.detail == null) return false
            if (!detail.contentEquals(other.detail)) return false
        } else if (other.detail != null) return false
        if (nonce != other.nonce) return false
        if (timestampMs != other.timestampMs) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash, taking 0
        // for null. Fields are folded in the same order as equals.
        var result = advice?.hashCode() ?: 0
        // contentHashCode is based on the array's elements, so arrays that are equal by content
        // give the same hash.
        result = 31 * result + (apkCertificateDigestSha256?.contentHashCode() ?: 0)
        result = 31 * result + (apkDigestSha256?.hashCode() ?: 0)
        result = 31 * result + (apkPackageName?.hashCode() ?: 0)
        result = 31 * result + (basicIntegrity?.hashCode() ?: 0)
        result = 31 * result + (detail?.contentHashCode() ?: 0)
        result = 31 * result + (nonce?.hashCode() ?: 0)
        result = 31 * result + (timestampMs?.hashCode() ?: 0)
        return result
    }

    companion object {
        const val ADVICE_RESTORE_TO_FACTORY_ROM = "RESTORE_TO_FACTORY_ROM"
        const val DETAIL_ATTACK = "attack"
        const val DETAIL_EMULATOR = "emulator"
        const val DETAIL_ROOT = "root"
        const val DETAIL_UNLOCKED = "unlocked"
    }
}

package ee.talrolor.smartid.dto.upgrade.service.v10.deviceattestation

/**
 * Equality and hashing are by reference, and so are the arrays inside. Field order differs from
 * V10SafetyNetPayload, so positional constructor calls cannot be shared; named arguments keep
 * same-typed fields from being swapped.
 */
class V10SafetyDetectPayload constructor(
    /**
     *
     * Advice regarding this attestation.
     *
     */
    val advice: String?,
    /**
     *
     * An array of hexadecimal strings representing the sha-256 digests of the app's signing certificates.
     *
     */
    val apkCertificateDigestSha256: Array<String?>?,
    /**
     *
     * A hexadecimal string representing the sha-256 digest of the APK file.
     *
     */
    val apkDigestSha256: String?,
    /**
     *
     * The package name of this app.
     *
     */
    val apkPackageName: String?,
    /**
     *
     * If SafetyDetect indicated basic integrity pass
     *
     */
    val basicIntegrity: Boolean?,
    /**
     *
     * Possible array of things SafetyDetect found errors in. Can be null.
     *
     */
    val detail: Array<String?>?,
    /**
     *
     * Nonce of this attestation
     *
     */
    val nonce: String?,
    /**
     *
     * The timestamp in milliseconds at which this attestation was produced, provided by device, thus it's untrustable.
     *
     */
    val timestampMs: Long?
)

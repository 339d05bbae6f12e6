package ee.talrolor.smartid.dto.upgrade.service.v10.deviceattestation

/**
 * Adds ctsProfileMatch, evaluationType and error, which V10SafetyDetectPayload lacks. Shared
 * fields are ordered differently, with nonce first instead of advice. All ten parameters are
 * nullable without default; named arguments keep the several String and Boolean fields from being
 * swapped.
 */
class V10SafetyNetPayload constructor(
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
    val timestampMs: Long?,
    /**
     *
     * The package name of this app.
     *
     */
    val apkPackageName: String?,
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
     * If SafetyNet indicated basic integrity pass
     *
     */
    val basicIntegrity: Boolean?,
    /**
     *
     * If SafetyNet indicated CTS profile pass.
     *
     */
    val ctsProfileMatch: Boolean?,
    /**
     *
     * Advice regarding this attestation.
     *
     */
    val advice: String?,
    /**
     *
     * Evaluation type reported by SafetyNet.
     *
     */
    val evaluationType: String?,
    /**
     *
     * Error string returned instead of the payload fields.
     *
     */
    val error: String?
)
